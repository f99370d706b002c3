package com.neusoft.lanxi.health;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.widget.fancychart.FancyChart;
import com.neusoft.lanxi.common.widget.fancychart.data.ChartData;
import com.neusoft.lanxi.common.widget.fancychart.data.Point;
import com.neusoft.lanxi.ui.activity.HealthyArchives.BloodPressureAnalysisReportActivity;
import com.neusoft.lanxi.ui.activity.HealthyArchives.BloodSugarAnalysisReportActivity;
import com.neusoft.lanxi.ui.activity.HealthyArchives.HealthyReportActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Reports: the member's monthly reports listed, and each report's chart drawn from the
 * month's readings on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @Before
    public void signIn() throws Exception {
        MedicationTest.login();
    }

    /** The mother's report list, as her archive opens it. */
    static Activity reports() throws Exception {
        Activity list = Harness.start(HealthyReportActivity.class, new Intent().putExtra("user_id", "1002"));
        Harness.settle(500);
        return list;
    }

    static Activity open(Activity list, int position) throws Exception {
        ListView lv = (ListView) list.findViewById(R.id.healthy_report_list);
        lv.performItemClick(lv.getChildAt(position), position, position);
        Activity report = Harness.next(list);
        Harness.settle(500);
        return report;
    }

    @Test
    public void bloodPressureReportChartsTheMonthsReadings() throws Exception {
        Activity list = reports();
        String screen = Harness.screen(list);
        assertTrue(screen, screen.indexOf("血糖月报") >= 0 && screen.indexOf("血压月报") > screen.indexOf("血糖月报") && screen.contains("2024-05"));
        Activity report = open(list, 1);
        assertTrue(report instanceof BloodPressureAnalysisReportActivity);
        assertEquals("2024年05月", MedicationTest.text(report, R.id.tv_report_time));
        // 31 days; the highs (first line) and lows of days 1, 10 and 20, 0 on the others
        List<ChartData> lines = lines(report);
        assertEquals(2, lines.size());
        assertEquals(31, lines.get(0).getPoints().size());
        assertPoint(lines.get(0), 1, 135);
        assertPoint(lines.get(0), 10, 146);
        assertPoint(lines.get(1), 20, 82);
        assertPoint(lines.get(1), 2, 0);
        assertEquals("3", MedicationTest.text(report, R.id.tv_total));
        // each advice line reads its own slot
        assertEquals("每天快走30分钟", MedicationTest.text(report, R.id.tv_sportAdvice1));
        // pulse pressures 50, 54 and 46; 146/92 counted mild (140 to 159), not high as well
        assertEquals("54", MedicationTest.text(report, R.id.tv_ppMax));
        assertEquals("0,1", MedicationTest.text(report, R.id.tvPercent3) + "," + MedicationTest.text(report, R.id.tvPercent4));
        // the open report, sent to April: April's report (no readings), not May's again
        otherMonth(report);
        assertEquals("2024年04月,0", MedicationTest.text(report, R.id.tv_report_time) + "," + MedicationTest.text(report, R.id.tv_total));
    }

    @Test
    public void bloodSugarReportChartsTheMonthsReadings() throws Exception {
        Activity report = open(reports(), 0);
        assertTrue(report instanceof BloodSugarAnalysisReportActivity);
        // after meals (first line) on day 12, fasting on day 2, in tenths; -10 where none
        List<ChartData> lines = lines(report);
        assertPoint(lines.get(0), 12, 82);
        assertPoint(lines.get(1), 2, 68);
        assertPoint(lines.get(0), 2, -10);
        otherMonth(report);
        assertEquals("2024年04月,0", MedicationTest.text(report, R.id.tv_report_time) + "," + MedicationTest.text(report, R.id.tv_total));
    }

    /** Delivers a new intent for April to the open report, as a tapped report message does. */
    static void otherMonth(Activity report) throws Exception {
        Intent april = new Intent(report, report.getClass()).putExtra("userId", "1002").putExtra("year", "2024").putExtra("month", "04");
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(report, april);
        Harness.settle(500);
    }

    @SuppressWarnings("unchecked")
    static List<ChartData> lines(Activity report) throws Exception {
        java.lang.reflect.Field f = FancyChart.class.getDeclaredField("data");
        f.setAccessible(true);
        return (List<ChartData>) f.get(report.findViewById(R.id.fancychart));
    }

    static void assertPoint(ChartData line, int day, int value) {
        for (Point p : line.getPoints()) {
            if (p.x == day) {
                assertEquals("day " + day, value, p.y);
                return;
            }
        }
        throw new AssertionError("no point for day " + day);
    }
}
