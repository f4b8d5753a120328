/*
 * Binds the deposit page's seven text views and sends clicks on the pay button and the back arrow
 * to its onclick method; unbind undoes all of it.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;

public class OpenShopSecondActivity_ViewBinding implements Unbinder {
  private OpenShopSecondActivity target;

  private View viewButton;

  private View viewBackImage;

  public OpenShopSecondActivity_ViewBinding(OpenShopSecondActivity target) {
    // Uses the window's decor view as the search root, so every bound id must be in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public OpenShopSecondActivity_ViewBinding(final OpenShopSecondActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw IllegalStateException naming the field when an id is missing or
    // has the wrong type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", TextView.class);
    target.store_phone = Utils.findRequiredViewAsType(source, R.id.store_phone, "field 'store_phone'", TextView.class);
    target.store_person = Utils.findRequiredViewAsType(source, R.id.store_person, "field 'store_person'", TextView.class);
    target.store_address = Utils.findRequiredViewAsType(source, R.id.store_address, "field 'store_address'", TextView.class);
    // The button is both a field and a click target, so it is looked up once and also kept in
    // viewButton for unbind.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onclick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", TextView.class);
    viewButton = view;
    // The debouncing listener ignores rapid repeat clicks, on top of the dialog guard in onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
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
    OpenShopSecondActivity target = this.target;
    // A second unbind throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.store_name = null;
    target.store_phone = null;
    target.store_person = null;
    target.store_address = null;
    target.button = null;
    target.price = null;

    // Listeners are removed so the views stop referencing the activity through these anonymous
    // classes.
    viewButton.setOnClickListener(null);
    viewButton = null;
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
  }
}
