/*
 * Walks the account-and-security screens with the Steps and Harness helpers, then checks each
 * outcome on screen and against the server through login attempts, the stored profile and the sms
 * codes it issued. idAndSafe reaches IdAndSafeActivity from the "my" page through settings.
 * bindPhone runs the shared binding sequence: type the number, request a code, enter the code the
 * server generated, confirm, wait for the screen to finish and hand its result back to the
 * security screen. The password and bind tests check logins against Harness.SEED_PHONE and
 * SEED_PASSWORD, while the WeChat and phone-check tests start the server and sign in by their own
 * route.
 */
package com.neusoft.lanxi.personal;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.ui.activity.HomeActivity;
import com.neusoft.lanxi.ui.activity.LoginActivity;
import com.neusoft.lanxi.ui.activity.personal.BoundPhoneActivity;
import com.neusoft.lanxi.ui.activity.personal.IdAndSafeActivity;
import com.neusoft.lanxi.ui.activity.personal.SettingPasswordActivity;
import com.neusoft.lanxi.ui.activity.personal.TestPhoneNumberActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account and security (SettingActivity, IdAndSafeActivity): the password
 * (SettingPasswordActivity), the login phone (BoundPhoneActivity), the emergency number
 * (ChangePhoneActivity2) and the phone check's code (TestPhoneNumberActivity); the phone change after a
 * code login (UserInfoMyselfChangePhoneActivity) is in MemberProfileTest, from the member's profile that starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {

    /**
     * Opens settings, then the security row, and asserts the class, so a wrong screen fails here
     * rather than at a later lookup.
     */
    private static Activity idAndSafe() throws Exception {
        Activity safe = Steps.open(Steps.open(Steps.myPage(), R.id.setting_ll), R.id.id_safe_ll);
        assertEquals(IdAndSafeActivity.class, safe.getClass());
        return safe;
    }

    @Test
    public void changesPassword() throws Exception {
        Activity safe = idAndSafe();
        Activity password = Steps.open(safe, R.id.login_passsword_ll);
        assertEquals(SettingPasswordActivity.class, password.getClass());
        // The first field takes the current password and the next two take the new one twice.
        Steps.type(password, R.id.setting_password_one, "lanxi123");
        Steps.type(password, R.id.setting_password_two, "newpass1");
        Steps.type(password, R.id.setting_password_three, "newpass1");
        Harness.click(password, R.id.setting_password_button);
        // waitFinished waits for the editor to close; giveBack then delivers its result to safe,
        // which must show have_setting afterwards.
        Steps.waitFinished(password);
        Steps.giveBack(safe, password);
        assertEquals(safe.getString(R.string.have_setting), ((TextView) safe.findViewById(R.id.password_setting)).getText().toString());
        // Checked by logging in on the server: the new password works and the seeded one no longer
        // does.
        assertTrue(Steps.canLogIn(Harness.SEED_PHONE, "newpass1"));
        assertFalse(Steps.canLogIn(Harness.SEED_PHONE, Harness.SEED_PASSWORD));
    }

    @Test
    public void passwordChangeRefusesMismatchAndWrongOldPassword() throws Exception {
        Activity password = Steps.open(idAndSafe(), R.id.login_passsword_ll);
        Steps.type(password, R.id.setting_password_one, "lanxi123");
        Steps.type(password, R.id.setting_password_two, "newpass1");
        Steps.type(password, R.id.setting_password_three, "newpass2");
        // Mismatched new entries are refused by toast; the same screen is then reused with a wrong
        // old password and matching new ones.
        assertEquals(password.getString(R.string.two_passward_different), Harness.toastAfterClick(password, R.id.setting_password_button));
        Steps.type(password, R.id.setting_password_one, "wrongold1");
        Steps.type(password, R.id.setting_password_three, "newpass1");
        assertEquals(password.getString(R.string.passward_error1), Harness.toastAfterClick(password, R.id.setting_password_button));
        // Neither refusal changed anything, so the seeded credentials must still log in.
        assertTrue(Steps.canLogIn(Harness.SEED_PHONE, Harness.SEED_PASSWORD));
    }

    @Test
    public void wechatAccountBindsAPhoneThenSetsItsFirstPassword() throws Exception {
        // Starts the server afresh with no seeded sign-in; the account comes from the WeChat login
        // instead.
        Harness.server();
        final Activity login = Harness.start(LoginActivity.class, new Intent());
        // Registers a package under the WeChat package name with the shadow package manager, so
        // the login screen finds it installed.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(login.getPackageManager()).installPackage(wechat);
        Harness.click(login, R.id.login_weixin_ll);
        Steps.waitFinished(login);
        Activity home = Harness.next(login);
        assertEquals(HomeActivity.class, home.getClass());
        final Activity me = Steps.open(home, R.id.left_head_imgbtn);
        // Polls for up to 10 s until number_two_tv has text, so the profile has loaded before
        // settings are opened.
        Harness.waitFor(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) me.findViewById(R.id.number_two_tv)).length() > 0;
            }
        }, 10000);
        Activity safe = Steps.open(Steps.open(me, R.id.setting_ll), R.id.id_safe_ll);
        // A fresh WeChat account must show nohave_setting for its password.
        assertEquals(safe.getString(R.string.nohave_setting), ((TextView) safe.findViewById(R.id.password_setting)).getText().toString());
        bindPhone(safe, Steps.open(safe, R.id.login_phone_ll), "13922223333");
        // Once a phone is bound, the password row must be visible.
        assertEquals(View.VISIBLE, safe.findViewById(R.id.login_passsword_ll).getVisibility());

        // no password yet: two entries of the new one, no third field
        Activity password = Steps.open(safe, R.id.login_passsword_ll);
        // With no password set yet, the third field and its divider are expected to be GONE.
        assertEquals(View.GONE, password.findViewById(R.id.setting_password_three).getVisibility());
        assertEquals(View.GONE, password.findViewById(R.id.line_view).getVisibility());
        Steps.type(password, R.id.setting_password_one, "newpass1");
        Steps.type(password, R.id.setting_password_two, "newpass2");
        assertEquals(password.getString(R.string.two_passward_different), Harness.toastAfterClick(password, R.id.setting_password_button));
        Harness.settle(300);
        // After the refused mismatch the server must still report isSetPassword "0"; the 300 ms
        // settle gives any request time to land before the check.
        assertEquals("0", Harness.action(402003, "{\"userId\":\"" + AppContext.userInfo.getUserId() + "\"}")
                .getJSONObject("body").getString("isSetPassword"));
        Steps.type(password, R.id.setting_password_two, "newpass1");
        Harness.click(password, R.id.setting_password_button);
        Steps.waitFinished(password);
        Steps.giveBack(safe, password);
        assertEquals(safe.getString(R.string.have_setting), ((TextView) safe.findViewById(R.id.password_setting)).getText().toString());
        // The new account must log in with the bound phone and its first password.
        assertTrue(Steps.canLogIn("13922223333", "newpass1"));
    }

    @Test
    public void bindsAnotherPhone() throws Exception {
        Activity safe = idAndSafe();
        Activity bound = Steps.open(safe, R.id.login_phone_ll);
        assertEquals(BoundPhoneActivity.class, bound.getClass());
        // Clears the field and types a ten-digit number: the confirm button is enabled, yet the
        // code request is refused with not_phone_no.
        Steps.type(bound, R.id.regist_phone_edt, "");
        Steps.type(bound, R.id.regist_phone_edt, "1391111222");
        assertTrue(bound.findViewById(R.id.test_phone_no).isEnabled());
        assertEquals(bound.getString(R.string.not_phone_no), Harness.toastAfterClick(bound, R.id.get_identify_tv));
        bindPhone(safe, bound, "13911112222");
        assertEquals("13911112222", ((TextView) safe.findViewById(R.id.phone_setting)).getText().toString());
        // The seeded password must still work with the newly bound phone.
        assertTrue(Steps.canLogIn("13911112222", Harness.SEED_PASSWORD));
    }

    @Test
    public void changesEmergencyNumber() throws Exception {
        Activity details = Steps.open(Steps.myPage(), R.id.personal_data_ll);
        // Waits until the details screen shows the current emergency number, so the edit starts
        // from loaded data.
        Steps.waitText(details, "13900001111");
        Activity worry = Steps.open(details, R.id.worry_phone_ll2);
        Steps.type(worry, R.id.worry_phone_number_edt2, "123");
        // A three-digit number is refused by toast, and nothing is saved.
        assertEquals(worry.getString(R.string.emergency_phone_no_error), Harness.toastAfterClick(worry, R.id.right_text_tv));
        Steps.type(worry, R.id.worry_phone_number_edt2, "13966667777");
        Harness.click(worry, R.id.right_text_tv);
        Steps.waitFinished(worry);
        Steps.giveBack(details, worry);
        assertEquals("13966667777", ((TextView) details.findViewById(R.id.worry_phone_number_tv2)).getText().toString());
        // Also read back from the server profile that Steps.me returns.
        assertEquals("13966667777", Steps.me().getJSONObject("bean").getString("emergencyNumber"));
    }

    @Test
    public void phoneCheckSendsACode() throws Exception {
        Harness.server();
        Harness.signIn();
        // The screen takes its number from the phoneNumber extra; a code request must show
        // vertify_sucess and leave a six-character code on the server.
        Activity check = Harness.start(TestPhoneNumberActivity.class, new Intent().putExtra("phoneNumber", "13700002222"));
        assertEquals(check.getString(R.string.vertify_sucess), Harness.toastAfterClick(check, R.id.get_identify_tv));
        assertEquals(6, Steps.smsCode("13700002222").length());
    }

    /** Binds the phone in the open BoundPhoneActivity with the code it is sent, and hands back to safe. */
    private static void bindPhone(Activity safe, Activity bound, String phone) throws Exception {
        Steps.type(bound, R.id.regist_phone_edt, phone);
        // The code request must succeed before Steps.smsCode can read the generated code from the
        // server.
        assertEquals(bound.getString(R.string.vertify_sucess), Harness.toastAfterClick(bound, R.id.get_identify_tv));
        Steps.type(bound, R.id.identify_edt, Steps.smsCode(phone));
        Harness.click(bound, R.id.test_phone_no);
        Steps.waitFinished(bound);
        Steps.giveBack(safe, bound);
    }
}
