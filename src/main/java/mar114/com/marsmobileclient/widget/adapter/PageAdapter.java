/*
 * Serves a fixed list of fragments to a pager, page by page. The list is kept as given, so its
 * order is the page order and its size is the page count.
 */
package mar114.com.marsmobileclient.widget.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import mar114.com.marsmobileclient.ui.fragment.BaseFragment;

/**
 * Pages of fragments, each shown by the instance it was given.
 */
public class PageAdapter extends FragmentPagerAdapter {
    private final List<Page> pages;

    public static class Page {
        public final BaseFragment fragment;

        public Page(BaseFragment fragment) {
            this.fragment = fragment;
        }
    }

    public PageAdapter(FragmentManager fm, List<Page> pages) {
        super(fm);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the instance held in the Page, so each position always maps to the same fragment
        // object.
        return pages.get(position).fragment;
    }

    @Override
    public int getCount() {
        return pages.size();
    }
}
