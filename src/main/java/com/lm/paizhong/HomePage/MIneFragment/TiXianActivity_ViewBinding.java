/*
 * Binds TiXianActivity's annotated fields to views in its layout and routes clicks on six views to
 * its onclick method through ButterKnife's DebouncingOnClickListener, which ignores a click that
 * arrives while the previous one is still being dispatched. The back and fill-all views get only a
 * listener, no field. The bound views are kept so unbind can remove their listeners. unbind clears
 * the fields and listeners; a second call throws because the target is already null.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;

/**
 * Each view field below holds a clicked view only so unbind can detach its listener.
 */
public class TiXianActivity_ViewBinding implements Unbinder {
  private TiXianActivity target;

  private View viewRightText;

  private View viewLayoutInfo;

  private View viewStatus;

  private View viewButton;

  private View viewBackImage;

  private View viewTixianAll;

  public TiXianActivity_ViewBinding(TiXianActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TiXianActivity_ViewBinding(final TiXianActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted field description when an ID is missing from the
    // layout.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'onclick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    viewRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_info, "field 'layout_info' and method 'onclick'");
    target.layout_info = Utils.castView(view, R.id.layout_info, "field 'layout_info'", LinearLayout.class);
    viewLayoutInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.zfb_num = Utils.findRequiredViewAsType(source, R.id.zfb_num, "field 'zfb_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.status, "field 'status' and method 'onclick'");
    target.status = Utils.castView(view, R.id.status, "field 'status'", TextView.class);
    viewStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.current_money = Utils.findRequiredViewAsType(source, R.id.current_money, "field 'current_money'", TextView.class);
    target.minMoney = Utils.findRequiredViewAsType(source, R.id.minMoney, "field 'minMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onclick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", TextView.class);
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onclick'");
    viewBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tixian_all, "method 'onclick'");
    viewTixianAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TiXianActivity target = this.target;
    // The target is nulled first, so a repeated unbind fails here instead of clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right_text = null;
    target.layout_info = null;
    target.zfb_num = null;
    target.status = null;
    target.current_money = null;
    target.minMoney = null;
    target.button = null;
    target.price = null;

    // Removing the listeners stops late clicks from reaching an activity whose fields are already
    // null.
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewLayoutInfo.setOnClickListener(null);
    viewLayoutInfo = null;
    viewStatus.setOnClickListener(null);
    viewStatus = null;
    viewButton.setOnClickListener(null);
    viewButton = null;
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewTixianAll.setOnClickListener(null);
    viewTixianAll = null;
  }
}
