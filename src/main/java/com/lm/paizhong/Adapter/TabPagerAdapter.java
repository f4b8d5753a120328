/*
 * Pages a fixed list of fragments with FragmentStatePagerAdapter, using the name of the matching
 * entry in a parallel title list as each tab's label.
 */
package com.lm.paizhong.Adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lm.paizhong.DataBean.HPTypeClassTitlesJson;

import java.util.List;

public class TabPagerAdapter extends FragmentStatePagerAdapter {
    private List<? extends Fragment> mFragments;
    private List<HPTypeClassTitlesJson.DataBean> mTitles;

    public TabPagerAdapter(FragmentManager fm, List<HPTypeClassTitlesJson.DataBean> titleList, List<? extends Fragment> fragments) {
        super(fm);
        this.mTitles = titleList;
        this.mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from the fragment list alone. The title list therefore needs at
        // least as many entries, or getPageTitle throws IndexOutOfBoundsException; a null title
        // list gives empty labels.
        return mFragments == null ? 0 : mFragments.size();
    }

    /**
     * 返回Tab标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles == null ? "" : mTitles.get(position).getName();
    }
}
