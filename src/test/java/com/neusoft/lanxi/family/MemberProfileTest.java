/*
 * Drives the member profile screens end to end under Robolectric against a stub server. Each test
 * reaches a screen through Drive or Harness, changes values through the UI, then checks both the
 * rendered screen text and the record the server returns. edit() wraps the open, type, save and
 * return cycle for one field, and profile() reads the stored member record straight from the
 * server. profileWithSeed() rewrites one field of the seed's second user and resets the server, so
 * a test can start from a record the default seed lacks.
 */
package com.neusoft.lanxi.family;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.ui.activity.IdentifyLoginActivity;
import com.neusoft.lanxi.ui.activity.HealthyArchives.UserInfoMyselfChangePhoneActivity;
import com.neusoft.lanxi.ui.activity.personal.ChangePhoneActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A member's profile (HealthyArchives.BasicInformationActivity, reached from the member's
 * health archive) and its edit screens, each saved on the server and shown on return; the height,
 * weight, waist and hipline rulers (RulerWheelVertical, RulerWheel, RulerWheelWaist) and the
 * birthday wheel (WheelViewTwo) dragged to the values that are saved.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberProfileTest {

    @Test
    public void nameRemarkEmergencyNumberAndBirthdayEditsAreSaved() throws Exception {
        // Index 1 selects which archive Drive opens from home; the assertions below read member
        // 1002's record, so the two must match.
        Activity archive = Drive.archive(Drive.home(), 1);
        Harness.click(archive, R.id.healthy_information);
        Activity profile = Drive.next(archive);

        edit(profile, R.id.name_ll, R.id.name_edt, "李秀兰");
        edit(profile, R.id.remark_ll, R.id.remark_edt, "老妈");
        edit(profile, R.id.worry_phone_ll, R.id.worry_phone_number_edt, "13600003333");
        Harness.click(profile, R.id.birthday_ll);
        Activity birthday = Drive.next(profile);
        // two wheel rows (twice the 18sp text) down: 1950 becomes 1948
        Drive.drag(birthday, R.id.year_wheelview, 0, 2 * 36 * birthday.getResources().getDisplayMetrics().scaledDensity);
        // right_text_tv confirms the editor; untilFinished comes before back(), so the profile is
        // not read while the editor is still open.
        Harness.click(birthday, R.id.right_text_tv);
        Drive.untilFinished(birthday);
        Drive.back(birthday);

        String screen = Harness.screen(profile);
        // Each value must be followed by a newline in the screen dump, so it matches a whole line
        // ending rather than part of a longer value; for example, "1360000333\n" would not satisfy
        // the check for 13600003333.
        for (String shown : new String[]{"李秀兰", "老妈", "13600003333", "1948-03-08"}) {
            assertTrue(screen, screen.contains(shown + "\n"));
        }
        JSONObject bean = profile();
        // The server keeps the name in two fields, so the typed name is checked only as lastName
        // followed by firstName, not how it was split.
        assertEquals("李秀兰", bean.getString("lastName") + bean.getString("firstName"));
        assertEquals("老妈", bean.getString("call"));
        assertEquals("13600003333", bean.getString("emergencyNumber"));
        assertEquals("1948-03-08", bean.getString("birthDay"));
    }

    @Test
    public void aMemberWithNoBirthdayYetGetsTodayFromTheWheels() throws Exception {
        // An empty birthDay in the seed is the case under test; the reset inside profileWithSeed
        // also drops any earlier saved state.
        Activity profile = profileWithSeed("birthDay", "");
        Harness.click(profile, R.id.birthday_ll);
        Activity birthday = Drive.next(profile);
        // With no stored birthday the wheels start on the current date, so confirming without a
        // drag must save today in the same yyyy-MM-dd form the server field holds.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        Harness.click(birthday, R.id.right_text_tv);
        Drive.untilFinished(birthday);
        Drive.back(birthday);

        String screen = Harness.screen(profile);
        assertTrue(screen, screen.contains(today + "\n"));
        assertEquals(today, profile().getString("birthDay"));
    }

    @Test
    public void heightWeightWaistAndHiplineRulersSaveTheValuesTheyStopOn() throws Exception {
        Activity archive = Drive.archive(Drive.home(), 1);
        Harness.click(archive, R.id.height_layout);
        Activity height = Drive.next(archive);
        // a ruler tick is 10dp and 0.1: 158 cm down by 2, 55 kg up by 1.5
        float tick = 10 * height.getResources().getDisplayMetrics().density;
        // On the vertical ruler a negative y offset lowers the value: 20 ticks × 0.1 = 2.0, giving
        // 156.0.
        Drive.drag(height, R.id.revise_ruler_view, 0, -20 * tick);
        // On the horizontal rulers a negative x offset raises the value and a positive one lowers
        // it: 15 ticks add 1.5 here, and the waist screen's 8 ticks below take 0.8 off.
        Drive.drag(height, R.id.revise_ruler_view2, -15 * tick, 0);
        Harness.click(height, R.id.revise_save);
        Drive.untilFinished(height);
        Drive.back(height);

        Harness.click(archive, R.id.waist_layout);
        Activity waist = Drive.next(archive);
        // 70 cm up by 1.5, 90 cm down by 0.8
        Drive.drag(waist, R.id.waist_ruler1, -15 * tick, 0);
        Drive.drag(waist, R.id.waist_ruler2, 8 * tick, 0);
        Harness.click(waist, R.id.waist_revise_save);
        Drive.untilFinished(waist);
        Drive.back(waist);

        String screen = Harness.screen(archive);
        // Height and weight share one row as height/weight, and waist and hipline another, each
        // shown with one decimal place.
        assertTrue(screen, screen.contains("156.0cm/56.5kg\n"));
        assertTrue(screen, screen.contains("71.5cm/89.2cm\n"));
        // The bean is compared as raw JSON text, so the keys must come back in this order and each
        // value must be a string with one decimal.
        assertEquals("{\"hipline\":\"89.2\",\"app_height\":\"156.0\",\"waistline\":\"71.5\",\"app_weight\":\"56.5\"}",
                Harness.action(203002, "{\"memberId\":\"1002\"}").getJSONObject("body").getString("bean"));
    }

    @Test
    public void aPictureFromTheAlbumBecomesTheMembersPhoto() throws Exception {
        Activity archive = Drive.archive(Drive.home(), 1);
        Harness.click(archive, R.id.healthy_information);
        Activity profile = Drive.next(archive);
        // The URL from before the change is kept so the assertion below proves the upload replaced
        // it, not merely that one exists.
        String before = profile().getString("pictureUrl");

        Harness.click(profile, R.id.head_iv);
        // pump lets the chooser popup open before its grid is looked up.
        Drive.pump(200);
        // the last picture of the chooser opens the camera and album choice
        GridView pictures = (GridView) org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.gv_pic);
        pictures.getChildAt(pictures.getChildCount() - 1).performClick();
        Drive.pump(200);
        // After the album result the new pictureUrl is read from the server, not from the screen.
        Drive.pickPicture(profile);

        String after = profile().getString("pictureUrl");
        assertFalse(after, after.equals(before));
        Drive.assertPicked(after);

        // an edit after the new photo shows on return: the profile is loaded again
        edit(profile, R.id.name_ll, R.id.name_edt, "李秀兰");
        String screen = Harness.screen(profile);
        assertTrue(screen, screen.contains("李秀兰\n"));
    }

    @Test
    public void aMalformedEmergencyNumberIsRefused() throws Exception {
        Drive.home();
        // Drive.home() opens the home screen first; the editor is then started directly with the
        // current number, a state value and the member id that a caller passes.
        Activity phone = Drive.start(ChangePhoneActivity.class, new Intent()
                .putExtra("worryPhone", "13800138000").putExtra("state", 3).putExtra("memberId", "1002"));
        // Ten digits, one short of the 11-digit numbers used elsewhere, so the check must reject
        // it.
        Drive.type(phone, R.id.worry_phone_number_edt, "1360000333");
        Harness.click(phone, R.id.right_text_tv);
        Drive.answered();
        assertEquals(phone.getString(R.string.emergency_phone_no_error), ShadowToast.getTextOfLatestToast());
        // The stored number is still the one passed in worryPhone, so the refused number was not
        // saved.
        assertEquals("13800138000", profile().getString("emergencyNumber"));
    }

    @Test
    public void aMembersOwnLoginPhoneIsChangedAfterAnSmsCheck() throws Exception {
        // Giving the member a userCode gives her a login phone; the SMS check below is made
        // against that number.
        Activity profile = profileWithSeed("userCode", "13700002222");
        Harness.click(profile, R.id.mobile_phone_ll);
        Activity check = Drive.next(profile);
        assertEquals(IdentifyLoginActivity.class, check.getClass());
        // Requesting a code must toast the success text before the code can be typed.
        assertEquals(check.getString(R.string.vertify_sucess), Harness.toastAfterClick(check, R.id.get_identify_tv));
        Drive.type(check, R.id.input_identify_edt, sms("13700002222"));
        Harness.click(check, R.id.login_btn);
        Drive.untilFinished(check);
        Activity change = Drive.next(check);
        assertEquals(UserInfoMyselfChangePhoneActivity.class, change.getClass());
        Drive.type(change, R.id.regist_phone_edt, "13922223333");
        Harness.click(change, R.id.get_identify_tv);
        Drive.answered();
        Drive.type(change, R.id.identify_edt, sms("13922223333"));
        Harness.click(change, R.id.test_phone_no);
        Drive.untilFinished(change);
        // the member's phone is changed, not the signed-in account's, and her profile opens again with it
        assertEquals("13922223333", profile().getString("phone"));
        // Signing in with the seed account's phone and the MD5 digest of its password must still
        // succeed, so the account's own login phone was left alone.
        assertEquals("KEY_SUCCESS", Harness.action(401001, "{\"userCode\":\"13800138000\",\"userPsd\":\""
                + com.neusoft.lanxi.common.utils.CommUtils.md5Encode(Harness.SEED_PASSWORD) + "\"}").getJSONObject("header").getString("errorCode"));
        // next(change) is the profile that opens again after the change.
        String screen = Harness.screen(Drive.next(change));
        assertTrue(screen, screen.contains("李秀英\n") && screen.contains("13922223333\n"));
    }

    private static String sms(String phone) throws Exception {
        // The stub server reports the code it sent to a phone at __sms, and trim drops whitespace
        // around the body; lanxi.host must end with a slash, because paths are appended directly.
        return Harness.http("GET", System.getProperty("lanxi.host") + "__sms?phone=" + phone, null).trim();
    }

    /** Opens an edit screen from the profile row, types the new value, saves and comes back. */
    private static void edit(Activity profile, int row, int field, String value) throws Exception {
        Harness.click(profile, row);
        Activity editor = Drive.next(profile);
        Drive.type(editor, field, value);
        Harness.click(editor, R.id.right_text_tv);
        // untilFinished must run before back(), so the profile is not read while the editor is
        // still open.
        Drive.untilFinished(editor);
        Drive.back(editor);
    }

    /** The mother's profile as the server keeps it. */
    private static JSONObject profile() throws Exception {
        // Reads the record through a server action rather than the app's screens, so assertions
        // see what was actually stored.
        return Harness.action(202005, "{\"userId\":\"1001\",\"memberId\":\"1002\"}").getJSONObject("body").getJSONObject("bean");
    }

    /** 李秀英's profile, opened from the archive after the server is reset with one field of her record changed. */
    private static Activity profileWithSeed(String field, String value) throws Exception {
        Activity home = Drive.home();
        // The seed path is relative to the working directory, so the tests must run from the
        // project root.
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        // Only this one field is overwritten; an empty string, as in the birthday test, is stored
        // as given.
        seed.getJSONArray("users").getJSONObject(1).put(field, value);
        // __reset replaces the server state with the edited seed before the archive is opened, so
        // the first load already shows the change.
        Harness.http("POST", System.getProperty("lanxi.host") + "__reset", seed.toJSONString());
        Activity archive = Drive.archive(home, 1);
        Harness.click(archive, R.id.healthy_information);
        return Drive.next(archive);
    }
}
