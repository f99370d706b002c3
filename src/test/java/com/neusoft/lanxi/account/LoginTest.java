/*
 * Exercises the login screens through the helper, which types into fields, clicks, and returns the
 * toast shown or the next started activity. Expected texts are read from the app's own string
 * resources, so the checks follow their wording. The SMS code is read back from the server's __sms
 * endpoint, and the account the server made for a WeChat user is looked up with server action
 * 401007. The started helper, shared with RegisterTest, bridges the gap between a click and the
 * server reply that opens the next screen.
 */
package com.neusoft.lanxi.account;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.utils.PersistentUtil;
import com.neusoft.lanxi.ui.activity.HomeActivity;
import com.neusoft.lanxi.ui.activity.IdentifyLoginActivity;
import com.neusoft.lanxi.ui.activity.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing in by password, by SMS code and by WeChat, and the login screen's
 * refusals (its own phone and password rules, and the error codes the server answers).
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        Harness.server();
    }


    /**
     * HomeTest and RegisterTest also import this statically, so every expected toast comes from
     * the same resources.
     */
    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The SMS code that the server sent to the phone. */
    static String smsCode(String phone) throws Exception {
        // The lanxi.host property is joined to the path with no separator, so its value carries
        // the trailing slash. trim strips any whitespace or newline around the code in the reply
        // body.
        return Harness.http("GET", System.getProperty("lanxi.host") + "__sms?phone=" + phone, null).trim();
    }

    @Test
    public void passwordLoginOpensHomeAndSavesAccount() throws Exception {
        // With no arguments, signIn uses the seed account, whose user id is 1001; loadAccount then
        // reads what the login saved.
        Activity next = Harness.signIn();
        assertEquals(HomeActivity.class, next.getClass());
        assertEquals("1001", PersistentUtil.loadAccount(next).getUserId());
    }

    @Test
    public void loginRefusesBadInput() throws Exception {
        Activity login = Harness.start(LoginActivity.class, new Intent());
        // Each row holds a phone, a password and the expected toast. The first six rows are
        // refused on the screen: an empty phone, an empty password, a 10-digit number, an 11-digit
        // number starting 128, a 5-character password, and a password holding a hyphen. The last
        // two rows pass those checks and are refused by the server: a wrong password for the seed
        // phone, and a phone the server does not know.
        String[][] cases = {
                {"", "lanxi123", string(R.string.no_account)},
                {Harness.SEED_PHONE, "", string(R.string.no_passward)},
                {"1380013800", "lanxi123", string(R.string.not_phone_no)},
                {"12800138000", "lanxi123", string(R.string.not_phone_no)},
                {Harness.SEED_PHONE, "lanx1", string(R.string.password_make_up)},
                {Harness.SEED_PHONE, "lanxi-123", string(R.string.password_make_up)},
                {Harness.SEED_PHONE, "lanxi124", string(R.string.passward_error_input_again)},
                {"13900009999", "lanxi123", string(R.string.Account_not_exit)},
        };
        for (String[] c : cases) {
            Harness.type(login, R.id.account_tv, c[0]);
            Harness.type(login, R.id.passward_tv, c[1]);
            // The message names the row, so a failure shows which phone and password gave the
            // wrong toast.
            assertEquals(c[0] + "/" + c[1], c[2], Harness.toastAfterClick(login, R.id.login));
        }
        // None of the refused attempts may leave the login screen.
        assertFalse(login.isFinishing());
    }

    @Test
    public void smsCodeLoginOpensHome() throws Exception {
        Activity login = Harness.start(LoginActivity.class, new Intent());
        Harness.click(login, R.id.login_vertify_code_ll);
        Activity code = Harness.next(login);
        assertEquals(IdentifyLoginActivity.class, code.getClass());
        Harness.type(code, R.id.input_phone_no_edt, "13900009999");
        // Asking for a code for an unknown phone is refused at the code request.
        assertEquals(string(R.string.phone_not_exist), Harness.toastAfterClick(code, R.id.get_identify_tv));
        Harness.type(code, R.id.input_phone_no_edt, Harness.SEED_PHONE);
        // Signing in with the code field still empty is refused.
        assertEquals(string(R.string.input_identify_code), Harness.toastAfterClick(code, R.id.login_btn));
        assertEquals(string(R.string.vertify_sucess), Harness.toastAfterClick(code, R.id.get_identify_tv));
        String sms = smsCode(Harness.SEED_PHONE);
        // This is a wrong code that can never equal the real one: it is 000000, unless the server
        // sent exactly that, in which case it is 111111.
        Harness.type(code, R.id.input_identify_edt, sms.equals("000000") ? "111111" : "000000");
        assertEquals(string(R.string.verify_error), Harness.toastAfterClick(code, R.id.login_btn));

        Harness.type(code, R.id.input_identify_edt, sms);
        Harness.click(code, R.id.login_btn);
        assertEquals(HomeActivity.class, started(code).getClass());
        assertEquals("1001", AppContext.userInfo.getUserId());
        // home once, and the chat service signed in as this account
        assertEquals(null, shadowOf(code).getNextStartedActivity());
        assertEquals("1001", com.hyphenate.chat.EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void wechatLoginOpensHome() throws Exception {
        Activity login = Harness.start(LoginActivity.class, new Intent());
        // No package with that name is installed yet, so the screen refuses.
        assertEquals(string(R.string.not_have_weixin), Harness.toastAfterClick(login, R.id.login_weixin_ll));

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Installing a bare PackageInfo with that name in the shadow package manager is enough for
        // the check to pass.
        shadowOf(login.getPackageManager()).installPackage(wechat);
        Harness.click(login, R.id.login_weixin_ll);
        assertEquals(HomeActivity.class, started(login).getClass());
        // the account the server made for this WeChat user is the one signed in
        String unionId = new Wechat(login).getDb().get("unionid");
        assertEquals(AppContext.userInfo.getUserId(),
                Harness.action(401007, "{\"unionId\":\"" + unionId + "\"}").getJSONObject("body").getString("userId"));
        assertEquals(2, AppContext.loginSign);
    }

    /** Waits for the server's reply to start the next screen, and starts it. */
    static Activity started(final Activity activity) throws Exception {
        // peekNextStartedActivity looks without taking, so Harness.next below still finds the
        // activity. The wait lasts at most 10000 ms.
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(activity).peekNextStartedActivity() != null;
            }
        }, 10000);
        return Harness.next(activity);
    }
}
