/*
 * Puts the five views of WaitPayOrderFragment into its fields by id, and empties those fields
 * again in unbind. findRequiredViewAsType throws if a view is missing or of the wrong type, so the
 * constructor fails on a mismatched layout.
 */
package com.lm.paizhong.HomePage.MIneFragment.Orders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lm.paizhong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitPayOrderFragment_ViewBinding implements Unbinder {
  private WaitPayOrderFragment target;

  public WaitPayOrderFragment_ViewBinding(WaitPayOrderFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", ImageView.class);
    target.no_data_text = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'no_data_text'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitPayOrderFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Callbacks that arrive after this see null view fields; setlist tests refreshLayout for null
    // before using it.
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.no_data = null;
    target.no_data_image = null;
    target.no_data_text = null;
  }
}
