/*
 * First wizard step: reads the coupon name, the type picked in the radio group, the amount field
 * and the SMS text, and checks that the required fields are filled. It then writes them into the
 * host CreateNewActivity's shared couponParams and moves the pager to page 1. Nothing is stored
 * until validation passes, so an incomplete form leaves couponParams unchanged.
 */
package mar114.com.marsmobileclient.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RadioGroup;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsCreateCoupon;
import mar114.com.marsmobileclient.ui.activity.CreateNewActivity;

/**
 * Step 1 of the coupon wizard: name, type with its amount or discount rate, and description.
 */
public class CreateBasisNewFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_basis_new;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_basisNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    private void next() {
        // Any checked id other than the discount and identity buttons, including -1 when none is
        // checked, falls back to the money type below.
        int checked = ((RadioGroup) getView().findViewById(R.id.rg_couponType)).getCheckedRadioButtonId();
        int type = checked == R.id.rb_discount ? ReqMsgParamsCreateCoupon.COUPON_TYPE_DISCOUNT
                : checked == R.id.rb_identity ? ReqMsgParamsCreateCoupon.COUPON_TYPE_IDENTITY
                : ReqMsgParamsCreateCoupon.COUPON_TYPE_MONEY;
        // One field holds either the money amount or the discount rate, depending on the chosen
        // type.
        String amount = text(R.id.et_amount);
        // An identity coupon has neither amount nor rate.
        if (text(R.id.et_couponName).isEmpty() || type != ReqMsgParamsCreateCoupon.COUPON_TYPE_IDENTITY && amount.isEmpty()) {
            showToast(R.string.toast_createIncomplete);
            return;
        }
        CreateNewActivity activity = (CreateNewActivity) getActivity();
        ReqMsgParamsCreateCoupon params = activity.couponParams;
        params.couponName = text(R.id.et_couponName);
        params.couponType = type;
        // The amount goes to both price and cashFee only for money coupons. For example, money
        // with "50" gives price=cashFee=50 and discountRate=0; discount with "85" gives
        // discountRate=85 and price=cashFee=0; identity sets all three to 0.
        params.price = params.cashFee = type == ReqMsgParamsCreateCoupon.COUPON_TYPE_MONEY ? Integer.parseInt(amount) : 0;
        params.discountRate = type == ReqMsgParamsCreateCoupon.COUPON_TYPE_DISCOUNT ? Integer.parseInt(amount) : 0;
        params.smsContent = text(R.id.et_smsContent);
        activity.goToPage(1);
    }
}
