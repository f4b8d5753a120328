/*
 * Connects HomeActivity's two view fields to the pnview and id_viewpage views under a root view,
 * by default the window's decor view, and clears them again on unbind.
 */
package com.lm.paizhong;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.pageNavigationView = Utils.findRequiredViewAsType(source, R.id.pnview, "field 'pageNavigationView'", PageNavigationView.class);
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.id_viewpage, "field 'viewpage'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // unbind works once; a second call throws IllegalStateException because target was set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageNavigationView = null;
    target.viewpage = null;
  }
}
