/*
 * Builds an injector that takes a CreateNewActivity and passes it a presenter from
 * CreateNewPresenterFactory, built from the stored CreateNewDependencies, through PresenterBinder.
 * The intended order is builder(), then setDependencies(...), then build(), then
 * injectMembers(activity). Both constructors are private, so build() is the only way to get an
 * instance, and it refuses to build until the dependencies are set. One built injector can serve
 * any number of activities.
 */
package mar114.com.marsmobileclient.injection.activity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import mar114.com.marsmobileclient.injection.module.activity.CreateNewDependencies;
import mar114.com.marsmobileclient.injection.module.activity.CreateNewPresenterFactory;
import mar114.com.marsmobileclient.ui.activity.PresenterBinder;
import mar114.com.marsmobileclient.ui.activity.CreateNewActivity;

public final class CreateNewActivityInjectorImpl implements CreateNewActivityInjector {
    /**
     * Assigned only here, once per instance; nothing else in the class reassigns it.
     */
    private void initialize(Builder builder) {
        this.dependencies = builder.dependencies;
    }

    public static Builder builder() {
        return new Builder();
    }

    @CanIgnoreReturnValue
    private CreateNewActivity injectActivity(CreateNewActivity createNewActivity) {
        // Each call asks the factory again, so every activity injected gets its own provide
        // request built from the same dependencies.
        PresenterBinder.setPresenter(createNewActivity, CreateNewPresenterFactory.provide(this.dependencies));
        return createNewActivity;
    }

    @Override
    public void injectMembers(CreateNewActivity createNewActivity) {
        injectActivity(createNewActivity);
    }

    /**
     * Private, so only Builder.build() can create an instance, after its null check.
     */
    private CreateNewActivityInjectorImpl(Builder builder) {
        initialize(builder);
    }

    private CreateNewDependencies dependencies;

    public static final class Builder {
        private Builder() {
        }

        public Builder setDependencies(CreateNewDependencies createNewDependencies) {
            // A null argument fails at once instead of leaving the field unset.
            dependencies = Preconditions.checkNotNull(createNewDependencies);
            return this;
        }

        public CreateNewActivityInjector build() {
            // This branch runs only if setDependencies was never called. The exception message is
            // the canonical name of CreateNewDependencies followed by " must be set".
            if (dependencies == null) {
                throw new IllegalStateException(CreateNewDependencies.class.getCanonicalName() + " must be set");
            }
            return new CreateNewActivityInjectorImpl(this);
        }

        private CreateNewDependencies dependencies;
    }
}
