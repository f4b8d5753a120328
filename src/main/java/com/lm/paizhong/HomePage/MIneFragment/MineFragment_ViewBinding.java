/*
 * Connects MineFragment to its inflated layout with the ButterKnife library. The constructor looks
 * up each required view id under a root view, stores the typed views in the fragment's fields, and
 * attaches debounced click listeners that all forward to the fragment's single onclick(View)
 * method. The binding keeps its own reference to the fragment and to every view that got a
 * listener, because unbind() needs both later. Construction comes first and unbind() may run at
 * most once after it. unbind() clears the fragment's view fields and removes every listener set
 * here, so the fragment must not use those fields afterwards.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lm.paizhong.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound. It stays non-null from construction until unbind(), which sets it
     * to null and uses that null to reject a second call.
     */
    private MineFragment target;

    /**
     * Each view that receives a click listener is kept here so unbind() can call
     * setOnClickListener(null) on it. kefu_image and setting_image are also stored in fragment
     * fields, but unbind() nulls those fields, so these copies are the binding's own references.
     */
    private View viewKefuImage;
    private View viewSettingImage;
    private View viewLayoutAllOrder;
    private View viewLayoutWaitPay;
    private View viewLayoutWaitSend;
    private View viewLayoutGetGoods;
    private View viewLayoutOrderComplete;
    private View viewLayoutMyInfo;
    private View viewLayoutShoucang;
    private View viewLayoutWoyaokaidian;
    private View viewLayoutYijianfankui;
    private View viewLayoutYaoqinghaoyou;
    private View viewLayoutDizhiguanli;
    private View viewLayoutAnquanzhongxin;
    private View viewLayoutGonglueHistroy;
    private View viewLayoutWaitClearHistroy;
    private View viewLayoutYuEHistroy;
    private View viewLayoutJpFaqi;
    private View viewLayoutJpCanyu;
    private View viewLayoutBpFaqi;
    private View viewLayoutBpCanyu;

    /**
     * source must be a root under which every listed id exists, such as the fragment's inflated
     * layout. Lookups run in order and the first missing id throws. In that case the binding is
     * never returned, and fields assigned before that point stay set on the fragment.
     */
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        // findRequiredView returns a plain View with no cast. The quoted description appears only
        // in the exception message when the id is absent.
        target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
        // findRequiredViewAsType also casts to the given class, so a layout element of another
        // type fails here at bind time rather than later inside the fragment.
        target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
        target.my_title = Utils.findRequiredViewAsType(source, R.id.my_title, "field 'my_title'", TextView.class);
        target.user_lv_text = Utils.findRequiredViewAsType(source, R.id.user_lv_text, "field 'user_lv_text'", TextView.class);
        target.user_lv_image = Utils.findRequiredViewAsType(source, R.id.user_lv_image, "field 'user_lv_image'", ImageView.class);
        target.user_yue = Utils.findRequiredViewAsType(source, R.id.user_yue, "field 'user_yue'", TextView.class);
        target.user_dongjie = Utils.findRequiredViewAsType(source, R.id.user_dongjie, "field 'user_dongjie'", TextView.class);
        target.user_head = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'user_head'", RoundedImageView.class);
        target.num_wait_send = Utils.findRequiredViewAsType(source, R.id.num_wait_send, "field 'num_wait_send'", TextView.class);
        target.num_wait_pay = Utils.findRequiredViewAsType(source, R.id.num_wait_pay, "field 'num_wait_pay'", TextView.class);
        target.num_wait_get = Utils.findRequiredViewAsType(source, R.id.num_wait_get, "field 'num_wait_get'", TextView.class);
        target.text_jp_faqi = Utils.findRequiredViewAsType(source, R.id.text_jp_faqi, "field 'text_jp_faqi'", TextView.class);
        target.text_jp_canyu = Utils.findRequiredViewAsType(source, R.id.text_jp_canyu, "field 'text_jp_canyu'", TextView.class);
        target.text_bp_faqi = Utils.findRequiredViewAsType(source, R.id.text_bp_faqi, "field 'text_bp_faqi'", TextView.class);
        target.text_bp_canyu = Utils.findRequiredViewAsType(source, R.id.text_bp_canyu, "field 'text_bp_canyu'", TextView.class);
        target.user_id = Utils.findRequiredViewAsType(source, R.id.user_id, "field 'user_id'", TextView.class);
        // These four are held as plain View, so without a cast the fragment can only use View
        // methods on them, such as visibility.
        target.view_jp_faqi = Utils.findRequiredView(source, R.id.view_jp_faqi, "field 'view_jp_faqi'");
        target.view_jp_canyu = Utils.findRequiredView(source, R.id.view_jp_canyu, "field 'view_jp_canyu'");
        target.view_bp_faqi = Utils.findRequiredView(source, R.id.view_bp_faqi, "field 'view_bp_faqi'");
        target.view_bp_canyu = Utils.findRequiredView(source, R.id.view_bp_canyu, "field 'view_bp_canyu'");
        target.top_bg = Utils.findRequiredViewAsType(source, R.id.top_bg, "field 'top_bg'", ImageView.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.layout_top_view = Utils.findRequiredViewAsType(source, R.id.layout_top_view, "field 'layout_top_view'", LinearLayout.class);
        // view is reused for every lookup that also needs a listener, and each value is copied to
        // its own field before the next lookup overwrites it.
        View view;
        // The description names both the field and the method, so an error for a missing id
        // reports both uses.
        view = Utils.findRequiredView(source, R.id.kefu_image, "field 'kefu_image' and method 'onclick'");
        // castView casts the view that was already found instead of searching the tree again.
        target.kefu_image = Utils.castView(view, R.id.kefu_image, "field 'kefu_image'", ImageView.class);
        viewKefuImage = view;
        // DebouncingOnClickListener drops a click that arrives before its posted re-enable runs on
        // the main thread. The flag it uses is shared by all such listeners, so two quick taps on
        // different items fire only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target here is the constructor parameter captured by the anonymous class, not
                // this.target. The listener therefore keeps calling the fragment even after
                // unbind() nulls this.target, and only removing the listener in unbind() stops
                // that.
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.setting_image, "field 'setting_image' and method 'onclick'");
        target.setting_image = Utils.castView(view, R.id.setting_image, "field 'setting_image'", ImageView.class);
        viewSettingImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener passes the clicked view to the same onclick method, so that
                // method can tell the sources apart only by the View it receives, for example by
                // its id.
                target.onclick(v);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The fragment field mRecyclerView is bound to the id recycle_view. The names differ, and
        // the error text uses the field name.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.no_data = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'no_data'", LinearLayout.class);
        target.no_data_image = Utils.findRequiredViewAsType(source, R.id.no_data_image, "field 'no_data_image'", ImageView.class);
        target.no_data_text = Utils.findRequiredViewAsType(source, R.id.no_data_text, "field 'no_data_text'", TextView.class);
        // From here on, views are bound only for the click method and have no field on the
        // fragment. The view field kept for each is its only reference, and unbind() needs it to
        // remove the listener.
        view = Utils.findRequiredView(source, R.id.layout_all_order, "method 'onclick'");
        viewLayoutAllOrder = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_wait_pay, "method 'onclick'");
        viewLayoutWaitPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_wait_send, "method 'onclick'");
        viewLayoutWaitSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_get_goods, "method 'onclick'");
        viewLayoutGetGoods = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_order_complete, "method 'onclick'");
        viewLayoutOrderComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_my_info, "method 'onclick'");
        viewLayoutMyInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_shoucang, "method 'onclick'");
        viewLayoutShoucang = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_woyaokaidian, "method 'onclick'");
        viewLayoutWoyaokaidian = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_yijianfankui, "method 'onclick'");
        viewLayoutYijianfankui = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_yaoqinghaoyou, "method 'onclick'");
        viewLayoutYaoqinghaoyou = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_dizhiguanli, "method 'onclick'");
        viewLayoutDizhiguanli = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_anquanzhongxin, "method 'onclick'");
        viewLayoutAnquanzhongxin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_gonglue_histroy, "method 'onclick'");
        viewLayoutGonglueHistroy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_wait_clear_histroy, "method 'onclick'");
        viewLayoutWaitClearHistroy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_yu_e_histroy, "method 'onclick'");
        viewLayoutYuEHistroy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_jp_faqi, "method 'onclick'");
        viewLayoutJpFaqi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_jp_canyu, "method 'onclick'");
        viewLayoutJpCanyu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_bp_faqi, "method 'onclick'");
        viewLayoutBpFaqi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
        // This is the last lookup. Once it returns, every listener field is non-null, which
        // unbind() relies on because it calls setOnClickListener without null checks.
        view = Utils.findRequiredView(source, R.id.layout_bp_canyu, "method 'onclick'");
        viewLayoutBpCanyu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onclick(v);
            }
        });
    }

    /**
     * The order matters. The local copy and null check come first, so a second call throws before
     * touching anything. Then this.target is cleared before the fields, so the binding already
     * counts as unbound if a later step throws.
     */
    @Override
    public void unbind() {
        MineFragment target = this.target;
        // A second call always reaches this throw, because the first call set this.target to null
        // on the next line.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's view fields lets the old view tree be collected while the
        // fragment instance lives on. After this, any fragment code that reads these fields gets
        // null.
        target.top_view = null;
        target.user_name = null;
        target.my_title = null;
        target.user_lv_text = null;
        target.user_lv_image = null;
        target.user_yue = null;
        target.user_dongjie = null;
        target.user_head = null;
        target.num_wait_send = null;
        target.num_wait_pay = null;
        target.num_wait_get = null;
        target.text_jp_faqi = null;
        target.text_jp_canyu = null;
        target.text_bp_faqi = null;
        target.text_bp_canyu = null;
        target.user_id = null;
        target.view_jp_faqi = null;
        target.view_jp_canyu = null;
        target.view_bp_faqi = null;
        target.view_bp_canyu = null;
        target.top_bg = null;
        target.nestedScrollView = null;
        target.layout_top_view = null;
        target.kefu_image = null;
        target.setting_image = null;
        target.refreshLayout = null;
        target.mRecyclerView = null;
        target.no_data = null;
        target.no_data_image = null;
        target.no_data_text = null;

        // Removing the listener drops the reference from the view to the anonymous listener, and
        // through it to the fragment. Each field is then nulled so the binding itself holds no
        // view.
        viewKefuImage.setOnClickListener(null);
        viewKefuImage = null;
        viewSettingImage.setOnClickListener(null);
        viewSettingImage = null;
        viewLayoutAllOrder.setOnClickListener(null);
        viewLayoutAllOrder = null;
        viewLayoutWaitPay.setOnClickListener(null);
        viewLayoutWaitPay = null;
        viewLayoutWaitSend.setOnClickListener(null);
        viewLayoutWaitSend = null;
        viewLayoutGetGoods.setOnClickListener(null);
        viewLayoutGetGoods = null;
        viewLayoutOrderComplete.setOnClickListener(null);
        viewLayoutOrderComplete = null;
        viewLayoutMyInfo.setOnClickListener(null);
        viewLayoutMyInfo = null;
        viewLayoutShoucang.setOnClickListener(null);
        viewLayoutShoucang = null;
        viewLayoutWoyaokaidian.setOnClickListener(null);
        viewLayoutWoyaokaidian = null;
        viewLayoutYijianfankui.setOnClickListener(null);
        viewLayoutYijianfankui = null;
        viewLayoutYaoqinghaoyou.setOnClickListener(null);
        viewLayoutYaoqinghaoyou = null;
        viewLayoutDizhiguanli.setOnClickListener(null);
        viewLayoutDizhiguanli = null;
        viewLayoutAnquanzhongxin.setOnClickListener(null);
        viewLayoutAnquanzhongxin = null;
        viewLayoutGonglueHistroy.setOnClickListener(null);
        viewLayoutGonglueHistroy = null;
        viewLayoutWaitClearHistroy.setOnClickListener(null);
        viewLayoutWaitClearHistroy = null;
        viewLayoutYuEHistroy.setOnClickListener(null);
        viewLayoutYuEHistroy = null;
        viewLayoutJpFaqi.setOnClickListener(null);
        viewLayoutJpFaqi = null;
        viewLayoutJpCanyu.setOnClickListener(null);
        viewLayoutJpCanyu = null;
        viewLayoutBpFaqi.setOnClickListener(null);
        viewLayoutBpFaqi = null;
        viewLayoutBpCanyu.setOnClickListener(null);
        // After this last pair, the binding holds no fragment or view references, and a further
        // unbind() can only throw.
        viewLayoutBpCanyu = null;
    }
}
