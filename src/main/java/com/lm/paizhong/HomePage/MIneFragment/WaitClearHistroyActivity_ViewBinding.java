/*
 * Links WaitClearHistroyActivity's annotated fields and back-button handler to its layout, and can
 * reverse that. Construction finds every view by ID under the source root and assigns it into the
 * activity. It also attaches a click listener that forwards to onClick. unbind nulls the same
 * fields, removes that listener and refuses to run twice.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitClearHistroyActivity_ViewBinding implements Unbinder {
  private WaitClearHistroyActivity target;

  /**
   * Remembered so unbind can clear the listener on the view that received it.
   */
  private View viewBackImage;

  @UiThread
  public WaitClearHistroyActivity_ViewBinding(WaitClearHistroyActivity target) {
    // Searches from the decor view, which requires the activity's content view to be in place
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitClearHistroyActivity_ViewBinding(final WaitClearHistroyActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if a view is absent or of the wrong class; the quoted field name goes into the error
    // message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", ImageView.class);
    target.no_data_text = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'no_data_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onClick'");
    viewBackImage = view;
    // Debounced, so repeated quick taps reach onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitClearHistroyActivity target = this.target;
    // Throws once target has been cleared, so unbind works a single time.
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
