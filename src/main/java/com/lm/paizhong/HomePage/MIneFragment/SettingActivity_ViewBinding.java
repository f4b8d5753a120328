/*
 * Connects a SettingActivity to its layout. The constructor finds three TextViews and stores them
 * in the activity's fields. It also attaches click listeners to six views, and all six forward to
 * the activity's single onclick method. unbind reverses this and may run only once. The six view
 * references are kept in fields only so that unbind can detach their listeners.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;
  private View viewBackImage;
  private View viewLayoutAboutAs;
  private View viewLayoutXieyi;
  private View viewLayoutCarsh;
  private View viewLoginout;
  private View viewLayoutVersionName;

  /**
   * Searches from the window's decor view, so the activity's content must already be set when this
   * runs, or the required lookups below fail.
   */
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description when the id is missing or the view
    // has the wrong type, rather than leaving the field null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
    target.carsh_data = Utils.findRequiredViewAsType(source, R.id.carsh_data, "field 'carsh_data'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onclick'");
    viewBackImage = view;
    // The debouncing listener keeps rapid repeated clicks from all reaching onclick. Because all
    // six views share that one method, it has to tell them apart by the view it is given.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about_as, "method 'onclick'");
    viewLayoutAboutAs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_xieyi, "method 'onclick'");
    viewLayoutXieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_carsh, "method 'onclick'");
    viewLayoutCarsh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginout, "method 'onclick'");
    viewLoginout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_versionName, "method 'onclick'");
    viewLayoutVersionName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.versionName = null;
    target.carsh_data = null;

    // Removing each listener drops the anonymous class that holds the activity, so the bound views
    // no longer keep it reachable.
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewLayoutAboutAs.setOnClickListener(null);
    viewLayoutAboutAs = null;
    viewLayoutXieyi.setOnClickListener(null);
    viewLayoutXieyi = null;
    viewLayoutCarsh.setOnClickListener(null);
    viewLayoutCarsh = null;
    viewLoginout.setOnClickListener(null);
    viewLoginout = null;
    viewLayoutVersionName.setOnClickListener(null);
    viewLayoutVersionName = null;
  }
}
