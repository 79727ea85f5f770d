/*
 * Shows a read-only preview of one coupon from values passed in the launching Intent. onCreate
 * inflates the layout, binds the views, copies each extra into a field and then calls
 * showCouponInfo. That method fills the label pairs and reveals rows that depend on the coupon
 * type, while showMoneyType adds the money-coupon details. The extras must be read before
 * showCouponInfo runs because it works only from the fields. The exit icon and the back button
 * both just finish the activity, and onDestroy releases the view bindings.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageGetCouponInfo;

// 消费券详情预览
public class MarsPreviewActivity extends Activity {

    /**
     * Read from the price extra with default 0; it is shown with the currency string only for
     * money coupons.
     */
    private int price;// 消费券面额

    /**
     * Compared with 1 in showCouponInfo: 1 picks the send-count label, and any other value,
     * including the default 0, picks the put-count label and hides the use-type row.
     */
    private int quantityMode;// 派券方式


    /**
     * These views are set by ButterKnife.bind in onCreate and nulled by unbind in onDestroy, so
     * they can be used only between those two calls.
     */
    @BindView(R.id.tv_moneyL)
    TextView tvMoneyL;// 固定金额
    @BindView(R.id.tv_priceL)
    TextView tvPriceL;// 面值
    @BindView(R.id.tv_discountL)
    TextView tvDiscountL;// 打折额度
    @BindView(R.id.tv_nameR)
    TextView tvNameR;// 消费券名称
    @BindView(R.id.tv_typeR)
    TextView tvTypeR;// 消费券类型
    @BindView(R.id.tv_moneyR)
    TextView tvMoneyR;// 固定金额
    @BindView(R.id.tv_priceR)
    TextView tvPriceR;// 面值
    @BindView(R.id.tv_discountR)
    TextView tvDiscountR;// 打折额度
    @BindView(R.id.tv_descriptionR)
    TextView tvDescriptionR;// 描述
    @BindView(R.id.tv_quantityL)
    TextView tv_quantityL;// 派券数量
    @BindView(R.id.tv_quantityR)
    TextView tvQuantityR;// 数量
    @BindView(R.id.tv_startDataR)
    TextView tvStartDataR;// 开始日期
    @BindView(R.id.tv_periodR)
    TextView tvPeriodR;// 使用期限
    @BindView(R.id.tv_balanceR)
    TextView tv_balanceR;// 剩余派送
    @BindView(R.id.tv_useTypeL)
    TextView tv_useTypeL;// 使用方式标签
    @BindView(R.id.tv_useTypeR)
    TextView tv_useTypeR;// 使用方式
    @BindView(R.id.tv_belongCompanyL)
    TextView tv_belongCompanyL;// 所属商家标签
    @BindView(R.id.tv_belongCompanyR)
    TextView tv_belongCompanyR;// 所属商家
    @BindView(R.id.tv_createCompanyR)
    TextView tv_createCompanyR;// 创建商家
    @BindView(R.id.tv_belongCoalitionL)
    TextView tv_belongCoalitionL;// 所属联盟标签
    @BindView(R.id.tv_belongCoalitionR)
    TextView tv_belongCoalitionR;// 所属联盟
    @BindView(R.id.tv_tirggerNameL)
    TextView tv_tirggerNameL;// 触发名称
    @BindView(R.id.tv_tirggerNameR)
    TextView tv_tirggerNameR;// 触发名称
    @BindView(R.id.tv_tirggerTypeL)
    TextView tv_tirggerTypeL;// 触发方式标签
    @BindView(R.id.tv_tirggerTypeR)
    TextView tv_tirggerTypeR;// 触发方式
    @BindView(R.id.tv_moneyTypeL)
    TextView tv_moneyTypeL;// 消费券类型标签
    @BindView(R.id.tv_moneyTypeR)
    TextView tv_moneyTypeR;// 消费券类型
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    @BindView(R.id.pb_loading)
    ProgressBar pb_loading;
    @BindView(R.id.iv_exit)
    ImageView ivExit;

    private String couponName;// 消费券名称
    /**
     * Selects the branch in showCouponInfo by matching the MessageGetCouponInfo constants; a value
     * that matches none leaves the type text and the type-specific rows as the layout defines
     * them.
     */
    private int couponType;// 消费券类型（0-金额类、1-折扣类、2-身份类）
    /**
     * Printed as is followed by %, and string concatenation turns a missing extra into the text
     * null.
     */
    private String discountRate;// 折扣率
    private int balanceSum;// 剩余数量
    private String smsContent;// 短信内容
    private int issueSum;// 本次开放派送数量
    private String applyBeginDate;// 申请发布时间
    private String applyEndDate;

    /**
     * Shown as the face value only when moneyCouponType matches MONEY_TYPE_FIXED.
     */
    private String fixedFee;// 固定限额
    private int moneyCouponType;// 金额券类型（0可处置、1固定面值、2非固定面值）

    private String coalitionName; // 联盟名称


    public boolean showDetails = true;

    /**
     * Each value is prefixed with a full-width colon so it reads as the right half of a label
     * pair; conditional rows are made visible here but never hidden again, so it relies on a
     * freshly inflated layout and runs once from onCreate.
     */
    private void showCouponInfo() {

        // The coalition and company rows appear together only when a coalition name was passed;
        // TextUtils.isEmpty treats null and an empty string alike.
        if (!TextUtils.isEmpty(coalitionName)) {
            tv_belongCoalitionL.setVisibility(View.VISIBLE);
            tv_belongCoalitionR.setVisibility(View.VISIBLE);
            tv_belongCompanyL.setVisibility(View.VISIBLE);
            tv_belongCompanyR.setVisibility(View.VISIBLE);
            tv_belongCoalitionR.setText("：" + coalitionName);
        }


        tvNameR.setText("：" + couponName);
        tvStartDataR.setText("：" + applyBeginDate);
        tv_createCompanyR.setText("：");
        tvPeriodR.setText("：" + applyEndDate);
        // For a money coupon with price 50, the money row reads the colon, then 50, then the rmb
        // string; discount and identity coupons skip the money rows entirely.
        switch (couponType) {
            case MessageGetCouponInfo.COUPON_TYPE_MONEY:
                tvTypeR.setText(R.string.voucherTypeMoney);
                tvMoneyL.setVisibility(View.VISIBLE);
                tvMoneyR.setVisibility(View.VISIBLE);
                tv_moneyTypeL.setVisibility(View.VISIBLE);
                tv_moneyTypeR.setVisibility(View.VISIBLE);
                tvMoneyR.setText("：" + price
                        + getString(R.string.rmb)); // 消费券金额，币种人民币

                // Reached only for money coupons, so the money-type row and the face-value row
                // never show for the other types.
                showMoneyType(moneyCouponType, fixedFee);
                break;
            case MessageGetCouponInfo.COUPON_TYPE_DISCOUNT:
                tvTypeR.setText(R.string.voucherTypeDiscount);
                tvDiscountL.setVisibility(View.VISIBLE);
                tvDiscountR.setVisibility(View.VISIBLE);
                // With discountRate "85" this row reads the colon followed by 85%.
                tvDiscountR.setText("：" + discountRate + "%");
                break;
            case MessageGetCouponInfo.COUPON_TYPE_IDENTITY:
                tvTypeR.setText(R.string.voucherTypeIdentity);

                break;
        }
        if (1 == quantityMode) {
            tv_quantityL.setText(getString(R.string.voucher_send_num));
        } else {
            tv_quantityL.setText(getString(R.string.voucher_put_num));
            tv_useTypeR.setVisibility(View.GONE);
            tv_useTypeL.setVisibility(View.GONE);
        }
        // The counts are ints with default 0, so missing extras show 0 rather than null.
        tvDescriptionR.setText("：" + smsContent);
        tvQuantityR.setText("：" + issueSum);
        tv_balanceR.setText("：" + balanceSum);

    }

    /**
     * Uses its parameters rather than the fields of the same name; a type that matches no case
     * leaves the money-type row without a value.
     */
    private void showMoneyType(int moneyCouponType, String fixedFee) {

        switch (moneyCouponType) {
            case MessageGetCouponInfo.MONEY_TYPE_DISPOSIBLE:
                tv_moneyTypeR.setText("：" + getString(R.string.moneycoupontype_disposible));
                break;
            // Only fixed-value coupons reveal the price row, e.g. fixedFee "20" shows the colon,
            // then 20, then the rmb string.
            case MessageGetCouponInfo.MONEY_TYPE_FIXED:
                tv_moneyTypeR
                        .setText("：" + getString(R.string.moneycoupontype_fixed));
                tvPriceL.setVisibility(View.VISIBLE);
                tvPriceR.setVisibility(View.VISIBLE);
                tvPriceR.setText("：" + fixedFee
                        + getString(R.string.rmb));
                break;
            case MessageGetCouponInfo.MONEY_TYPE_NOTFIXED:
                tv_moneyTypeR
                        .setText("：" + getString(R.string.moneycoupontype_no_fixed));
                break;
        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private Unbinder unbinder;

    /**
     * The bind call must come before showCouponInfo, which writes into the bound views, and every
     * extra is read before that call.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mars_preview);
        unbinder = ButterKnife.bind(this);
        Intent intent = getIntent();
        couponName = intent.getStringExtra("couponName");
        // Each int extra falls back to 0 when absent, so a missing couponType is treated as
        // whichever constant equals 0.
        couponType = intent.getIntExtra("couponType", 0);
        price = intent.getIntExtra("price", 0);
        moneyCouponType = intent.getIntExtra("moneyCouponType", 0);

        issueSum = intent.getIntExtra("issueSum", 0);
        balanceSum = intent.getIntExtra("balanceSum", 0);
        discountRate = intent.getStringExtra("discountRate");
        fixedFee = intent.getStringExtra("fixedFee");
        applyBeginDate = intent.getStringExtra("applyBeginDate");
        applyEndDate = intent.getStringExtra("applyEndDate");
        smsContent = intent.getStringExtra("smsContent");
        quantityMode = intent.getIntExtra("quantityMode", 0);
        coalitionName = intent.getStringExtra("coalitionName");

        showCouponInfo();
    }

    /**
     * unbinder is only set in onCreate, so this relies on onCreate having reached the bind call.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * The listener for this id is attached by the binding class; the switch ignores any other id.
     */
    @OnClick(R.id.iv_exit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_exit:
                finish();
                break;
        }
    }
}
