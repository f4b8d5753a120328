/*
 * The constructor looks up each required view in source and assigns it straight into the
 * fragment's fields. It then keeps the three clickable layouts so that unbind() can detach their
 * listeners. unbind() must run once only: it clears the target, and a second call throws. Binding
 * must finish on the UI thread before the fragment touches those fields.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;
import com.lm.paizhong.Views.TextViewSwitcher.TextViewSwitcher;

/**
 * ButterKnife binding for HomeTuiJianFragment: fills its view fields and sends the three "more"
 * links to onclick.
 */
public class HomeTuiJianFragment_ViewBinding implements Unbinder {
  /**
   * target is non-null from construction until unbind(); nulling it is how unbind() detects a
   * repeated call.
   */
  private HomeTuiJianFragment target;

  /**
   * These three views are kept only so unbind() can remove their click listeners; the fragment
   * never holds them.
   */
  private View layoutQiangpaiMoreClickView;

  private View layoutTuijianMoreClickView;

  private View layoutWanzhuangonglvClickView;

  @UiThread
  public HomeTuiJianFragment_ViewBinding(final HomeTuiJianFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time rather than leaving a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.points = Utils.findRequiredViewAsType(source, R.id.points, "field 'points'", ViewGroup.class);
    target.rollingText = Utils.findRequiredViewAsType(source, R.id.rolltext, "field 'rollingText'", TextViewSwitcher.class);
    target.qiangpai_nodata = Utils.findRequiredViewAsType(source, R.id.qiangpai_nodata, "field 'qiangpai_nodata'", TextView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", ImageView.class);
    target.no_data_text = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'no_data_text'", TextView.class);
    // The description string is used only in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.layout_qiangpai_more, "method 'onclick'");
    layoutQiangpaiMoreClickView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap fires once;
    // all three layouts call the same onclick with the clicked view, so any branching must be done
    // on that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_tuijian_more, "method 'onclick'");
    layoutTuijianMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_wanzhuangonglv, "method 'onclick'");
    layoutWanzhuangonglvClickView = view;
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
    HomeTuiJianFragment target = this.target;
    // A second unbind() fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields lets the old view tree be collected while the fragment object itself
    // lives on.
    target.mRecyclerView = null;
    target.viewPager = null;
    target.points = null;
    target.rollingText = null;
    target.qiangpai_nodata = null;
    target.no_data = null;
    target.no_data_image = null;
    target.no_data_text = null;

    // Each listener holds the target, so it is removed before the reference is dropped.
    layoutQiangpaiMoreClickView.setOnClickListener(null);
    layoutQiangpaiMoreClickView = null;
    layoutTuijianMoreClickView.setOnClickListener(null);
    layoutTuijianMoreClickView = null;
    layoutWanzhuangonglvClickView.setOnClickListener(null);
    layoutWanzhuangonglvClickView = null;
  }
}
