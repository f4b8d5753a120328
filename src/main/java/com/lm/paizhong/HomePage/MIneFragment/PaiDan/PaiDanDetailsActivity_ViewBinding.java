/*
 * Binds the detail screen's layout views into the activity's fields and sends clicks on three
 * views to its onclick method. The constructor looks up each view by id under a root view and
 * installs debounced click listeners. unbind undoes this once: it clears every field and detaches
 * the listeners. Construct it only after the layout is in place, and call unbind at most once.
 */
package com.lm.paizhong.HomePage.MIneFragment.PaiDan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;
import com.lm.paizhong.Views.FlowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public class PaiDanDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null, which is how a second unbind call is detected.
   */
  private PaiDanDetailsActivity target;

  /**
   * Kept only so unbind can remove the listener installed on this view; the same holds for the two
   * view fields below.
   */
  private View viewRightText;

  private View viewButton;

  private View viewBackImage;

  /**
   * Searches under the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  public PaiDanDetailsActivity_ViewBinding(PaiDanDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaiDanDetailsActivity_ViewBinding(final PaiDanDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException whose message includes the quoted
    // description when the id is absent under source or the view is not of the given class.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // right_text is fetched once as a plain View, so the same object both fills the field and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'onclick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    viewRightText = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.order_status = Utils.findRequiredViewAsType(source, R.id.order_status, "field 'order_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onclick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", TextView.class);
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.image_more = Utils.findRequiredViewAsType(source, R.id.image_more, "field 'image_more'", ImageView.class);
    target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'", TextView.class);
    target.address_name = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'address_name'", TextView.class);
    target.address_phone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'address_phone'", TextView.class);
    target.address_address = Utils.findRequiredViewAsType(source, R.id.address_address, "field 'address_address'", TextView.class);
    target.order_yunfei = Utils.findRequiredViewAsType(source, R.id.order_yunfei, "field 'order_yunfei'", TextView.class);
    target.order_paytype = Utils.findRequiredViewAsType(source, R.id.order_paytype, "field 'order_paytype'", TextView.class);
    target.order_price_text = Utils.findRequiredViewAsType(source, R.id.order_price_text, "field 'order_price_text'", TextView.class);
    target.order_price = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'order_price'", TextView.class);
    target.order_remark = Utils.findRequiredViewAsType(source, R.id.order_remark, "field 'order_remark'", TextView.class);
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
    target.goods_image = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goods_image'", RoundedImageView.class);
    target.goods_guige = Utils.findRequiredViewAsType(source, R.id.goods_guige, "field 'goods_guige'", TextView.class);
    target.group_num = Utils.findRequiredViewAsType(source, R.id.group_num, "field 'group_num'", TextView.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TextView.class);
    target.remaining_time_1 = Utils.findRequiredViewAsType(source, R.id.remaining_time_1, "field 'remaining_time_1'", TextView.class);
    target.remaining_time_2 = Utils.findRequiredViewAsType(source, R.id.remaining_time_2, "field 'remaining_time_2'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.order_rebate_amount = Utils.findRequiredViewAsType(source, R.id.order_rebate_amount, "field 'order_rebate_amount'", TextView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flowLayout, "field 'flowLayout'", FlowLayout.class);
    target.goods_status = Utils.findRequiredViewAsType(source, R.id.goods_status, "field 'goods_status'", ImageView.class);
    // back_image has no field on the target; it is looked up only to attach the click handler, and
    // its description names just the method.
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onclick'");
    viewBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target into a local before clearing the member, so the rest of the method can
    // still null the activity's fields.
    PaiDanDetailsActivity target = this.target;
    // A repeated call finds target already null and fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the views be collected even while the activity object stays
    // referenced.
    target.title = null;
    target.right_text = null;
    target.order_status = null;
    target.button = null;
    target.image_more = null;
    target.order_number = null;
    target.address_name = null;
    target.address_phone = null;
    target.address_address = null;
    target.order_yunfei = null;
    target.order_paytype = null;
    target.order_price_text = null;
    target.order_price = null;
    target.order_remark = null;
    target.goods_name = null;
    target.goods_image = null;
    target.goods_guige = null;
    target.group_num = null;
    target.goods_price = null;
    target.remaining_time_1 = null;
    target.remaining_time_2 = null;
    target.order_time = null;
    target.order_rebate_amount = null;
    target.flowLayout = null;
    target.goods_status = null;

    // The listeners capture target, so removing them drops the view-to-activity references this
    // binding created.
    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewButton.setOnClickListener(null);
    viewButton = null;
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
  }
}
