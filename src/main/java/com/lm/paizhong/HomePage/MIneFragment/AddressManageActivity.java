/*
 * Lists the user's delivery addresses with edit, delete and add actions, and in choose mode lets
 * the user pick one. The list is reloaded in every onResume, so it is fresh on first show and
 * after returning from AddAddressActivity; setListData replaces datalist wholesale. Delete asks
 * for confirmation in DeleteItemDialog, sends the id through the presenter, and
 * setDelAddressCallBack reloads the list. A picked row is held in chosen and posted on EventBus
 * only in onDestroy.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.AddressJson;
import com.lm.paizhong.DataBean.BaseBean;
import com.lm.paizhong.MyDialog.DeleteItemDialog;
import com.lm.paizhong.MyPZModel.AddressManageActivityModel;
import com.lm.paizhong.MyPZPresenter.AddressManageActivityPresenter;
import com.lm.paizhong.MyPZView.AddressManageActivityView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 地址管理：我的收货地址；extra choose="choose" 时点选一条地址，关闭后发回下单页
 */
public class AddressManageActivity extends BaseActivity<AddressManageActivityModel, AddressManageActivityView, AddressManageActivityPresenter> implements AddressManageActivityView {
    private SVProgressHUD svp;
    /**
     * True only when the intent carries extra choose equal to "choose". Any other value, or no
     * extra, gives manage mode.
     */
    private boolean choose;
    /**
     * The row picked in choose mode. It stays null in manage mode, so onDestroy posts nothing.
     */
    private AddressJson.DataBean chosen;
    private List<AddressJson.DataBean> datalist = new ArrayList<>();
    private BaseQuickAdapter<AddressJson.DataBean, BaseViewHolder> adapter;
    /**
     * Kept as a field so the dialog's own click listener can dismiss it.
     */
    private DeleteItemDialog delDialog;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_address_manage;
    }

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        svp = new SVProgressHUD(this);
        choose = "choose".equals(getIntent().getStringExtra("choose"));
        ((TextView) findViewById(R.id.title)).setText(choose ? "选择收货地址" : "地址管理");
        findViewById(R.id.back_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<AddressJson.DataBean, BaseViewHolder>(R.layout.layout_item_address, datalist) {
            @Override
            protected void convert(BaseViewHolder helper, final AddressJson.DataBean item) {
                helper.setText(R.id.name, item.getName());
                helper.setText(R.id.phone, item.getPhone());
                // The region and the detail are joined with no separator between them.
                helper.setText(R.id.address, item.getAddress() + item.getAddressDetail());
                helper.getView(R.id.layout_zong).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In manage mode a row tap does nothing; only the edit and delete buttons
                        // act.
                        if (choose) {
                            chosen = item;
                            // finish leads to onDestroy, which is where the choice is posted.
                            finish();
                        }
                    }
                });
                helper.getView(R.id.edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The edit screen receives every field of the row as extras; villageId
                        // carries the row's appId.
                        startActivity(new Intent(mCurrentActivity, AddAddressActivity.class).putExtra("id", item.getId())
                                .putExtra("name", item.getName()).putExtra("addr", item.getAddress()).putExtra("phone", item.getPhone())
                                .putExtra("type", item.getType()).putExtra("detail", item.getAddressDetail())
                                .putExtra("villageId", item.getAppId()).putExtra("qishunId", item.getQishunId()));
                    }
                });
                helper.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        delDialog = new DeleteItemDialog(mCurrentActivity, "确定要删除该地址吗？", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The dialog is dismissed whichever button was pressed, but only
                                // the confirm button sends the delete request.
                                delDialog.dismiss();
                                if (view.getId() == R.id.confirm) {
                                    Map<String, Object> map = Utils.getMap();
                                    map.put("id", item.getId());
                                    presenter.delAddress(mCurrentActivity, svp, "https://api.shop.example/system/address/delRegionAddressById", map);
                                }
                            }
                        });
                        delDialog.show();
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add opens the same AddAddressActivity with no extras.
                startActivity(new Intent(mCurrentActivity, AddAddressActivity.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // also on the way back from adding or editing an address
        loadData();
    }

    private void loadData() {
        Map<String, Object> map = Utils.getMap();
        // Always asks for page "1" with size 10; the page is sent as a string and the size as a
        // number.
        map.put("page", "1");
        map.put("pageSize", 10);
        presenter.getListData(mCurrentActivity, svp, "https://api.shop.example/system/address/queryRegionAddressById", map);
    }

    /**
     * The choice is posted once this screen is gone, so the ordering screen is the current one
     * when it reloads its order info for the new address.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (chosen != null) {
            // The bean itself is posted as the event, so subscribers receive it by its type.
            EventBus.getDefault().post(chosen);
        }
    }

    @Override
    public void setListData(String msg) {
        try {
            // The list is cleared first, so each reply replaces the rows rather than adding to
            // them. A parse failure shows the generic error text instead.
            datalist.clear();
            datalist.addAll(new Gson().fromJson(msg, AddressJson.class).getData());
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            svp.showInfoWithStatus(getResources().getString(R.string.err));
        }
    }

    @Override
    public void setDelAddressCallBack(String msg) {
        // Shows the server's message, then fetches the list again so the deleted row drops out.
        svp.showSuccessWithStatus(new Gson().fromJson(msg, BaseBean.class).getMsg());
        loadData();
    }

    @Override
    public void setServiceErr(String msg) {
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void showToast(String msg) {
    }

    @Override
    public AddressManageActivityModel createModel() {
        return new AddressManageActivityModel();
    }

    @Override
    public AddressManageActivityView createView() {
        return this;
    }

    @Override
    public AddressManageActivityPresenter createPresenter() {
        return new AddressManageActivityPresenter();
    }
}
