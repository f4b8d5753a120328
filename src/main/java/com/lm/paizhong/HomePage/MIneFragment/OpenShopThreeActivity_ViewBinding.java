/*
 * Binds the completion page's four text views and its back arrow click, and clears them again in
 * unbind.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;

public class OpenShopThreeActivity_ViewBinding implements Unbinder {
  private OpenShopThreeActivity target;

  private View viewBackImage;

  public OpenShopThreeActivity_ViewBinding(OpenShopThreeActivity target) {
    // Uses the window's decor view as the search root for every id below.
    this(target, target.getWindow().getDecorView());
  }

  public OpenShopThreeActivity_ViewBinding(final OpenShopThreeActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.backgroundAccount = Utils.findRequiredViewAsType(source, R.id.backgroundAccount, "field 'backgroundAccount'", TextView.class);
    target.merchantManageUrl = Utils.findRequiredViewAsType(source, R.id.merchantManageUrl, "field 'merchantManageUrl'", TextView.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", TextView.class);
    // The back arrow is not a field; it is kept only in viewBackImage so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onclick'");
    viewBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OpenShopThreeActivity target = this.target;
    // A second unbind throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.backgroundAccount = null;
    target.merchantManageUrl = null;
    target.pwd = null;

    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
  }
}
