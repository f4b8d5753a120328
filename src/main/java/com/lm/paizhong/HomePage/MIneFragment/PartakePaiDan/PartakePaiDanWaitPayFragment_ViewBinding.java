/*
 * Links PartakePaiDanWaitPayFragment's annotated view fields to the views found in its inflated
 * layout, then releases them on unbind. The constructor sets all five fields by id, and unbind
 * nulls them, so fragment code running after unbind finds null views.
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

public class PartakePaiDanWaitPayFragment_ViewBinding implements Unbinder {
  private PartakePaiDanWaitPayFragment target;

  public PartakePaiDanWaitPayFragment_ViewBinding(PartakePaiDanWaitPayFragment target,
      View source) {
    this.target = target;

    // A lookup throws when the id is missing from source or the view is of another type, so the
    // layout needs all five ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", ImageView.class);
    target.no_data_text = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'no_data_text'", TextView.class);
  }

  @Override
  public void unbind() {
    PartakePaiDanWaitPayFragment target = this.target;
    // Because target is cleared first, calling unbind twice throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.no_data = null;
    target.no_data_image = null;
    target.no_data_text = null;
  }
}
