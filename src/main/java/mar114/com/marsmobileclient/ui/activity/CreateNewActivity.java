/*
 * Runs a five-page coupon-creation flow in a pager of fragments. The coupon request being built
 * and the related selections are kept in public fields on the activity. Pages change through
 * goToPage or through results that reach onActivityResult. Back steps one page backwards and asks
 * for confirmation on the first page. A result asking for page 5, one past the last index, makes
 * the injected presenter create the coupon, and setAutomaticAudit records its choice and jumps to
 * the final page.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import butterknife.BindView;

import com.google.common.collect.Lists;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.factory.FragmentFactory;
import mar114.com.marsmobileclient.factory.FragmentFactory.FragmentType;
import mar114.com.marsmobileclient.injection.module.activity.CreateNewDependencies;
import mar114.com.marsmobileclient.injection.activity.CreateNewActivityInjectorImpl;
import mar114.com.marsmobileclient.global.ShopData;
import mar114.com.marsmobileclient.model.network.entity.mars.req.ReqMsgParamsCreateCoupon;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageGetShop;
import mar114.com.marsmobileclient.presenter.CreateCouponPresenter;
import mar114.com.marsmobileclient.ui.fragment.BaseFragment;
import mar114.com.marsmobileclient.util.GlobalPrefs;
import mar114.com.marsmobileclient.widget.NoScrollViewPager;
import mar114.com.marsmobileclient.widget.adapter.PageAdapter;

public class CreateNewActivity extends PresenterActivity<CreateCouponPresenter> {

    @BindView(R.id.vp)
    public NoScrollViewPager vp;

    private PageAdapter pagerAdapter;
    /**
     * Request filled in across the pages: onCreate sets accountId and Creator from preferences,
     * and setAutomaticAudit sets automaticAudit.
     */
    public ReqMsgParamsCreateCoupon couponParams = new ReqMsgParamsCreateCoupon();
    public boolean isEditing = false;
    public ArrayList<MessageGetShop.Data.ShopInfo> shopInfos = new ArrayList<>();
    /**
     * Stays -1 until set, which is outside the index range of shopInfos.
     */
    public int selectedShopIndex = -1;
    public Uri imageUri;
    public boolean isFirstStep = true;
    public boolean needsAuth = false;
    public boolean hasActivityResult = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_create_new;
    }

    /**
     * The page order fixes the indexes used elsewhere: 3 is the image page that receives 3001
     * results, and 4 is the finish page that setAutomaticAudit opens.
     */
    private void initPager() {
        ArrayList<PageAdapter.Page> fragments = Lists.newArrayList(
                new PageAdapter.Page((BaseFragment) FragmentFactory.create(FragmentType.CreateBasisNew)),
                new PageAdapter.Page((BaseFragment) FragmentFactory.create(FragmentType.CreateUseNew)),
                new PageAdapter.Page((BaseFragment) FragmentFactory.create(FragmentType.CreateValidPeriodNew)),
                new PageAdapter.Page((BaseFragment) FragmentFactory.create(FragmentType.CreateImageNew)),
                new PageAdapter.Page((BaseFragment) FragmentFactory.create(FragmentType.CreateNewFinish)));
        pagerAdapter = new PageAdapter(getSupportFragmentManager(), fragments);
        vp.setAdapter(pagerAdapter);
    }

    public void goToPage(int page) {
        vp.setCurrentItem(page);
    }

    public void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void initPresenter() {
        CreateNewActivityInjectorImpl
                .builder()
                .setDependencies(new CreateNewDependencies(this))
                .build()
                .injectMembers(this);
    }

    public void setAutomaticAudit(int automaticAudit) {
        couponParams.automaticAudit = automaticAudit;
        // Index 4 is the last page, so every audit choice ends on the finish page.
        goToPage(4);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // vp is dereferenced here, so the pager must already be bound at this point.
        initPager();
        // Shops are loaded only for accounts that preferences do not mark as a company.
        if (!GlobalPrefs.isCompany(this)) {
            presenter.loadShops();
        }
        couponParams.accountId = GlobalPrefs.getOrgId(this);
        couponParams.Creator = GlobalPrefs.getUserId(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            switch (requestCode) {
                case 2001:
                    hasActivityResult = true;
                    // The extra defaults to 0, so a result without it goes back to the first page.
                    int page = data.getIntExtra(getString(R.string.extra_data), 0);
                    // 5 is one past the last index, 4: a result carrying 5 submits the coupon,
                    // while one carrying 2 shows the third page.
                    if (5 == page) {
                        try {
                            presenter.createCoupon(needsAuth);
                        } catch (NoSuchPaddingException
                                | BadPaddingException
                                | IllegalBlockSizeException
                                | NoSuchAlgorithmException
                                | InvalidKeyException
                                | UnsupportedEncodingException e) {
                            // These crypto exceptions from createCoupon are only logged, and the
                            // user stays on the current page with no message.
                            e.printStackTrace();
                        }
                    } else {
                        goToPage(page);
                    }
                    // Returning here keeps handled results from also reaching super.
                    return;
                case 3001:
                    // A 3001 result is passed on to the fragment at index 3, the image page.
                    pagerAdapter.getItem(3).onActivityResult(requestCode, resultCode, data);
                    return;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The flow can be left only from the first page and only through the dialog; cancel
        // changes nothing.
        if (vp.getCurrentItem() == 0) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.dialog_exit_create))
                    .setPositiveButton(getString(R.string.dialog_exit_confirm), new DialogInterface
                            .OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            CreateNewActivity.this.finish();
                            // Resets the static shop name when the flow is left.
                            ShopData.shopName = "";
                        }
                    }).setNegativeButton(getString(R.string.dialog_cancel), null)
                    .show();
        } else {
            // From any later page, Back moves one page back without leaving, for example from
            // index 3 to index 2.
            goToPage(vp.getCurrentItem() - 1);
        }
    }
}
