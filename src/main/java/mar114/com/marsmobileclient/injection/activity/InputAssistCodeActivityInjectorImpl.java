/*
 * Builds an injector that hands each InputAssistCodeActivity passed to injectMembers a presenter
 * from InputAssistCodePresenterFactory, made from the stored InputAssistCodeDependencies. The
 * Builder collects the dependencies, build() checks that they are present, and the private
 * constructor copies them in through initialize. After that the injector holds no other state, and
 * the same instance can be used for any number of activities.
 */
package mar114.com.marsmobileclient.injection.activity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import mar114.com.marsmobileclient.injection.module.activity.InputAssistCodeDependencies;
import mar114.com.marsmobileclient.injection.module.activity.InputAssistCodePresenterFactory;
import mar114.com.marsmobileclient.ui.activity.PresenterBinder;
import mar114.com.marsmobileclient.ui.activity.InputAssistCodeActivity;

public final class InputAssistCodeActivityInjectorImpl
    implements InputAssistCodeActivityInjector {
  /**
   * Returns the activity it was given, but injectMembers ignores the return value, which the
   * annotation allows.
   */
  @CanIgnoreReturnValue
  private InputAssistCodeActivity injectInputAssistCodeActivity(
      InputAssistCodeActivity instance) {
    PresenterBinder.setPresenter(
            instance,
            InputAssistCodePresenterFactory.provide(dependencies));
    return instance;
  }

  /**
   * This field is set in initialize and is never null after build(), because both the setter and
   * build() reject null.
   */
  private InputAssistCodeDependencies dependencies;

  private InputAssistCodeActivityInjectorImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Copies the builder's reference, so setDependencies calls made after build() do not reach this
   * injector.
   */
  private void initialize(Builder builder) {
    this.dependencies = builder.dependencies;
  }

  @Override public void injectMembers(InputAssistCodeActivity inputAssistCodeActivity) {
    injectInputAssistCodeActivity(inputAssistCodeActivity);
  }

  public static final class Builder {
    private InputAssistCodeDependencies dependencies;

    private Builder() {
    }

    public Builder setDependencies(InputAssistCodeDependencies dependencies) {
      // A null argument fails here instead of at build().
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public InputAssistCodeActivityInjector build() {
      // This branch is reached only when setDependencies was skipped, because the setter never
      // stores null.
      if (dependencies == null) {
        throw new IllegalStateException(InputAssistCodeDependencies.class.getCanonicalName()
            + " must be set");
      }
      return new InputAssistCodeActivityInjectorImpl(this);
    }
  }
}
