/*
 * Connects NewsManageActivity's annotated fields and its click handler to views in the inflated
 * layout. The constructor looks up each required view, assigns it to the matching field and
 * attaches debouncing click listeners that forward to target.onClick. unbind reverses all of this
 * and may be called only once.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsManageActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind. A null value here means the bindings are already cleared.
     */
    private NewsManageActivity target;

    /**
     * The two clickable views are kept so unbind can detach their listeners.
     */
    private View viewBackImage;
    private View viewLayoutSystem;

    @UiThread
    public NewsManageActivity_ViewBinding(NewsManageActivity target) {
        // Uses the window's decor view as the root, so every id is looked up across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsManageActivity_ViewBinding(final NewsManageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception that includes the quoted field
        // description if the id is missing or the view is the wrong type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
        target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", ImageView.class);
        target.no_data_text = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'no_data_text'", TextView.class);
        target.sys_time = Utils.findRequiredViewAsType(source, R.id.sys_time, "field 'sys_time'", TextView.class);
        target.sys_title = Utils.findRequiredViewAsType(source, R.id.sys_title, "field 'sys_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.back_image, "method 'onClick'");
        viewBackImage = view;
        // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap from
        // finishing the screen twice or opening NewsListActivity twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_system, "method 'onClick'");
        viewLayoutSystem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        NewsManageActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.mRecyclerView = null;
        target.refreshLayout = null;
        target.no_data = null;
        target.no_data_image = null;
        target.no_data_text = null;
        target.sys_time = null;
        target.sys_title = null;

        // Removing the listeners drops the anonymous classes' hold on the activity, and only then
        // are the view references released.
        viewBackImage.setOnClickListener(null);
        viewBackImage = null;
        viewLayoutSystem.setOnClickListener(null);
        viewLayoutSystem = null;
    }
}
