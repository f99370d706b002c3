/*
 * Walks registration from the login screen: request a code, read it back from the server, and type
 * it with a password. That lands on the WeChat step, which the tests either skip or confirm after
 * installing the WeChat package. Password recovery uses the same code request on
 * FindPasswardActivity, then sets a new password on ResetPasswardActivity. Each path ends by
 * signing in with the new credentials or by looking up the bound account through server action
 * 401007, so success is checked against the server and not only on screen.
 */
package com.neusoft.lanxi.account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.ui.activity.FindPasswardActivity;
import com.neusoft.lanxi.ui.activity.HomeActivity;
import com.neusoft.lanxi.ui.activity.LoginActivity;
import com.neusoft.lanxi.ui.activity.RegistActivity;
import com.neusoft.lanxi.ui.activity.RegistWXLoginActivity;
import com.neusoft.lanxi.ui.activity.ResetPasswardActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.sharesdk.wechat.friends.Wechat;

import static com.neusoft.lanxi.account.LoginTest.smsCode;
import static com.neusoft.lanxi.account.LoginTest.string;
import static com.neusoft.lanxi.account.LoginTest.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Registering (code, then account, then the WeChat step skipped or bound) and
 * recovering a password, each from the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    /**
     * This is not the seed phone, so its code request is not refused as an existing user.
     */
    private static final String PHONE = "13912345678";

    @Before
    public void setUp() throws Exception {
        Harness.server();
    }

    /** From the login screen through the code and the password to the WeChat step. */
    private Activity registerUpToWechatStep(String phone) throws Exception {
        Activity login = Harness.start(LoginActivity.class, new Intent());
        Harness.click(login, R.id.regst_right_now_tv);
        Activity regist = Harness.next(login);
        assertEquals(RegistActivity.class, regist.getClass());
        // The confirm button starts disabled and is expected to enable once phone, code and
        // password are filled in.
        assertEquals(false, regist.findViewById(R.id.regist_sure_btn).isEnabled());
        Harness.type(regist, R.id.input_phone_no_edt, phone);
        // The code must be sent before smsCode can read it back.
        assertEquals(string(R.string.vertify_sucess), Harness.toastAfterClick(regist, R.id.get_identify_tv));
        Harness.type(regist, R.id.input_identify_edt, smsCode(phone));
        Harness.type(regist, R.id.input_passward_edt, "newuser1");
        shadowOf(regist).setCurrentFocus(regist.findViewById(R.id.input_passward_edt)); // the field typed in last
        // It is enabled now that there is a phone, a code and an 8-character letters-and-digits
        // password.
        assertEquals(true, regist.findViewById(R.id.regist_sure_btn).isEnabled());
        Harness.click(regist, R.id.regist_sure_btn);
        // The next screen opens only after the server answers, hence started rather than next.
        Activity step = started(regist);
        assertEquals(RegistWXLoginActivity.class, step.getClass());
        return step;
    }

    @Test
    public void registeredAccountLogsIn() throws Exception {
        Activity step = registerUpToWechatStep(PHONE);
        // right_layout skips the binding, and the new account's user code is then the registered
        // phone.
        Harness.click(step, R.id.right_layout);
        assertEquals(HomeActivity.class, started(step).getClass());
        assertEquals(PHONE, AppContext.userInfo.getUserCode());
        // Signing in again with the new password shows the server stored it.
        assertEquals(HomeActivity.class, Harness.signIn(PHONE, "newuser1").getClass());
    }

    @Test
    public void registeringAKnownPhoneIsRefused() throws Exception {
        // The screen is opened directly, without the login screen, since only the code request is
        // under test.
        Activity regist = Harness.start(RegistActivity.class, new Intent());
        Harness.type(regist, R.id.input_phone_no_edt, Harness.SEED_PHONE);
        assertEquals(string(R.string.user_exist), Harness.toastAfterClick(regist, R.id.get_identify_tv));
    }

    @Test
    public void wechatBindingJoinsTheNewAccount() throws Exception {
        Activity step = registerUpToWechatStep(PHONE);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(step.getPackageManager()).installPackage(wechat);
        // Confirming binds the WeChat user; the check below asks the server which account that
        // union id now belongs to.
        Harness.click(step, R.id.btn_confirm);
        assertEquals(HomeActivity.class, started(step).getClass());
        String unionId = new Wechat(step).getDb().get("unionid");
        assertEquals(AppContext.userInfo.getUserId(),
                Harness.action(401007, "{\"unionId\":\"" + unionId + "\"}").getJSONObject("body").getString("userId"));
    }

    @Test
    public void recoveredPasswordLogsIn() throws Exception {
        Activity login = Harness.start(LoginActivity.class, new Intent());
        Harness.click(login, R.id.forget_passward_tv);
        Activity find = Harness.next(login);
        assertEquals(FindPasswardActivity.class, find.getClass());
        Harness.type(find, R.id.regist_phone_edt, Harness.SEED_PHONE);
        assertEquals(string(R.string.vertify_sucess), Harness.toastAfterClick(find, R.id.get_identify_tv));
        Harness.type(find, R.id.identify_edt, smsCode(Harness.SEED_PHONE));
        // Submits phone and code; the reset screen opens once the server has answered.
        Harness.click(find, R.id.test_phone_no);
        Activity reset = started(find);
        assertEquals(ResetPasswardActivity.class, reset.getClass());

        Harness.type(reset, R.id.new_passward_edt, "newpass1");
        Harness.type(reset, R.id.passward_again_edt, "newpass2");
        // newpass1 and newpass2 differ, so the screen refuses.
        assertEquals(string(R.string.two_passward_different), Harness.toastAfterClick(reset, R.id.sure_btn));
        Harness.type(reset, R.id.passward_again_edt, "newpass1");
        Harness.click(reset, R.id.sure_btn);
        // The reset returns to the login screen, and the sign-in below uses newpass1, so the
        // server kept it.
        assertEquals(LoginActivity.class, started(reset).getClass());
        assertEquals(HomeActivity.class, Harness.signIn(Harness.SEED_PHONE, "newpass1").getClass());
    }
}
