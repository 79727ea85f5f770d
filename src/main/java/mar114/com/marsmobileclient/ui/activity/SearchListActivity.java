/*
 * Lists voucher activity records in four tabbed RecyclerFragment pages, filtered by a free/money
 * radio group and a search keyword. The radio group and the search button both reload the visible
 * page through listLoader, passing the current pager index and the shared adapter. The chosen
 * activity type and the keyword are kept in public fields. setupContent is emptied so the home
 * dashboard setup does not run, and onCreate wires the listeners before building the pager.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.factory.FragmentFactory;
import mar114.com.marsmobileclient.factory.FragmentFactory.FragmentType;
import mar114.com.marsmobileclient.model.network.entity.mars.res.MessageSearchCreateCouponLog;
import mar114.com.marsmobileclient.ui.fragment.item.RecyclerFragment;
import mar114.com.marsmobileclient.widget.SearchLayout;
import mar114.com.marsmobileclient.widget.adapter.TabPagerAdapter;
import mar114.com.marsmobileclient.widget.adapter.TabPagerAdapter.TabItem;

public class SearchListActivity extends SearchHomeActivity {
    @BindView(R.id.tl)
    TabLayout tl;
    @BindView(R.id.vp)
    public ViewPager vp;
    private List<TabItem> tabItems;
    private TabPagerAdapter pagerAdapter;
    @BindView(R.id.rg_group)
    RadioGroup group;
    @BindView(R.id.rb_freeact)
    RadioButton free;
    @BindView(R.id.rb_moneyact)
    RadioButton money;
    @BindView(R.id.sl_search)
    SearchLayout sl_search;
    public ArrayList<MessageSearchCreateCouponLog.Data.CouponInfo> coupons = new ArrayList<>();
    private int pageNumber = 1;
    private int pageSize = 200;
    /**
     * Defaults to 0, the same value the free radio button sets.
     */
    public int activityType = 0;
    private int selectedIndex = -1;
    public String searchKeyword = "";


    @Override protected int getLayoutId() {
        return R.layout.activity_search_list;
    }

    /**
     * Left empty so the inherited onCreate skips SearchHomeActivity's dashboard setup, which
     * writes to optional views without null checks.
     */
    @Override protected void setupContent() {

    }

    /**
     * The listeners are wired before the adapter exists; they read pagerAdapter only when an event
     * fires.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         initListeners();
        initHomeViews();
    }

    private void initHomeViews() {

          // Same four-tab layout as the coalition screen but with the ItemListVP fragment types;
          // each result is cast to RecyclerFragment.
          tabItems = Lists.newArrayList(
                  new TabItem(getString(R.string.all), (RecyclerFragment) FragmentFactory.create(FragmentType.ItemListVPAllFragment)),
                  new TabItem(getString(R.string.moneyVoucherSimple), (RecyclerFragment) FragmentFactory.create(FragmentType.ItemListVPMoneyFragment)),
                  new TabItem(getString(R.string.discountVoucherSimple), (RecyclerFragment) FragmentFactory.create(FragmentType.ItemListVPDiscountFragment)),
                  new TabItem(getString(R.string.identityVoucherSimple), (RecyclerFragment) FragmentFactory.create(FragmentType.ItemListVPIdentityFragment)));
         pagerAdapter=new TabPagerAdapter(getSupportFragmentManager(),tabItems);
        vp.setAdapter(pagerAdapter);
        tl.setupWithViewPager(vp);
         // Titles are reassigned by index after setupWithViewPager, one tab per item.
         for(int i=0;i<tabItems.size();i++){
            tl.getTabAt(i).setText(tabItems.get(i).title);
        }
    }

    private void initListeners() {
        sl_search.setOnSearchClick(new SearchLayout.OnSearchListener() {
            @Override
            public void onSearchClick() {
                // Reloads through listLoader, not pageLoader, at the current pager index.
                listLoader.refreshPage(vp.getCurrentItem(),pagerAdapter,true);
            }

            // Only records the keyword; a reload waits for the search button.
            @Override public void onSearchTextChanged(String keyword) {
                searchKeyword = keyword;
            }
        });

        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                //activityType :1=赠金活动 0＝免费模式
                if(free.getId() == checkedId){
                    activityType=0;
                }else if (money.getId() == checkedId){
                    activityType=1;
                }
                // Runs on every check change; an id that matches neither button leaves
                // activityType as it was but still reloads.
                listLoader.refreshPage(vp.getCurrentItem(),pagerAdapter,true);
            }
        });
    }
}
