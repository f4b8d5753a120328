/*
 * Lets the user enter a new delivery address, or edit one passed in through intent extras, and
 * submit it through AddAddressPresenter. initViews prefills the form from the extras and schedules
 * the region picker, which is built from a bundled JSON asset. The picker's callback stores the
 * chosen indices in picked and the deepest region id in villageId, which the next submission
 * sends. On Save the fields are validated, then an add or an update request is sent depending on
 * whether an id arrived. The presenter answers through addMemberAddress or addEditAddress, which
 * close the screen after a success HUD.
 */
package com.lm.paizhong.HomePage.MIneFragment;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lm.paizhong.BasePackge.BaseActivity;
import com.lm.paizhong.DataBean.BaseBean;
import com.lm.paizhong.DataBean.JDAddressJson;
import com.lm.paizhong.MyPZModel.AddAddressModel;
import com.lm.paizhong.MyPZPresenter.AddAddressPresenter;
import com.lm.paizhong.MyPZView.AddAddressView;
import com.lm.paizhong.R;
import com.lm.paizhong.Utils.Utils;
import com.lm.paizhong.Views.JDAddressChooseView.MyAreaPickerView;
import com.lm.paizhong.Views.SVPView.OnDismissListener;
import com.lm.paizhong.Views.SVPView.SVProgressHUD;
import com.lm.paizhong.Views.TintBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class AddAddressActivity extends BaseActivity<AddAddressModel,AddAddressView,AddAddressPresenter> implements AddAddressView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rabutton)
    CheckBox rabutton;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.shengshiqu)
    TextView shengshiqu;
    private SVProgressHUD svp;
    private String type = "0";
    private String itype;
    /**
     * A null or empty id means this is a new address; any non-empty id makes Save send an update
     * that also carries qishunId.
     */
    private String iid = "";
    private String qishunId = "";
    private String iname;
    private String iaddr;
    private String iphone;
    private String idetail;
    private List<JDAddressJson> addressBeans;
    private MyAreaPickerView areaPickerView;
    /**
     * Indices chosen at each level of the region tree. This stays null until the picker callback
     * first runs, and is handed back to the picker so it reopens at the last choice.
     */
    private int[] picked;
    /**
     * Region id sent as "appId". It starts from the intent extra (0 when absent) and is replaced
     * by the deepest level picked.
     */
    private int villageId;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initViews() {
        TintBar.fitTitleBar(this, findViewById(R.id.tool_bar));
        svp = new SVProgressHUD(this);
        title.setText("新增地址");
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        iid = intent.getStringExtra("id");
        iname = intent.getStringExtra("name");
        iaddr = intent.getStringExtra("addr");
        iphone = intent.getStringExtra("phone");
        itype = intent.getStringExtra("type");
        idetail = intent.getStringExtra("detail");
        villageId = intent.getIntExtra("villageId",0);
        qishunId = intent.getStringExtra("qishunId");
        if (!TextUtils.isEmpty(iname))
            name.setText(iname);
        if (!TextUtils.isEmpty(idetail))
            address.setText(idetail);

        if (!TextUtils.isEmpty(iaddr))
            shengshiqu.setText(iaddr);

        if (!TextUtils.isEmpty(iphone))
            phone.setText(iphone);

        // Only the value 1 checks the default box and any other number unchecks it; a non-numeric
        // extra makes parseInt throw.
        if (!TextUtils.isEmpty(itype))
            if (Integer.parseInt(itype) == 1) {
                rabutton.setChecked(true);
            } else {
                rabutton.setChecked(false);
            }

        rabutton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    type = "1";
                } else {
                    type = "0";
                }
            }
        });
        initLocationDialog();
    }

    @OnClick({R.id.back_image, R.id.button,R.id.rabutton,R.id.layout_location})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.button:
                // Each field is trimmed before the emptiness test, so whitespace-only input counts
                // as missing. The region label is empty until a region is picked or an "addr"
                // extra is supplied.
                if (TextUtils.isEmpty(name.getText().toString().trim()) || TextUtils.isEmpty(phone.getText().toString().trim()) || TextUtils.isEmpty(address.getText().toString().trim())
                        || TextUtils.isEmpty(shengshiqu.getText().toString().trim())) {
                    svp.showInfoWithStatus("请完善资料");
                } else {
                    // A filled but malformed phone number stops here with its own message, before
                    // any request is built.
                    if (!Utils.isPhoneNumber(Utils.getEditText(phone))){
                        svp.showInfoWithStatus("请输入正确的手机号");
                        return;
                    }
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    map.put("id", iid);
                    map.put("name", Utils.getEditText(name));
                    map.put("phone", Utils.getEditText(phone));
                    // isDefault reads the checkbox at submit time, so the value sent matches what
                    // the box shows now.
                    map.put("type", isDefault());
                    map.put("appId", villageId);
                    map.put("addressDetail", Utils.getEditText(address));

                    if (TextUtils.isEmpty(iid)) {
                        addAddress(map);
                    } else {
                        map.put("qishunId",qishunId);
                        upAddress(map);
                    }
                }
                break;
            case R.id.layout_location:
                // The picker is created by a Runnable posted 500 ms after startup, so a tap before
                // then returns without showing anything.
                if (areaPickerView == null) {
                    return;
                }
            //屏幕底部显示地区浮层
                InputMethodManager inputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The soft keyboard is hidden, using the region label's window token, before the
                // picker opens.
                inputMethodManager.hideSoftInputFromWindow(shengshiqu.getWindowToken(), 0);
                // picked is still null if no region has been chosen yet in this screen.
                areaPickerView.setSelect(picked);
                areaPickerView.show();
                break;
        }
    }

    private void upAddress(ArrayMap<String, Object> map) {
        presenter.addEditAddress(mCurrentActivity, svp, "https://pay.shop.example/system/address/updateRegionAddressById", map);
    }

    private void addAddress(ArrayMap<String, Object> map) {
        presenter.addMemberAddress(mCurrentActivity, svp, "https://pay.shop.example/system/address/getRegionAddressById", map);
    }

    private String isDefault() {
        String isDefault;
        if (rabutton.isChecked()) {
            isDefault = "1";
        } else {
            isDefault = "0";
        }
        return isDefault;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void setServiceErr(String msg) {

    }

    /**
     * Parses the reply as a BaseBean; only code "0000" counts as success. Any other code, or an
     * exception caught below (including a null response), leaves the screen open with no message.
     */
    @Override
    public void addMemberAddress(String msg) {
        try {
            BaseBean response = new Gson().fromJson(msg, BaseBean.class);
            if ("0000".equals(response.getCode())) {
                // The dismiss listener is set before the success HUD is shown, so dismissing that
                // HUD finishes the activity.
                svp.setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(SVProgressHUD hud) {
                        finish();
                    }
                });
                svp.showSuccessWithStatus(response.getMsg());
            }
        } catch (Exception e) {

        }
    }

    /**
     * An edited address is answered as a new one: success needs code "0000", and the screen
     * closes when the success HUD is dismissed.
     */
    @Override
    public void addEditAddress(String msg) {
        addMemberAddress(msg);
    }

    @Override
    public AddAddressModel createModel() {
        return new AddAddressModel();
    }

    @Override
    public AddAddressView createView() {
        return this;
    }

    @Override
    public AddAddressPresenter createPresenter() {
        return new AddAddressPresenter();
    }

    /**
     * Posts the picker setup to a Handler on the calling thread's looper, delayed 500 ms. The
     * setup parses tarea.json into the address tree and builds the picker over that tree.
     */
    private void initLocationDialog() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                addressBeans = new Gson().fromJson(getJsonFromAssets(mCurrentActivity), new TypeToken<List<JDAddressJson>>() {
                }.getType());
                areaPickerView = new MyAreaPickerView(mCurrentActivity, R.style.Dialog, addressBeans);
                areaPickerView.setAreaPickerViewCallback(new MyAreaPickerView.MyAreaPickerViewCallback() {
                    @Override
                    public void callback(int... indices) {
                        picked = indices;
                        StringBuffer stringBuilder = new StringBuffer();
                        for (int level = 0; level < indices.length; level++) {
                            if (level == 0) {
                                stringBuilder.append(addressBeans.get(indices[level]).getName());
                                villageId = addressBeans.get(indices[0]).getId();
                            } else if (level == 1) {
                                stringBuilder.append(addressBeans.get(indices[0]).getChild().get(indices[1]).getName());
                                villageId = addressBeans.get(indices[0]).getChild().get(indices[1]).getId();
                            } else if (level == 2) {
                                stringBuilder.append(addressBeans.get(indices[0]).getChild().get(indices[1]).getChild().get(indices[2]).getName());
                                villageId = addressBeans.get(indices[0]).getChild().get(indices[1]).getChild().get(indices[2]).getId();
                            } else if (level == 3) {
                                stringBuilder.append(addressBeans.get(indices[0]).getChild().get(indices[1]).getChild().get(indices[2]).getChild().get(indices[3]).getName());
                                villageId = addressBeans.get(indices[0]).getChild().get(indices[1]).getChild().get(indices[2]).getChild().get(indices[3]).getId();
                            }
                        }
                        shengshiqu.setText(stringBuilder);
                    }
                });
            }
        }, 500);
    }


    /**
     * Reads tarea.json line by line and joins the lines without newlines. On an IOException it
     * returns whatever was read so far, which may be an empty string.
     */
    public static String getJsonFromAssets(Context context) {
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager am = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(am.open("tarea.json")));
            String line;
            while ((line = bf.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

}
