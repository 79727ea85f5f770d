/*
 * Static setters that write presenter instances into the package-visible presenter fields of a
 * RecyclerFragment, one method per presenter type. Each method only assigns its field and keeps no
 * state, so it has to run before the fragment uses that presenter, and a null value is stored as
 * given. SearchSentFragment reads shopCouponPresenter and SendCouponListFragment reads
 * marPresenter from these fields.
 */
package mar114.com.marsmobileclient.ui.fragment.item;

import mar114.com.marsmobileclient.presenter.coupon.CoalitionCouponPresenter;
import mar114.com.marsmobileclient.presenter.coupon.CouponPresenter;
import mar114.com.marsmobileclient.presenter.coupon.ScannedCouponPresenter;
import mar114.com.marsmobileclient.presenter.coupon.DefaultRecyclerPresenter;
import mar114.com.marsmobileclient.presenter.coupon.MarPresenter;
import mar114.com.marsmobileclient.presenter.coupon.ShopCouponPresenter;

public final class RecyclerFragmentBinder {
  public static void injectCoalitionCouponPresenter(RecyclerFragment target, CoalitionCouponPresenter value) {
    target.coalitionCouponPresenter = value;
  }

  public static void injectDefaultRecyclerPresenter(RecyclerFragment target, DefaultRecyclerPresenter value) {
    target.defaultRecyclerPresenter = value;
  }

  public static void injectCouponPresenter(RecyclerFragment target, CouponPresenter value) {
    target.couponPresenter = value;
  }

  public static void injectScannedCouponPresenter(RecyclerFragment target, ScannedCouponPresenter value) {
    target.scannedCouponPresenter = value;
  }

  public static void injectMarPresenter(RecyclerFragment target, MarPresenter value) {
    target.marPresenter = value;
  }

  public static void injectShopCouponPresenter(RecyclerFragment target, ShopCouponPresenter value) {
    target.shopCouponPresenter = value;
  }
}
