/*
 * Extends the parent binding with the five text fields of SearchClassificationActivity and click
 * handling for the money, discount and identity frames. It keeps each frame so unbind can remove
 * its listener. All three clicks go to target.onViewClicked, which chooses the screen by the view
 * id.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mar114.com.marsmobileclient.R;

public class SearchClassificationActivity_ViewBinding<T extends SearchClassificationActivity> extends SearchHomeActivity_ViewBinding<T> {
  private View moneyView;

  private View discountView;

  private View identityView;

  @UiThread
  public SearchClassificationActivity_ViewBinding(final T target, View source) {
    // The parent binds its own fields first, then this class binds the fields it adds.
    super(target, source);

    View view;
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchantName, "field 'tvMerchantName'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.tv_loginName = Utils.findRequiredViewAsType(source, R.id.tv_loginName, "field 'tv_loginName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_money, "method 'onViewClicked'");
    moneyView = view;
    // The debouncing listener drops clicks that come in quick succession, so a double tap does not
    // start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_discount, "method 'onViewClicked'");
    discountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_identity, "method 'onViewClicked'");
    identityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // target is kept in a local so the fields can still be cleared after super.unbind runs.
    T target = this.target;

    super.unbind();
    target.tvMerchantName = null;
    target.tvMoney = null;
    target.tvDiscount = null;
    target.tvIdentity = null;
    target.tv_loginName = null;

    // Removing each listener stops the frames from holding a reference to the target after unbind.
    moneyView.setOnClickListener(null);
    moneyView = null;
    discountView.setOnClickListener(null);
    discountView = null;
    identityView.setOnClickListener(null);
    identityView = null;
  }
}
