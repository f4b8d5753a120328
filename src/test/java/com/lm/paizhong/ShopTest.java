/*
 * Robolectric tests for the Mine tab screens, run against the test Backend. They log in, open a
 * screen through the helpers imported from WalletTest, tap it and wait for its text. Results are
 * checked both on screen and, for a few of them, through WalletTest.call to the backend. Each test
 * logs in with its own phone number, and Screens.rule() ends every screen the test leaves open.
 */
package com.lm.paizhong;

import static com.lm.paizhong.Screens.click;
import static com.lm.paizhong.Screens.shows;
import static com.lm.paizhong.WalletTest.call;
import static com.lm.paizhong.WalletTest.fromMine;
import static com.lm.paizhong.WalletTest.login;
import static com.lm.paizhong.WalletTest.open;
import static com.lm.paizhong.WalletTest.shown;
import static com.lm.paizhong.WalletTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lm.paizhong.HomePage.HomePage.GoodsDetailActivity;
import com.lm.paizhong.HomePage.MIneFragment.AboutAsActivity;
import com.lm.paizhong.HomePage.MIneFragment.AnQuanZhongXinActivity;
import com.lm.paizhong.HomePage.MIneFragment.CollectionActivity;
import com.lm.paizhong.HomePage.MIneFragment.IdeaSubmitActivity;
import com.lm.paizhong.HomePage.MIneFragment.InvitationActivity;
import com.lm.paizhong.HomePage.MIneFragment.MyInfoActivity;
import com.lm.paizhong.HomePage.MIneFragment.OpenShopFirstActivity;
import com.lm.paizhong.HomePage.MIneFragment.OpenShopSecondActivity;
import com.lm.paizhong.HomePage.MIneFragment.OpenShopThreeActivity;
import com.lm.paizhong.HomePage.MIneFragment.PaySetActivity;
import com.lm.paizhong.HomePage.MIneFragment.PrivacyAgreementActivity;
import com.lm.paizhong.HomePage.MIneFragment.SettingActivity;
import com.lm.paizhong.HomePage.MIneFragment.ZFBSetActivity;
import com.lm.paizhong.LoginActivity.ForgetPwdActivity;
import com.lm.paizhong.MyDialog.DeleteItemDialog;
import com.lm.paizhong.MyDialog.GetSexDialog;
import com.lm.paizhong.MyDialog.OpenShopPayMoneyDialog;
import com.lm.paizhong.MyDialog.OpenShopSuccessDialog;
import com.lm.paizhong.MyDialog.OpenShopXieYiDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Mine tab, issue 15: open a shop, invitation, favourites, feedback, security centre, my info, settings. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * Without this rule, screens from one test would stay registered and could react to replies
     * meant for the next.
     */
    @Rule
    public final TestRule screens = Screens.rule();


    @Test
    public void openAShopUpToTheDepositWhichStaysUnpaid() {
        login("13922220001");
        OpenShopFirstActivity a = fromMine(R.id.layout_woyaokaidian, OpenShopFirstActivity.class);
        // The agreement dialog must appear by itself on the first step. A tap before the box is
        // checked only reveals the tip, and a tap after checking it closes the dialog.
        Dialog agreement = shown(OpenShopXieYiDialog.class);
        agreement.findViewById(R.id.button).performClick();
        assertEquals(View.VISIBLE, agreement.findViewById(R.id.tips_tx).getVisibility());
        ((CheckBox) agreement.findViewById(R.id.rabutton)).setChecked(true);
        agreement.findViewById(R.id.button).performClick();
        assertFalse(agreement.isShowing());
        ((EditText) a.findViewById(R.id.shop_name)).setText("小张的店");
        ((EditText) a.findViewById(R.id.tel_name)).setText("张三");
        ((EditText) a.findViewById(R.id.tel_phone)).setText("13922220001");
        ((EditText) a.findViewById(R.id.tel_address)).setText("杭州市西湖区");
        // Submitting the four filled fields is expected to finish the first step, after which the
        // second step is opened from it.
        click(a, R.id.button);
        until(a::isFinishing);
        OpenShopSecondActivity second = open(a, OpenShopSecondActivity.class);
        // The second step must show the shop name entered on the first step together with the
        // deposit amount.
        until(() -> shows(second, "小张的店") && shows(second, "1000.00"));
        View pay = second.findViewById(R.id.button);
        click(second, R.id.button);
        // Cancelling the payment dialog must re-enable the pay button, which the next line waits
        // for before tapping again.
        shown(OpenShopPayMoneyDialog.class).findViewById(R.id.cancel).performClick();
        until(pay::isEnabled);
        click(second, R.id.button);
        // Paying by WeChat with no client installed ends in the message while the button stays
        // usable, and the backend still reports the deposit as unpaid.
        shown(OpenShopPayMoneyDialog.class).findViewById(R.id.weixin_pay).performClick();
        until(() -> shows(second, "您的设备未安装微信客户端"));
        assertTrue(pay.isEnabled());
        assertTrue(call("/system/merchant/opening-info", "").contains("\"payStatus\":0"));
    }

    @Test
    public void theThirdStepShowsTheBackOfficeAccountAndTheFirstTimeGreeting() {
        login("13922220002");
        // The third step is built directly with the extra set, skipping the first two, so that the
        // greeting dialog and the account number can be checked on their own.
        OpenShopThreeActivity a = Robolectric.buildActivity(OpenShopThreeActivity.class,
                new Intent().putExtra("isfirst", true)).setup().get();
        assertNotNull(shown(OpenShopSuccessDialog.class));
        until(() -> shows(a, "123456"));
    }

    @Test
    public void invitationPosterCarriesTheQrCodeAndSharesOrSaves() {
        login("13922220003");
        InvitationActivity a = fromMine(R.id.layout_yaoqinghaoyou, InvitationActivity.class);
        // The expected nickname ends in the same four digits as the login number; the
        // invitation-code label must be shown too.
        until(() -> shows(a, "Hi，我是拼友0003") && shows(a, "邀请码："));
        assertNotNull(((ImageView) a.findViewById(R.id.q_code)).getDrawable());
        ViewPager posters = a.findViewById(R.id.viewpager);
        posters.setCurrentItem(6); // the pager lets go of the pages it left behind
        Screens.idle();
        // Moving back to the first poster before sharing and saving makes the pager build that
        // page again after it was let go.
        posters.setCurrentItem(0);
        Screens.idle();
        click(a, R.id.layout_share_wx);
        until(() -> shows(a, "您的设备未安装微信客户端"));
        click(a, R.id.layout_download);
        until(() -> shows(a, "海报已保存到相册"));
    }

    @Test
    public void favouritesListTheUsersOwnGoodsThatOpenTheirDetail() {
        // This number is expected to have exactly two favourites, which are checked by count and
        // by name.
        login("13800000001");
        CollectionActivity a = fromMine(R.id.layout_shoucang, CollectionActivity.class);
        RecyclerView list = a.findViewById(R.id.recycle_view);
        until(() -> list.getChildCount() == 2 && shows(a, "蓝牙耳机") && shows(a, "坚果礼盒"));
        list.getChildAt(0).findViewById(R.id.layout_zong).performClick();
        // getNextStartedActivity reads the intent the tap recorded without creating the detail
        // screen.
        assertEquals(GoodsDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Logging in again within the same test with a number that has no favourites must show the
        // empty-state text and no rows.
        login("13922220004");
        CollectionActivity none = fromMine(R.id.layout_shoucang, CollectionActivity.class);
        until(() -> none.findViewById(R.id.no_data_text).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recycle_view)).getChildCount());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        login("13922220005");
        IdeaSubmitActivity a = fromMine(R.id.layout_yijianfankui, IdeaSubmitActivity.class);
        // The four feedback types load from the backend; the test waits for them so the submit
        // taps act on a loaded screen.
        until(() -> ((RadioGroup) a.findViewById(R.id.type_group)).getChildCount() == 4);
        // The first submit has no content and must be refused with a prompt; the second, with
        // text, is thanked.
        click(a, R.id.button);
        until(() -> shows(a, "请输入反馈内容"));
        ((EditText) a.findViewById(R.id.content)).setText("希望增加更多商品");
        click(a, R.id.button);
        until(() -> shows(a, "感谢您的反馈"));
    }

    @Test
    public void securityCentreShowsThePhoneAndSetsTheTradePassword() {
        String phone = "13922220006";
        login(phone);
        AnQuanZhongXinActivity a = fromMine(R.id.layout_anquanzhongxin, AnQuanZhongXinActivity.class);
        until(() -> shows(a, phone));
        // next() only records which screen each row would start: the login password row goes to
        // the forgotten-password screen, and the Alipay row goes to its setup screen.
        assertEquals(ForgetPwdActivity.class.getName(), next(a, R.id.layout_login_pwd).getComponent().getClassName());
        assertEquals(ZFBSetActivity.class.getName(), next(a, R.id.layout_zfb).getComponent().getClassName());
        PaySetActivity p = open(a, R.id.layout_pay_pwd, PaySetActivity.class);
        click(p, R.id.getcode);
        until(() -> shows(p, "发送成功！"));
        ((EditText) p.findViewById(R.id.edit_code)).setText(Backend.server().lastCode(phone));
        ((EditText) p.findViewById(R.id.edit_pwd)).setText("654321");
        ((EditText) p.findViewById(R.id.edit_pwd_again)).setText("654320");
        click(p, R.id.buttonOK);
        until(() -> shows(p, "两次输入密码不一致"));
        ((EditText) p.findViewById(R.id.edit_pwd_again)).setText("654321");
        click(p, R.id.buttonOK);
        until(() -> shows(p, "设置成功！"));
        // After a successful set, the personal data must report payType "1".
        assertTrue(call("/system/task/queryPersonalData", "").contains("\"payType\":\"1\""));
    }

    @Test
    public void editMyNickAndSex() throws InterruptedException {
        login("13922220007");
        HomeActivity home = WalletTest.mine();
        MyInfoActivity a = open(home, R.id.layout_my_info, MyInfoActivity.class);
        EditText nick = a.findViewById(R.id.edit_nick);
        until(() -> nick.getText().toString().equals("拼友0007"));
        // The sex dialog opens from the row, and choosing women there is later checked as "女" on a
        // fresh screen.
        click(a, R.id.sex);
        shown(GetSexDialog.class).findViewById(R.id.women).performClick();
        nick.setText("小七");
        Thread.sleep(1100); // MineFragment reloads at most once a second
        click(a, R.id.button);
        until(() -> shows(a, "保存成功"));
        // The Mine tab behind the info screen must pick up the new nickname.
        until(() -> shows(home, "小七"));
        // A newly built info screen proves that sex and nickname were saved by the backend rather
        // than only kept on the old screen.
        MyInfoActivity again = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        until(() -> shows(again, "女") && ((EditText) again.findViewById(R.id.edit_nick)).getText().toString().equals("小七"));
    }

    @Test
    public void settingsClearTheCacheCheckTheVersionAndLink() throws Exception {
        login("13922220008");
        SettingActivity a = fromMine(R.id.setting_image, SettingActivity.class);
        // A 2048-byte file in the cache directory gives the clear action something to remove, so
        // the size shown afterwards must drop to 0KB.
        try (FileOutputStream out = new FileOutputStream(new File(a.getCacheDir(), "img.tmp"))) {
            out.write(new byte[2048]);
        }
        click(a, R.id.layout_carsh);
        shown(DeleteItemDialog.class).findViewById(R.id.confirm).performClick();
        until(() -> shows(a, "清除完成！") && shows(a, "0KB"));
        // Port 1 on the loopback address is used so that the first version check fails with the
        // network-error message.
        System.setProperty("paizhong.backend", "http://127.0.0.1:1");
        click(a, R.id.layout_versionName);
        until(() -> shows(a, "网络异常，请稍后重试"));
        // Backend.server() is called between the two checks; the retry then expects the update
        // dialog offering 1.0.1 instead of the error.
        Backend.server();
        click(a, R.id.layout_versionName);
        // The dialog is found among all shown dialogs by its type and its exact title.
        until(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
                && "发现新版本 1.0.1".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle()))));
        // The about screen shows the installed version 1.0.0, which is lower than the 1.0.1
        // offered above.
        assertTrue(shows(open(a, R.id.layout_about_as, AboutAsActivity.class), "V 1.0.0"));
        assertTrue(shows(open(a, R.id.layout_xieyi, PrivacyAgreementActivity.class), "《拼中用户服务协议》"));
    }

    /**
     * Taps the view and returns the intent the tap started without creating that screen;
     * getNextStartedActivity gives null if the tap started nothing.
     */
    private static Intent next(Activity a, int id) {
        click(a, id);
        return shadowOf(a).getNextStartedActivity();
    }
}
