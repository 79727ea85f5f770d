/*
 * Shows scanned items in four tabs (all, money, discount, identity), each a RecyclerFragment in a
 * ViewPager, and lets the user narrow them by date. onCreate builds the tabs once the base class
 * has set up the activity. Tapping the calendar icon starts CalendarActivity with request code
 * 1001. Its result lands in the public pickedDate field, and then every tab fragment is told to
 * refresh. refresh(false) takes no date, so pickedDate is the state this activity shares with
 * whatever reads it.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.common.collect.Lists;

import java.util.List;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.calendar.CalendarActivity;
import mar114.com.marsmobileclient.factory.FragmentFactory;
import mar114.com.marsmobileclient.ui.fragment.item.RecyclerFragment;
import mar114.com.marsmobileclient.util.LogUtil;
import mar114.com.marsmobileclient.widget.adapter.TabPagerAdapter;

public class SearchScannedActivity extends SearchHomeActivity {

    /**
     * Stays null until the first calendar result arrives; only onActivityResult assigns it.
     */
    public String pickedDate;

    /**
     * Built once in initHomeViews and handed to the pager adapter; onActivityResult walks the same
     * list to reach the fragments.
     */
    private List<TabPagerAdapter.TabItem> tabs;

    @BindView(R.id.tl) TabLayout tl;

    @BindView(R.id.vp) public ViewPager vp;

    /**
     * The generated binding requires tl, vp and iv_calendar, so this layout must contain all three
     * or binding throws.
     */
    @Override protected int getLayoutId() {
        return R.layout.activity_search_scanned;
    }

    /**
     * Left empty because the tabs are built in onCreate instead.
     */
    @Override protected void setupContent() {

    }

    /**
     * resultCode is not checked: any 1001 result with data updates the date, while a null intent
     * or any other code goes to the superclass.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001: date picked in CalendarActivity
        if (requestCode == 1001 && data != null) {
            // The new value is stored before any tab is refreshed, so refresh(false) always runs
            // after pickedDate changes.
            pickedDate = data.getStringExtra(getString(R.string.extra_data));
            LogUtil.logBlock(pickedDate);
            for (TabPagerAdapter.TabItem tabItem : tabs) {
                // FragmentFactory.create may hand back null, so each tab is checked before it is
                // refreshed.
                if (tabItem.fragment != null) {
                    tabItem.fragment.refresh(false);
                }
            }

        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses tl and vp, which must already be bound.
        initHomeViews();
    }

    private void initHomeViews() {
        // List order is tab order: index 0 is all, then money, discount, identity. The casts are
        // needed because TabItem holds a RecyclerFragment, the type that offers refresh.
        tabs = Lists.newArrayList(
                new TabPagerAdapter.TabItem(
                        getString(R.string.all),
                        (RecyclerFragment) FragmentFactory.create(
                                FragmentFactory.FragmentType.ItemScannedVPAllFragment
                        )
                ),
                new TabPagerAdapter.TabItem(
                        getString(R.string.moneyVoucherSimple),
                        (RecyclerFragment) FragmentFactory.create(
                                FragmentFactory.FragmentType.ItemScannedVPMoneyFragment
                        )
                ),
                new TabPagerAdapter.TabItem(
                        getString(R.string.discountVoucherSimple),
                        (RecyclerFragment) FragmentFactory.create(
                                FragmentFactory.FragmentType.ItemScannedVPDiscountFragment
                        )
                ),
                new TabPagerAdapter.TabItem(
                        getString(R.string.identityVoucherSimple),
                        (RecyclerFragment) FragmentFactory.create(
                                FragmentFactory.FragmentType.ItemScannedVPIdentityFragment
                        )
                )
        );
        vp.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabs));
        // setupWithViewPager makes one tab per adapter page. The loop then sets each tab's text
        // from the matching TabItem title, which assumes the tab count equals tabs.size().
        tl.setupWithViewPager(vp);
        for (int i = 0; i < tabs.size(); i++) {
            tl.getTabAt(i).setText(tabs.get(i).title);
        }
    }

    /**
     * The static flag is set before the launch so that CalendarActivity can see it. Request code
     * 1001 must match the check in onActivityResult.
     */
    @OnClick(R.id.iv_calendar) void onViewClick() {
        CalendarActivity.forResult = true;
        startActivityForResult(
                new Intent(this, CalendarActivity.class), 1001);
    }

}
