/*
 * Fills the activity's view fields from the layout once, when it is constructed, and holds the
 * three clickable views until unbind. Each lookup is a required one, so construction must come
 * after the content view exists. unbind may run only once, and after it the fields are null and
 * the listeners are gone.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;
import com.lm.paizhong.Views.SearchFlowLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds eight fields of SearchGoodsActivity and sends taps on back_image, search and delete_image
 * to its onclick. The view… fields keep those three views so unbind can detach the listeners.
 */
public class SearchGoodsActivity_ViewBinding implements Unbinder {
  private SearchGoodsActivity target;

  private View viewBackImage;

  private View viewSearch;

  private View viewDeleteImage;

  public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target) {
    // The decor view is the root of the whole window, so all eleven IDs are searched in the
    // activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  public SearchGoodsActivity_ViewBinding(final SearchGoodsActivity target, View source) {
    this.target = target;

    View view;
    target.flowlayout_record = Utils.findRequiredViewAsType(source, R.id.flowlayout_record, "field 'flowlayout_record'", SearchFlowLayout.class);
    target.edit_tx = Utils.findRequiredViewAsType(source, R.id.edit_tx, "field 'edit_tx'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // nodata is declared as a plain View, so this lookup needs no type cast.
    target.nodata = Utils.findRequiredView(source, R.id.no_data, "field 'nodata'");
    target.no_data_text = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'no_data_text'", TextView.class);
    target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.layout_search_history = Utils.findRequiredViewAsType(source, R.id.layout_search_history, "field 'layout_search_history'", LinearLayout.class);
    // All three listeners forward to the same onclick, which tells the views apart by ID. The
    // debouncing wrapper drops a repeat tap that arrives before the main thread re-enables it.
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onclick'");
    viewBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onclick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_image, "method 'onclick'");
    viewDeleteImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchGoodsActivity target = this.target;
    // Guards against a second call, which would otherwise fail on the view fields that the first
    // call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowlayout_record = null;
    target.edit_tx = null;
    target.refreshLayout = null;
    target.nodata = null;
    target.no_data_text = null;
    target.no_data_image = null;
    target.mRecyclerView = null;
    target.layout_search_history = null;

    // Removing the listeners means the three views no longer reach the activity through the
    // anonymous listener objects.
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewDeleteImage.setOnClickListener(null);
    viewDeleteImage = null;
  }
}
