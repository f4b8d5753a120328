/*
 * Attaches WelfareFragment to its inflated layout: the required DWebView goes into the webview
 * field, and clicks on back_image go to Onclick through a debouncing listener. unbind undoes both
 * steps, and a second call throws.
 */
package com.lm.paizhong.HomePage.WelfareFragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;

import wendu.dsbridge.DWebView;

public class WelfareFragment_ViewBinding implements Unbinder {
  private WelfareFragment target;

  private View viewBackImage;

  public WelfareFragment_ViewBinding(final WelfareFragment target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", DWebView.class);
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
    WelfareFragment target = this.target;
    // Clearing target first means any later unbind finds null and fails instead of running the
    // teardown twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
  }
}
