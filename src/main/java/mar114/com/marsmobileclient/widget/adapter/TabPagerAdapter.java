/*
 * Feeds a pager with list fragments and the tab title of each. Item, count and title all read the
 * same list, so list order sets both the page order and the title order.
 */
package mar114.com.marsmobileclient.widget.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

import mar114.com.marsmobileclient.ui.fragment.item.RecyclerFragment;

/**
 * Titled list tabs, each shown by the fragment instance it was given.
 */
public class TabPagerAdapter extends FragmentPagerAdapter {
    private final List<TabItem> tabs;

    public static class TabItem {
        /**
         * The fields are public and not final, so changes made after the adapter is built show up
         * the next time the pager asks for a title or fragment.
         */
        public String title;
        public RecyclerFragment fragment;

        public TabItem(String title, RecyclerFragment fragment) {
            this.title = title;
            this.fragment = fragment;
        }
    }

    public TabPagerAdapter(FragmentManager fm, List<TabItem> tabs) {
        super(fm);
        this.tabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns the title held in the same TabItem as the fragment at this position, so tabs and
        // pages stay paired.
        return tabs.get(position).title;
    }
}
