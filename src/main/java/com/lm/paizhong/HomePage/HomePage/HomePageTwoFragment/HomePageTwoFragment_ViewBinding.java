/*
 * Connects the fragment's annotated fields and its click handler to views found under a given root
 * view, and undoes that on unbind. The constructor looks up each required id and casts it where a
 * typed field needs it. It then routes clicks from five views to onclick through debouncing
 * listeners. unbind nulls those fields and detaches the listeners again.
 */
package com.lm.paizhong.HomePage.HomePage.HomePageTwoFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;
import com.lm.paizhong.Views.BannerLayout;
import com.lm.paizhong.Views.ConsecutiveScrollerViews.ConsecutiveScrollerLayout;
import com.lm.paizhong.Views.ConsecutiveScrollerViews.ConsecutiveViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomePageTwoFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null target marks the bindings as already cleared.
   */
  private HomePageTwoFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners. The two address views are
   * both a fragment field and a click source.
   */
  private View addressImageClickView;

  private View addressTextClickView;

  private View relayoutXiaoxiClickView;

  private View searchButtonClickView;

  private View testImageClickView;

  @UiThread
  public HomePageTwoFragment_ViewBinding(final HomePageTwoFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast to the field type where one
    // exists, and then given a click listener.
    View view;
    target.scrollerLayout = Utils.findRequiredViewAsType(source, R.id.scrollerLayout, "field 'scrollerLayout'", ConsecutiveScrollerLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ConsecutiveViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator6, "field 'magicIndicator'", MagicIndicator.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.topbanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'topbanner'", BannerLayout.class);
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    view = Utils.findRequiredView(source, R.id.address_image, "field 'address_image' and method 'onclick'");
    target.address_image = Utils.castView(view, R.id.address_image, "field 'address_image'", ImageView.class);
    addressImageClickView = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_text, "field 'address_text' and method 'onclick'");
    target.address_text = Utils.castView(view, R.id.address_text, "field 'address_text'", TextView.class);
    addressTextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // relayout_xiaoxi, search_button and test_image are only click sources and have no matching
    // field on the fragment.
    view = Utils.findRequiredView(source, R.id.relayout_xiaoxi, "method 'onclick'");
    relayoutXiaoxiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_button, "method 'onclick'");
    searchButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_image, "method 'onclick'");
    testImageClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageTwoFragment target = this.target;
    // Calling unbind a second time throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views, so the check above stops any later call.
    this.target = null;

    target.scrollerLayout = null;
    target.viewPager = null;
    target.magicIndicator = null;
    target.refreshLayout = null;
    target.topbanner = null;
    target.top_view = null;
    target.address_image = null;
    target.address_text = null;

    // Removing the listeners drops the references that would otherwise keep sending clicks to the
    // unbound fragment.
    addressImageClickView.setOnClickListener(null);
    addressImageClickView = null;
    addressTextClickView.setOnClickListener(null);
    addressTextClickView = null;
    relayoutXiaoxiClickView.setOnClickListener(null);
    relayoutXiaoxiClickView = null;
    searchButtonClickView.setOnClickListener(null);
    searchButtonClickView = null;
    testImageClickView.setOnClickListener(null);
    testImageClickView = null;
  }
}
