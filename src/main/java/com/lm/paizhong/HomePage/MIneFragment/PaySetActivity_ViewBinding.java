/*
 * Connects PaySetActivity to its layout. The constructor looks up each required view in the source
 * view, stores it in the activity's fields, and attaches click listeners that all route to the
 * activity's onclick. Views with listeners are also kept here so that unbind can detach them.
 * unbind clears the activity's fields and these listeners, and may run only once.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;

public class PaySetActivity_ViewBinding implements Unbinder {
  private PaySetActivity target;

  private View getcodeView;

  private View buttonOKView;

  private View backImageView;

  public PaySetActivity_ViewBinding(PaySetActivity target) {
    // With no explicit source, views are looked up in the window's decor view, so this must run
    // after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public PaySetActivity_ViewBinding(final PaySetActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    target.editPwdAgain = Utils.findRequiredViewAsType(source, R.id.edit_pwd_again, "field 'editPwdAgain'", EditText.class);
    View view;
    // getcode is both a field and a click target, so it is found once, cast to TextView, and then
    // given its listener.
    view = Utils.findRequiredView(source, R.id.getcode, "field 'getcode' and method 'onclick'");
    target.getcode = Utils.castView(view, R.id.getcode, "field 'getcode'", TextView.class);
    getcodeView = view;
    // The debouncing listener keeps rapid repeated taps from each reaching onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonOK, "field 'buttonOK' and method 'onclick'");
    target.buttonOK = Utils.castView(view, R.id.buttonOK, "field 'buttonOK'", TextView.class);
    buttonOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // back_image has no field on the activity, only the click binding.
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onclick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySetActivity target = this.target;
    // target also serves as the bound flag: null means the bindings were already cleared, and a
    // second call throws instead of touching those views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.editPhone = null;
    target.editCode = null;
    target.editPwd = null;
    target.editPwdAgain = null;
    target.getcode = null;
    target.buttonOK = null;

    getcodeView.setOnClickListener(null);
    getcodeView = null;
    buttonOKView.setOnClickListener(null);
    buttonOKView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
