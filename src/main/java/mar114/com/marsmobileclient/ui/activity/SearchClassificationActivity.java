/*
 * Home screen for searching by coupon class. It shows the merchant or company name, the login name
 * and totals for the three coupon kinds. setupContent fills the names from GlobalPrefs and starts
 * the coupon type load through the inherited couponTypeLoader. showSummary writes the totals as
 * ready strings. Tapping one of the three frames opens the matching summary activity.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.util.GlobalPrefs;

public class SearchClassificationActivity extends SearchHomeActivity {
    @BindView(R.id.tv_merchantName)
    TextView tvMerchantName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_discount)
    TextView tvDiscount;
    @BindView(R.id.tv_identity)
    TextView tvIdentity;
    @BindView(R.id.tv_loginName)
    TextView tv_loginName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_classification;
    }

    /**
     * 显示总览数据
     *
     * @param merchantName 商户名称
     * @param money 代金券总额
     * @param discount 折扣券总数
     * @param identity 身份认证总数
     */
    public void showSummary(String merchantName, String money, String discount, String identity) {
        // The answer carries the merchant's name; nothing stores it in GlobalPrefs.
        tvMerchantName.setText(getString(GlobalPrefs.isCompany(this) ? R.string.company_name : R.string.business_name) + merchantName);

        tvMoney.setText(money);
        tvDiscount.setText(discount);
        tvIdentity.setText(identity);
    }

    @Override
    protected void setupContent() {
        if (GlobalPrefs.isCompany(this)) {
            tvMerchantName.setText(getString(R.string.company_name) + GlobalPrefs.getMerchantName(this));
        } else {
            tvMerchantName.setText(getString(R.string.business_name) + GlobalPrefs.getMerchantName(this));
        }
        tv_loginName.setText(getString(R.string.account_name) + GlobalPrefs.getLoginName(this));
        couponTypeLoader.loadCouponType();
    }

    @OnClick({R.id.fl_money, R.id.fl_discount, R.id.fl_identity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_money:
                startActivity(new Intent(this, SearchClassificationMoneyActivity.class));
                break;
            case R.id.fl_discount:
                startActivity(new Intent(this, SearchClassificationDiscountActivity.class));
                break;
            case R.id.fl_identity:
                startActivity(new Intent(this, SearchClassificationIdentityActivity.class));
                break;
        }

    }
}
