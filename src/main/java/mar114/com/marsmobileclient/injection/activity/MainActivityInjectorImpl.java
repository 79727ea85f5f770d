/*
 * Builds an injector that gives each MainActivity passed to injectMembers a presenter from
 * MainPresenterFactory, created from the stored MainDependencies, through PresenterBinder. The
 * dependencies enter through builder(), setDependencies(...) and build(). build() refuses to
 * create the injector without them, and both constructors are private, so every instance holds a
 * non-null MainDependencies. The injector keeps no other state between calls.
 */
package mar114.com.marsmobileclient.injection.activity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import mar114.com.marsmobileclient.injection.module.activity.MainDependencies;
import mar114.com.marsmobileclient.injection.module.activity.MainPresenterFactory;
import mar114.com.marsmobileclient.ui.activity.PresenterBinder;
import mar114.com.marsmobileclient.ui.activity.MainActivity;

public final class MainActivityInjectorImpl implements MainActivityInjector {
  @CanIgnoreReturnValue
  private MainActivity injectMainActivity(MainActivity instance) {
    // The factory is called once per injection, and the result is not cached in this class.
    PresenterBinder.setPresenter(
            instance,
            MainPresenterFactory.provide(dependencies));
    return instance;
  }

  private MainDependencies dependencies;

  private MainActivityInjectorImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * This is the only assignment of the field, and it takes the builder's current reference.
   */
  private void initialize(Builder builder) {
    this.dependencies = builder.dependencies;
  }

  @Override public void injectMembers(MainActivity mainActivity) {
    injectMainActivity(mainActivity);
  }

  public static final class Builder {
    private MainDependencies dependencies;

    private Builder() {
    }

    public Builder setDependencies(MainDependencies dependencies) {
      // A null argument fails at once, so build() only has to detect a setter that was never
      // called.
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public MainActivityInjector build() {
      // Calling build() without setDependencies throws an exception whose message is the
      // MainDependencies canonical name followed by " must be set".
      if (dependencies == null) {
        throw new IllegalStateException(MainDependencies.class.getCanonicalName()
            + " must be set");
      }
      return new MainActivityInjectorImpl(this);
    }
  }
}
