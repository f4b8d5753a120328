/*
 * Connects the fragment's five view fields to views found by id in the given root, and disconnects
 * them on unbind. The source view must already hold the inflated layout, and unbind works once
 * only.
 */
package com.lm.paizhong.HomePage.MIneFragment.PartakePaiDan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lm.paizhong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PartakeJPFailedFragment_ViewBinding implements Unbinder {
  private PartakeJPFailedFragment target;

  public PartakeJPFailedFragment_ViewBinding(PartakeJPFailedFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is of another class, and the quoted
    // field name appears in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", ImageView.class);
    target.no_data_text = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'no_data_text'", TextView.class);
  }

  @Override
  public void unbind() {
    PartakeJPFailedFragment target = this.target;
    // The first call clears target, which makes any later call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    // Once refreshLayout is null, setlist's null checks skip the indicator, while setServiceErr
    // calls it directly.
    target.refreshLayout = null;
    target.no_data = null;
    target.no_data_image = null;
    target.no_data_text = null;
  }
}
