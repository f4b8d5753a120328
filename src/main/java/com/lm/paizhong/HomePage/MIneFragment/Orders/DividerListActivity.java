/*
 * A plain Activity with no presenter that shows the head images of the passed order's headList in
 * a FlowLayout, with an empty-state block when the list is empty. All data comes from the
 * "orderDeatilBean" extra, and no request is made.
 */
package com.lm.paizhong.HomePage.MIneFragment.Orders;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lm.paizhong.DataBean.OrderDetailJson;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.ReIDUtil;
import com.lm.paizhong.Views.FlowLayout;
import com.lm.paizhong.Views.TintBar;

/**
 * 分销列表: the members of the order's group that the passed "orderDeatilBean" holds (headList).
 */
public class DividerListActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_divider_list);
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        ((TextView) findViewById(R.id.title)).setText("分销列表");
        findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The bean and its headList are used without null checks, so the caller must pass both.
        OrderDetailJson.DataBean bean = (OrderDetailJson.DataBean) getIntent().getSerializableExtra("orderDeatilBean");
        FlowLayout flowLayout = findViewById(R.id.flowLayout);
        flowLayout.setUrls(bean.getHeadList());
        ((ImageView) findViewById(R.id.no_data_image)).setImageResource(ReIDUtil.getmyDrawableID(this, R.attr.m_no_order_image));
        ((TextView) findViewById(R.id.no_data_text)).setText("暂无分销记录");
        // The empty-state block is shown for an empty headList. The FlowLayout still receives that
        // empty list.
        findViewById(R.id.no_data).setVisibility(bean.getHeadList().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
