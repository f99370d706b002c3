/*
 * Plays the training courses under Robolectric, registering media lengths with ShadowMediaPlayer
 * and advancing the main looper clock to stand for playback time. Each video playback first
 * answers the mobile-data question through play. The tests then check what the player or the
 * server kept: progress that carries over to a new visit, a finished course marked done in today's
 * plan, and a praised or finished audio item. planToday resets the server with a single plan item
 * on today's weekday, so the plan screen lists just that course. Screens are held as controllers
 * so tests can pause, stop and destroy them.
 */
package com.neusoft.lanxi.community;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.neusoft.lanxi.Harness;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.ui.activity.secondProject.ExercisePlanActivity;
import com.neusoft.lanxi.ui.activity.secondProject.SportMusicInforActivity;
import com.neusoft.lanxi.ui.activity.secondProject.SportPlanInforActivity;
import com.neusoft.lanxi.ui.activity.secondProject.TrainingPlanActivity;
import com.zenrevex.JCMediaManager;
import com.zenrevex.JCVideoPlayerStandard;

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
import java.time.Duration;
import java.util.Calendar;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Training plans and the course players: the video's kept progress, a finished video, the audio player. */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {

    /**
     * Each test starts signed in, but unlike CommunityTest the returned home screen is not kept.
     */
    @Before
    public void signIn() throws Exception {
        Harness.server();
        Harness.signIn();
    }

    @After
    public void settle() throws Exception {
        // The same final settle as in CommunityTest, so the last posted work runs before the next
        // test.
        Harness.settle(300);
    }

    /** The progress the player reports is kept, and the next visit starts there. */
    @Test
    public void videoProgressIsKeptForTheNextVisit() throws Exception {
        // A 100-second course played for 40 seconds leaves the player mid-course.
        ActivityController<SportPlanInforActivity> first = playFirstCourseFor40Seconds();
        // The player's static fields are read directly; after 40 seconds the test expects state 2
        // and progress 40.
        assertEquals(2, JCVideoPlayerStandard.CURRENT_STATE);
        assertEquals(40, JCVideoPlayerStandard.progress);
        // The first screen is torn down fully, so the kept progress must outlast the screen that
        // made it.
        first.pause().stop().destroy();
        assertNextVisitStartsAt40Seconds();
    }

    /** Tapping another course of the album keeps the playing course's progress under that course. */
    @Test
    public void tappingAnotherCourseKeepsThePlayingOnesProgress() throws Exception {
        ActivityController<SportPlanInforActivity> first = playFirstCourseFor40Seconds();
        // Tapping item 1 of the album list switches course while course 6001 is playing at 40
        // seconds.
        CommunityTest.clickItem((AdapterView<?>) first.get().findViewById(R.id.sport_infor_vieolist), 1);
        Harness.settle(1500);
        first.pause().stop().destroy();
        assertNextVisitStartsAt40Seconds();
    }

    /**
     * Both visits share these extras, so they open the same scheme, course and user.
     */
    private static final Intent FIRST_COURSE = new Intent().putExtra("motionSchemeId", "9001").putExtra("curriculumId", "6001")
            .putExtra("userId", "1001");

    private static ActivityController<SportPlanInforActivity> playFirstCourseFor40Seconds() throws Exception {
        // Registered at 100000 ms, so 40 seconds of play stays well short of the end.
        media("c6001.mp4", 100000);
        ActivityController<SportPlanInforActivity> first = Robolectric.buildActivity(SportPlanInforActivity.class, FIRST_COURSE).setup();
        // The settle lets the screen's requests come back before play taps start.
        Harness.settle(1500);
        play(first.get());
        // idleFor advances the main looper clock by 40 seconds and runs the player's timed tasks
        // as if that time had passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40));
        return first;
    }

    private static void assertNextVisitStartsAt40Seconds() throws Exception {
        ActivityController<SportPlanInforActivity> second = Robolectric.buildActivity(SportPlanInforActivity.class, FIRST_COURSE).setup();
        Harness.settle(1500);
        play(second.get());
        // Reads the position of the one media player that JCMediaManager.intance() holds, after
        // the second play.
        int position = JCMediaManager.intance().mediaPlayer.getCurrentPosition();
        // Accepts from 40000 up to but not including 41000, allowing one second for however far
        // the player got before being read.
        assertTrue("at " + position, position >= 40000 && position < 41000);
        second.pause().stop().destroy();
    }

    /** Today's video, played to its end, is marked done and the next one follows; the plan's scheme opens. */
    @Test
    public void finishingTodaysVideoMarksItDone() throws Exception {
        // The server is reset first, so the plan screen shows course 6001 as today's only item.
        planToday(6001);
        // Both courses last 60 seconds, so 61 seconds of clock carries course 6001 past its end.
        media("c6001.mp4", 60000);
        media("c6002.mp4", 60000);
        final Activity plan = Harness.start(TrainingPlanActivity.class, new Intent().putExtra("memberId", "1001"));
        Harness.settle(1500);
        // Before playing, the item shows its title followed by the not-done state.
        assertTrue(Harness.screen(plan), Harness.screen(plan).contains("降压操 第1集\n未完成"));
        // the highlighted fourth day is today, whose list is the one shown
        assertEquals(plan.getString(R.string.today1), ((TextView) plan.findViewById(R.id.thursday_tv)).getText().toString());
        // This open returns the controller, so the video screen can be torn down below.
        ActivityController<? extends Activity> video = open(plan, SportPlanInforActivity.class, new Runnable() {
            @Override
            public void run() {
                CommunityTest.clickItem((AdapterView<?>) plan.findViewById(R.id.training_plan_lv), 0);
            }
        });
        play(video.get());
        // 61 seconds is more than the 60-second length, so the course finishes. The settle then
        // lets the done report and the next course's load land.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Harness.settle(1500);
        // The title switching to the second episode shows that the next course followed.
        assertEquals("降压操 第2集", ((TextView) video.get().findViewById(R.id.sport_infor_title)).getText().toString());
        video.pause().stop().destroy();

        // A new plan screen reloads from the server, so the done state must have come from there.
        Activity again = Harness.start(TrainingPlanActivity.class, new Intent().putExtra("memberId", "1001"));
        Harness.settle(1500);
        assertTrue(Harness.screen(again), Harness.screen(again).contains("降压操 第1集\n已完成"));
        // right_text_tv queues the scheme screen's intent, which is read here and then started
        // with Harness.start using the same extras.
        Harness.click(again, R.id.right_text_tv);
        Intent scheme = shadowOf(again).getNextStartedActivity();
        assertEquals(ExercisePlanActivity.class.getName(), scheme.getComponent().getClassName());
        Activity exercise = Harness.start(ExercisePlanActivity.class, scheme);
        Harness.settle(1500);
        assertTrue(Harness.screen(exercise), Harness.screen(exercise).contains("运动处方\n以有氧运动为主"));
        // on mobile data the first play asks first, and the answer closes the question
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppContant.AUDIO_RESOURCE), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Harness.click(exercise, R.id.img_start_pause);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("当前为移动网络，继续播放将使用流量", ((TextView) ask.findViewById(R.id.content_tv)).getText().toString());
        ask.findViewById(R.id.positive_btn).performClick();
        assertFalse(ask.isShowing());
    }

    /** An audio item of the plan plays in the music player, which shows its length and pauses. */
    @Test
    public void audioItemPlaysInMusicPlayer() throws Exception {
        // Today's only plan item is course 6004, an audio course, so tapping it opens the music
        // screen.
        planToday(6004);
        // 90000 ms is one and a half minutes, which the screen should show as 01:30.
        media("c6004.mp3", 90000);
        final Activity plan = Harness.start(TrainingPlanActivity.class, new Intent().putExtra("memberId", "1001"));
        Harness.settle(1500);
        final ActivityController<? extends Activity> music = open(plan, SportMusicInforActivity.class, new Runnable() {
            @Override
            public void run() {
                CommunityTest.clickItem((AdapterView<?>) plan.findViewById(R.id.training_plan_lv), 0);
            }
        });
        // The test polls the total time text for up to 5000 ms rather than settling for a fixed
        // time.
        Harness.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "01:30".equals(((TextView) music.get().findViewById(R.id.tv_total_time)).getText().toString());
            }
        }, 5000);
        assertTrue(Harness.screen(music.get()).contains("舒缓音乐放松训练"));
        // After this tap the button must show the play icon.
        Harness.click(music.get(), R.id.img_start_pause);
        assertEquals(R.mipmap.play, shadowOf(((android.widget.ImageView) music.get().findViewById(R.id.img_start_pause)).getDrawable())
                .getCreatedFromResId());
        // back on the page before its reload is answered, a play allowed on mobile data is paused by the next tap
        RequestQueue queue = RequestManager.getInstance().getRequestQueue();
        music.pause().stop();
        queue.stop();
        music.restart().resume();
        Harness.click(music.get(), R.id.img_start_pause);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        // Restarting the queue lets the held reload come back. The next tap must still pause
        // playback and leave the button on the play icon.
        queue.start();
        Harness.settle(1500);
        Harness.click(music.get(), R.id.img_start_pause);
        assertEquals(R.mipmap.play, shadowOf(((android.widget.ImageView) music.get().findViewById(R.id.img_start_pause)).getDrawable())
                .getCreatedFromResId());
        // once praised, a second tap only says so
        Harness.click(music.get(), R.id.sport_blue_appraise_ll);
        // The first praise is sent and answered before the second tap.
        Harness.settle(1500);
        Harness.click(music.get(), R.id.sport_blue_appraise_ll);
        assertEquals(music.get().getString(R.string.apprase), ShadowToast.getTextOfLatestToast());
        // a player's finish broadcast marks the item done in its plan
        music.get().sendBroadcast(new Intent("com.neusoft.android_broadcast.msg").putExtra("key_msg", "finish"));
        // The settle lets the report triggered by the broadcast reach the server.
        Harness.settle(1500);
        music.pause().stop().destroy();
        // A fresh plan screen must show the item as done, as the broadcast reported.
        Activity again = Harness.start(TrainingPlanActivity.class, new Intent().putExtra("memberId", "1001"));
        Harness.settle(1500);
        assertTrue(Harness.screen(again), Harness.screen(again).contains("已完成"));
    }

    /** The player's network check: on mobile data (Robolectric's default) the screen asks before playing. */
    private static void play(Activity screen) {
        // The start button sits inside the screen's sport_infor_video view, under the player
        // library's own id.
        screen.findViewById(R.id.sport_infor_video).findViewById(com.zenrevex.R.id.start).performClick();
        // idle runs the posted work so that the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("当前为移动网络，继续播放将使用流量",
                ((TextView) dialog.findViewById(R.id.content_tv)).getText().toString());
        // The positive answer allows play on mobile data, and the second idle lets playback start.
        dialog.findViewById(R.id.positive_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A media file of the given length at the lesson address (the stand-in server has no media bytes). */
    private static void media(String name, int millis) {
        // The length is registered under the lesson address plus the file name, which is the
        // source ShadowMediaPlayer looks it up by.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppContant.LESSON_VIDEO + name), new ShadowMediaPlayer.MediaInfo(millis, 0));
    }

    /** Gives member 1001 one plan item today, the course given. */
    private static void planToday(int curriculumId) throws Exception {
        // A fresh seed is read on each call, and only its plans list is replaced.
        JSONObject seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), "UTF-8"));
        // Maps Calendar's Sunday = 1 … Saturday = 7 to Monday = 1 … Sunday = 7. Monday gives
        // (2+5)%7+1 = 1, and Sunday gives (1+5)%7+1 = 7.
        int weekday = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
        seed.put("plans", JSON.parseArray("[{\"motionSchemeId\":\"9001\",\"memberId\":1001,\"suggestionId\":\"8001\",\"weekday\":"
                + weekday + ",\"curriculumId\":" + curriculumId + ",\"kaLuLi\":50,\"lengthTime\":10}]"));
        // The same reset as in CommunityTest: the whole seed is posted to __reset on the
        // lanxi.host address.
        Harness.http("POST", System.getProperty("lanxi.host") + "__reset", seed.toJSONString());
    }

    /**
     * Unlike CommunityTest.open, this does not check the started-activity queue first, and it
     * returns the controller so callers can drive the screen's lifecycle.
     */
    private static ActivityController<? extends Activity> open(final Activity from, Class<? extends Activity> expected, Runnable action)
            throws Exception {
        action.run();
        return Harness.opened(from, expected);
    }
}
