/*
 * Binds the manage screen's pager, tab strip and title into the activity's fields, and sends
 * back_image clicks to onclick through a debounced listener. unbind clears those fields, removes
 * the listener, and may run only once.
 */
package com.lm.paizhong.HomePage.MIneFragment.PaiDan;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class PaiDanManageActivity_ViewBinding implements Unbinder {
  private PaiDanManageActivity target;

  private View viewBackImage;

  /**
   * Searches under the window's decor view, so the content view must already be set.
   */
  public PaiDanManageActivity_ViewBinding(PaiDanManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaiDanManageActivity_ViewBinding(final PaiDanManageActivity target, View source) {
    this.target = target;

    View view;
    target.pager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'pager'", ViewPager.class);
    target.magic_indicator1 = Utils.findRequiredViewAsType(source, R.id.magic_indicator1, "field 'magic_indicator1'", MagicIndicator.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // back_image is looked up only for its click handler, and it is stored so unbind can detach
    // the listener.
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
  public void unbind() {
    PaiDanManageActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.magic_indicator1 = null;
    target.title = null;

    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
  }
}
