/*
 * Lists sent items in four tabs (all, money, discount, identity) backed by RecyclerFragments in a
 * ViewPager, with a calendar button that sets a date filter. The calendar icon opens
 * CalendarActivity under request code 1001. The returned date is kept in pickedDate, after which
 * each tab fragment is refreshed. The tabs are built in onCreate, right after the superclass
 * finishes, and are never rebuilt.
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

public class SearchSentActivity extends SearchHomeActivity {

    /**
     * Null until a date comes back from the calendar; written only in onActivityResult.
     */
    public String pickedDate;

    /**
     * The same list is passed to TabPagerAdapter and reused when refreshing after a date change.
     */
    private List<TabPagerAdapter.TabItem> tabs;

    @BindView(R.id.tl) TabLayout tl;

    @BindView(R.id.vp) public ViewPager vp;

    /**
     * Must hold tl, vp and iv_calendar, because the binding looks each one up as required.
     */
    @Override protected int getLayoutId() {
        return R.layout.activity_search_sent;
    }

    /**
     * Intentionally empty; the tab setup lives in initHomeViews.
     */
    @Override protected void setupContent() {

    }

    /**
     * The result code is ignored. Request 1001 with non-null data is handled here, and everything
     * else is passed to super.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1001: date picked in CalendarActivity
        if (requestCode == 1001 && data != null) {
            // Stored first, so every tab's refresh(false) runs with the updated pickedDate.
            pickedDate = data.getStringExtra(getString(R.string.extra_data));
            LogUtil.logBlock(pickedDate);
            for (TabPagerAdapter.TabItem tabItem : tabs) {
                // Guards against the factory returning no fragment for a tab.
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
        // Depends on super.onCreate having bound tl and vp.
        initHomeViews();
    }

    private void initHomeViews() {
        // Tab positions follow this order (all, money, discount, identity). Each fragment is cast
        // to RecyclerFragment so that refresh can be called on it later.
        tabs = Lists.newArrayList(
                new TabPagerAdapter.TabItem(
                        getString(R.string.all),
                        (RecyclerFragment) FragmentFactory.create(
                                FragmentFactory.FragmentType.ItemSentVPAllFragment
                        )
                ),
                new TabPagerAdapter.TabItem(
                        getString(R.string.moneyVoucherSimple),
                        (RecyclerFragment) FragmentFactory.create(
                                FragmentFactory.FragmentType.ItemSentVPMoneyFragment
                        )
                ),
                new TabPagerAdapter.TabItem(
                        getString(R.string.discountVoucherSimple),
                        (RecyclerFragment) FragmentFactory.create(
                                FragmentFactory.FragmentType.ItemSentVPDiscountFragment
                        )
                ),
                new TabPagerAdapter.TabItem(
                        getString(R.string.identityVoucherSimple),
                        (RecyclerFragment) FragmentFactory.create(
                                FragmentFactory.FragmentType.ItemSentVPIdentityFragment
                        )
                )
        );
        vp.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabs));
        tl.setupWithViewPager(vp);
        // Overwrites the text of the tabs created by setupWithViewPager. getTabAt returns null for
        // any index the TabLayout lacks, so both counts must match.
        for (int i = 0; i < tabs.size(); i++) {
            tl.getTabAt(i).setText(tabs.get(i).title);
        }
    }

    /**
     * The static flag is set before CalendarActivity starts. The request code must match the one
     * checked in onActivityResult.
     */
    @OnClick(R.id.iv_calendar) void onViewClick() {
        CalendarActivity.forResult = true;
        startActivityForResult(
                new Intent(this, CalendarActivity.class), 1001);
    }

}
