/*
 * Builds an injector that fills five slots on a SearchHomeActivity, each with a presenter from a
 * different factory, and all of them built from one stored SearchHomeDependencies. PresenterBinder
 * receives the SearchHome presenter, and SearchHomeBinder receives the other four as loaders. The
 * dependencies enter only through builder(), setDependencies(...) and build(), and build() refuses
 * to run without them. A single injector can inject many activities, and it calls all five
 * factories again for each one.
 */
package mar114.com.marsmobileclient.injection.activity;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.Preconditions;
import mar114.com.marsmobileclient.injection.module.activity.SearchTabPresenterFactory;
import mar114.com.marsmobileclient.injection.module.activity.SearchHomeDependencies;
import mar114.com.marsmobileclient.injection.module.activity.CouponSummaryPresenterFactory;
import mar114.com.marsmobileclient.injection.module.activity.CouponTypePresenterFactory;
import mar114.com.marsmobileclient.injection.module.activity.OtherSearchTabPresenterFactory;
import mar114.com.marsmobileclient.injection.module.activity.SearchHomePresenterFactory;
import mar114.com.marsmobileclient.ui.activity.PresenterBinder;
import mar114.com.marsmobileclient.ui.activity.SearchHomeActivity;
import mar114.com.marsmobileclient.ui.activity.SearchHomeBinder;

public final class SearchHomeActivityInjectorImpl
    implements SearchHomeActivityInjector {
  @CanIgnoreReturnValue
  private SearchHomeActivity injectSearchHomeActivity(
      SearchHomeActivity instance) {
    // The presenter is set first, and the four loader setters follow in a fixed order on every
    // call.
    PresenterBinder.setPresenter(
            instance,
            SearchHomePresenterFactory.provide(dependencies));
    // The data loader slot receives the presenter from CouponSummaryPresenterFactory, so the
    // setter name and the factory name do not match.
    SearchHomeBinder.setDataLoader(
            instance,
            CouponSummaryPresenterFactory.provide(dependencies));
    // The page loader slot receives the presenter from SearchTabPresenterFactory.
    SearchHomeBinder.setPageLoader(
            instance,
            SearchTabPresenterFactory.provide(dependencies));
    // The list loader slot receives the presenter from OtherSearchTabPresenterFactory.
    SearchHomeBinder.setListLoader(
            instance,
            OtherSearchTabPresenterFactory.provide(dependencies));
    // The coupon type loader slot receives the presenter from CouponTypePresenterFactory. In all,
    // one injection makes five separate provide calls with the same dependencies.
    SearchHomeBinder.setCouponTypeLoader(
            instance,
            CouponTypePresenterFactory.provide(dependencies));
    return instance;
  }

  /**
   * Every factory above reads this same object, so it must carry everything those factories need.
   */
  private SearchHomeDependencies dependencies;

  private SearchHomeActivityInjectorImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(Builder builder) {
    this.dependencies = builder.dependencies;
  }

  @Override public void injectMembers(SearchHomeActivity searchHomeActivity) {
    injectSearchHomeActivity(searchHomeActivity);
  }

  public static final class Builder {
    private SearchHomeDependencies dependencies;

    private Builder() {
    }

    public Builder setDependencies(SearchHomeDependencies dependencies) {
      // A null argument fails here, so the stored value is either unset or non-null.
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }

    public SearchHomeActivityInjector build() {
      // This branch runs only if setDependencies was never called. The message is the canonical
      // name of SearchHomeDependencies plus " must be set".
      if (dependencies == null) {
        throw new IllegalStateException(SearchHomeDependencies.class.getCanonicalName()
            + " must be set");
      }
      return new SearchHomeActivityInjectorImpl(this);
    }
  }
}
