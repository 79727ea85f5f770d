/*
 * Builds an injector that takes a LoginActivity and gives it a presenter from
 * LoginPresenterFactory, created from the stored LoginDependencies, through PresenterBinder. The
 * dependencies arrive through builder(), setDependencies(...) and build(). Both constructors are
 * private, so build() is the only way to create an instance. One injector can then inject many
 * activities, and each injection calls the factory again.
 */
package mar114.com.marsmobileclient.injection.activity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import mar114.com.marsmobileclient.injection.module.activity.LoginDependencies;
import mar114.com.marsmobileclient.injection.module.activity.LoginPresenterFactory;
import mar114.com.marsmobileclient.ui.activity.PresenterBinder;
import mar114.com.marsmobileclient.ui.activity.LoginActivity;

public final class LoginActivityInjectorImpl implements LoginActivityInjector {
  @CanIgnoreReturnValue
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    // A new provide call is made for each activity passed in, and every call uses the same
    // dependencies object.
    PresenterBinder.setPresenter(
            instance,
            LoginPresenterFactory.provide(dependencies));
    return instance;
  }

  private LoginDependencies dependencies;

  private LoginActivityInjectorImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The reference is copied once at construction, so later changes to the builder do not affect
   * this injector.
   */
  private void initialize(Builder builder) {
    this.dependencies = builder.dependencies;
  }

  @Override public void injectMembers(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  public static final class Builder {
    private LoginDependencies dependencies;

    private Builder() {
    }

    public Builder setDependencies(LoginDependencies dependencies) {
      // A null argument fails immediately, so the field is either unset or non-null.
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public LoginActivityInjector build() {
      // This check catches only a missing setDependencies call. The message is the canonical name
      // of LoginDependencies plus " must be set".
      if (dependencies == null) {
        throw new IllegalStateException(LoginDependencies.class.getCanonicalName()
            + " must be set");
      }
      return new LoginActivityInjectorImpl(this);
    }
  }
}
