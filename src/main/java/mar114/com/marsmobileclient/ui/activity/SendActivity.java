/*
 * Screen that hosts four voucher tabs in a ViewPager and lets the user pick a send range and type
 * a search keyword. onCreate runs the base setup first, then wires the range RadioGroup and the
 * SearchLayout, and then builds the tabs. Both listeners pass the current tab index and the
 * adapter to presenter.refreshPage with true, after storing the choice in the public sendType or
 * searchKeyword field.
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

import java.util.List;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.injection.activity.SendActivityInjectorImpl;
import mar114.com.marsmobileclient.injection.module.activity.SendDependencies;
import mar114.com.marsmobileclient.presenter.SendPresenter;
import mar114.com.marsmobileclient.factory.FragmentFactory;
import mar114.com.marsmobileclient.ui.fragment.item.RecyclerFragment;
import mar114.com.marsmobileclient.widget.SearchLayout;
import mar114.com.marsmobileclient.widget.adapter.TabPagerAdapter;

public class SendActivity extends PresenterActivity<SendPresenter> {
	@BindView(R.id.tl) TabLayout tl;
	@BindView(R.id.vp) public ViewPager vp;
	@BindView(R.id.rg_group) RadioGroup group;
	@BindView(R.id.rb_self) RadioButton rb_self;
	@BindView(R.id.rb_coalition) RadioButton rb_coalition;
	@BindView(R.id.sl_search) SearchLayout sl_search;

	public int sendType = 1; //1为自己，2为联盟
	public String searchKeyword = ""; //搜索关键字

	/**
	 * TabPagerAdapter 适配viewpager与Fragment
	 */
	private TabPagerAdapter pagerAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_send;
	}

	@Override
	protected void initPresenter() {
		SendActivityInjectorImpl.builder().
				setDependencies(new SendDependencies(this)).
				build().injectMembers(this);
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Listeners can be attached before initTabs because they read vp and pagerAdapter only
		// when they fire; pagerAdapter stays null until initTabs runs.
		initListeners();
		initTabs();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private void initTabs() {
		// List order is the page index order: 0 all, 1 money, 2 discount, 3 identity. Each factory
		// result is cast to RecyclerFragment, so a factory type that returns another fragment
		// class fails here with ClassCastException.
		List<TabPagerAdapter.TabItem> list = Lists.newArrayList(
				new TabPagerAdapter.TabItem(getString(R.string.all),
						(RecyclerFragment) FragmentFactory.create(FragmentFactory.FragmentType.ItemSendVPAllFragment)),
				new TabPagerAdapter.TabItem(getString(R.string.moneyVoucherSimple),
						(RecyclerFragment) FragmentFactory.create(FragmentFactory.FragmentType.ItemSendVPMoneyFragment)),
				new TabPagerAdapter.TabItem(getString(R.string.discountVoucherSimple),
						(RecyclerFragment) FragmentFactory.create(FragmentFactory.FragmentType.ItemSendVPDiscountFragment)),
				new TabPagerAdapter.TabItem(getString(R.string.identityVoucherSimple),
						(RecyclerFragment) FragmentFactory.create(FragmentFactory.FragmentType.ItemSendVPIdentityFragment))
		);
		pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), list);
		vp.setAdapter(pagerAdapter);
		tl.setupWithViewPager(vp);
		// setupWithViewPager creates one tab per adapter page, and the titles are then set by
		// index, so list.size() must match the page count or getTabAt returns null.
		for (int i = 0; i < list.size(); i++) {
			tl.getTabAt(i).setText(list.get(i).title);
		}
	}

	/**
	 * 初始化监听器
	 */
	private void initListeners() {
		//发送范围选择
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
				// A checkedId that matches neither button leaves sendType unchanged, but the page
				// is still refreshed.
				if (rb_self.getId() == checkedId) {
					sendType = 1;
				} else if (rb_coalition.getId() == checkedId) {
					sendType = 2;
				}
				presenter.refreshPage(vp.getCurrentItem(), pagerAdapter, true);
			}
		});
		//搜索区点击
		sl_search.setOnSearchClick(new SearchLayout.OnSearchListener() {
			@Override
			public void onSearchClick() {
				presenter.refreshPage(vp.getCurrentItem(), pagerAdapter, true);
			}

			@Override
			public void onSearchTextChanged(String newKeyword) {
				// Only records the keyword; no request is made until onSearchClick refreshes the
				// current tab.
				searchKeyword = newKeyword;
			}
		});
	}
}
