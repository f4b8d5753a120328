/*
 * Lets the user pick a SKU and a quantity for a points-priced item. onCreate fills in the name,
 * minimum points and stock, and builds one attribute row per attribute for JFSkuAdapter. It also
 * encodes each SKU as the product of its attribute value ids. From then until dismiss, the dialog
 * is registered on the default EventBus. A JFUpdateDialogUIEventBean carrying a product selects
 * the matching SKU and updates points and stock. String events change the quantity or open
 * BuyJFGoodsActivity for the chosen SKU, while the buttons only forward to the caller's listener.
 */
package com.lm.paizhong.MyDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lm.paizhong.Adapter.JFSkuAdapter;
import com.lm.paizhong.DataBean.GoodsDetailJson;
import com.lm.paizhong.EventBusBean.JFUpdateDialogUIEventBean;
import com.lm.paizhong.HomePage.JFShopMall.BuyJFGoodsActivity;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.GlideUtils;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SkuViews.ItemDivider;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JFSkuDialog extends Dialog {

    private Activity context;
    private View.OnClickListener itemClick;
    private LinearLayout layout_zong;
    private View view;
    private TextView goods_name_tx;
    private TextView point_price_tx;
    private TextView stock_tx;
    private TextView cancel;
    private TextView confirm;
    private RoundedImageView image;
    private GoodsDetailJson.DataBean goodsBean;
    /**
     * The SKU matching the latest selection event. It is null until a match and is reset to null
     * by an event that matches none.
     */
    private GoodsDetailJson.DataBean.SkuListBean checkedGood;


    private RelativeLayout coupon_num_jia;
    private RelativeLayout coupon_num_jian;
    private TextView coupon_num;

    public JFSkuDialog(@NonNull Activity context, GoodsDetailJson.DataBean goodsBean,View.OnClickListener itemClick) {
        super(context);
        setOwnerActivity(context);
        this.context = context;
        this.itemClick = itemClick;
        this.goodsBean = goodsBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.layout_dialog_jf_sku);
        setCanceledOnTouchOutside(false); // 点击窗口外侧不关闭
        getWindow().setBackgroundDrawable(new ColorDrawable(0)); // 使背景可以自定义
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT); // 铺满整个窗口
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        view = findViewById(R.id.view);
        layout_zong = findViewById(R.id.layout_zong);

        goods_name_tx = findViewById(R.id.goods_name);
        point_price_tx = findViewById(R.id.price);
        stock_tx = findViewById(R.id.stock);
        cancel = findViewById(R.id.cancel);
        confirm = findViewById(R.id.confirm);
        coupon_num = findViewById(R.id.coupon_num);
        image = findViewById(R.id.image);
        coupon_num_jia = findViewById(R.id.coupon_num_jia);
        coupon_num_jian = findViewById(R.id.coupon_num_jian);

        goods_name_tx.setText(goodsBean.getName());
        // Until a SKU is matched, these show the goods-level minimum stock and minimum points.
        stock_tx.setText(""+goodsBean.getSkuMinTotalStock());
        // get(0) needs at least one head image; an empty list throws IndexOutOfBoundsException.
        GlideUtils.LoadImage(context,image,goodsBean.getHeadImageUrlList().get(0).getUrl());

        point_price_tx.setText(""+goodsBean.getSkuMinPoints());


        // These views only reach itemClick. Quantity and purchase changes happen only when
        // matching String events arrive on EventBus.
        cancel.setOnClickListener(itemClick);
        confirm.setOnClickListener(itemClick);
        view.setOnClickListener(itemClick);

        coupon_num_jia.setOnClickListener(itemClick);
        coupon_num_jian.setOnClickListener(itemClick);

        // sku属性，所有属性展开
        ArrayList<Long> skuProducts = new ArrayList<>();
        List<GoodsDetailJson.DataBean.AttrListBean> attrListBeans = goodsBean.getAttrList();
        List<GoodsDetailJson.DataBean.SkuListBean> skuListBeans = goodsBean.getSkuList();
        // 属性列表
        List<List<GoodsDetailJson.DataBean.AttrListBean.ValueListBean>> mAttrs = new ArrayList<>();
        // One value list is added per attribute, in getAttrList order, and the adapter shows one
        // row for each.
        for (int i=0; i<attrListBeans.size(); i++) {
            mAttrs.add(attrListBeans.get(i).getValueList());
        }
        // sku列表，算法数组
        List<List<Long>> skuIntegers = new ArrayList<>();
        List<Long> skuLongs;
        for (int i=0; i<skuListBeans.size(); i++) {
            skuLongs = new ArrayList<>();
            // productAttrVales is a comma-separated list of numeric ids such as "3,5". A blank or
            // non-numeric part makes Long.valueOf throw NumberFormatException.
            List<String> strings = Arrays.asList(skuListBeans.get(i).getProductAttrVales().split(","));
            for (int j=0; j<strings.size(); j++) {
                skuLongs.add(Long.valueOf(strings.get(j)));
            }
            skuIntegers.add(skuLongs);
        }
        for (int i=0; i<skuIntegers.size(); i++) {
            // Multiplying gives a key that ignores order: "3,5" and "5,3" both give 15.
            long result = 1;
            for (int j=0; j<skuIntegers.get(i).size(); j++) {
                result = result * skuIntegers.get(i).get(j);
            }
            skuProducts.add(result);
        }

        RecyclerView recycle_view = findViewById(R.id.recycle_view);
        recycle_view.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        JFSkuAdapter adapter = new JFSkuAdapter(context);
        ItemDivider itemDivider = new ItemDivider(context,30);
        recycle_view.addItemDecoration(itemDivider);
        adapter.setResultData(skuProducts);
        adapter.setData(mAttrs);
        recycle_view.setAdapter(adapter);
        // Registration happens only after every view is found, because the subscribers below write
        // to those views; dismiss undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void dismiss(){
        super.dismiss();
        // Dialog.cancel also ends in dismiss, so cancelling unregisters too.
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdataUI(JFUpdateDialogUIEventBean bean) {
        if (bean!=null && goodsBean!=null) {
            // Products are recomputed from the strings here instead of reusing the list built in
            // onCreate.
            List<GoodsDetailJson.DataBean.SkuListBean> list=goodsBean.getSkuList();
            for (int i=0;i<list.size();i++){
                List<String> strings = Arrays.asList(list.get(i).getProductAttrVales().split(","));
                long result =1;
                for (int j=0; j<strings.size(); j++) {
                    result = result*Long.valueOf(strings.get(j));
                }
                // Because of result>1, an event product of 1 never matches. An event product of 15
                // matches the SKU whose ids are "3,5".
                if (result>1 && bean.getProduct()==result){
                    GoodsDetailJson.DataBean.SkuListBean skuListBean=list.get(i);
                    // Points is text, and an empty value clears the price.
                    if (point_price_tx!=null && !TextUtils.isEmpty(skuListBean.getPoints())){
                        point_price_tx.setText(skuListBean.getPoints());
                    }else {
                        point_price_tx.setText("");
                    }
                    if (stock_tx!=null){
                        stock_tx.setText(skuListBean.getTotalStock()+"");
                    }else {
                        stock_tx.setText("0");
                    }
                    // The loop stops at the first match, which stays as checkedGood.
                    checkedGood=skuListBean;
                    break;
                }else {
                    // This runs for every non-matching SKU, so the loop leaves checkedGood null
                    // unless it broke on a match.
                    checkedGood=null;
                }
            }
        }
    }


    /**
     * All three String subscribers receive every String event, and each one acts only on its own
     * constant.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NumAdd(String s) {
        if (s==null)return;
        if (s.equals(Constant.JFGoodsBuyNumAdd)){
            // The count is parsed from the shown text, so coupon_num must hold integer text or
            // parseInt throws NumberFormatException.
            coupon_num.setText((Integer.parseInt(Utils.getText(coupon_num))+1)+"");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NumReduce(String s) {
        if (s==null)return;
        if (s.equals(Constant.JFGoodsBuyNumReduce)){
            int num=Integer.parseInt(Utils.getText(coupon_num));
            // This keeps the count at 1 or more: 1 stays 1, and 3 becomes 2.
            if (num>1){
                coupon_num.setText((num-1)+"");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void gotoBuy(String s) {
        if (s==null)return;
        if (s.equals(Constant.JFGoodsGoToBuy)){
            // Nothing happens until a SKU has been matched.
            if (checkedGood==null)return;
            Intent intent=new Intent(context, BuyJFGoodsActivity.class);
            // Both extras are sent as strings: the SKU id converted to text, and the count exactly
            // as shown.
            intent.putExtra("skuId",checkedGood.getId()+"");
            intent.putExtra("count",Utils.getText(coupon_num));
            context.startActivity(intent);
            // The dialog closes through dismiss, which also unregisters it from EventBus.
            dismiss();
        }
    }


}
