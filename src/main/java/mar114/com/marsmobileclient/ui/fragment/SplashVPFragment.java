/*
 * Splash pager screen: after its view is created it gives the ViewPager an adapter over two pages
 * made by FragmentFactory, held in the fragment's child manager.
 */
package mar114.com.marsmobileclient.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import java.util.ArrayList;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.factory.FragmentFactory;
import mar114.com.marsmobileclient.factory.FragmentFactory.FragmentType;

public class SplashVPFragment extends BaseMvpFragment {
    @BindView(R.id.vp_splash)
    ViewPager vp;

    @Override
    protected void setupViews() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_splash_vp;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pages are nested in this fragment, so its child manager holds them.
        vp.setAdapter(new SplashPagerAdapter(getChildFragmentManager()));
    }

    private class SplashPagerAdapter extends FragmentPagerAdapter {
        /**
         * Filled once in the constructor, so the count is fixed at two and positions run 0 to 1.
         */
        private ArrayList<Fragment> fragments = new ArrayList<>();

        public SplashPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments.add(FragmentFactory.create(FragmentType.ItemSplashVP1));
            fragments.add(FragmentFactory.create(FragmentType.ItemSplashVP2));
        }

        @Override
        public int getCount() {
            // Bounds the positions getItem receives, keeping them inside the list.
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for an item only when its manager holds no fragment for
            // that position yet; after that it reuses the one it has.
            return fragments.get(position);
        }
    }
}
