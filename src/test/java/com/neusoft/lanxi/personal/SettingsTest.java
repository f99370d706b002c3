/*
 * Covers the settings screen reached from the my page: sending feedback and its length checks, the
 * about page's version check and user agreement, and logging out. settings() opens that screen
 * anew for each test through Steps, and the screens under it are opened from it with Steps.open.
 * The logout test also starts SplashActivity afterwards, to check that with the account cleared
 * the next start leads to the login screen.
 */
package com.neusoft.lanxi.personal;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.utils.PersistentUtil;
import com.neusoft.lanxi.ui.activity.LoginActivity;
import com.neusoft.lanxi.ui.activity.SplashActivity;
import com.neusoft.lanxi.ui.activity.personal.AboutLanxiActivity;
import com.neusoft.lanxi.ui.activity.personal.AdviceBackActivity;
import com.neusoft.lanxi.ui.activity.personal.SettingActivity;
import com.neusoft.lanxi.ui.activity.personal.UserAgreementAcitivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The feedback (AdviceBackActivity), the settings (SettingActivity) with the about
 * page (AboutLanxiActivity), the user agreement (UserAgreementAcitivity) and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Fails at once if the click starts any screen other than the settings.
     */
    private static Activity settings() throws Exception {
        Activity settings = Steps.open(Steps.myPage(), R.id.setting_ll);
        assertEquals(SettingActivity.class, settings.getClass());
        return settings;
    }

    @Test
    public void sendsFeedback() throws Exception {
        Activity advice = Steps.open(settings(), R.id.advice_back_ll);
        assertEquals(AdviceBackActivity.class, advice.getClass());
        Steps.type(advice, R.id.advice_back_edt, "希望增加用药提醒");
        // The counter shows the typed length: the eight-character text gives 8.
        assertEquals("8", ((TextView) advice.findViewById(R.id.change_num_tv)).getText().toString());
        Harness.click(advice, R.id.commit_btn);
        Steps.waitFinished(advice);
        // A sent feedback finishes the screen with result code 2.
        assertEquals(2, shadowOf(advice).getResultCode());
    }

    @Test
    public void feedbackMustBeOneTo140Characters() throws Exception {
        Activity advice = Steps.open(settings(), R.id.advice_back_ll);
        // First an empty text, then 141 characters, one over the 140 limit; each is refused with
        // its own toast.
        Harness.click(advice, R.id.commit_btn);
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        StringBuilder longText = new StringBuilder();
        for (int i = 0; i < 141; i++) {
            longText.append('药');
        }
        Steps.type(advice, R.id.advice_back_edt, longText.toString());
        Harness.click(advice, R.id.commit_btn);
        assertEquals("反馈内容不能超过140个字", ShadowToast.getTextOfLatestToast());
        // Neither refusal finishes the screen.
        assertTrue(!advice.isFinishing());
    }

    @Test
    public void aboutPageChecksTheVersionAndOpensTheAgreement() throws Exception {
        Activity about = Steps.open(settings(), R.id.about_lanxi_ll);
        assertEquals(AboutLanxiActivity.class, about.getClass());
        Steps.waitText(about, "已是最新版本");
        Activity agreement = Steps.open(about, R.id.user_agreement);
        assertEquals(UserAgreementAcitivity.class, agreement.getClass());
        // The agreement's URL is fetched directly over HTTP, and the page it returns must contain
        // the agreement heading.
        String url = shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl();
        assertTrue(url, Harness.http("GET", url, null).contains("用户协议"));
    }

    @Test
    public void logOutReturnsToLoginAndForgetsTheAccount() throws Exception {
        Activity settings = settings();
        Harness.click(settings, R.id.log_out_btn);
        // The logout asks first; the popup's tv_min view confirms it.
        PopupWindow confirm = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        confirm.getContentView().findViewById(R.id.tv_min).performClick();
        Steps.waitFinished(settings);
        assertEquals(LoginActivity.class, Harness.next(settings).getClass());
        // Both the stored account and the in-memory user info must be cleared.
        assertNull(PersistentUtil.loadAccount(settings));
        assertNull(AppContext.userInfo);
        // the next start asks for a login again
        Activity splash = Harness.start(SplashActivity.class, new Intent());
        // The splash screen gets 1500 of settle time before the screen it started is read.
        Harness.settle(1500);
        assertEquals(LoginActivity.class, Harness.next(splash).getClass());
    }
}
