/*
 * Binds PrivacyAgreementActivity to its layout. The constructor fills the title field and sends
 * clicks on the back image to onclick. It keeps that view so unbind can remove the listener.
 * unbind clears the field and the listener, and throws if it is called a second time.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;

public class PrivacyAgreementActivity_ViewBinding implements Unbinder {
  private PrivacyAgreementActivity target;

  private View backImageView;

  public PrivacyAgreementActivity_ViewBinding(PrivacyAgreementActivity target) {
    // Views are looked up in the decor view of the activity's window, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public PrivacyAgreementActivity_ViewBinding(final PrivacyAgreementActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_image, "method 'onclick'");
    backImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PrivacyAgreementActivity target = this.target;
    // A null target means unbind already ran; throwing here stops a second pass over views that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;

    backImageView.setOnClickListener(null);
    backImageView = null;
  }
}
