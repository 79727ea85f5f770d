/*
 * Binds a MarsPreviewActivity to its inflated layout and routes the exit icon's clicks to it. The
 * constructor looks up every annotated view by id, checks its class and writes it into the
 * matching activity field. Only the exit image also gets a debounced click listener, which calls
 * the activity's onViewClicked. unbind nulls every field, detaches that listener and clears the
 * target, so it works only once after construction; the activity calls it from onDestroy.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mar114.com.marsmobileclient.R;

public class MarsPreviewActivity_ViewBinding<T extends MarsPreviewActivity> implements Unbinder {
  /**
   * Held so unbind can reach the activity; nulled at the end of unbind to mark the binding as
   * cleared.
   */
  protected T target;

  /**
   * The private copy of the exit view is used only to remove its click listener in unbind.
   */
  private View exitView;

  /**
   * Runs on the UI thread; any missing id or wrong view class makes a lookup throw, so the
   * activity never ends up with a partly bound set of fields.
   */
  @UiThread
  public MarsPreviewActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The quoted text only names the field in the error message when the view is absent or of
    // another class.
    target.tvMoneyL = Utils.findRequiredViewAsType(source, R.id.tv_moneyL, "field 'tvMoneyL'", TextView.class);
    target.tvPriceL = Utils.findRequiredViewAsType(source, R.id.tv_priceL, "field 'tvPriceL'", TextView.class);
    target.tvDiscountL = Utils.findRequiredViewAsType(source, R.id.tv_discountL, "field 'tvDiscountL'", TextView.class);
    target.tvNameR = Utils.findRequiredViewAsType(source, R.id.tv_nameR, "field 'tvNameR'", TextView.class);
    target.tvTypeR = Utils.findRequiredViewAsType(source, R.id.tv_typeR, "field 'tvTypeR'", TextView.class);
    target.tvMoneyR = Utils.findRequiredViewAsType(source, R.id.tv_moneyR, "field 'tvMoneyR'", TextView.class);
    target.tvPriceR = Utils.findRequiredViewAsType(source, R.id.tv_priceR, "field 'tvPriceR'", TextView.class);
    target.tvDiscountR = Utils.findRequiredViewAsType(source, R.id.tv_discountR, "field 'tvDiscountR'", TextView.class);
    target.tvDescriptionR = Utils.findRequiredViewAsType(source, R.id.tv_descriptionR, "field 'tvDescriptionR'", TextView.class);
    target.tv_quantityL = Utils.findRequiredViewAsType(source, R.id.tv_quantityL, "field 'tv_quantityL'", TextView.class);
    target.tvQuantityR = Utils.findRequiredViewAsType(source, R.id.tv_quantityR, "field 'tvQuantityR'", TextView.class);
    target.tvStartDataR = Utils.findRequiredViewAsType(source, R.id.tv_startDataR, "field 'tvStartDataR'", TextView.class);
    target.tvPeriodR = Utils.findRequiredViewAsType(source, R.id.tv_periodR, "field 'tvPeriodR'", TextView.class);
    target.tv_belongCoalitionL = Utils.findRequiredViewAsType(source, R.id.tv_belongCoalitionL, "field 'tv_belongCoalitionL'", TextView.class);
    target.tv_balanceR = Utils.findRequiredViewAsType(source, R.id.tv_balanceR, "field 'tv_balanceR'", TextView.class);
    target.tv_useTypeL = Utils.findRequiredViewAsType(source, R.id.tv_useTypeL, "field 'tv_useTypeL'", TextView.class);
    target.tv_useTypeR = Utils.findRequiredViewAsType(source, R.id.tv_useTypeR, "field 'tv_useTypeR'", TextView.class);
    target.tv_belongCompanyR = Utils.findRequiredViewAsType(source, R.id.tv_belongCompanyR, "field 'tv_belongCompanyR'", TextView.class);
    target.tv_belongCompanyL = Utils.findRequiredViewAsType(source, R.id.tv_belongCompanyL, "field 'tv_belongCompanyL'", TextView.class);
    target.tv_createCompanyR = Utils.findRequiredViewAsType(source, R.id.tv_createCompanyR, "field 'tv_createCompanyR'", TextView.class);
    target.tv_belongCoalitionR = Utils.findRequiredViewAsType(source, R.id.tv_belongCoalitionR, "field 'tv_belongCoalitionR'", TextView.class);
    target.tv_tirggerNameL = Utils.findRequiredViewAsType(source, R.id.tv_tirggerNameL, "field 'tv_tirggerNameL'", TextView.class);
    target.tv_tirggerNameR = Utils.findRequiredViewAsType(source, R.id.tv_tirggerNameR, "field 'tv_tirggerNameR'", TextView.class);
    target.tv_tirggerTypeL = Utils.findRequiredViewAsType(source, R.id.tv_tirggerTypeL, "field 'tv_tirggerTypeL'", TextView.class);
    target.tv_tirggerTypeR = Utils.findRequiredViewAsType(source, R.id.tv_tirggerTypeR, "field 'tv_tirggerTypeR'", TextView.class);
    target.tv_moneyTypeL = Utils.findRequiredViewAsType(source, R.id.tv_moneyTypeL, "field 'tv_moneyTypeL'", TextView.class);
    target.tv_moneyTypeR = Utils.findRequiredViewAsType(source, R.id.tv_moneyTypeR, "field 'tv_moneyTypeR'", TextView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.pb_loading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pb_loading'", ProgressBar.class);
    // The exit view is fetched untyped first so that same object can carry the listener, and
    // castView then checks that it is an ImageView before storing it.
    view = Utils.findRequiredView(source, R.id.iv_exit, "field 'ivExit' and method 'onViewClicked'");
    target.ivExit = Utils.castView(view, R.id.iv_exit, "field 'ivExit'", ImageView.class);
    exitView = view;
    // Rapid repeated taps are suppressed by the debouncing listener, so a double tap does not call
    // onViewClicked twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * An overriding subclass has to call this method so the fields are still released.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws rather than clearing fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every view field is cleared so the activity keeps no references into the destroyed layout.
    target.tvMoneyL = null;
    target.tvPriceL = null;
    target.tvDiscountL = null;
    target.tvNameR = null;
    target.tvTypeR = null;
    target.tvMoneyR = null;
    target.tvPriceR = null;
    target.tvDiscountR = null;
    target.tvDescriptionR = null;
    target.tv_quantityL = null;
    target.tvQuantityR = null;
    target.tvStartDataR = null;
    target.tvPeriodR = null;
    target.tv_belongCoalitionL = null;
    target.tv_balanceR = null;
    target.tv_useTypeL = null;
    target.tv_useTypeR = null;
    target.tv_belongCompanyR = null;
    target.tv_belongCompanyL = null;
    target.tv_createCompanyR = null;
    target.tv_belongCoalitionR = null;
    target.tv_tirggerNameL = null;
    target.tv_tirggerNameR = null;
    target.tv_tirggerTypeL = null;
    target.tv_tirggerTypeR = null;
    target.tv_moneyTypeL = null;
    target.tv_moneyTypeR = null;
    target.rl_content = null;
    target.pb_loading = null;
    target.ivExit = null;

    // The listener captures target, so it is removed before the view reference is dropped.
    exitView.setOnClickListener(null);
    exitView = null;

    // Cleared last, which arms the check at the top of this method.
    this.target = null;
  }
}
