package com.lm.paizhong.HomePage.HomePage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;

/**
 * Binds BuyOKActivity's views and sends clicks on button, back_image and back_homepage to its one
 * onclick handler, which has to tell them apart by view id. unbind() undoes all of it.
 */
public class BuyOKActivity_ViewBinding implements Unbinder {
    private BuyOKActivity target;

    private View view7f0a0099;
    private View view7f0a007d;
    private View view7f0a007c;

    /**
     * Looks views up under the decor view, so the activity's layout must already be set when this
     * runs.
     */
    public BuyOKActivity_ViewBinding(BuyOKActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BuyOKActivity_ViewBinding(final BuyOKActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
        target.count_down = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'count_down'", TextView.class);
        // button is both a field and a click target, so it is found once as a plain View and then
        // cast.
        view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onclick'");
        target.button = Utils.castView(view, R.id.button, "field 'button'", TextView.class);
        view7f0a0099 = view;
        // The debouncing listener drops a repeat click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.layout_flowLayout = Utils.findRequiredViewAsType(source, R.id.layout_flowLayout, "field 'layout_flowLayout'", LinearLayout.class);
        target.layout_add_head = Utils.findRequiredViewAsType(source, R.id.layout_add_head, "field 'layout_add_head'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.back_image, "method 'onclick'");
        view7f0a007d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_homepage, "method 'onclick'");
        view7f0a007c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BuyOKActivity target = this.target;
        // unbind() is one-shot. A second call throws rather than touching views it already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.order_num = null;
        target.count_down = null;
        target.button = null;
        target.layout_flowLayout = null;
        target.layout_add_head = null;

        // Detaching the listeners stops these views from keeping the activity reachable through
        // the anonymous listener classes.
        view7f0a0099.setOnClickListener(null);
        view7f0a0099 = null;
        view7f0a007d.setOnClickListener(null);
        view7f0a007d = null;
        view7f0a007c.setOnClickListener(null);
        view7f0a007c = null;
    }
}
