/*
 * Checks the web pages OtherStatusActivity loads. load() builds the intent a caller would send,
 * starts the activity and returns the WebView's last loaded URL. The tests then fetch that URL
 * over HTTP from the stub server to see the readings it renders. The sleep test swaps in a seed
 * with extra readings through a temporary file and reaches the page through the report list
 * instead of load(). Sign-in runs before each test and resets the server.
 */
package com.neusoft.lanxi.health;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.ui.activity.OtherStatusActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Measurement history: the page OtherStatusActivity loads for each "difference" its callers
 * pass, and the member's readings that page shows.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Before
    public void signIn() throws Exception {
        MedicationTest.login();
    }

    /** Opens the history with the caller's extras; returns the page it loads. */
    static String load(String difference, String member, String... extras) {
        // memberId may be null, as in the service page case; familyName is set for every load.
        Intent intent = new Intent().putExtra("difference", difference).putExtra("memberId", member).putExtra("familyName", "母亲");
        // extras alternate key and value; an odd count throws at extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        Activity a = Harness.start(OtherStatusActivity.class, intent);
        // Nothing is rendered; the URL recorded by the WebView shadow is what the activity asked
        // to load.
        return shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
    }

    @Test
    public void eachDifferenceLoadsItsHistoryPage() throws Exception {
        String[][] cases = {
                // difference, member, page, a reading it shows (HealthyInforActivity, the home cards, FamilyFragment's ECG)
                {"1", "1002", "blood-pressure-history", "146/92 mmHg"},
                {"2", "1002", "blood-sugar-history", "8.2 mmol/L"},
                {"3", "1001", "ecg-history", "76 bpm"},
                {"4", "1001", "body-fat-history", "23.5 21.2%"},
                {"7", "1001", "body-fat-infor", "23.5 21.2%"},
        };
        // The same device extras go with every case, and each must be carried into the query
        // string right after memberId.
        for (String[] c : cases) {
            String url = load(c[0], c[1], "deviceId", "2001", "deviceNo", "ECG0001");
            // Pages live under SERVER_HOST + "html/" with the query string after the name, so
            // difference 1 gives ".../html/blood-pressure-history.html?...".
            assertTrue(url, url.startsWith(AppContant.SERVER_HOST + "html/" + c[2] + ".html?"));
            assertTrue(url, url.contains("&memberId=" + c[1] + "&deviceId=2001&deviceNo=ECG0001"));
            // Fetching the URL checks that the page the stub serves for that member contains the
            // reading, e.g. "146/92 mmHg" for member 1002's blood pressure.
            String page = Harness.http("GET", url, null);
            assertTrue(c[0] + ": " + page, page.contains(c[3]));
        }
        // the device service page (5) and the pushed pages come with their own address
        String service = AppContant.SERVER_HOST + "html/service-detail.html?goodsId=100001";
        // For 5 the url extra is loaded unchanged and no member id is needed.
        assertEquals(service, load("5", null, "url", service));
    }

    @Test
    public void sleepReportShowsTheMonthsNights() throws Exception {
        // a seed with two sleep readings of the mother's, in May and in April
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8));
        seed.getJSONArray("readings").add(JSON.parseObject("{\"memberId\":1002,\"kind\":\"sleep\",\"time\":\"2024-05-03 06:30:00\",\"sleep_ua\":\"7.5\",\"sleepName\":\"良好\"}"));
        seed.getJSONArray("readings").add(JSON.parseObject("{\"memberId\":1002,\"kind\":\"sleep\",\"time\":\"2024-04-03 06:30:00\",\"sleep_ua\":\"4.0\",\"sleepName\":\"较差\"}"));
        // The edited seed is handed to the server as a file path, so it is written to a temp file
        // that is deleted when the JVM exits.
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toJSONString().getBytes(StandardCharsets.UTF_8));
        Harness.server(file.getPath());
        Activity list = ReportsTest.reports();
        ListView lv = (ListView) list.findViewById(R.id.healthy_report_list);
        // The list opens with the title, the monthly heading, then the sleep report for 2024-05,
        // so May's report comes first.
        assertTrue(Harness.screen(list), Harness.screen(list).startsWith("健康报告\n月报\n睡眠月报\n2024-05"));
        // newest first: May's sleep, sugar and pressure, then April's sleep
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        Activity report = Harness.next(list);
        assertTrue(report instanceof OtherStatusActivity);
        assertEquals("睡眠报告", MedicationTest.text(report, R.id.title_myblood_pressure));
        String page = Harness.http("GET", shadowOf((WebView) report.findViewById(R.id.webView)).getLastLoadedUrl(), null);
        // The May report shows 7.5 with its label and must not include April's reading, so the
        // page covers only the report's month.
        assertTrue(page, page.contains("7.5 良好") && !page.contains("较差"));
    }
}
