/*
 * Connects StoreDetailActivity's annotated fields to the views in its layout and routes clicks on
 * the back, phone, license text and license icon views to Onclick. Views are looked up by id under
 * a root view; the one-argument constructor uses the activity window's decor view as that root.
 * The views that receive listeners are kept in fields so that unbind can remove those listeners
 * and drop every view reference, and unbind may only be called once.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreDetailActivity_ViewBinding implements Unbinder {
  private StoreDetailActivity target;

  /**
   * The clickable views are kept here only so unbind can clear their listeners.
   */
  private View viewRightImage1;

  private View viewRightText;

  private View viewBackImage;

  private View viewStorePhone;

  public StoreDetailActivity_ViewBinding(StoreDetailActivity target) {
    // The decor view is the window's root, so every id in the activity layout can be found below
    // it.
    this(target, target.getWindow().getDecorView());
  }

  public StoreDetailActivity_ViewBinding(final StoreDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // right_text is both a field and a click source, so the view is found once, cast for the field
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'Onclick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    viewRightText = view;
    // ButterKnife's debouncing listener ignores a second click arriving before the first has been
    // handled, so Onclick does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_image_1, "field 'right_image' and method 'Onclick'");
    target.right_image = Utils.castView(view, R.id.right_image_1, "field 'right_image'", ImageView.class);
    viewRightImage1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", ImageView.class);
    target.no_data_text = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'no_data_text'", TextView.class);
    target.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", TextView.class);
    target.store_image = Utils.findRequiredViewAsType(source, R.id.store_image, "field 'store_image'", RoundedImageView.class);
    target.store_address = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'store_address'", TextView.class);
    // back_image and store_phone have no field in the activity; they are looked up only to attach
    // the click listener.
    view = Utils.findRequiredView(source, R.id.back_image, "method 'Onclick'");
    viewBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.store_phone, "method 'Onclick'");
    viewStorePhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StoreDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from keeping its views after unbinding.
    target.title = null;
    target.right_text = null;
    target.right_image = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
    target.no_data = null;
    target.no_data_image = null;
    target.no_data_text = null;
    target.store_name = null;
    target.store_image = null;
    target.store_address = null;

    viewRightText.setOnClickListener(null);
    viewRightText = null;
    viewRightImage1.setOnClickListener(null);
    viewRightImage1 = null;
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewStorePhone.setOnClickListener(null);
    viewStorePhone = null;
  }
}
