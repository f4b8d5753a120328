/*
 * Lists delivery companies vertically. Tapping a name posts that ListBean on the default EventBus
 * and dismisses the dialog. view1, view2 and the list view itself forward taps to the caller's
 * listener instead, and an outside tap closes the dialog. The chosen entry therefore reaches only
 * EventBus subscribers for that type, never itemClick.
 */
package com.lm.paizhong.MyDialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lm.paizhong.DataBean.DeliveryListJson;
import com.lm.paizhong.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeliveryListDialog extends Dialog {
    private Activity context;
    //布局中的控件
    private List<DeliveryListJson.DataBean.ListBean> dataList;
    private View.OnClickListener itemClick;

    public DeliveryListDialog(@NonNull Activity context, List<DeliveryListJson.DataBean.ListBean> dataList, View.OnClickListener itemClick) {
        super(context);
        setOwnerActivity(context);
        this.itemClick = itemClick;
        this.context = context;
        this.dataList=dataList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_item_dialog_delivery_list);
        setCanceledOnTouchOutside(true); // 点击窗口外侧可关闭
        getWindow().setBackgroundDrawable(new ColorDrawable(0)); // 使背景可以自定义
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT); // 铺满整个窗口
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        initView();
    }

    private void initView() {
        RecyclerView recycle_view = findViewById(R.id.recycle_view);
        View view1 = findViewById(R.id.view1);
        View view2 = findViewById(R.id.view2);
        view1.setOnClickListener(itemClick);
        view2.setOnClickListener(itemClick);
        // All three views share itemClick, which tells them apart by id.
        recycle_view.setOnClickListener(itemClick);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycle_view.setLayoutManager(linearLayoutManager);
        BaseQuickAdapter adapter=new BaseQuickAdapter<DeliveryListJson.DataBean.ListBean, BaseViewHolder>(R.layout.layout_item_delivery_list_item,dataList) {
            // convert runs whenever a row is bound, including when a recycled row is reused. Each
            // time, the name gets a new listener that captures the current item.
            @Override
            protected void convert(BaseViewHolder helper, DeliveryListJson.DataBean.ListBean item) {
                helper.setText(R.id.name,item.getCompany());
                helper.getView(R.id.name).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The selection leaves the dialog only through this post. The dismiss that
                        // follows means one pick closes the list.
                        EventBus.getDefault().post(item);
                        dismiss();
                    }
                });
            }
        };
        recycle_view.setAdapter(adapter);

    }


}
