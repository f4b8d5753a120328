/*
 * Binds RegisterActivity's layout views to its fields and routes taps on getcode, button and
 * back_image to target.onClick through ButterKnife's debouncing listeners. The constructor must
 * run first. unbind then nulls those fields and detaches the listeners, and a second unbind throws
 * IllegalStateException.
 */
package com.lm.paizhong.LoginActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * These are kept only so unbind can detach the listeners. back_image has no field on the
   * activity, so backImageView is its only reference.
   */
  private View getcodeView;
  private View buttonView;
  private View backImageView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The search starts at the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // This throws if the id is absent or is not of the given class, and the quoted text names the
    // field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    // getcode is both a field and a click source, so it is looked up once as a plain View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.getcode, "field 'getcode' and method 'onClick'");
    target.getcode = Utils.castView(view, R.id.getcode, "field 'getcode'", TextView.class);
    getcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_yaoxin = Utils.findRequiredViewAsType(source, R.id.edit_yaoxin, "field 'edit_yaoxin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", TextView.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back_image is needed only as a click source, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onClick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated unbind hits the null check above.
    this.target = null;

    target.title = null;
    target.edit_phone = null;
    target.edit_code = null;
    target.getcode = null;
    target.edit_yaoxin = null;
    target.button = null;

    // The listeners capture target, so detaching them stops the views from keeping the activity
    // reachable.
    getcodeView.setOnClickListener(null);
    getcodeView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
