/*
 * Second wizard step: reads the issue and scan limits, the free and VSINS checkboxes, and the
 * shops chosen in SelectShopActivity, then writes them to the host's couponParams and moves the
 * pager to page 2. Picking shops is a round trip: the current selection goes out as an extra, and
 * the returned list replaces selectedShops. The returned shop ids then replace the contents of
 * couponParams.shoplist, so that list always mirrors the last pick. Validation only covers the
 * count fields; the checkboxes always yield a value.
 */
package mar114.com.marsmobileclient.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsCreateCoupon;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageGetShop;
import mar114.com.marsmobileclient.ui.activity.CreateNewActivity;
import mar114.com.marsmobileclient.ui.activity.SelectShopActivity;
import mar114.com.marsmobileclient.util.GlobalPrefs;

/**
 * Step 2 of the coupon wizard: how many are issued, how often one can be used, free or not,
 * issued to VSINS or not, and for a non-company account the shops picked in SelectShopActivity.
 */
public class CreateUseNewFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code for SelectShopActivity; the fragment starts it itself, so the result comes back
     * to this fragment's onActivityResult.
     */
    private static final int REQUEST_SHOPS = 1;

    /**
     * Shops picked last time; sent to SelectShopActivity as the starting selection and used for
     * the label text.
     */
    private ArrayList<MessageGetShop.Data.ShopInfo> selectedShops = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_use_new;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.btn_useNext).setOnClickListener(this);
        view.findViewById(R.id.tv_shops).setOnClickListener(this);
        // Company accounts have no shops to pick (CreateNewActivity loads them only otherwise).
        view.findViewById(R.id.tv_shops).setVisibility(GlobalPrefs.isCompany(getContext()) ? View.GONE : View.VISIBLE);
        showShops();
    }

    @Override
    public void onClick(View v) {
        // The shop label and the next button share this listener; the label opens the picker and
        // returns before any validation.
        if (v.getId() == R.id.tv_shops) {
            startActivityForResult(new Intent(getContext(), SelectShopActivity.class)
                    .putExtra(getString(R.string.extra_data), selectedShops), REQUEST_SHOPS);
            return;
        }
        boolean issueUnlimited = checked(R.id.cb_issueUnlimited);
        boolean scanUnlimited = checked(R.id.cb_scanUnlimited);
        // A count field is required only when its unlimited box is unchecked. For example, issue
        // unlimited with an empty scan count fails, while both unlimited passes with both fields
        // empty.
        if (!issueUnlimited && text(R.id.et_issueSum).isEmpty() || !scanUnlimited && text(R.id.et_scanNum).isEmpty()) {
            showToast(R.string.toast_createIncomplete);
            return;
        }
        CreateNewActivity activity = (CreateNewActivity) getActivity();
        ReqMsgParamsCreateCoupon params = activity.couponParams;
        params.issueSum_restrict = issueUnlimited ? ReqMsgParamsCreateCoupon.ISSUE_SUM_RESTRICT_INFINITY
                : ReqMsgParamsCreateCoupon.ISSUE_SUM_RESTRICT_LIMITED;
        // Unlimited stores 0 as the count, and the restrict flag carries the meaning.
        params.issueSum = issueUnlimited ? 0 : Integer.parseInt(text(R.id.et_issueSum));
        params.scanAvailableNum_restrict = scanUnlimited ? ReqMsgParamsCreateCoupon.SCAN_AVAILABLE_NUM_RESTRICT_INFINITY
                : ReqMsgParamsCreateCoupon.SCAN_AVAILABLE_NUM_RESTRICT_LIMITED;
        params.scanAvailableNum = scanUnlimited ? 0 : Integer.parseInt(text(R.id.et_scanNum));
        params.isFree = checked(R.id.cb_free) ? ReqMsgParamsCreateCoupon.FREE : ReqMsgParamsCreateCoupon.NOT_FREE;
        params.isIssueVsins = checked(R.id.cb_vsins) ? ReqMsgParamsCreateCoupon.ISSUE_VSINS_YES
                : ReqMsgParamsCreateCoupon.ISSUE_VSINS_NO;
        // Moves the host pager on to page 2.
        activity.goToPage(2);
    }

    private boolean checked(int id) {
        return ((CheckBox) getView().findViewById(id)).isChecked();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SHOPS && resultCode == Activity.RESULT_OK) {
            // The returned list replaces the old selection, even when it is empty.
            selectedShops = (ArrayList<MessageGetShop.Data.ShopInfo>) data.getSerializableExtra(getString(R.string.extra_data));
            ArrayList<String> shoplist = ((CreateNewActivity) getActivity()).couponParams.shoplist;
            // Cleared before the refill, so shops the user removed do not linger in the request.
            shoplist.clear();
            for (MessageGetShop.Data.ShopInfo shop : selectedShops) {
                // Only ids go into the request; names stay here for the label.
                shoplist.add(shop.shopId);
            }
            showShops();
        }
    }

    /**
     * Shows the picked names joined with "、" (two shops A and B give "A、B"), or the pick prompt
     * when none are picked.
     */
    private void showShops() {
        ArrayList<String> names = new ArrayList<>();
        for (MessageGetShop.Data.ShopInfo shop : selectedShops) {
            names.add(shop.name);
        }
        ((TextView) getView().findViewById(R.id.tv_shops))
                .setText(names.isEmpty() ? getString(R.string.create_selectShops) : TextUtils.join("、", names));
    }
}
