/*
 * Last input step: lets the user pick an image through an ACTION_GET_CONTENT chooser and builds a
 * text summary of everything stored in the host's couponParams for the confirm screen. Both
 * requests are started on the host activity, so their results reach the activity first. The picked
 * image URI and needsAuth are kept on CreateNewActivity, which is why onViewCreated reloads the
 * preview from there when the view is rebuilt.
 */
package mar114.com.marsmobileclient.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsCreateCoupon;
import mar114.com.marsmobileclient.ui.activity.CreateConfirmActivity;
import mar114.com.marsmobileclient.ui.activity.CreateNewActivity;

/**
 * Step 4, the last input step of the coupon wizard: an optional picture (request 3001, which
 * CreateNewActivity forwards here), then the entered values in CreateConfirmActivity, whose
 * request-2001 result submits or returns to a step.
 */
public class CreateImageNewFragment extends BaseFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_image_new;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both buttons share onClick, which tells them apart by view id.
        view.findViewById(R.id.btn_pickImage).setOnClickListener(this);
        view.findViewById(R.id.btn_imageNext).setOnClickListener(this);
        ((ImageView) view.findViewById(R.id.iv_image)).setImageURI(((CreateNewActivity) getActivity()).imageUri);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_pickImage) {
            // Started on the activity rather than the fragment, so the activity sees the request
            // code unchanged.
            getActivity().startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), 3001);
        } else {
            // The confirm screen receives the finished summary text as the extra, not the params
            // object.
            getActivity().startActivityForResult(new Intent(getContext(), CreateConfirmActivity.class)
                    .putExtra(getString(R.string.extra_data), summary()), 2001);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Taken as the picked image whenever the result is OK and carries a data URI.
        if (resultCode == Activity.RESULT_OK && data.getData() != null) {
            CreateNewActivity activity = (CreateNewActivity) getActivity();
            activity.imageUri = data.getData();
            // createCoupon(needsAuth) adds the picture to the form.
            activity.needsAuth = true;
            ((ImageView) getView().findViewById(R.id.iv_image)).setImageURI(activity.imageUri);
        }
    }

    private String summary() {
        CreateNewActivity activity = (CreateNewActivity) getActivity();
        ReqMsgParamsCreateCoupon params = activity.couponParams;
        // The array is indexed directly by couponType, so its order has to follow the values of
        // the money, discount and identity type constants.
        int[] types = {R.string.moneyVoucher, R.string.discountVoucher, R.string.identityVoucher};
        // Discount coupons show discountRate, while money and identity coupons show price (0 for
        // identity, as the first step sets it); the arguments fill create_summary in this order.
        return getString(R.string.create_summary, params.couponName, getString(types[params.couponType]),
                params.couponType == ReqMsgParamsCreateCoupon.COUPON_TYPE_DISCOUNT ? params.discountRate : params.price,
                params.smsContent, count(params.issueSum_restrict, params.issueSum), count(params.scanAvailableNum_restrict, params.scanAvailableNum),
                yesNo(params.isFree == ReqMsgParamsCreateCoupon.FREE), yesNo(params.isIssueVsins == ReqMsgParamsCreateCoupon.ISSUE_VSINS_YES),
                TextUtils.join("、", params.shoplist), params.applyBeginDate, params.applyEndDate, yesNo(activity.needsAuth));
    }

    /** Restrict flag 1 means unlimited. */
    private String count(int restrict, int count) {
        // For example, restrict 1 shows the unlimited text, while restrict 0 with count 100 shows
        // "100".
        return restrict == 1 ? getString(R.string.create_unlimited) : String.valueOf(count);
    }

    private String yesNo(boolean yes) {
        return getString(yes ? R.string.create_yes : R.string.create_no);
    }
}
