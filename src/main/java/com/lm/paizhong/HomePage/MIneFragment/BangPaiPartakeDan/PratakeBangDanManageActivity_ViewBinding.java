/*
 * Binds the activity's view fields and its back-button click. The constructor looks up each view
 * under a root view, which defaults to the window's decor view, and stores it on the target;
 * unbind undoes this. A lookup fails with an exception naming the field if the view is missing or
 * has the wrong type.
 */
package com.lm.paizhong.HomePage.MIneFragment.BangPaiPartakeDan;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PratakeBangDanManageActivity_ViewBinding implements Unbinder {
    private PratakeBangDanManageActivity target;

    private View viewBackImage;

    @UiThread
    public PratakeBangDanManageActivity_ViewBinding(PratakeBangDanManageActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PratakeBangDanManageActivity_ViewBinding(final PratakeBangDanManageActivity target, View source) {
        this.target = target;

        View view;
        target.pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'pager'", ViewPager.class);
        target.magic_indicator1 = Utils.findRequiredViewAsType(source, R.id.magic_indicator1, "field 'magic_indicator1'", MagicIndicator.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // The view is kept so unbind can detach its listener; clicks go through a debouncing
        // listener that drops rapid repeats before reaching onclick.
        view = Utils.findRequiredView(source, R.id.back_image, "method 'onclick'");
        viewBackImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PratakeBangDanManageActivity target = this.target;
        // The target is set to null before the fields are cleared, so a second unbind call is
        // detected and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pager = null;
        target.magic_indicator1 = null;
        target.title = null;

        viewBackImage.setOnClickListener(null);
        viewBackImage = null;
    }
}
