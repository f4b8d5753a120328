/*
 * Attaches WelfareMoreActivity to its layout: the webview and title fields get the required views,
 * and back_image clicks go to Onclick through a debouncing listener that drops rapid repeat
 * clicks. unbind nulls the fields and removes the listener, and it throws if called a second time.
 */
package com.lm.paizhong.HomePage.WelfareFragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;

import wendu.dsbridge.DWebView;

public class WelfareMoreActivity_ViewBinding implements Unbinder {
  private WelfareMoreActivity target;

  private View viewBackImage;

  public WelfareMoreActivity_ViewBinding(WelfareMoreActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set. A required view that is missing throws here.
    this(target, target.getWindow().getDecorView());
  }

  public WelfareMoreActivity_ViewBinding(final WelfareMoreActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // mismatch fails at bind time rather than on first use.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", DWebView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_image, "method 'Onclick'");
    viewBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WelfareMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
    target.title = null;

    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
  }
}
