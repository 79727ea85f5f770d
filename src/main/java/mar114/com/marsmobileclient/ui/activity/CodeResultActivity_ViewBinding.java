/*
 * Connects CodeResultActivity's fields and click handler to the views under a given root. The
 * constructor looks up each required view by id, checks its type and stores it in the activity's
 * field, then attaches debounced listeners to btn_use and btn_cancel that both call onViewClicked.
 * unbind reverses this: it nulls every field, removes both listeners and clears target, so a
 * second unbind throws.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mar114.com.marsmobileclient.R;

/**
 * The type parameter lets the same binding serve any subclass of CodeResultActivity.
 */
public class CodeResultActivity_ViewBinding<T extends CodeResultActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to tell whether the bindings are
   * already cleared.
   */
  protected T target;

  /**
   * Keeps the btn_use view so unbind can detach its listener. viewCancel does the same for
   * btn_cancel.
   */
  private View viewUse;

  private View viewCancel;

  @UiThread
  public CodeResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAssistCode = Utils.findRequiredViewAsType(source, R.id.tv_assistCode, "field 'tvAssistCode'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvRemainingTimes = Utils.findRequiredViewAsType(source, R.id.tv_remainingTimes, "field 'tvRemainingTimes'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvRemainingMoney = Utils.findRequiredViewAsType(source, R.id.tv_remainingMoney, "field 'tvRemainingMoney'", TextView.class);
    target.tvFixedMoney = Utils.findRequiredViewAsType(source, R.id.tv_fixedMoney, "field 'tvFixedMoney'", TextView.class);
    target.tvDetailInfo = Utils.findRequiredViewAsType(source, R.id.tv_detailInfo, "field 'tvDetailInfo'", TextView.class);
    target.tvConsumeMoney = Utils.findRequiredViewAsType(source, R.id.tv_consumeMoney, "field 'tvConsumeMoney'", TextView.class);
    target.etConsumeMoney = Utils.findRequiredViewAsType(source, R.id.et_consumeMoney, "field 'etConsumeMoney'", EditText.class);
    target.llConsumeMoney = Utils.findRequiredViewAsType(source, R.id.ll_consumeMoney, "field 'llConsumeMoney'", LinearLayout.class);
    target.tvVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_verificationCode, "field 'tvVerificationCode'", TextView.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verificationCode, "field 'etVerificationCode'", EditText.class);
    target.llVerificationCode = Utils.findRequiredViewAsType(source, R.id.ll_verificationCode, "field 'llVerificationCode'", LinearLayout.class);
    target.llEtRoot = Utils.findRequiredViewAsType(source, R.id.ll_etRoot, "field 'llEtRoot'", LinearLayout.class);
    target.llBtnRoot = Utils.findRequiredViewAsType(source, R.id.ll_btnRoot, "field 'llBtnRoot'", LinearLayout.class);
    target.tvDiscountRotate = Utils.findRequiredViewAsType(source, R.id.tv_discountRotate, "field 'tvDiscountRotate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_use, "method 'onViewClicked'");
    viewUse = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap on use calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvName = null;
    target.tvAssistCode = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvType = null;
    target.tvRemainingTimes = null;
    target.tvMoney = null;
    target.tvRemainingMoney = null;
    target.tvFixedMoney = null;
    target.tvDetailInfo = null;
    target.tvConsumeMoney = null;
    target.etConsumeMoney = null;
    target.llConsumeMoney = null;
    target.tvVerificationCode = null;
    target.etVerificationCode = null;
    target.llVerificationCode = null;
    target.llEtRoot = null;
    target.llBtnRoot = null;
    target.tvDiscountRotate = null;

    // Listeners are removed before the view references are dropped so the views no longer call
    // into the activity.
    viewUse.setOnClickListener(null);
    viewUse = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;

    this.target = null;
  }
}
