/*
 * Binds the points-mall fragment's status bar spacer, points texts, goods grid, refresh layout and
 * empty-state views to its fields by resource ID, and sends clicks on the button view to the
 * fragment's onClick through a debouncing listener. Every lookup is required, so the layout given
 * as source must contain all of these IDs. unbind clears the fields and the click listener, and it
 * can run only once per binding.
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

public class JFShopMallFragment_ViewBinding implements Unbinder {
  private JFShopMallFragment target;

  private View viewButton;

  /**
   * Every ID is searched under source, which must therefore be the root of the fragment's layout.
   */
  public JFShopMallFragment_ViewBinding(final JFShopMallFragment target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View because the fragment only changes its layout parameters.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    target.stock_jf = Utils.findRequiredViewAsType(source, R.id.stock_jf, "field 'stock_jf'", TextView.class);
    target.stock_time = Utils.findRequiredViewAsType(source, R.id.stock_time, "field 'stock_time'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", ImageView.class);
    target.no_data_text = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'no_data_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button, "method 'onClick'");
    // Kept in a field so that unbind can detach the click listener.
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    JFShopMallFragment target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_view = null;
    target.stock_jf = null;
    target.stock_time = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.no_data = null;
    target.no_data_image = null;
    target.no_data_text = null;

    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}
