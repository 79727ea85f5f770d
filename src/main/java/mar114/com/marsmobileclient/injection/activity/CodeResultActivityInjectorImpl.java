/*
 * Builds an injector that asks CodeResultPresenterFactory for a presenter made from the stored
 * CodeResultDependencies and hands it to the activity through PresenterBinder. Callers go through
 * builder(), then setDependencies(...), then build(), then injectMembers(activity) for each
 * activity. The constructors of the class and of its Builder are private, so that chain is the
 * only way to get an instance, and the dependencies are set before any injection.
 */
package mar114.com.marsmobileclient.injection.activity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import mar114.com.marsmobileclient.injection.module.activity.CodeResultDependencies;
import mar114.com.marsmobileclient.injection.module.activity.CodeResultPresenterFactory;
import mar114.com.marsmobileclient.ui.activity.PresenterBinder;
import mar114.com.marsmobileclient.ui.activity.CodeResultActivity;

public final class CodeResultActivityInjectorImpl implements CodeResultActivityInjector {
    /**
     * Copies only the reference, so a later setDependencies call on the same builder leaves this
     * injector unchanged.
     */
    private void initialize(Builder builder) {
        this.dependencies = builder.dependencies;
    }

    public static Builder builder() {
        return new Builder();
    }

    @CanIgnoreReturnValue
    private CodeResultActivity injectActivity(CodeResultActivity codeResultActivity) {
        // provide runs again on every injection, so injecting two activities makes two separate
        // requests to the factory.
        PresenterBinder.setPresenter(codeResultActivity, CodeResultPresenterFactory.provide(this.dependencies));
        return codeResultActivity;
    }

    private CodeResultActivityInjectorImpl(Builder builder) {
        initialize(builder);
    }

    @Override
    public void injectMembers(CodeResultActivity codeResultActivity) {
        injectActivity(codeResultActivity);
    }

    private CodeResultDependencies dependencies;

    public static final class Builder {
        private Builder() {
        }

        public Builder setDependencies(CodeResultDependencies dependencies) {
            // A null argument fails here with a NullPointerException instead of surviving until
            // build().
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        public CodeResultActivityInjector build() {
            // This branch runs only if setDependencies was never called, because that setter
            // rejects null.
            if (this.dependencies == null) {
                throw new IllegalStateException(CodeResultDependencies.class.getCanonicalName() + " must be set");
            }
            return new CodeResultActivityInjectorImpl(this);
        }

        private CodeResultDependencies dependencies;
    }
}
