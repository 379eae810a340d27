/*
 * Supplies a ViewPager's pages from two parallel lists that addFrag fills, one fragment and one
 * title per call.
 */
package com.ellebex.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the 监测 tab, in the order they are added, each with its tab title.
 */
public class FM3ChildAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public FM3ChildAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Both lists grow together, so index i of one matches index i of the other. getCount reads the
     * list size, so a page added later shows only after notifyDataSetChanged.
     */
    public void addFrag(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
