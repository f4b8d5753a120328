/*
 * Adds nothing to MyViewPagerAdapter; it only passes the page views through.
 */
package com.lm.paizhong.Adapter;

import android.view.View;

import java.util.List;

/**
 * The guide pages, shown in list order.
 */
public class MyPagerAdapter extends MyViewPagerAdapter {

    public MyPagerAdapter(List<View> views) {
        super(views);
    }
}
