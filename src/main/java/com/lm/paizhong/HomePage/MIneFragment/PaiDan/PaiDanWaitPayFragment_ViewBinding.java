/*
 * Attaches the fragment's five view fields to views looked up by id inside the given root view,
 * and detaches them on unbind. The constructor needs the inflated layout as source, and unbind may
 * run only once.
 */
package com.lm.paizhong.HomePage.MIneFragment.PaiDan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lm.paizhong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PaiDanWaitPayFragment_ViewBinding implements Unbinder {
  private PaiDanWaitPayFragment target;

  public PaiDanWaitPayFragment_ViewBinding(PaiDanWaitPayFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, and the
    // quoted field name goes into that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", ImageView.class);
    target.no_data_text = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'no_data_text'", TextView.class);
  }

  @Override
  public void unbind() {
    PaiDanWaitPayFragment target = this.target;
    // target is cleared by the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With refreshLayout set to null, the null checks in setlist skip closing the indicator.
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.no_data = null;
    target.no_data_image = null;
    target.no_data_text = null;
  }
}
