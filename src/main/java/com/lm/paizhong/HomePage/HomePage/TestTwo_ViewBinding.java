/*
 * Binds TestTwo's title and location fields and routes clicks on back_image to its onclick method.
 * The one-argument constructor searches from the window's decor view. unbind clears both fields
 * and the back_image listener, and it may be called only once.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;

public class TestTwo_ViewBinding implements Unbinder {
  private TestTwo target;

  /**
   * Kept only so unbind can remove the listener from the back image.
   */
  private View viewBackImage;

  public TestTwo_ViewBinding(TestTwo target) {
    this(target, target.getWindow().getDecorView());
  }

  public TestTwo_ViewBinding(final TestTwo target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onclick'");
    viewBackImage = view;
    // The debouncing listener drops a second click arriving before the first is handled, so finish
    // is not triggered twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestTwo target = this.target;
    // Throws on a second call, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.location = null;

    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
  }
}
