/*
 * Maps each FragmentType to a freshly built Fragment. create switches on the type, and for the
 * twenty list tabs passes the new RecyclerFragment through one of five helpers. Each helper builds
 * a presenter around that fragment and hands it to RecyclerFragmentBinder. The eight splash, intro
 * and create-flow types are returned as constructed, with nothing injected here. No state is kept
 * between calls, so for list tabs each call also yields a new presenter bound only to its own
 * fragment.
 */
package mar114.com.marsmobileclient.factory;

import android.support.v4.app.Fragment;

import mar114.com.marsmobileclient.presenter.coupon.CoalitionCouponPresenter;
import mar114.com.marsmobileclient.presenter.coupon.CouponPresenter;
import mar114.com.marsmobileclient.presenter.coupon.ScannedCouponPresenter;
import mar114.com.marsmobileclient.presenter.coupon.MarPresenter;
import mar114.com.marsmobileclient.presenter.coupon.ShopCouponPresenter;
import mar114.com.marsmobileclient.ui.fragment.CreateBasisNewFragment;
import mar114.com.marsmobileclient.ui.fragment.CreateImageNewFragment;
import mar114.com.marsmobileclient.ui.fragment.CreateNewFinishFragment;
import mar114.com.marsmobileclient.ui.fragment.CreateUseNewFragment;
import mar114.com.marsmobileclient.ui.fragment.CreateValidPeriodNewFragment;
import mar114.com.marsmobileclient.ui.fragment.SplashLogoFragment;
import mar114.com.marsmobileclient.ui.fragment.item.IntroPageOneFragment;
import mar114.com.marsmobileclient.ui.fragment.item.IntroPageTwoFragment;
import mar114.com.marsmobileclient.ui.fragment.item.RecyclerFragment;
import mar114.com.marsmobileclient.ui.fragment.item.RecyclerFragmentBinder;
import mar114.com.marsmobileclient.ui.fragment.item.ScannedCouponFragment;
import mar114.com.marsmobileclient.ui.fragment.item.ScannedCouponTypeOneFragment;
import mar114.com.marsmobileclient.ui.fragment.item.ScannedCouponTypeTwoFragment;
import mar114.com.marsmobileclient.ui.fragment.item.ScannedCouponTypeZeroFragment;
import mar114.com.marsmobileclient.ui.fragment.item.SearchCouponFragment;
import mar114.com.marsmobileclient.ui.fragment.item.SearchCouponTypeOneFragment;
import mar114.com.marsmobileclient.ui.fragment.item.SearchCouponTypeTwoFragment;
import mar114.com.marsmobileclient.ui.fragment.item.SearchCouponTypeZeroFragment;
import mar114.com.marsmobileclient.ui.fragment.item.SearchListFragment;
import mar114.com.marsmobileclient.ui.fragment.item.SearchListTypeOneFragment;
import mar114.com.marsmobileclient.ui.fragment.item.SearchListTypeTwoFragment;
import mar114.com.marsmobileclient.ui.fragment.item.SearchListTypeZeroFragment;
import mar114.com.marsmobileclient.ui.fragment.item.SearchSentFragment;
import mar114.com.marsmobileclient.ui.fragment.item.SearchSentType0Fragment;
import mar114.com.marsmobileclient.ui.fragment.item.SearchSentType1Fragment;
import mar114.com.marsmobileclient.ui.fragment.item.SearchSentType2Fragment;
import mar114.com.marsmobileclient.ui.fragment.item.SendCouponListFragment;
import mar114.com.marsmobileclient.ui.fragment.item.SendCouponType0Fragment;
import mar114.com.marsmobileclient.ui.fragment.item.SendCouponType1Fragment;
import mar114.com.marsmobileclient.ui.fragment.item.SendCouponType2Fragment;

/**
 * Creates each page of the app by its type, a new instance per call, with its presenter set.
 */
public final class FragmentFactory {

    /**
     * Constants after CreateNewFinish come in groups of four tabs (All, Money, Discount and
     * Identity), and each group picks one presenter helper in create.
     */
    public enum FragmentType {
        /**
         * Splash and intro types; create returns their fragments with no presenter attached.
         */
        SplashLogo, ItemSplashVP1, ItemSplashVP2,
        /**
         * Steps of the create-new flow, also returned without injection.
         */
        CreateBasisNew, CreateUseNew, CreateValidPeriodNew, CreateImageNew, CreateNewFinish,
        /**
         * Send group: the All tab uses SendCouponListFragment and the other three use
         * SendCouponType0, 1 and 2, all with MarPresenter.
         */
        ItemSendVPAllFragment, ItemSendVPMoneyFragment, ItemSendVPDiscountFragment, ItemSendVPIdentityFragment,
        /**
         * List group: SearchCoupon fragments with CouponPresenter, where Money maps to TypeZero,
         * Discount to TypeOne and Identity to TypeTwo.
         */
        ItemListVPAllFragment, ItemListVPMoneyFragment, ItemListVPDiscountFragment, ItemListVPIdentityFragment,
        /**
         * Scanned group: ScannedCoupon fragments with ScannedCouponPresenter, in the same Zero,
         * One, Two order.
         */
        ItemScannedVPAllFragment, ItemScannedVPMoneyFragment, ItemScannedVPDiscountFragment, ItemScannedVPIdentityFragment,
        /**
         * Sent group: SearchSent fragments, types 0 to 2, with ShopCouponPresenter.
         */
        ItemSentVPAllFragment, ItemSentVPMoneyFragment, ItemSentVPDiscountFragment, ItemSentVPIdentityFragment,
        /**
         * Coalition group: SearchList fragments with CoalitionCouponPresenter. Adding a constant
         * anywhere needs a matching case in create.
         */
        ItemCoalitionVPAllFragment, ItemCoalitionVPMoneyFragment, ItemCoalitionVPDiscountFragment, ItemCoalitionVPIdentityFragment
    }

    /**
     * Private constructor, so only the static create is used.
     */
    private FragmentFactory() {
    }

    /**
     * A null type throws NullPointerException at the switch rather than the
     * IllegalArgumentException below.
     */
    public static Fragment create(FragmentType type) {
        switch (type) {
            case SplashLogo:
                return new SplashLogoFragment();
            case ItemSplashVP1:
                return new IntroPageOneFragment();
            case ItemSplashVP2:
                return new IntroPageTwoFragment();
            case CreateBasisNew:
                return new CreateBasisNewFragment();
            case CreateUseNew:
                return new CreateUseNewFragment();
            case CreateValidPeriodNew:
                return new CreateValidPeriodNewFragment();
            case CreateImageNew:
                return new CreateImageNewFragment();
            case CreateNewFinish:
                return new CreateNewFinishFragment();
            case ItemSendVPAllFragment:
                return send(new SendCouponListFragment());
            case ItemSendVPMoneyFragment:
                return send(new SendCouponType0Fragment());
            case ItemSendVPDiscountFragment:
                return send(new SendCouponType1Fragment());
            case ItemSendVPIdentityFragment:
                return send(new SendCouponType2Fragment());
            case ItemListVPAllFragment:
                return list(new SearchCouponFragment());
            case ItemListVPMoneyFragment:
                return list(new SearchCouponTypeZeroFragment());
            case ItemListVPDiscountFragment:
                return list(new SearchCouponTypeOneFragment());
            case ItemListVPIdentityFragment:
                return list(new SearchCouponTypeTwoFragment());
            case ItemScannedVPAllFragment:
                return scanned(new ScannedCouponFragment());
            case ItemScannedVPMoneyFragment:
                return scanned(new ScannedCouponTypeZeroFragment());
            case ItemScannedVPDiscountFragment:
                return scanned(new ScannedCouponTypeOneFragment());
            case ItemScannedVPIdentityFragment:
                return scanned(new ScannedCouponTypeTwoFragment());
            case ItemSentVPAllFragment:
                return sent(new SearchSentFragment());
            case ItemSentVPMoneyFragment:
                return sent(new SearchSentType0Fragment());
            case ItemSentVPDiscountFragment:
                return sent(new SearchSentType1Fragment());
            case ItemSentVPIdentityFragment:
                return sent(new SearchSentType2Fragment());
            case ItemCoalitionVPAllFragment:
                return coalition(new SearchListFragment());
            case ItemCoalitionVPMoneyFragment:
                return coalition(new SearchListTypeZeroFragment());
            case ItemCoalitionVPDiscountFragment:
                return coalition(new SearchListTypeOneFragment());
            case ItemCoalitionVPIdentityFragment:
                return coalition(new SearchListTypeTwoFragment());
        }
        // Every constant has a case above, so this is reached only by a constant added without
        // one. The message is that constant's name.
        throw new IllegalArgumentException(String.valueOf(type));
    }

    /**
     * The fragment is built first so the presenter can be given it. The helper then injects that
     * presenter back into the same fragment and returns it: for example, ItemSendVPMoneyFragment
     * yields a SendCouponType0Fragment holding a new MarPresenter.
     */
    private static RecyclerFragment send(RecyclerFragment fragment) {
        RecyclerFragmentBinder.injectMarPresenter(fragment, new MarPresenter(fragment));
        return fragment;
    }

    /**
     * Same pattern as send, with CouponPresenter and the binder's coupon injector.
     */
    private static RecyclerFragment list(RecyclerFragment fragment) {
        RecyclerFragmentBinder.injectCouponPresenter(fragment, new CouponPresenter(fragment));
        return fragment;
    }

    /**
     * Same pattern, with ScannedCouponPresenter, used by the ItemScanned types.
     */
    private static RecyclerFragment scanned(RecyclerFragment fragment) {
        RecyclerFragmentBinder.injectScannedCouponPresenter(fragment, new ScannedCouponPresenter(fragment));
        return fragment;
    }

    /**
     * Same pattern, with ShopCouponPresenter, used by the ItemSent types.
     */
    private static RecyclerFragment sent(RecyclerFragment fragment) {
        RecyclerFragmentBinder.injectShopCouponPresenter(fragment, new ShopCouponPresenter(fragment));
        return fragment;
    }

    /**
     * Same pattern, with CoalitionCouponPresenter, used by the ItemCoalition types.
     */
    private static RecyclerFragment coalition(RecyclerFragment fragment) {
        RecyclerFragmentBinder.injectCoalitionCouponPresenter(fragment, new CoalitionCouponPresenter(fragment));
        return fragment;
    }
}
