/*
 * Binds the seven views of SearchSummaryActivity after the parent binding has run. Every lookup is
 * required, so even a company account's layout must contain rv_shopList and cd_showshop, or
 * binding throws. There are no click handlers. unbind clears each field once the parent has
 * unbound, which leaves the activity holding no view references.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import mar114.com.marsmobileclient.R;

public class SearchSummaryActivity_ViewBinding<T extends SearchSummaryActivity> extends SearchHomeActivity_ViewBinding<T> {
  @UiThread
  public SearchSummaryActivity_ViewBinding(T target, View source) {
    super(target, source);

    target.rvShopList = Utils.findRequiredViewAsType(source, R.id.rv_shopList, "field 'rvShopList'", RecyclerView.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchantName, "field 'tvMerchantName'", TextView.class);
    target.tvSent = Utils.findRequiredViewAsType(source, R.id.tv_sent, "field 'tvSent'", TextView.class);
    target.tvUnsent = Utils.findRequiredViewAsType(source, R.id.tv_unsent, "field 'tvUnsent'", TextView.class);
    target.tvScanned = Utils.findRequiredViewAsType(source, R.id.tv_scanned, "field 'tvScanned'", TextView.class);
    target.tv_loginName = Utils.findRequiredViewAsType(source, R.id.tv_loginName, "field 'tv_loginName'", TextView.class);
    target.showShop = Utils.findRequiredViewAsType(source, R.id.cd_showshop, "field 'showShop'", CardView.class);
  }

  @Override
  public void unbind() {
    // Saved before super.unbind, which may clear the inherited target reference.
    T target = this.target;
    super.unbind();

    target.rvShopList = null;
    target.tvMerchantName = null;
    target.tvSent = null;
    target.tvUnsent = null;
    target.tvScanned = null;
    target.tv_loginName = null;
    target.showShop = null;
  }
}
