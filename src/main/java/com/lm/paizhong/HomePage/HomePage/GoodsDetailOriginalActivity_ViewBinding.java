/*
 * Binds a GoodsDetailOriginalActivity to its layout. The constructor looks up each required view
 * by resource id under a root view, casts it where a class is given, and stores it in the
 * activity's package-visible fields. It then attaches debounced click listeners to six further
 * views. The binding keeps those six views in its own private fields, because the activity has no
 * field for them, so that unbind can detach their listeners later. unbind reverses all of this
 * exactly once: it nulls every stored field and listener, and a second call throws.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;
import com.lm.paizhong.Views.GoodsBannerLayout;
import com.lm.paizhong.Views.MyGridView;
import com.lm.paizhong.Views.TextViewSwitcher.TextViewSwitcher;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GoodsDetailOriginalActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  private GoodsDetailOriginalActivity target;

  /**
   * Kept only so unbind can remove the click listener; the activity itself never receives this
   * view.
   */
  private View layoutGoodsView;

  private View layoutDetailView;

  private View backImageView;

  private View relayoutShareView;

  private View layoutHelpPeopleMoreView;

  private View layoutGotoShopView;

  /**
   * Searches from the window's decor view so any id in the activity's content can be found; the
   * content view must already be set, or the required lookups fail.
   */
  public GoodsDetailOriginalActivity_ViewBinding(GoodsDetailOriginalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GoodsDetailOriginalActivity_ViewBinding(final GoodsDetailOriginalActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, quoting the description string, when the
    // id is absent or the view is not of the given class. Field names do not always match ids:
    // topbanner comes from banner, rollingText from rolltext and mRecyclerView from recycle_view.
    target.topbanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'topbanner'", GoodsBannerLayout.class);
    target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
    target.goods_promotion_price = Utils.findRequiredViewAsType(source, R.id.goods_promotion_price, "field 'goods_promotion_price'", TextView.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TextView.class);
    target.spell_count = Utils.findRequiredViewAsType(source, R.id.spell_count, "field 'spell_count'", TextView.class);
    target.qiangpai_nodata = Utils.findRequiredViewAsType(source, R.id.qiangpai_nodata, "field 'qiangpai_nodata'", TextView.class);
    target.help_people = Utils.findRequiredViewAsType(source, R.id.help_people, "field 'help_people'", TextView.class);
    target.rollingText = Utils.findRequiredViewAsType(source, R.id.rolltext, "field 'rollingText'", TextViewSwitcher.class);
    target.shop_image = Utils.findRequiredViewAsType(source, R.id.shop_image, "field 'shop_image'", ImageView.class);
    target.shop_name = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shop_name'", TextView.class);
    target.recycle_view_images = Utils.findRequiredViewAsType(source, R.id.recycle_view_images, "field 'recycle_view_images'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", MyGridView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", ImageView.class);
    target.no_data_text = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'no_data_text'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.title_goods = Utils.findRequiredViewAsType(source, R.id.title_goods, "field 'title_goods'", TextView.class);
    // Bound as a plain View with no cast, so any widget type under this id is accepted.
    target.view_goods = Utils.findRequiredView(source, R.id.view_goods, "field 'view_goods'");
    target.title_detail = Utils.findRequiredViewAsType(source, R.id.title_detail, "field 'title_detail'", TextView.class);
    target.view_detail = Utils.findRequiredView(source, R.id.view_detail, "field 'view_detail'");
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.checkbox_collection = Utils.findRequiredViewAsType(source, R.id.checkbox_collection, "field 'checkbox_collection'", CheckBox.class);
    // The description names the handler only for the exception message; the actual click wiring is
    // the listener set below.
    view = Utils.findRequiredView(source, R.id.layout_goods, "method 'onclick'");
    layoutGoodsView = view;
    // Repeated clicks arriving before the main thread re-enables the listener are dropped. All
    // six views route to the single target.onclick, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_detail, "method 'onclick'");
    layoutDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onclick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.relayout_share, "method 'onclick'");
    relayoutShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_help_people_more, "method 'onclick'");
    layoutHelpPeopleMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_goto_shop, "method 'onclick'");
    layoutGotoShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * Reading the target into a local lets this.target be nulled before the fields are cleared, so a
   * repeated call fails fast on the null check instead of touching an already detached activity.
   */
  @Override
  public void unbind() {
    GoodsDetailOriginalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbanner = null;
    target.goods_name = null;
    target.goods_promotion_price = null;
    target.goods_price = null;
    target.spell_count = null;
    target.qiangpai_nodata = null;
    target.help_people = null;
    target.rollingText = null;
    target.shop_image = null;
    target.shop_name = null;
    target.recycle_view_images = null;
    target.mRecyclerView = null;
    target.gridView = null;
    target.no_data = null;
    target.no_data_image = null;
    target.no_data_text = null;
    target.refreshLayout = null;
    target.title_goods = null;
    target.view_goods = null;
    target.title_detail = null;
    target.view_detail = null;
    target.nestedScrollView = null;
    target.checkbox_collection = null;

    // Clearing each listener drops the view's reference to the anonymous listener, which captures
    // the activity. These views are non-null here because they are only nulled in this method,
    // after the target check has passed.
    layoutGoodsView.setOnClickListener(null);
    layoutGoodsView = null;
    layoutDetailView.setOnClickListener(null);
    layoutDetailView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
    relayoutShareView.setOnClickListener(null);
    relayoutShareView = null;
    layoutHelpPeopleMoreView.setOnClickListener(null);
    layoutHelpPeopleMoreView = null;
    layoutGotoShopView.setOnClickListener(null);
    layoutGotoShopView = null;
  }
}
