/*
 * Finds the order-list layout's five views under the fragment's inflated root and stores them in
 * WaitGetGoodFragment's fields; unbind sets those fields to null. No click handlers are attached.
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

public class WaitGetGoodFragment_ViewBinding implements Unbinder {
    private WaitGetGoodFragment target;

    /**
     * source must be the inflated root of fragment_my_order; a missing id or a view of the wrong
     * type makes the lookup fail.
     */
    public WaitGetGoodFragment_ViewBinding(WaitGetGoodFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
        target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", ImageView.class);
        target.no_data_text = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'no_data_text'", TextView.class);
    }

    @Override
    public void unbind() {
        WaitGetGoodFragment target = this.target;
        // target is cleared before the fields are, so a second unbind throws instead of running
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.no_data = null;
        target.no_data_image = null;
        target.no_data_text = null;
    }
}
