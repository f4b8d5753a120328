/*
 * Connects the search activity's view fields and its click handler to views found by id in a
 * source view, and undoes that in unbind. Every lookup is required, so a layout missing any of
 * these ids fails during construction. The back, search and delete views all forward to the
 * activity's single onclick method through a listener that drops repeated taps in quick
 * succession. Their references are kept only so that unbind can detach those listeners.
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

public class SearchTuiJianGoodsActivity_ViewBinding implements Unbinder {
  private SearchTuiJianGoodsActivity target;

  private View backImageView;
  private View searchView;
  private View deleteImageView;

  /**
   * Uses the window's decor view as the root, so the activity's content must already be set before
   * binding.
   */
  public SearchTuiJianGoodsActivity_ViewBinding(SearchTuiJianGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchTuiJianGoodsActivity_ViewBinding(SearchTuiJianGoodsActivity target, View source) {
    this.target = target;

    // The text names the field in the error raised when the view is missing or has the wrong type.
    target.flowlayout_record = Utils.findRequiredViewAsType(source, R.id.flowlayout_record, "field 'flowlayout_record'", SearchFlowLayout.class);
    target.edit_tx = Utils.findRequiredViewAsType(source, R.id.edit_tx, "field 'edit_tx'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nodata = Utils.findRequiredView(source, R.id.no_data, "field 'nodata'");
    target.no_data_text = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'no_data_text'", TextView.class);
    target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.layout_search_history = Utils.findRequiredViewAsType(source, R.id.layout_search_history, "field 'layout_search_history'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onclick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onclick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_image, "method 'onclick'");
    deleteImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  /**
   * May be called only once. A second call finds target cleared and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    SearchTuiJianGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears target before the fields, so the check above catches any repeat call.
    this.target = null;

    target.flowlayout_record = null;
    target.edit_tx = null;
    target.refreshLayout = null;
    target.nodata = null;
    target.no_data_text = null;
    target.no_data_image = null;
    target.mRecyclerView = null;
    target.layout_search_history = null;

    // Detaching the listeners drops their references to the activity along with the views.
    backImageView.setOnClickListener(null);
    backImageView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    deleteImageView.setOnClickListener(null);
    deleteImageView = null;
  }
}
