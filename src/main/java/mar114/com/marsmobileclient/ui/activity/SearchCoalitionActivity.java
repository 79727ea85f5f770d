/*
 * Shows coalition voucher records in four tabbed RecyclerFragment pages (all, money, discount,
 * identity) under a radio group and a search box, and reuses the presenters from
 * SearchHomeActivity. The radio group and the search button both reload the visible page through
 * pageLoader, which is given the current pager index and the shared adapter. The list type, page
 * type, keyword and picked date are kept in public fields. A calendar icon starts CalendarActivity
 * with request code 1001, and a returned date refreshes every tab.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.collect.Lists;

import java.util.List;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.factory.FragmentFactory;
import mar114.com.marsmobileclient.factory.FragmentFactory.FragmentType;
import mar114.com.marsmobileclient.calendar.CalendarActivity;
import mar114.com.marsmobileclient.ui.fragment.item.RecyclerFragment;
import mar114.com.marsmobileclient.util.LogUtil;
import mar114.com.marsmobileclient.widget.SearchLayout;
import mar114.com.marsmobileclient.widget.adapter.TabPagerAdapter;
import mar114.com.marsmobileclient.widget.adapter.TabPagerAdapter.TabItem;

public class SearchCoalitionActivity extends SearchHomeActivity {
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.vp)
    public ViewPager vp;
    private List<TabItem> tabItems;
    private TabPagerAdapter pagerAdapter;

    @BindView(R.id.rg_group)
    RadioGroup group;
    @BindView(R.id.rb_sent)
    RadioButton rb_sent;
    @BindView(R.id.rb_scanned)
    RadioButton rb_scanned;
    @BindView(R.id.rb_mine)
    RadioButton rb_mine;
    @BindView(R.id.sl_search)
    SearchLayout sl_search;
    /**
     * Starts at 1 with listType 1, the same pair the sent radio button sets; the radio listener
     * changes both fields together, so pageType is 2 only when listType is 3.
     */
    public int pageType = 1;
    public int listType = 1;//1==已发放；2==已使用：3==我的活动
    public String searchKeyword = "";
    /**
     * Null until the calendar returns data; each later return overwrites it.
     */
    public String pickedDate;

    @Override protected int getLayoutId() {
        return R.layout.activity_search_coalition_sent;
    }

    /**
     * Left empty so the inherited onCreate skips SearchHomeActivity's dashboard setup, which
     * writes to optional views without null checks.
     */
    @Override protected void setupContent() {

    }

    /**
     * resultCode is not checked, so any return from the calendar that carries data replaces
     * pickedDate. Without data, the call falls through to super.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1001 && null != data) {
            pickedDate = data.getStringExtra(getString(R.string.extra_data));
            LogUtil.logBlock(pickedDate);
            // Each tab that already has a fragment reloads with refresh(false); entries whose
            // fragment is null are skipped.
            for (TabItem tabItem : tabItems) {
                if (null != tabItem.fragment)
                    tabItem.fragment.refresh(false);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * super.onCreate runs first, and its setupContent call does nothing here. The listeners read
     * pagerAdapter only when an event fires, so wiring them before initHomeViews creates it works
     * as long as no event arrives in between.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initListeners();
        initHomeViews();
    }

    @OnClick(R.id.iv_calendar)
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_calendar:
                // Static flag on CalendarActivity, set before launch; 1001 must match the request
                // code checked in onActivityResult.
                CalendarActivity.forResult = true;
                startActivityForResult(new Intent(this, CalendarActivity.class), 1001);
                break;
        }
    }

    private void initHomeViews() {

        // Each fragment comes from FragmentFactory and is cast to RecyclerFragment, so a factory
        // result of another class throws ClassCastException here; list order fixes tab order.
        tabItems = Lists.newArrayList(
                new TabItem(getString(R.string.all), (RecyclerFragment) FragmentFactory.create(FragmentType.ItemCoalitionVPAllFragment)),
                new TabItem(getString(R.string.moneyVoucherSimple), (RecyclerFragment) FragmentFactory.create(
                        FragmentType.ItemCoalitionVPMoneyFragment)),
                new TabItem(getString(R.string.discountVoucherSimple), (RecyclerFragment) FragmentFactory.create(
                        FragmentType.ItemCoalitionVPDiscountFragment)), new TabItem(getString(R.string.identityVoucherSimple),
                        (RecyclerFragment) FragmentFactory.create(FragmentType.ItemCoalitionVPIdentityFragment)));
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabItems);
        vp.setAdapter(pagerAdapter);
        tl.setupWithViewPager(vp);
        // Titles are set again from tabItems after setupWithViewPager, assuming one tab per item
        // at the same index.
        for (int i = 0; i < tabItems.size(); i++) {
            tl.getTabAt(i).setText(tabItems.get(i).title);
        }
    }

    private void initListeners() {
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (rb_sent.getId() == checkedId) {
                    listType = 1;
                    pageType = 1;
                } else if (rb_scanned.getId() == checkedId) {
                    listType = 2;
                    pageType = 1;
                } else if (rb_mine.getId() == checkedId) {
                    listType = 3;
                    pageType = 2;
                }
                // Reloads the page at the current pager index with the updated list and page
                // types.
                pageLoader.refreshPage(vp.getCurrentItem(), pagerAdapter, true);
            }
        });
        sl_search.setOnSearchClick(new SearchLayout.OnSearchListener() {
            @Override public void onSearchClick() {
                pageLoader.refreshPage(vp.getCurrentItem(), pagerAdapter, true);
            }

            // Typing only stores the keyword; nothing reloads until the search button is clicked.
            @Override public void onSearchTextChanged(String keyword) {
                searchKeyword = keyword;
            }
        });
    }

}
