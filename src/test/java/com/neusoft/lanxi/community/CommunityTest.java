/*
 * Drives the community screens under Robolectric, after Harness.server and Harness.signIn have run
 * before each test. Most tests switch the signed-in home screen to its community tab, wait for
 * replies with Harness.settle, and then step from screen to screen through open. open checks that
 * the tapped control starts the expected activity class and returns that activity. Server state is
 * read back through Harness.action and the comments helper, so a check covers both what a screen
 * shows and what the server stored. clickItem is also used by TrainingTest.
 */
package com.neusoft.lanxi.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.model.AppraiseContentData;
import com.neusoft.lanxi.ui.activity.HomeActivity;
import com.neusoft.lanxi.ui.activity.WebViewActivity;
import com.neusoft.lanxi.ui.activity.comunity.AppraiseDetailActivity;
import com.neusoft.lanxi.ui.activity.comunity.CustomerStoryActivity;
import com.neusoft.lanxi.ui.activity.comunity.HealthyInforDetailActivity;
import com.neusoft.lanxi.ui.activity.comunity.LanXiActiveActivity;
import com.neusoft.lanxi.ui.activity.comunity.LineCourseDetailActivity;
import com.neusoft.lanxi.ui.activity.comunity.MoreVideoActivity;
import com.neusoft.lanxi.ui.activity.secondProject.LineCourseVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The community tab: its home, articles with their comments, events and courses. */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    /**
     * The signed-in home screen returned by Harness.signIn, set again before every test.
     */
    private Activity home;

    @Before
    public void signIn() throws Exception {
        Harness.server();
        home = Harness.signIn();
    }

    /** Runs what the last taps posted (ButterKnife's click guard re-enables itself that way) and lets replies land. */
    @After
    public void settle() throws Exception {
        Harness.settle(300);
    }

    /** The community tab shows the events, courses and articles; the banner opens its article. */
    @Test
    public void communityHomeShowsEventsCoursesAndArticles() throws Exception {
        // communityTab returns as soon as the fragment's view exists, so the settle that follows
        // is what lets the tab's requests come back before the screen text is read.
        communityTab(home);
        Harness.settle(1500);
        String screen = Harness.screen(home);
        assertTrue(screen, screen.contains("社区义诊活动") && screen.contains("降压操 第1集"));
        assertTrue(screen, screen.contains("高血压患者的饮食要点\n控盐、限酒、多吃蔬果。"));
        // Showing the tab must not start any screen by itself. Reading the queue here also leaves
        // it empty, so the intent from the banner tap is the next one taken.
        assertNull(shadowOf(home).getNextStartedActivity());
        // The banner's first child is its pager, and the pager's first child is the first page,
        // whose click opens the article it shows.
        ViewGroup pager = (ViewGroup) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
        pager.getChildAt(0).performClick();
        // The controller is kept, not just the activity, so newIntent can deliver a second article
        // to the same instance.
        ActivityController<? extends Activity> shown = Harness.opened(home, HealthyInforDetailActivity.class);
        Activity article = shown.get();
        // The check relies on Harness.screen joining the visible texts with newlines: here the
        // title, date and time in order.
        assertTrue(Harness.screen(article), Harness.screen(article).contains("高血压患者的饮食要点\n2024-05-01\n09:00"));
        // another article delivered to the open screen shows in its place
        shown.newIntent(new Intent(article, HealthyInforDetailActivity.class).putExtra("scienceId", "5002"));
        // Settling lets the request for article 5002 come back before the screen is read again.
        Harness.settle(1500);
        assertTrue(Harness.screen(article), Harness.screen(article).contains("每天走多少步合适\n2024-05-05\n09:00"));
    }

    /** A second visit shows what the first one cached before the server answers. */
    @Test
    public void communityHomeShowsCacheBeforeServerAnswers() throws Exception {
        communityTab(home);
        Harness.settle(1500);
        // The seed is read fresh from the file and only its articles list is emptied, so after the
        // reset the server still has the courses but no articles.
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8"));
        seed.put("articles", new JSONArray());
        // Posting the altered seed to the __reset path of the host named by the lanxi.host system
        // property replaces the server's data.
        Harness.http("POST", System.getProperty("lanxi.host") + "__reset", seed.toJSONString());

        // A second HomeActivity in the same test sees whatever the first visit left on the device.
        Activity again = Harness.start(HomeActivity.class, new Intent());
        View tab = communityTab(again);
        AdapterView<?> articles = (AdapterView<?>) tab.findViewById(R.id.healthy_infomation_list_lv);
        AdapterView<?> courses = (AdapterView<?>) tab.findViewById(R.id.course_gv);
        // These counts are read before any settle. Since the server now has no articles, 3
        // articles and 4 courses can only come from what the first visit stored.
        assertEquals(3, articles.getAdapter().getCount());
        assertEquals(4, courses.getAdapter().getCount());
        Harness.settle(1500);
        // Once the reply lands, the article list follows the server and drops from 3 to 0, while
        // the courses stay at 4.
        assertEquals(0, articles.getAdapter().getCount());
        assertEquals(4, courses.getAdapter().getCount());
    }

    /** An article of the articles' list is collected, praised and commented on. */
    @Test
    public void articleIsCollectedPraisedAndCommented() throws Exception {
        communityTab(home);
        Harness.settle(1500);
        // list is final so the next anonymous Runnable can read it.
        final Activity list = open(home, CustomerStoryActivity.class, new Runnable() {
            @Override
            public void run() {
                Harness.click(home, R.id.healthy_info_more_ll);
            }
        });
        Activity article = open(list, HealthyInforDetailActivity.class, new Runnable() {
            @Override
            public void run() {
                // Row 2 of the articles list is article 5001, as the collect check below confirms.
                clickItem((AdapterView<?>) list.findViewById(R.id.list_lv), 2);
            }
        });
        Harness.click(article, R.id.add_collect_ll);
        Harness.settle(1000);
        // After the collect tap, the reply to code 402014 for user 1001 must name article 5001.
        assertTrue(Harness.action(402014, "{\"userId\":\"1001\"}").toJSONString().contains("\"infomationId\":\"5001\""));
        // The first praise tap is sent and settled. The second tap, on an article already praised,
        // only shows the toast checked below.
        Harness.click(article, R.id.appraise_ll);
        Harness.settle(1000);
        Harness.click(article, R.id.appraise_ll);
        assertEquals("您已经赞过了", ShadowToast.getTextOfLatestToast());

        // The Runnable below can only capture a final local, and article is not final.
        final Activity from = article;
        Activity appraise = open(article, AppraiseDetailActivity.class, new Runnable() {
            @Override
            public void run() {
                Harness.click(from, R.id.appraise_tv);
            }
        });
        View input = appraise.findViewById(R.id.appraise_content_edt);
        shadowOf(appraise).setCurrentFocus(input);
        // The typed text has to be sent and answered before the list shows the new row under the
        // signed-in user's name.
        Harness.type(appraise, R.id.appraise_content_edt, "少盐真的有用");
        Harness.click(appraise, R.id.send_appraise_btn);
        Harness.settle(1500);
        assertTrue(Harness.screen(appraise), Harness.screen(appraise).contains("张伟\n少盐真的有用"));
        // comments lists newest first, so index 0 is the comment just sent.
        assertEquals("少盐真的有用", comments("5001").getJSONObject(0).getString("commentContent"));
    }

    /** An empty comment is refused before anything is sent. */
    @Test
    public void emptyCommentIsRefused() throws Exception {
        // The comment screen is started directly, without the article screen, with article 5001
        // and flag 1 as extras.
        Intent intent = new Intent().putExtra("infomationId", "5001").putExtra("flag", 1);
        Activity appraise = Harness.start(AppraiseDetailActivity.class, intent);
        Harness.settle(1500);
        // Send is tapped with the input left empty.
        Harness.click(appraise, R.id.send_appraise_btn);
        assertEquals("评价内容不能为空", ShadowToast.getTextOfLatestToast());
        // The settle gives any request the chance to land, so the unchanged count of 1 shows that
        // nothing was sent.
        Harness.settle(500);
        assertEquals(1, comments("5001").size());
    }

    /** The events list opens an event's page. */
    @Test
    public void eventsListOpensEventPage() throws Exception {
        communityTab(home);
        Harness.settle(1500);
        // events is final so the next Runnable can read its list.
        final Activity events = open(home, LanXiActiveActivity.class, new Runnable() {
            @Override
            public void run() {
                Harness.click(home, R.id.more_active_ll);
            }
        });
        // The event's title is followed by its start and end dates, here the same day.
        assertTrue(Harness.screen(events).contains("社区义诊活动\n2024年05月25日—2024年05月25日"));
        Activity page = open(events, WebViewActivity.class, new Runnable() {
            @Override
            public void run() {
                // Tapping event 0 opens a web page rather than a native screen, and its address
                // travels in the url extra.
                clickItem((AdapterView<?>) events.findViewById(R.id.lanxi_active_lv), 0);
            }
        });
        String url = page.getIntent().getStringExtra("url");
        assertTrue(url, url.contains("activityId=7001"));
        // Fetching that url directly shows that it points at event 7001's page on the server,
        // whose text the check looks for.
        assertTrue(Harness.http("GET", url, null).contains("5月25日上午9点，社区服务中心。"));
    }

    /** The course list opens a video course and an audio course. */
    @Test
    public void courseListOpensVideoAndAudioCourses() throws Exception {
        // Eleven comments by user 1002 on course 6002 are posted before the screen opens, so the
        // comment list has a second page.
        for (int i = 1; i <= 11; i++) {
            Harness.action(2060016, "{\"infomationId\":\"6002\",\"userId\":\"1002\",\"flag\":\"2\",\"commentContent\":\"跟练第" + i + "天\"}");
        }
        communityTab(home);
        Harness.settle(1500);
        final Activity more = open(home, MoreVideoActivity.class, new Runnable() {
            @Override
            public void run() {
                Harness.click(home, R.id.more_video_ll);
            }
        });
        // albums is final so both Runnables below can read it; each album row holds its own grid
        // of courses.
        final ListView albums = (ListView) more.findViewById(R.id.more_video_lv);
        Activity video = open(more, LineCourseDetailActivity.class, new Runnable() {
            @Override
            public void run() {
                // getView with a null convertView builds a fresh, unattached row for album 2. Item
                // 0 of that row's grid is the video course.
                clickItem((AdapterView<?>) albums.getAdapter().getView(2, null, albums).findViewById(R.id.video_gv), 0);
            }
        });
        String screen = Harness.screen(video);
        // The course title appears twice on the video screen, and the album name follows its
        // label.
        assertTrue(screen, screen.contains("降压操 第2集\n降压操 第2集") && screen.contains("专题\n降压操"));
        Activity appraise = open(video, AppraiseDetailActivity.class, new Runnable() {
            @Override
            public void run() {
                Harness.click(video, R.id.all_appraise_ll);
            }
        });
        // the comments come 10 a page; a comment posted or liked after the next page was loaded repeats no row
        assertEquals(10, commentRows(appraise));
        // One load-more brings in the 11th comment, 10 + 1.
        loadMore(appraise);
        assertEquals(11, commentRows(appraise));
        shadowOf(appraise).setCurrentFocus(appraise.findViewById(R.id.appraise_content_edt));
        Harness.type(appraise, R.id.appraise_content_edt, "第2集动作更难");
        // Sending a comment reloads from page 1, so the count drops back to 10 even though 12
        // comments now exist.
        Harness.click(appraise, R.id.send_appraise_btn);
        Harness.settle(1500);
        assertEquals(10, commentRows(appraise));
        // The second page now holds 2 rows, for 10 + 2 = 12. commentRows fails if any comment
        // shows twice.
        loadMore(appraise);
        assertEquals(12, commentRows(appraise));
        // a load-more past the last page ends loading
        loadMore(appraise);
        assertEquals(appraise.getString(R.string.loaded),
                ((TextView) appraise.findViewById(R.id.loadmore_default_footer_tv)).getText().toString());
        // Position 11 is the 12th and last comment, on the second page.
        ListView rows = (ListView) appraise.findViewById(R.id.appraise_lv);
        // Tapping that row's appraise_iv also reloads from page 1, which the drop back to 10
        // shows.
        rows.getAdapter().getView(11, null, rows).findViewById(R.id.appraise_iv).performClick();
        Harness.settle(1500);
        assertEquals(10, commentRows(appraise));
        // The album screen is still alive, so album row 1 is opened from it for the audio course.
        Activity audio = open(more, LineCourseVideoActivity.class, new Runnable() {
            @Override
            public void run() {
                clickItem((AdapterView<?>) albums.getAdapter().getView(1, null, albums).findViewById(R.id.video_gv), 0);
            }
        });
        assertTrue(Harness.screen(audio), Harness.screen(audio).contains("专家介绍\n陈静"));
        // on mobile data the first play asks first, and the answer closes the question
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppContant.LESSON_VIDEO + "c6003.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Harness.click(audio, R.id.img_start_pause);
        // Robolectric starts on mobile data, so the tap raises the question instead of playing.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("当前为移动网络，继续播放将使用流量", ((TextView) ask.findViewById(R.id.content_tv)).getText().toString());
        ask.findViewById(R.id.positive_btn).performClick();
        assertFalse(ask.isShowing());
    }

    /** The comments the server holds on an article, newest first. */
    private static JSONArray comments(String scienceId) throws Exception {
        // Sends code 2060013 with the article id and type 1; body.isBeanList in the reply is the
        // comment array.
        return Harness.action(2060013, "{\"infomationId\":\"" + scienceId + "\",\"infomationType\":\"1\"}").getJSONObject("body")
                .getJSONArray("isBeanList");
    }

    /** The comment rows the list shows; fails when one is shown twice. */
    private static int commentRows(Activity appraise) {
        ListView list = (ListView) appraise.findViewById(R.id.appraise_lv);
        // getCount includes the footer, so subtracting the footers leaves only comment rows. For
        // example, 11 entries with one load-more footer give 10 rows.
        int rows = list.getAdapter().getCount() - list.getFooterViewsCount();
        // Comment ids go into a set, so 10 rows with one id repeated give 9 ids and fail the
        // check.
        Set<String> ids = new HashSet<String>();
        for (int i = 0; i < rows; i++) {
            ids.add(((AppraiseContentData) list.getAdapter().getItem(i)).getCommentId());
        }
        assertEquals("distinct comments of " + rows + " rows", rows, ids.size());
        return rows;
    }

    /** Scrolls the comment list to its end and taps its load-more footer. */
    private static void loadMore(Activity appraise) throws Exception {
        ListView list = (ListView) appraise.findViewById(R.id.appraise_lv);
        // Selecting the last position, the footer, scrolls the list to its end before the footer
        // is tapped.
        list.setSelection(list.getCount() - 1);
        Harness.settle(200);
        Harness.click(appraise, R.id.loadmore_default_footer_lil);
        // The longer settle waits for the page request's reply.
        Harness.settle(1500);
    }

    /** Switches home to the community tab; its view is made at once, before any request is answered. */
    static View communityTab(Activity home) {
        ((FragmentTabHost) home.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // After setCurrentTab(2) above, executePendingTransactions attaches the tab's fragment now
        // rather than on a later main-loop turn, so the lookup below finds it.
        FragmentActivity activity = (FragmentActivity) home;
        activity.getSupportFragmentManager().executePendingTransactions();
        // The community tab's fragment carries the tag "3". Its view is non-null only because the
        // transaction ran above.
        return activity.getSupportFragmentManager().findFragmentByTag("3").getView();
    }

    /**
     * Builds the row view for the position with getView and passes the position as both the
     * position and the row id.
     */
    static void clickItem(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Does what starts the next screen, waits for it, checks its class and starts it. */
    static Activity open(final Activity from, Class<? extends Activity> expected, Runnable action) throws Exception {
        // An intent already in the queue would be taken for the one the action starts, so the
        // queue must be empty beforehand.
        assertNull(shadowOf(from).getNextStartedActivity());
        action.run();
        return Harness.opened(from, expected).get();
    }
}
