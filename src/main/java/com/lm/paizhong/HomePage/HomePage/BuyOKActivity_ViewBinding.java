/*
 * Connects a BuyOKActivity to its layout. The constructor looks up each required view by id and
 * stores it in the activity's fields. It also sends clicks on the button, back_image and
 * back_homepage views to the activity's onclick through debouncing listeners. unbind reverses this
 * by clearing the fields and detaching the listeners. It can run only once: a second call finds
 * target null and throws.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;

public class BuyOKActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the activity's fields. It is set to null by unbind, and that null
     * is how a repeated unbind is detected.
     */
    private BuyOKActivity target;

    /**
     * These references exist so unbind can remove each click listener. back_image and
     * back_homepage have no activity field of their own, so these are the only references to them.
     */
    private View viewButton;
    private View viewBackImage;
    private View viewBackHomepage;

    public BuyOKActivity_ViewBinding(BuyOKActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity content.
        this(target, target.getWindow().getDecorView());
    }

    public BuyOKActivity_ViewBinding(final BuyOKActivity target, View source) {
        this.target = target;

        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
        target.count_down = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'count_down'", TextView.class);
        // button is both stored in a field and made clickable, so it is fetched once and then
        // cast. findRequiredView fails with the quoted description if the id is absent.
        view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onclick'");
        target.button = Utils.castView(view, R.id.button, "field 'button'", TextView.class);
        viewButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.layout_flowLayout = Utils.findRequiredViewAsType(source, R.id.layout_flowLayout, "field 'layout_flowLayout'", LinearLayout.class);
        target.layout_add_head = Utils.findRequiredViewAsType(source, R.id.layout_add_head, "field 'layout_add_head'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.back_image, "method 'onclick'");
        viewBackImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back_homepage, "method 'onclick'");
        viewBackHomepage = view;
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
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title = null;
        target.order_num = null;
        target.count_down = null;
        target.button = null;
        target.layout_flowLayout = null;
        target.layout_add_head = null;

        // Detaching the listeners means a click after unbind no longer reaches onclick on an
        // activity whose fields are now null.
        viewButton.setOnClickListener(null);
        viewButton = null;
        viewBackImage.setOnClickListener(null);
        viewBackImage = null;
        viewBackHomepage.setOnClickListener(null);
        viewBackHomepage = null;
    }
}
