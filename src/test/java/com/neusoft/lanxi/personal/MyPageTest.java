/*
 * Opens the my page through Steps.myPage and checks the device count shown there. It then opens
 * the company page and checks the department, the code and the email once the department text has
 * loaded.
 */
package com.neusoft.lanxi.personal;

import android.app.Activity;

import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.ui.activity.personal.CompanyMyselfActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * My page (MyselfActivity) from the family tab, and its company page (CompanyMyselfActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

    @Test
    public void myPageShowsProfileDevicesAndCompany() throws Exception {
        Activity me = Steps.myPage();
        // five devices followed by the seed account
        assertEquals("5", ((android.widget.TextView) me.findViewById(R.id.number_two_tv)).getText().toString());

        Activity company = Steps.open(me, R.id.company_maself);
        assertEquals(CompanyMyselfActivity.class, company.getClass());
        // Waiting for the department first makes sure the screen dump below holds the loaded
        // company data.
        Steps.waitText(company, "研发部");
        String screen = Harness.screen(company);
        assertTrue(screen, screen.contains("LX001") && screen.contains("zhangwei@example.com"));
    }
}
