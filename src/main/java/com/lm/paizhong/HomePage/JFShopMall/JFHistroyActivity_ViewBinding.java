/*
 * Looks up the history screen's title, list, refresh layout and empty-state views by resource ID
 * and stores them in the activity's fields, then sends clicks on the back image to the activity's
 * onClick through a debouncing listener. Every lookup is required, so the binding must be built
 * after the activity's layout is inflated. unbind clears all of these fields and the click
 * listener, and it can run only once.
 */
package com.lm.paizhong.HomePage.JFShopMall;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JFHistroyActivity_ViewBinding implements Unbinder {
  private JFHistroyActivity target;

  private View viewBackImage;

  /**
   * Uses the window's decor view as the search root, so each ID is looked up across the whole
   * activity layout.
   */
  public JFHistroyActivity_ViewBinding(JFHistroyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JFHistroyActivity_ViewBinding(final JFHistroyActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", ImageView.class);
    target.no_data_text = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'no_data_text'", TextView.class);
    // The view is kept in a field so that unbind can detach its click listener later.
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onClick'");
    viewBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    JFHistroyActivity target = this.target;
    // A second unbind finds target already null and fails here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.no_data = null;
    target.no_data_image = null;
    target.no_data_text = null;

    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
  }
}
