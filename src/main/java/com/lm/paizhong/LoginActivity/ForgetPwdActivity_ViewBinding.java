/*
 * Connects ForgetPwdActivity's annotated fields to their layout views by id and sends clicks on
 * the code button, back image and submit button to the activity's single onClick. Every lookup is
 * a required one, so a layout that lacks one of these ids fails during construction. unbind
 * reverses all of this in a single call.
 */
package com.lm.paizhong.LoginActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;

/**
 * Binds ForgetPwdActivity's fields and click handlers. The private View fields keep the clicked views
 * so unbind() can detach their listeners.
 */
public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View viewBackImage;

  private View viewFAuthCode;

  private View viewButton;

  /**
   * Uses the window's decor view as the root for the lookups, so the content view has to be set
   * before this constructor runs.
   */
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The code view is looked up once and serves two purposes: it is cast into the authCode field
    // and it also gets a click listener.
    view = Utils.findRequiredView(source, R.id.f_auth_code, "field 'authCode' and method 'onClick'");
    target.authCode = Utils.castView(view, R.id.f_auth_code, "field 'authCode'", TextView.class);
    viewFAuthCode = view;
    // ButterKnife's debouncing listener drops fast repeat clicks, so a double tap reaches onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.phone_num = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phone_num'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    target.new_pwd = Utils.findRequiredViewAsType(source, R.id.new_pwd, "field 'new_pwd'", EditText.class);
    target.new_pwd_again = Utils.findRequiredViewAsType(source, R.id.new_pwd_again, "field 'new_pwd_again'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onClick'");
    viewBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "method 'onClick'");
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second call to unbind throws, because target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, the activity's countdown skips its updates through its null
    // checks.
    target.title = null;
    target.authCode = null;
    target.phone_num = null;
    target.code = null;
    target.new_pwd = null;
    target.new_pwd_again = null;

    viewFAuthCode.setOnClickListener(null);
    viewFAuthCode = null;
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}
