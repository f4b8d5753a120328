/*
 * Binds BuyJFGoodsActivity's views and click handlers in the Butter Knife style. The constructor
 * finds each view by id in the source view, stores it in the activity's fields, and sends clicks
 * from five views to the activity's onclick. unbind clears those fields and listeners again.
 */
package com.lm.paizhong.HomePage.JFShopMall;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BuyJFGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private BuyJFGoodsActivity target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View layoutAddAddressView;

  private View layoutAddressZongView;

  private View backImageView;

  private View buttonView;

  private View layoutChoosePaytypeView;

  public BuyJFGoodsActivity_ViewBinding(BuyJFGoodsActivity target) {
    // The default source is the window's decor view, so the layout must already be set; Butter
    // Knife's required lookups throw if an id is missing.
    this(target, target.getWindow().getDecorView());
  }

  public BuyJFGoodsActivity_ViewBinding(final BuyJFGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The description string only appears in the exception message when the view is missing or has
    // the wrong type.
    view = Utils.findRequiredView(source, R.id.layout_add_address, "field 'layout_add_address' and method 'onclick'");
    target.layout_add_address = Utils.castView(view, R.id.layout_add_address, "field 'layout_add_address'", LinearLayout.class);
    layoutAddAddressView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not open a screen or
    // send a request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_address_zong, "field 'layout_address_zong' and method 'onclick'");
    target.layout_address_zong = Utils.castView(view, R.id.layout_address_zong, "field 'layout_address_zong'", LinearLayout.class);
    layoutAddressZongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.address_name = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'address_name'", TextView.class);
    target.address_phone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'address_phone'", TextView.class);
    target.address_address = Utils.findRequiredViewAsType(source, R.id.address_address, "field 'address_address'", TextView.class);
    target.goods_image = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goods_image'", RoundedImageView.class);
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
    target.goods_guige = Utils.findRequiredViewAsType(source, R.id.goods_guige, "field 'goods_guige'", TextView.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TextView.class);
    target.price_zong = Utils.findRequiredViewAsType(source, R.id.price_zong, "field 'price_zong'", TextView.class);
    target.my_describe = Utils.findRequiredViewAsType(source, R.id.my_describe, "field 'my_describe'", EditText.class);
    // back_image, button and layout_choose_paytype are bound for clicks only; the activity has no
    // field for them.
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onclick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "method 'onclick'");
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_paytype, "method 'onclick'");
    layoutChoosePaytypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BuyJFGoodsActivity target = this.target;
    // A second unbind call throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.layout_add_address = null;
    target.layout_address_zong = null;
    target.address_name = null;
    target.address_phone = null;
    target.address_address = null;
    target.goods_image = null;
    target.goods_name = null;
    target.goods_guige = null;
    target.goods_price = null;
    target.price_zong = null;
    target.my_describe = null;

    // Listeners are removed so that the views no longer refer to the activity after unbinding.
    layoutAddAddressView.setOnClickListener(null);
    layoutAddAddressView = null;
    layoutAddressZongView.setOnClickListener(null);
    layoutAddressZongView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
    layoutChoosePaytypeView.setOnClickListener(null);
    layoutChoosePaytypeView = null;
  }
}
