/*
 * Looks up the return-request screen's views by id, stores them in fields of
 * ReturnJFGoodsActivity, and sends clicks on six of them to the activity's single onclick method.
 * The constructor finds each required view under the source root and casts it to its declared
 * type. unbind reverses this: it nulls the activity's fields and detaches every click listener.
 * Binding has to happen after the activity's layout is inflated, and unbind may run only once.
 */
package com.lm.paizhong.HomePage.MIneFragment.Orders;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ReturnJFGoodsActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity's fields; it is set to null there, which marks this
     * binding as cleared.
     */
    private ReturnJFGoodsActivity target;

    /**
     * The clickable views are held here, apart from the activity's fields, so unbind can remove
     * their listeners. back_image and layout_delivery_name have no activity field and are
     * reachable only through these.
     */
    private View titleView;
    private View reasonView;
    private View buttonView;
    private View upimageView;
    private View backImageView;
    private View layoutDeliveryNameView;

    public ReturnJFGoodsActivity_ViewBinding(ReturnJFGoodsActivity target) {
        // Searches the window's decor view, so the content view must already be set; a required id
        // that is absent makes the lookup fail.
        this(target, target.getWindow().getDecorView());
    }

    public ReturnJFGoodsActivity_ViewBinding(final ReturnJFGoodsActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears only in the error raised when the id is missing or the
        // view has the wrong type.
        view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onclick'");
        target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
        titleView = view;
        // The debouncing listener drops a quick repeated tap instead of calling onclick twice. All
        // six views share onclick, so that method must tell them apart by the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.goods_image = Utils.findRequiredViewAsType(source, R.id.goods_image, "field 'goods_image'", RoundedImageView.class);
        target.goods_name = Utils.findRequiredViewAsType(source, R.id.goods_name, "field 'goods_name'", TextView.class);
        target.goods_guige = Utils.findRequiredViewAsType(source, R.id.goods_guige, "field 'goods_guige'", TextView.class);
        target.group_num = Utils.findRequiredViewAsType(source, R.id.group_num, "field 'group_num'", TextView.class);
        target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.reason, "field 'reason' and method 'onclick'");
        target.reason = Utils.castView(view, R.id.reason, "field 'reason'", TextView.class);
        reasonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.points_price = Utils.findRequiredViewAsType(source, R.id.points_price, "field 'points_price'", TextView.class);
        target.delivery_name = Utils.findRequiredViewAsType(source, R.id.delivery_name, "field 'delivery_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onclick'");
        target.button = Utils.castView(view, R.id.button, "field 'button'", TextView.class);
        buttonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.my_describe = Utils.findRequiredViewAsType(source, R.id.my_describe, "field 'my_describe'", EditText.class);
        target.delivery_num = Utils.findRequiredViewAsType(source, R.id.delivery_num, "field 'delivery_num'", EditText.class);
        target.consignee_num = Utils.findRequiredViewAsType(source, R.id.consignee_num, "field 'consignee_num'", EditText.class);
        view = Utils.findRequiredView(source, R.id.upimage, "field 'upimage' and method 'onclick'");
        target.upimage = Utils.castView(view, R.id.upimage, "field 'upimage'", ImageView.class);
        upimageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        // Bound only for its click, with no field on the activity, so only the local reference
        // below keeps it.
        view = Utils.findRequiredView(source, R.id.back_image, "method 'onclick'");
        backImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_delivery_name, "method 'onclick'");
        layoutDeliveryNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ReturnJFGoodsActivity target = this.target;
        // A second unbind throws here, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after teardown.
        target.title = null;
        target.goods_image = null;
        target.goods_name = null;
        target.goods_guige = null;
        target.group_num = null;
        target.goods_price = null;
        target.reason = null;
        target.points_price = null;
        target.delivery_name = null;
        target.button = null;
        target.my_describe = null;
        target.delivery_num = null;
        target.consignee_num = null;
        target.upimage = null;

        // The anonymous listeners capture target, so removing them breaks the link from each view
        // back to the activity.
        titleView.setOnClickListener(null);
        titleView = null;
        reasonView.setOnClickListener(null);
        reasonView = null;
        buttonView.setOnClickListener(null);
        buttonView = null;
        upimageView.setOnClickListener(null);
        upimageView = null;
        backImageView.setOnClickListener(null);
        backImageView = null;
        layoutDeliveryNameView.setOnClickListener(null);
        layoutDeliveryNameView = null;
    }
}
