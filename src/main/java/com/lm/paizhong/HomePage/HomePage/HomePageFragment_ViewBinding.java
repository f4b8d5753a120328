/*
 * Binds the views of a HomePageFragment layout to the fragment's fields by resource id, and clears
 * them again. The constructor looks up each id under the given root view and casts it to the
 * field's type where one is given. unbind nulls the same fields and works once only: a second call
 * finds the target already cleared and throws.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lm.paizhong.R;
import com.lm.paizhong.Views.AutoHeightViewPager;
import com.lm.paizhong.Views.BannerLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as cleared.
   */
  private HomePageFragment target;

  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    // Each lookup is required: if the layout lacks one of these ids, binding fails with a message
    // naming the field.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.topbanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'topbanner'", BannerLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator6, "field 'magicIndicator'", MagicIndicator.class);
    target.magic_indicator7 = Utils.findRequiredViewAsType(source, R.id.magic_indicator7, "field 'magic_indicator7'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mViewPager'", AutoHeightViewPager.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    // Because target is cleared before the fields, a repeated unbind fails loudly instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.topbanner = null;
    target.refreshLayout = null;
    target.magicIndicator = null;
    target.magic_indicator7 = null;
    target.mViewPager = null;
    target.nestedScrollView = null;
  }
}
