/*
 * Connects an InvitationActivity to the views in its layout, using ButterKnife's lookup helpers.
 * The constructor finds each required view by resource id, casts it and stores it in the
 * activity's fields. It also gives four views debounced click listeners that all forward to the
 * activity's single onclick method. Those four clickable views are kept in this object's own
 * fields so that unbind can detach their listeners later. unbind clears all of this, and a second
 * call throws IllegalStateException.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  private View viewLayoutSharePyq;

  private View viewLayoutShareWx;

  private View viewLayoutDownload;

  private View viewBackImage;

  public InvitationActivity_ViewBinding(InvitationActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Throws if the id is not in the layout, and the message names the field and the method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.layout_share_pyq, "field 'layout_share_pyq' and method 'onclick'");
    target.layout_share_pyq = Utils.castView(view, R.id.layout_share_pyq, "field 'layout_share_pyq'", LinearLayout.class);
    viewLayoutSharePyq = view;
    // ButterKnife's debouncing listener ignores a click that comes while an earlier one is still
    // being handled, so quick double taps call onclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_wx, "field 'layout_share_wx' and method 'onclick'");
    target.layout_share_wx = Utils.castView(view, R.id.layout_share_wx, "field 'layout_share_wx'", LinearLayout.class);
    viewLayoutShareWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_download, "field 'layout_download' and method 'onclick'");
    target.layout_download = Utils.castView(view, R.id.layout_download, "field 'layout_download'", LinearLayout.class);
    viewLayoutDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator3, "field 'magicIndicator'", MagicIndicator.class);
    // back_image has no field in the activity, so only viewBackImage holds it for unbinding.
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onclick'");
    viewBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InvitationActivity target = this.target;
    // The target reference also marks whether the bindings are still live; clearing it right away
    // makes any repeated unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.layout_share_pyq = null;
    target.layout_share_wx = null;
    target.layout_download = null;
    target.mViewpager = null;
    target.magicIndicator = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    viewLayoutSharePyq.setOnClickListener(null);
    viewLayoutSharePyq = null;
    viewLayoutShareWx.setOnClickListener(null);
    viewLayoutShareWx = null;
    viewLayoutDownload.setOnClickListener(null);
    viewLayoutDownload = null;
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
  }
}
