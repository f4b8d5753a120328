/*
 * Looks up six views of QiangPaiChiActivity in its layout, stores them in the activity's fields,
 * and routes taps on back_image to the activity's onClick. unbind later clears those fields and
 * detaches the listener. Every lookup here is a required one, so the constructors can only run
 * after the activity's content view is set.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QiangPaiChiActivity_ViewBinding implements Unbinder {
  private QiangPaiChiActivity target;

  /**
   * Kept only so unbind can remove the click listener that the constructor set on back_image.
   */
  private View viewBackImage;

  public QiangPaiChiActivity_ViewBinding(QiangPaiChiActivity target) {
    // The window's decor view is the root of the whole window, so every ID is searched in the
    // activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  public QiangPaiChiActivity_ViewBinding(final QiangPaiChiActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", ImageView.class);
    target.no_data_text = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'no_data_text'", TextView.class);
    // The debouncing wrapper drops a repeat tap that arrives before the main thread re-enables it,
    // so a quick double tap on back calls onClick once.
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onClick'");
    viewBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QiangPaiChiActivity target = this.target;
    // A second call fails here instead of reaching viewBackImage, which the first call already set
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.no_data = null;
    target.no_data_image = null;
    target.no_data_text = null;

    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
  }
}
