/*
 * Binds AddAddressActivity's six view fields and routes clicks on four views to its onclick, then
 * clears all of them in unbind. Each lookup is "required", so a missing id fails while the
 * activity binds rather than later. The one-argument constructor searches the window's decor view.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View viewRabutton;

  private View viewBackImage;

  private View viewButton;

  private View viewLayoutLocation;

  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // rabutton is both a field and a click source: it is found once, cast to CheckBox and given a
    // click listener. Its checked-change listener is set separately by the activity.
    view = Utils.findRequiredView(source, R.id.rabutton, "field 'rabutton' and method 'onclick'");
    target.rabutton = Utils.castView(view, R.id.rabutton, "field 'rabutton'", CheckBox.class);
    viewRabutton = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling onclick with the view,
    // whose id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
    target.shengshiqu = Utils.findRequiredViewAsType(source, R.id.shengshiqu, "field 'shengshiqu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onclick'");
    viewBackImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "method 'onclick'");
    viewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_location, "method 'onclick'");
    viewLayoutLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind throws. The first one nulls every field and removes all four click
    // listeners, so the views no longer hold the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.rabutton = null;
    target.name = null;
    target.phone = null;
    target.address = null;
    target.shengshiqu = null;

    viewRabutton.setOnClickListener(null);
    viewRabutton = null;
    viewBackImage.setOnClickListener(null);
    viewBackImage = null;
    viewButton.setOnClickListener(null);
    viewButton = null;
    viewLayoutLocation.setOnClickListener(null);
    viewLayoutLocation = null;
  }
}
