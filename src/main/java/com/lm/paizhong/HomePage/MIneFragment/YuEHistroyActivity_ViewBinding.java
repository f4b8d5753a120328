/*
 * Binds YuEHistroyActivity's annotated view fields and sends clicks on the right-hand title text
 * and the back image to its onClick. The one-argument constructor uses the window's decor view as
 * the search root. The two-argument constructor looks up each required view by id, which throws if
 * any is missing. unbind clears the fields and listeners, and can succeed only once.
 */
package com.lm.paizhong.HomePage.MIneFragment;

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

public class YuEHistroyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; once it is null, a second unbind throws.
   */
  private YuEHistroyActivity target;

  /**
   * Click sources are kept so unbind can detach their listeners.
   */
  private View rightTextView;

  private View backImageView;

  /**
   * Uses the activity's decor view, so every id is searched within the whole window content.
   */
  public YuEHistroyActivity_ViewBinding(YuEHistroyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YuEHistroyActivity_ViewBinding(final YuEHistroyActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    // right_text is both a bound field and a click source, so it is looked up once and then cast
    // to TextView.
    view = Utils.findRequiredView(source, R.id.right_text, "field 'right_text' and method 'onClick'");
    target.right_text = Utils.castView(view, R.id.right_text, "field 'right_text'", TextView.class);
    rightTextView = view;
    // Debounced listeners drop rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
    target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", ImageView.class);
    target.no_data_text = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'no_data_text'", TextView.class);
    // back_image has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onClick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied and this.target nulled first, so a repeated call fails fast at the null
    // check.
    YuEHistroyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.right_text = null;
    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.no_data = null;
    target.no_data_image = null;
    target.no_data_text = null;

    rightTextView.setOnClickListener(null);
    rightTextView = null;
    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
