/*
 * Builds an injector that gives a SplashActivity a presenter from SplashPresenterFactory, created
 * from the stored SplashDependencies, through PresenterBinder. Callers go through builder(), then
 * setDependencies(...), then build(), then injectMembers(activity) for each activity. build()
 * checks that the dependencies were set, and both constructors are private, so every instance
 * holds a non-null SplashDependencies. Apart from that single reference, the injector keeps no
 * state between injections.
 */
package mar114.com.marsmobileclient.injection.activity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import mar114.com.marsmobileclient.injection.module.activity.SplashDependencies;
import mar114.com.marsmobileclient.injection.module.activity.SplashPresenterFactory;
import mar114.com.marsmobileclient.ui.activity.PresenterBinder;
import mar114.com.marsmobileclient.ui.activity.SplashActivity;

public final class SplashActivityInjectorImpl implements SplashActivityInjector {
    /**
     * This is the only assignment of the field, and it takes whatever reference the builder holds
     * at construction.
     */
    private void initialize(Builder builder) {
        this.dependencies = builder.dependencies;
    }

    public static Builder builder() {
        return new Builder();
    }

    @CanIgnoreReturnValue
    private SplashActivity injectActivity(SplashActivity splashActivity) {
        // The presenter is requested from SplashPresenterFactory on every injection; none is held here.
        PresenterBinder.setPresenter(splashActivity, SplashPresenterFactory.provide(this.dependencies));
        // The return value exists for chaining, but injectMembers ignores it.
        return splashActivity;
    }

    @Override
    public void injectMembers(SplashActivity splashActivity) {
        injectActivity(splashActivity);
    }

    /**
     * Private, so instances come only from Builder.build(), after its null check.
     */
    private SplashActivityInjectorImpl(Builder builder) {
        initialize(builder);
    }

    private SplashDependencies dependencies;

    public static final class Builder {
        private Builder() {
        }

        public Builder setDependencies(SplashDependencies splashDependencies) {
            // A null argument fails at once, so build() only needs to detect a setter that was
            // never called.
            dependencies = Preconditions.checkNotNull(splashDependencies);
            return this;
        }

        public SplashActivityInjector build() {
            // Calling build() without setDependencies throws an exception whose message is the
            // canonical name of SplashDependencies plus " must be set".
            if (dependencies == null) {
                throw new IllegalStateException(SplashDependencies.class.getCanonicalName() + " must be set");
            }
            return new SplashActivityInjectorImpl(this);
        }

        private SplashDependencies dependencies;
    }
}
