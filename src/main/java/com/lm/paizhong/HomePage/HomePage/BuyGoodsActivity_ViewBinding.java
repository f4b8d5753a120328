/*
 * Connects a BuyGoodsActivity to its layout through ButterKnife's Unbinder contract. The
 * constructor looks up each view by id, stores most of them in the activity's fields and routes
 * five clickable views to the activity's single onclick method. unbind reverses all of this and
 * may run only once. The five clickable views are also held here, because three of them have no
 * activity field and all five need their listeners removed on unbind.
 */
package com.lm.paizhong.HomePage.HomePage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class BuyGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a second unbind call is detected.
     */
    private BuyGoodsActivity target;

    /**
     * Kept only so unbind can detach this view's click listener.
     */
    private View viewLayoutAddAddress;

    private View viewLayoutAddressZong;

    private View viewBackImage;

    private View viewButton;

    private View viewLayoutChoosePaytype;

    /**
     * Uses the window's decor view as the lookup root, so the content view must already be set or
     * each required lookup fails.
     */
    public BuyGoodsActivity_ViewBinding(BuyGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BuyGoodsActivity_ViewBinding(final BuyGoodsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class.
        // The quoted description is the field named in that error message.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // Looked up untyped first because the same view both fills a field and gets a listener;
        // castView then checks the type.
        view = Utils.findRequiredView(source, R.id.layout_add_address, "field 'layout_add_address' and method 'onclick'");
        target.layout_add_address = Utils.castView(view, R.id.layout_add_address, "field 'layout_add_address'", LinearLayout.class);
        viewLayoutAddAddress = view;
        // DebouncingOnClickListener ignores clicks that arrive before its re-enable runnable runs
        // on the main thread, so rapid repeat taps reach onclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view itself, so the one shared onclick can tell the five
                // sources apart by id.
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_address_zong, "field 'layout_address_zong' and method 'onclick'");
        target.layout_address_zong = Utils.castView(view, R.id.layout_address_zong, "field 'layout_address_zong'", LinearLayout.class);
        viewLayoutAddressZong = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.address_name = Utils.findRequiredViewAsType(source, R.id.address_name, "field 'address_name'", TextView.class);
        target.address_phone = Utils.findRequiredViewAsType(source, R.id.address_phone, "field 'address_phone'", TextView.class);
        target.address_address = Utils.findRequiredViewAsType(source, R.id.address_address, "field 'address_address'", TextView.class);
        target.checkbox_yu_e = Utils.findRequiredViewAsType(source, R.id.checkbox_yu_e, "field 'checkbox_yu_e'", CheckBox.class);
        target.goods_image = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goods_image'", RoundedImageView.class);
        target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
        target.goods_guige = Utils.findRequiredViewAsType(source, R.id.goods_guige, "field 'goods_guige'", TextView.class);
        target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TextView.class);
        target.postage = Utils.findRequiredViewAsType(source, R.id.postage, "field 'postage'", TextView.class);
        target.user_money = Utils.findRequiredViewAsType(source, R.id.user_money, "field 'user_money'", TextView.class);
        target.rebateName = Utils.findRequiredViewAsType(source, R.id.rebateName, "field 'rebateName'", TextView.class);
        target.paytype_text = Utils.findRequiredViewAsType(source, R.id.paytype_text, "field 'paytype_text'", TextView.class);
        target.price_zong = Utils.findRequiredViewAsType(source, R.id.price_zong, "field 'price_zong'", TextView.class);
        target.my_describe = Utils.findRequiredViewAsType(source, R.id.my_describe, "field 'my_describe'", EditText.class);
        // back_image, button and layout_choose_paytype only get listeners; the activity has no
        // fields for them.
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
        view = Utils.findRequiredView(source, R.id.layout_choose_paytype, "method 'onclick'");
        viewLayoutChoosePaytype = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    /**
     * Nulls the activity's view fields so it no longer holds views, then detaches and drops the
     * five listeners. A second call throws IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        BuyGoodsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.title = null;
        target.layout_add_address = null;
        target.layout_address_zong = null;
        target.address_name = null;
        target.address_phone = null;
        target.address_address = null;
        target.checkbox_yu_e = null;
        target.goods_image = null;
        target.goods_name = null;
        target.goods_guige = null;
        target.goods_price = null;
        target.postage = null;
        target.user_money = null;
        target.rebateName = null;
        target.paytype_text = null;
        target.price_zong = null;
        target.my_describe = null;

        // Each listener captures target, so leaving it attached would keep the activity reachable
        // through the view.
        viewLayoutAddAddress.setOnClickListener(null);
        viewLayoutAddAddress = null;
        viewLayoutAddressZong.setOnClickListener(null);
        viewLayoutAddressZong = null;
        viewBackImage.setOnClickListener(null);
        viewBackImage = null;
        viewButton.setOnClickListener(null);
        viewButton = null;
        viewLayoutChoosePaytype.setOnClickListener(null);
        viewLayoutChoosePaytype = null;
    }
}
