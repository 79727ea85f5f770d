/*
 * Builds an injector that gives a SendActivity a presenter from SendPresenterFactory, created from
 * the stored SendDependencies, through PresenterBinder. The dependencies arrive through builder(),
 * setDependencies(...) and build(). Both constructors are private, so build() is the only way to
 * get an instance, and it refuses to build until setDependencies has been called with a non-null
 * value. One built injector can serve any number of activities.
 */
package mar114.com.marsmobileclient.injection.activity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import mar114.com.marsmobileclient.injection.module.activity.SendDependencies;
import mar114.com.marsmobileclient.injection.module.activity.SendPresenterFactory;
import mar114.com.marsmobileclient.ui.activity.PresenterBinder;
import mar114.com.marsmobileclient.ui.activity.SendActivity;

public final class SendActivityInjectorImpl implements SendActivityInjector {
    /**
     * Copies the reference once, so setDependencies calls on the builder after build() leave this
     * injector unchanged.
     */
    private void initialize(Builder builder) {
        this.dependencies = builder.dependencies;
    }

    public static Builder builder() {
        return new Builder();
    }

    @CanIgnoreReturnValue
    private SendActivity injectActivity(SendActivity sendActivity) {
        // The presenter is requested from SendPresenterFactory on every injection; none is held here.
        PresenterBinder.setPresenter(sendActivity, SendPresenterFactory.provide(this.dependencies));
        // Returning the activity is allowed by the annotation, but injectMembers discards the
        // result.
        return sendActivity;
    }

    @Override
    public void injectMembers(SendActivity sendActivity) {
        injectActivity(sendActivity);
    }

    /**
     * Private, so only Builder.build() creates an instance, and only after its null check has
     * passed.
     */
    private SendActivityInjectorImpl(Builder builder) {
        initialize(builder);
    }

    private SendDependencies dependencies;

    public static final class Builder {
        private Builder() {
        }

        public Builder setDependencies(SendDependencies sendDependencies) {
            // A null argument fails immediately instead of being stored.
            dependencies = Preconditions.checkNotNull(sendDependencies);
            return this;
        }

        public SendActivityInjector build() {
            // This branch runs only if the setter was skipped. The message is the canonical name
            // of SendDependencies followed by " must be set".
            if (dependencies == null) {
                throw new IllegalStateException(SendDependencies.class.getCanonicalName() + " must be set");
            }
            return new SendActivityInjectorImpl(this);
        }

        private SendDependencies dependencies;
    }
}
