/*
 * Links LoginActivity's views to its fields and sends clicks from six views to its single onClick,
 * then undoes all of it in unbind. The constructor looks up each id in the source view. A missing
 * id or wrong type fails at bind time, with the quoted field description in the error. back_image
 * and wx_login only get a listener and no field. Each clickable view is also kept in a private
 * field so unbind can detach its listener.
 */
package com.lm.paizhong.LoginActivity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewRightText;

  private View viewLoginCommit;

  private View viewYonghuxieyi;

  private View viewGetcode;

  private View viewBackImage;

  private View viewWxLogin;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so binding has to happen after the content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'onClick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    viewRightText = view;
    // Every clickable view gets its own DebouncingOnClickListener, and all six forward to
    // target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.login_phone = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'login_phone'", EditText.class);
    target.edit_code = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edit_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_commit, "field 'login_commit' and method 'onClick'");
    target.login_commit = Utils.castView(view, R.id.login_commit, "field 'login_commit'", TextView.class);
    viewLoginCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yonghuxieyi, "field 'yonghuxieyi' and method 'onClick'");
    target.yonghuxieyi = Utils.castView(view, R.id.yonghuxieyi, "field 'yonghuxieyi'", TextView.class);
    viewYonghuxieyi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getcode, "field 'getcode' and method 'onClick'");
    target.getcode = Utils.castView(view, R.id.getcode, "field 'getcode'", TextView.class);
    viewGetcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onClick'");
    viewBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "method 'onClick'");
    viewWxLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Works only once: the target is cleared first, so a second call throws IllegalStateException.
   * Nulling the fields is what the countdown timers' getcode null checks in the activity guard
   * against. Removing the listeners stops the views from calling into a finished activity.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right_text = null;
    target.login_phone = null;
    target.edit_code = null;
    target.login_commit = null;
    target.yonghuxieyi = null;
    target.getcode = null;

    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewLoginCommit.setOnClickListener(null);
    viewLoginCommit = null;
    viewYonghuxieyi.setOnClickListener(null);
    viewYonghuxieyi = null;
    viewGetcode.setOnClickListener(null);
    viewGetcode = null;
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewWxLogin.setOnClickListener(null);
    viewWxLogin = null;
  }
}
