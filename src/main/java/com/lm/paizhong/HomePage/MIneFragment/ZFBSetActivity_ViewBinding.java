/*
 * Binds ZFBSetActivity's annotated view fields and sends clicks on getcode, back_image and button
 * to its onclick method. The one-argument constructor uses the window's decor view as the search
 * root. The two-argument constructor looks up each view by id and throws if one is missing. unbind
 * nulls every field and detaches each listener, and throws if called a second time.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;

public class ZFBSetActivity_ViewBinding implements Unbinder {
  private ZFBSetActivity target;

  /**
   * Click-source views are kept only so unbind can remove their listeners.
   */
  private View getcodeView;

  private View backImageView;

  private View buttonView;

  public ZFBSetActivity_ViewBinding(ZFBSetActivity target) {
    // Searches the whole window content for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public ZFBSetActivity_ViewBinding(final ZFBSetActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // getcode is both a field and a click source, so it is found once and cast to TextView.
    view = Utils.findRequiredView(source, R.id.getcode, "field 'getcode' and method 'onclick'");
    target.getcode = Utils.castView(view, R.id.getcode, "field 'getcode'", TextView.class);
    getcodeView = view;
    // The debounced listener ignores rapid repeat taps, so one tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    target.edit_real_name = Utils.findRequiredViewAsType(source, R.id.edit_real_name, "field 'edit_real_name'", EditText.class);
    target.edit_zfb_num = Utils.findRequiredViewAsType(source, R.id.edit_zfb_num, "field 'edit_zfb_num'", EditText.class);
    // edit_phone is bound as a plain TextView, so the activity reads it with Utils.getText rather
    // than getEditText.
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onclick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // button has no field; it is bound only so its taps reach onclick and open the confirmation
    // dialog.
    view = Utils.findRequiredView(source, R.id.button, "method 'onclick'");
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target first makes a second unbind throw instead of nulling fields twice.
    ZFBSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    // After this, the activity's countdown timer sees getcode as null and stops updating it.
    target.getcode = null;
    target.edit_code = null;
    target.edit_real_name = null;
    target.edit_zfb_num = null;
    target.edit_phone = null;

    getcodeView.setOnClickListener(null);
    getcodeView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
