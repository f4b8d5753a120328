/*
 * Attaches BindPhoneActivity to its layout. It fills six fields, and getcode and button are both
 * fields and click targets, while back_image is only a click target. All three clicks go to the
 * single onClick, which switches on the view id, each through a debouncing listener. unbind nulls
 * the fields, detaches the listeners and throws if called again.
 */
package com.lm.paizhong.LoginActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View viewGetcode;

  private View viewButton;

  private View viewBackImage;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searches from the window's decor view, so binding must happen after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    // findRequiredView followed by castView keeps a plain View reference for the listener and also
    // stores the typed TextView in the field.
    view = Utils.findRequiredView(source, R.id.getcode, "field 'getcode' and method 'onClick'");
    target.getcode = Utils.castView(view, R.id.getcode, "field 'getcode'", TextView.class);
    viewGetcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", TextView.class);
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_yaoxin = Utils.findRequiredViewAsType(source, R.id.edit_yaoxin, "field 'edit_yaoxin'", EditText.class);
    // back_image has no matching field, so only the listener is attached and the view kept for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onClick'");
    viewBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.edit_phone = null;
    target.edit_code = null;
    target.getcode = null;
    target.button = null;
    target.edit_yaoxin = null;

    // Removing the listeners means the views no longer hold callbacks into the activity after
    // unbinding.
    viewGetcode.setOnClickListener(null);
    viewGetcode = null;
    viewButton.setOnClickListener(null);
    viewButton = null;
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
  }
}
