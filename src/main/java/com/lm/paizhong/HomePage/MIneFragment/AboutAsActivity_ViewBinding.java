/*
 * Wires AboutAsActivity's annotated fields and its click handler to views found under a root view,
 * and removes that wiring again in unbind. The one-argument constructor uses the window's decor
 * view as the root. unbind may run only once per binding.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;

public class AboutAsActivity_ViewBinding implements Unbinder {
  private AboutAsActivity target;

  private View viewBackImage;

  public AboutAsActivity_ViewBinding(AboutAsActivity target) {
    // The decor view contains the whole window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public AboutAsActivity_ViewBinding(final AboutAsActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onclick'");
    viewBackImage = view;
    // DebouncingOnClickListener drops rapid repeat clicks, then passes the tapped view to onclick,
    // whose id selects the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutAsActivity target = this.target;
    // A second unbind finds target already null and throws, so bindings are cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.versionName = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
  }
}
