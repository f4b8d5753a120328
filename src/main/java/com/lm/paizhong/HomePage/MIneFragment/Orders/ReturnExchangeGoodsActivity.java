/*
 * Shows one item from the order detail passed in the intent, lets the user choose exchange or
 * return, a reason and a courier, and sends an after-sale request. initViews fills the header,
 * links the two checkboxes, registers on EventBus and asks the presenter for the courier list,
 * which setlist stores in deliveryList. The reason comes from the reason dialog, while
 * delivery_name changes only when onDelivery receives an event. A button tap validates the
 * choices, builds the request map and passes it to SubmitOrder. setSubmitOrder shows the server
 * message and, after that HUD is dismissed, posts a refresh and closes the screen.
 */
package com.lm.paizhong.HomePage.MIneFragment.Orders;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.DeliveryListJson;
import com.lm.paizhong.DataBean.OrderDetailJson;
import com.lm.paizhong.MyDialog.DeliveryListDialog;
import com.lm.paizhong.MyDialog.ReturnExchangeGoodsResonDialog;
import com.lm.paizhong.MyPZModel.ReturnExchangeGoodsModel;
import com.lm.paizhong.MyPZPresenter.ReturnExchangeGoodsPresenter;
import com.lm.paizhong.MyPZView.ReturnExchangeGoodsView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Constant;
import com.lm.paizhong.Utils.GlideUtils;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.SVPView.OnDismissListener;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Return or exchange of a mall order (extra "orderDeatilBean"): reason, courier and tracking number,
 * sent as applyType 1 (exchange) or 2 (return).
 */
public class ReturnExchangeGoodsActivity extends BaseActivity<ReturnExchangeGoodsModel, ReturnExchangeGoodsView, ReturnExchangeGoodsPresenter> implements ReturnExchangeGoodsView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.goods_image)
    RoundedImageView goods_image;
    @BindView(R.id.goods_name)
    TextView goods_name;
    @BindView(R.id.goods_guige)
    TextView goods_guige;
    @BindView(R.id.group_num)
    TextView group_num;
    @BindView(R.id.goods_price)
    TextView goods_price;
    @BindView(R.id.reason)
    TextView reason;
    @BindView(R.id.delivery_name)
    TextView delivery_name;
    @BindView(R.id.exchange_goods)
    CheckBox exchange_goods;
    @BindView(R.id.return_goods)
    CheckBox return_goods;
    @BindView(R.id.upimage)
    ImageView upimage;
    @BindView(R.id.button)
    TextView button;
    @BindView(R.id.my_describe)
    EditText my_describe;
    @BindView(R.id.delivery_num)
    EditText delivery_num;
    @BindView(R.id.consignee_num)
    EditText consignee_num;

    /**
     * Created in initViews before either request, then shared by both presenter calls and by the
     * validation messages.
     */
    private SVProgressHUD svp;
    /**
     * Read from the intent in initViews; it fills the header and supplies the id sent with the
     * request.
     */
    private OrderDetailJson.DataBean orderDeatilBean;
    /**
     * Starts empty and is filled by setlist. Each DeliveryListDialog receives this same instance,
     * so couriers that arrive later appear in the next dialog opened.
     */
    private List<DeliveryListJson.DataBean.ListBean> deliveryList = new ArrayList<>();
    /**
     * Created on the first tap and reused after that, unlike deliveryDialog, which is rebuilt on
     * every tap.
     */
    private ReturnExchangeGoodsResonDialog resonDialog;
    private DeliveryListDialog deliveryDialog;

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        title.setText("退换货");
        svp = new SVProgressHUD(mCurrentActivity);
        // Every header line below reads from this bean, so it has to be read before them.
        orderDeatilBean = (OrderDetailJson.DataBean) getIntent().getSerializableExtra("orderDeatilBean");
        GlideUtils.LoadImage(mCurrentActivity, goods_image, orderDeatilBean.getPath());
        goods_name.setText(orderDeatilBean.getProductName());
        // With count 2 and specifications "Red", the line reads 数量：2   Red.
        goods_guige.setText("数量：" + orderDeatilBean.getCount() + "   " + orderDeatilBean.getSpecifications());
        group_num.setText("参团人数:" + orderDeatilBean.getRebateNum() + "人团");
        goods_price.setText("￥" + orderDeatilBean.getTotalPrice());
        // The two kinds exclude each other.
        exchange_goods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checking a box clears the other one; unchecking does nothing. Both boxes
                // can end up unchecked, but never both checked.
                if (isChecked) return_goods.setChecked(false);
            }
        });
        return_goods.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) exchange_goods.setChecked(false);
            }
        });
        // Registered before the courier request is sent, so onDelivery is active from the start;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The courier list request sends only the base map; the answer is handled in setlist.
        presenter.getlist(mCurrentActivity, svp, "https://pay.shop.example/system/order/express-list", Utils.getMap());
    }

    @OnClick({R.id.title, R.id.reason, R.id.upimage, R.id.button, R.id.back_image, R.id.layout_delivery_name})
    public void onclick(View v) {
        // title and upimage are bound to this handler but have no case, so taps on them fall
        // through the switch.
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.reason:
                if (resonDialog == null) {
                    resonDialog = new ReturnExchangeGoodsResonDialog(mCurrentActivity, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Any view other than the cancel button is taken as a reason row, and
                            // its text becomes the reason. Cancel only closes the dialog.
                            if (view.getId() != R.id.cancel) {
                                reason.setText(((TextView) view).getText());
                            }
                            resonDialog.dismiss();
                        }
                    });
                }
                resonDialog.show();
                break;
            case R.id.layout_delivery_name:
                // This listener only dismisses the dialog. It never sets delivery_name, which
                // onDelivery updates.
                deliveryDialog = new DeliveryListDialog(mCurrentActivity, deliveryList, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deliveryDialog.dismiss();
                    }
                });
                deliveryDialog.show();
                break;
            case R.id.button:
                // Checks run in order, kind first and then reason, so only the first missing
                // choice is reported.
                if (!exchange_goods.isChecked() && !return_goods.isChecked()) {
                    svp.showInfoWithStatus("请选择换货或退货");
                } else if (Utils.getText(reason).isEmpty()) {
                    svp.showInfoWithStatus("请选择退换货原因");
                } else {
                    Map<String, Object> map = Utils.getMap();
                    map.put("id", orderDeatilBean.getId());
                    // Exchange sends 1 and anything else sends 2. The check above ensures exactly
                    // one box is checked when this runs.
                    map.put("applyType", exchange_goods.isChecked() ? 1 : 2);
                    map.put("reason", Utils.getText(reason));
                    map.put("remarks", Utils.getEditText(my_describe));
                    // Courier, tracking number and phone are not checked and are sent even when
                    // empty.
                    map.put("expressName", Utils.getText(delivery_name));
                    map.put("expressNo", Utils.getEditText(delivery_num));
                    map.put("phone", Utils.getEditText(consignee_num));
                    presenter.SubmitOrder(mCurrentActivity, svp, "https://pay.shop.example/system/order/after-sale", map);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDelivery(DeliveryListJson.DataBean.ListBean bean) {
        delivery_name.setText(bean.getCompany());
    }

    @Override
    public void setlist(String msg) {
        try {
            // Appends instead of replacing. If the response fails to parse or has no data list,
            // the exception is dropped and the list stays unchanged.
            deliveryList.addAll(new Gson().fromJson(msg, DeliveryListJson.class).getData().getList());
        } catch (Exception e) {
        }
    }

    @Override
    public void setSubmitOrder(String msg) {
        // The listener is set before the success HUD is shown, so the refresh and finish run only
        // after the user sees the message.
        svp.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(SVProgressHUD hud) {
                // Posts the order-detail refresh constant on the default bus before this screen
                // closes.
                EventBus.getDefault().post(Constant.PaiZhongMyOrderDetailRefresh);
                finish();
            }
        });
        svp.showSuccessWithStatus(Utils.getBaseBean(msg).getMsg());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_return_exchange_goods;
    }

    /**
     * Server errors, progress and toasts from the view interface are deliberately left unhandled
     * on this screen.
     */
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
    public ReturnExchangeGoodsModel createModel() {
        return new ReturnExchangeGoodsModel();
    }

    @Override
    public ReturnExchangeGoodsPresenter createPresenter() {
        return new ReturnExchangeGoodsPresenter();
    }

    @Override
    public ReturnExchangeGoodsView createView() {
        // The activity acts as its own view, so presenter callbacks land in setlist and
        // setSubmitOrder.
        return this;
    }
}
