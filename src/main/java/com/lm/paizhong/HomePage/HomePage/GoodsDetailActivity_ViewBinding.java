/*
 * Connects a GoodsDetailActivity to its layout. Seven views are looked up by id into the
 * activity's fields, and right_image and back_image send clicks to Onclick through debouncing
 * listeners. unbind clears those fields and both listeners. It throws if called again, once target
 * has already been cleared.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;

import wendu.dsbridge.DWebView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    private GoodsDetailActivity target;

    /**
     * right_image has both a field and a listener, while back_image has only a listener, so this
     * reference is the only way unbind reaches back_image.
     */
    private View viewRightImage;
    private View viewBackImage;

    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        // Searches from the window's decor view, so ids anywhere in the activity content are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;

        View view;
        // The view under this id must be a DWebView; a view of another type fails the lookup
        // instead of being stored.
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", DWebView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The quoted description appears in the failure raised when the id is missing. right_image
        // is fetched once because it is both stored and clicked.
        view = Utils.findRequiredView(source, R.id.right_image, "field 'right_image' and method 'Onclick'");
        target.right_image = Utils.castView(view, R.id.right_image, "field 'right_image'", ImageView.class);
        viewRightImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
        target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
        target.right_image1 = Utils.findRequiredViewAsType(source, R.id.right_image1, "field 'right_image1'", ImageView.class);
        target.top_image = Utils.findRequiredViewAsType(source, R.id.top_image, "field 'top_image'", ImageView.class);
        target.re_top_image = Utils.findRequiredViewAsType(source, R.id.re_top_image, "field 're_top_image'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.back_image, "method 'Onclick'");
        viewBackImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        GoodsDetailActivity target = this.target;
        // target doubles as the bound flag: null means the bindings are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
        target.title = null;
        target.right_image = null;
        target.title1 = null;
        target.right_image1 = null;
        target.top_image = null;
        target.re_top_image = null;

        // Removing the listeners stops clicks from reaching Onclick after the fields above have
        // been set to null.
        viewRightImage.setOnClickListener(null);
        viewRightImage = null;
        viewBackImage.setOnClickListener(null);
        viewBackImage = null;
    }
}
