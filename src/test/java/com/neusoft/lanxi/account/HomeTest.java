/*
 * Drives the signed-in home screen through the test helper. It clicks the tab widget's children
 * and checks which fragment the activity reports, then presses back twice. It also seeds the chat
 * client with a conversation before signing in, then polls the local database and shared
 * preferences. The last test clicks the video player's fullscreen control while watching the tab
 * strip. Each test starts the server first, since every one of them signs in.
 */
package com.neusoft.lanxi.account;

import android.app.Activity;
import android.view.View;
import android.widget.TabWidget;

import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.model.DoctorData;
import com.neusoft.lanxi.ui.activity.HomeActivity;
import com.neusoft.lanxi.ui.fragment.CommunityFragment;
import com.neusoft.lanxi.ui.fragment.FamilyFragment;
import com.neusoft.lanxi.ui.fragment.ServiceFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import static com.neusoft.lanxi.account.LoginTest.string;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home screen's tabs, its back handling, the contacts' doctors and the avatar it keeps,
 * and the video player's fullscreen event reaching it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        Harness.server();
    }

    /**
     * Indexes count from the left of the tab strip: 0 is the family tab, 1 the service tab and 2
     * the community tab, as the assertions below show. The 300 ms settle lets the click's fragment
     * switch run before the caller checks it.
     */
    private static void openTab(HomeActivity home, int index) throws Exception {
        ((TabWidget) home.findViewById(android.R.id.tabs)).getChildTabViewAt(index).performClick();
        Harness.settle(300);
    }

    @Test
    public void tabsOpenAndBackAsksBeforeExit() throws Exception {
        HomeActivity home = (HomeActivity) Harness.signIn();
        Harness.settle(300);
        // No tab has been clicked yet, so the family fragment is the one shown right after
        // sign-in.
        assertTrue(home.getCurrentFragment() instanceof FamilyFragment);
        openTab(home, 1);
        assertTrue(home.getCurrentFragment() instanceof ServiceFragment);
        openTab(home, 2);
        assertTrue(home.getCurrentFragment() instanceof CommunityFragment);
        // isShown also needs the view and all its parents to be visible, so it catches a fragment
        // that exists but was never put on screen.
        assertTrue(home.getCurrentFragment().getView().isShown());

        // Leaving takes two presses: the first only shows the exit tip and keeps the activity, and
        // the second finishes it.
        home.onBackPressed();
        assertEquals(string(R.string.exit_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeKeepsContactsDoctorsAndAvatar() throws Exception {
        // the seed user has talked with doctor 4001 in the chat service, so 4001 is a contact
        EMClient.getInstance().login("1001", "123", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        // The injected text message from 4001 is what makes that id a contact of the chat user.
        EMClient.getInstance().chatManager().receiveTxtMessage("4001", "hello");

        Harness.signIn();
        // Polls for up to 10000 ms until both the doctor table has a row and the preferences hold
        // headPicture. This way neither assertion below runs before its write.
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !DataSupport.findAll(DoctorData.class).isEmpty()
                        && AppContext.getInstance().getSharePref().contains("headPicture");
            }
        }, 10000);
        List<DoctorData> doctors = DataSupport.findAll(DoctorData.class);
        // One row only: the contact is stored once, with its id and name.
        assertEquals(1, doctors.size());
        assertEquals("4001", doctors.get(0).getDoctorId());
        assertEquals("王明", doctors.get(0).getDoctorName());
        // Only the end is checked, so whatever comes before the file name may vary.
        assertTrue(AppContext.getInstance().getSharePref().getString("headPicture", "").endsWith("u1001.png"));
    }

    @Test
    public void videoFullscreenHidesTheTabs() throws Exception {
        HomeActivity home = (HomeActivity) Harness.signIn();
        Harness.settle(300);
        openTab(home, 1);
        View tabs = home.findViewById(android.R.id.tabs);
        // The same control works both ways: the first click hides the tab strip (GONE) and the
        // second brings it back (VISIBLE).
        Harness.click(home, com.zenrevex.R.id.fullscreen);
        assertEquals(View.GONE, tabs.getVisibility());
        Harness.click(home, com.zenrevex.R.id.fullscreen);
        assertEquals(View.VISIBLE, tabs.getVisibility());
    }
}
