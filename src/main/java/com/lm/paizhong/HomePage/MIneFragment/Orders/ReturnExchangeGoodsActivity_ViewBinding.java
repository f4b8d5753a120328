/*
 * Looks up views by id under a root view, stores them in fields of a ReturnExchangeGoodsActivity,
 * and sends clicks on six of them to that activity's single onclick method. The constructor must
 * run after the activity's layout is inflated, because every lookup is required. unbind reverses
 * all of this: it nulls the activity's fields and detaches every listener. After unbind the
 * binding cannot be reused, and a second call throws.
 */
package com.lm.paizhong.HomePage.MIneFragment.Orders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ReturnExchangeGoodsActivity_ViewBinding implements Unbinder {
  private ReturnExchangeGoodsActivity target;

  /**
   * These view references exist only so that unbind can remove the click listeners later. For
   * back_image and layout_delivery_name, they are the only handle, because neither view has a
   * field on the activity.
   */
  private View titleView;
  private View reasonView;
  private View upimageView;
  private View buttonView;
  private View backImageView;
  private View layoutDeliveryNameView;

  /**
   * Uses the window's decor view as the search root, so the whole activity hierarchy is searched.
   */
  public ReturnExchangeGoodsActivity_ViewBinding(ReturnExchangeGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReturnExchangeGoodsActivity_ViewBinding(final ReturnExchangeGoodsActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string appears in the exception that is thrown when the id is missing or the
    // view has the wrong type.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onclick'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    titleView = view;
    // The debouncing listener swallows rapid repeat taps, so a quick double tap reaches onclick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view calls the same onclick with itself as the argument, so onclick has to
        // branch on the view's id.
        target.onclick(v);
      }
    });
    // Views bound only as fields are looked up and cast in one step, with no listener attached.
    target.goods_image = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goods_image'", RoundedImageView.class);
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
    target.goods_guige = Utils.findRequiredViewAsType(source, R.id.goods_guige, "field 'goods_guige'", TextView.class);
    target.group_num = Utils.findRequiredViewAsType(source, R.id.group_num, "field 'group_num'", TextView.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.reason, "field 'reason' and method 'onclick'");
    target.reason = Utils.castView(view, R.id.reason, "field 'reason'", TextView.class);
    reasonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.delivery_name = Utils.findRequiredViewAsType(source, R.id.delivery_name, "field 'delivery_name'", TextView.class);
    target.exchange_goods = Utils.findRequiredViewAsType(source, R.id.exchange_goods, "field 'exchange_goods'", CheckBox.class);
    target.return_goods = Utils.findRequiredViewAsType(source, R.id.return_goods, "field 'return_goods'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.upimage, "field 'upimage' and method 'onclick'");
    target.upimage = Utils.castView(view, R.id.upimage, "field 'upimage'", ImageView.class);
    upimageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onclick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", TextView.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.my_describe = Utils.findRequiredViewAsType(source, R.id.my_describe, "field 'my_describe'", EditText.class);
    target.delivery_num = Utils.findRequiredViewAsType(source, R.id.delivery_num, "field 'delivery_num'", EditText.class);
    target.consignee_num = Utils.findRequiredViewAsType(source, R.id.consignee_num, "field 'consignee_num'", EditText.class);
    // back_image and layout_delivery_name get a click binding but no field, so the activity can
    // only react to their clicks.
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onclick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_delivery_name, "method 'onclick'");
    layoutDeliveryNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReturnExchangeGoodsActivity target = this.target;
    // A null target means unbind already ran; this is what makes a second call fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the teardown, so even a partial teardown leaves the guard in
    // place.
    this.target = null;

    target.title = null;
    target.goods_image = null;
    target.goods_name = null;
    target.goods_guige = null;
    target.group_num = null;
    target.goods_price = null;
    target.reason = null;
    target.delivery_name = null;
    target.exchange_goods = null;
    target.return_goods = null;
    target.upimage = null;
    target.button = null;
    target.my_describe = null;
    target.delivery_num = null;
    target.consignee_num = null;

    // Removing the listeners matters because each anonymous listener captures the activity.
    // Without this, the views would keep the activity reachable.
    titleView.setOnClickListener(null);
    titleView = null;
    reasonView.setOnClickListener(null);
    reasonView = null;
    upimageView.setOnClickListener(null);
    upimageView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
    layoutDeliveryNameView.setOnClickListener(null);
    layoutDeliveryNameView = null;
  }
}
