/*
 * Binds JFGoodDetailActivity to its layout in ButterKnife style. The constructor looks up eleven
 * views by id and writes them into the activity's fields, then attaches debounced click listeners
 * to five views that all forward to target.onclick. unbind reverses both steps and may run only
 * once per binding.
 */
package com.lm.paizhong.HomePage.JFShopMall;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;
import com.lm.paizhong.Views.GoodsBannerLayout;

public class JFGoodDetailActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind, which marks the binding as cleared.
   */
  private JFGoodDetailActivity target;

  /**
   * The five clickable views are kept only so unbind can remove their listeners.
   */
  private View viewLayoutGoods;

  private View viewLayoutDetail;

  private View viewBackImage;

  private View viewLayoutChooseSku;

  private View viewButton;

  @UiThread
  public JFGoodDetailActivity_ViewBinding(JFGoodDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JFGoodDetailActivity_ViewBinding(final JFGoodDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message, so a layout mismatch fails at bind time.
    target.topbanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'topbanner'", GoodsBannerLayout.class);
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
    target.spell_count = Utils.findRequiredViewAsType(source, R.id.spell_count, "field 'spell_count'", TextView.class);
    target.recycle_view_images = Utils.findRequiredViewAsType(source, R.id.recycle_view_images, "field 'recycle_view_images'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.points_price = Utils.findRequiredViewAsType(source, R.id.points_price, "field 'points_price'", TextView.class);
    target.title_goods = Utils.findRequiredViewAsType(source, R.id.title_goods, "field 'title_goods'", TextView.class);
    // view_goods, view_detail and relayout_share are plain View fields, so no type check is made.
    target.view_goods = Utils.findRequiredView(source, R.id.view_goods, "field 'view_goods'");
    target.title_detail = Utils.findRequiredViewAsType(source, R.id.title_detail, "field 'title_detail'", TextView.class);
    target.view_detail = Utils.findRequiredView(source, R.id.view_detail, "field 'view_detail'");
    target.relayout_share = Utils.findRequiredView(source, R.id.relayout_share, "field 'relayout_share'");
    view = Utils.findRequiredView(source, R.id.layout_goods, "method 'onclick'");
    viewLayoutGoods = view;
    // ButterKnife's DebouncingOnClickListener drops further clicks on any debounced view until the
    // main thread has handled the current one, which stops a double tap from opening two SKU
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_detail, "method 'onclick'");
    viewLayoutDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onclick'");
    viewBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose_sku, "method 'onclick'");
    viewLayoutChooseSku = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "method 'onclick'");
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied and nulled before clearing, so a second unbind call reaches the
    // IllegalStateException.
    JFGoodDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbanner = null;
    target.goods_name = null;
    target.spell_count = null;
    target.recycle_view_images = null;
    target.nestedScrollView = null;
    target.points_price = null;
    target.title_goods = null;
    target.view_goods = null;
    target.title_detail = null;
    target.view_detail = null;
    target.relayout_share = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    viewLayoutGoods.setOnClickListener(null);
    viewLayoutGoods = null;
    viewLayoutDetail.setOnClickListener(null);
    viewLayoutDetail = null;
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewLayoutChooseSku.setOnClickListener(null);
    viewLayoutChooseSku = null;
    viewButton.setOnClickListener(null);
    viewButton = null;
  }
}
