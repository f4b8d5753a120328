/*
 * Connects OrderDetailsActivity's fields and click handling to views in its layout, and undoes
 * both on unbind. The constructor finds each view by id under the root and stores it in the
 * matching activity field. For five views it also installs a listener that forwards clicks to the
 * activity's onclick, which has to tell them apart by the view it receives. Those five views are
 * kept here as well, so unbind can remove their listeners after clearing the activity's fields;
 * unbind may run only once.
 */
package com.lm.paizhong.HomePage.MIneFragment.Orders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;
import com.lm.paizhong.Views.FlowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  /**
   * References kept only so unbind can detach listeners; unbind nulls the activity's fields before
   * it reaches these, so they cannot be read back from the target at that point.
   */
  private View rightTextClickable;
  private View buttonClickable;
  private View layoutDividerInfoClickable;
  private View tuihuanhuoClickable;
  private View backImageClickable;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Shared local reused for each clickable view: found once as a plain View, cast to the field
    // type, remembered for unbind, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'onclick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    rightTextClickable = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap reaches onclick only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // Every lookup here is required; a layout that lacks any of these ids makes construction
    // throw, and fields after that lookup are never set.
    target.order_status = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'order_status'", TextView.class);
    target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onclick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", TextView.class);
    buttonClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_divider_info, "field 'layout_divider_info' and method 'onclick'");
    target.layout_divider_info = Utils.castView(view, R.id.layout_divider_info, "field 'layout_divider_info'", LinearLayout.class);
    layoutDividerInfoClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // divider_view is looked up without a type check, so any view class with this id is accepted.
    target.divider_view = Utils.findRequiredView(source, R.id.divider_view, "field 'divider_view'");
    target.image_more = Utils.findRequiredViewAsType(source, R.id.image_more, "field 'image_more'", ImageView.class);
    target.address_name = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'address_name'", TextView.class);
    target.address_phone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'address_phone'", TextView.class);
    target.address_address = Utils.findRequiredViewAsType(source, R.id.address_address, "field 'address_address'", TextView.class);
    target.order_yunfei = Utils.findRequiredViewAsType(source, R.id.order_yunfei, "field 'order_yunfei'", TextView.class);
    target.order_paytype = Utils.findRequiredViewAsType(source, R.id.order_paytype, "field 'order_paytype'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.order_price_text_left = Utils.findRequiredViewAsType(source, R.id.order_price_text_left, "field 'order_price_text_left'", TextView.class);
    target.order_price_text_right = Utils.findRequiredViewAsType(source, R.id.order_price_text_right, "field 'order_price_text_right'", TextView.class);
    target.order_price = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'order_price'", TextView.class);
    target.order_deliver_info_text = Utils.findRequiredViewAsType(source, R.id.order_deliver_info_text, "field 'order_deliver_info_text'", TextView.class);
    target.order_remark = Utils.findRequiredViewAsType(source, R.id.order_remark, "field 'order_remark'", TextView.class);
    target.layout_order_group_num = Utils.findRequiredViewAsType(source, R.id.layout_order_group_num, "field 'layout_order_group_num'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.goods_image = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goods_image'", RoundedImageView.class);
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
    target.goods_guige = Utils.findRequiredViewAsType(source, R.id.goods_guige, "field 'goods_guige'", TextView.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TextView.class);
    target.group_num = Utils.findRequiredViewAsType(source, R.id.group_num, "field 'group_num'", TextView.class);
    target.remaining_time_1 = Utils.findRequiredViewAsType(source, R.id.remaining_time_1, "field 'remaining_time_1'", TextView.class);
    target.remaining_time_2 = Utils.findRequiredViewAsType(source, R.id.remaining_time_2, "field 'remaining_time_2'", TextView.class);
    target.goods_price_left = Utils.findRequiredViewAsType(source, R.id.goods_price_left, "field 'goods_price_left'", TextView.class);
    target.goods_price_right = Utils.findRequiredViewAsType(source, R.id.goods_price_right, "field 'goods_price_right'", TextView.class);
    target.order_rebate_amount = Utils.findRequiredViewAsType(source, R.id.order_rebate_amount, "field 'order_rebate_amount'", TextView.class);
    target.layout_order_rebate_amount = Utils.findRequiredViewAsType(source, R.id.layout_order_rebate_amount, "field 'layout_order_rebate_amount'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tuihuanhuo, "field 'tuihuanhuo' and method 'onclick'");
    target.tuihuanhuo = Utils.castView(view, R.id.tuihuanhuo, "field 'tuihuanhuo'", TextView.class);
    tuihuanhuoClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    // The back image is bound only for its click handler; no activity field receives it, so this
    // binding holds the only reference to it.
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onclick'");
    backImageClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailsActivity target = this.target;
    // Guards against a second unbind; target is nulled before the fields, so a repeat call hits
    // this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right_text = null;
    target.order_status = null;
    target.order_number = null;
    target.button = null;
    target.layout_divider_info = null;
    target.divider_view = null;
    target.image_more = null;
    target.address_name = null;
    target.address_phone = null;
    target.address_address = null;
    target.order_yunfei = null;
    target.order_paytype = null;
    target.order_time = null;
    target.order_price_text_left = null;
    target.order_price_text_right = null;
    target.order_price = null;
    target.order_deliver_info_text = null;
    target.order_remark = null;
    target.layout_order_group_num = null;
    target.flowLayout = null;
    target.goods_image = null;
    target.goods_name = null;
    target.goods_guige = null;
    target.goods_price = null;
    target.group_num = null;
    target.remaining_time_1 = null;
    target.remaining_time_2 = null;
    target.goods_price_left = null;
    target.goods_price_right = null;
    target.order_rebate_amount = null;
    target.layout_order_rebate_amount = null;
    target.tuihuanhuo = null;

    // Removing the listeners matters because each anonymous listener captures the activity, so a
    // view left holding one would keep the activity reachable; the stored views are released right
    // after.
    rightTextClickable.setOnClickListener(null);
    rightTextClickable = null;
    buttonClickable.setOnClickListener(null);
    buttonClickable = null;
    layoutDividerInfoClickable.setOnClickListener(null);
    layoutDividerInfoClickable = null;
    tuihuanhuoClickable.setOnClickListener(null);
    tuihuanhuoClickable = null;
    backImageClickable.setOnClickListener(null);
    backImageClickable = null;
  }
}
