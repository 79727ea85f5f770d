/*
 * Home screen of the search area: it injects its presenters, fills in the merchant and login
 * names, toggles which entry cards show, and opens a search activity for each tapped entry. Every
 * bound view is optional, so subclasses with their own layouts can reuse the class and its
 * presenters. onCreate calls setupContent after the base setup. Here that runs the dashboard
 * setup, and subclasses override it to do nothing and build their own content.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.injection.module.activity.SearchHomeDependencies;
import mar114.com.marsmobileclient.injection.activity.SearchHomeActivityInjectorImpl;
import mar114.com.marsmobileclient.presenter.CouponTypePresenter;
import mar114.com.marsmobileclient.presenter.OtherSearchTabPresenter;
import mar114.com.marsmobileclient.presenter.SearchHomePresenter;
import mar114.com.marsmobileclient.presenter.CouponSummaryPresenter;
import mar114.com.marsmobileclient.presenter.SearchTabPresenter;
import mar114.com.marsmobileclient.util.GlobalPrefs;

public class SearchHomeActivity extends PresenterActivity<SearchHomePresenter> {
    @Nullable @BindView(R.id.tv_search)
    TextView tv_search;

    @Nullable @BindView(R.id.tv_summary)
    TextView tv_summary;

    @Nullable @BindView(R.id.tv_classification)
    TextView tv_classification;

    @Nullable @BindView(R.id.tv_list)
    TextView tv_list;

    @Nullable @BindView(R.id.tv_sent)
    TextView tv_sent;

    @Nullable @BindView(R.id.tv_scan)
    TextView tv_scan;

    @Nullable @BindView(R.id.tongji_)
    CardView tongji_;

    @Nullable @BindView(R.id.tv_statistics)
    TextView tv_statistics;

    @Nullable @BindView(R.id.tv_coalition_statistics)
    TextView tv_coalition_statistics;

    @Nullable @BindView(R.id.tv_merchantName)
     TextView tv_merchantName;

    @Nullable @BindView(R.id.tv_userName)
     TextView tv_userName;

    @Nullable @BindView(R.id.tv_activity_management)
    TextView tv_activity_management;

    @Nullable @BindView(R.id.cv_activity_management)
    CardView cv_activity_management;


    /**
     * None is assigned directly in this class; subclasses call pageLoader and listLoader, so they
     * rely on injectMembers in initPresenter having set them.
     */
    protected CouponTypePresenter couponTypeLoader;
    protected CouponSummaryPresenter dataLoader;
    protected OtherSearchTabPresenter listLoader;
    protected SearchTabPresenter pageLoader;

    @Override protected int getLayoutId() {
        return R.layout.activity_search_home;
    }

    @Override protected void initPresenter() {
        // Builds an injector around SearchHomeDependencies for this activity and injects into this
        // instance.
        SearchHomeActivityInjectorImpl.builder()
        .setDependencies(new SearchHomeDependencies(this))
        .build()
        .injectMembers(this);
    }

    protected void setupContent() {
        initHomeViews();
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called after super.onCreate; subclasses override setupContent to replace or skip the
        // dashboard setup.
        setupContent();
    }


    @OnClick({ R.id.tv_coalition_statistics, R.id.tv_list, R.id.tv_sent, R.id.tv_scan, R.id.tv_classification
    ,R.id.tv_summary })
    @Optional
    void onEntryClick(View view) {
        switch (view.getId()) {
            case R.id.tv_summary:
                startActivity(new Intent(this, SearchSummaryActivity.class));
                break;
            case R.id.tv_classification:
                startActivity(new Intent(this, SearchClassificationActivity.class));
                break;
            case R.id.tv_list:
                startActivity(new Intent(this, SearchListActivity.class));
                break;
            case R.id.tv_sent:
                startActivity(new Intent(this, SearchSentActivity.class));
                break;
            case R.id.tv_scan:
                startActivity(new Intent(this, SearchScannedActivity.class));
                break;
            // Opens SearchCoalitionActivity, which itself extends this class with a different
            // layout.
            case R.id.tv_coalition_statistics:
                startActivity(new Intent(this, SearchCoalitionActivity.class));
                break;

        }
    }

    private void initHomeViews() {
        // Each label is a fixed string prefix followed by the value stored in GlobalPrefs.
        tv_merchantName.setText(getString(R.string.company_name)+GlobalPrefs.getMerchantName(this));
        tv_userName.setText(getString(R.string.account_name)+GlobalPrefs.getLoginName(this));

        // These optional views are used without null checks, so this setup suits only a layout
        // that contains all of them; tongji_ is hidden while the other entries are shown.
        tv_search.setVisibility(View.VISIBLE);
        tv_activity_management.setVisibility(View.VISIBLE);
        cv_activity_management.setVisibility(View.VISIBLE);
        tv_list.setVisibility(View.VISIBLE);
        tv_sent.setVisibility(View.VISIBLE);
        tv_scan.setVisibility(View.VISIBLE);
        tongji_.setVisibility(View.GONE);
    }
}
