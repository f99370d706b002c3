/*
 * Turns Umeng push messages into tappable system notifications for a logged-in user. onMessage
 * parses the message JSON and copies its title, text and extras into instance fields. It then
 * rebuilds the notification builder through InitNotification, bumps the static counter, and
 * switches on the numeric type extra to pick which activity the notification opens and which
 * extras it carries. The counter serves as both the PendingIntent request code and the
 * notification id, and types 6 and 7 also send a broadcast before posting. Failures while parsing
 * or posting are caught and logged, so a bad message shows no notification.
 */
package com.neusoft.lanxi.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.utils.PersistentUtil;
import com.neusoft.lanxi.model.BodyData;
import com.neusoft.lanxi.ui.activity.HealthyArchives.BloodPressureAnalysisReportActivity;
import com.neusoft.lanxi.ui.activity.HealthyArchives.BloodSugarAnalysisReportActivity;
import com.neusoft.lanxi.ui.activity.HomeActivity;
import com.neusoft.lanxi.ui.activity.OtherStatusActivity;
import com.neusoft.lanxi.ui.activity.WebViewActivity;
import com.neusoft.lanxi.ui.activity.WebViewActivityTextTitle;
import com.neusoft.lanxi.ui.activity.comunity.HealthyInforDetailActivity;
import com.neusoft.lanxi.ui.activity.comunity.LineCourseDetailActivity;
import com.neusoft.lanxi.ui.activity.personal.MyHelloActivity;
import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * 获取到推送通知后，响应处理类
 */
public class UmengPushIntentService extends UmengBaseIntentService {

    private static final String TAG = UmengPushIntentService.class.getName();
    /**
     * Both are replaced on every message by InitNotification. The switch in onMessage relies on
     * them being set there first.
     */
    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;


    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Called for each incoming push. It shows at most one notification per message, and none when
     * no account is saved, when the type is 0, 12 or any other value without a case, or when
     * parsing throws.
     */
    @Override
    protected void onMessage(Context context, Intent intent) {
        super.onMessage(context, intent);
        try {
            // The service itself is the context used to read the saved account. A null result
            // means no user is logged in.
            BodyData info = PersistentUtil.loadAccount(this);
            if (info == null) { //未登录的状态不做广播推送
                Log.d("pushlog", "没有登录");
            } else {
                // The payload arrives as a JSON string in the body extra. A malformed string makes
                // the JSONObject constructor throw, and the outer catch logs it.
                String message = intent.getStringExtra("body");
                UMessage msg = new UMessage(new JSONObject(message));
                // Tracking is reported as soon as the message arrives, before any notification is
                // shown or tapped.
                UTrack.getInstance(context).trackMsgClick(msg);
                Log.d("pushlog", "message=" + message);
                Log.d("pushlog", "text=" + msg.custom);
                // The parsed values go into instance fields rather than locals. The switch below
                // reads them, and they keep the last message's values between calls.
                title = msg.title;
                text = msg.text;
                // type must be a decimal integer string. A missing or non-numeric value makes
                // parseInt throw NumberFormatException, which the catch logs, and count is not
                // incremented. For example, "6" selects the blood pressure report case.
                type = Integer.parseInt(msg.extra.get("type"));
                // These extras are null when absent from the message. They are passed on as they
                // are, so a target activity can receive null extras.
                url = msg.extra.get("url");
                content = msg.extra.get("content");
                navTitle = msg.extra.get("navTitle");
                name = msg.extra.get("name");
                userid = msg.extra.get("userId");
                scienceId = msg.extra.get("scienceId");
                year = msg.extra.get("year");
                month = msg.extra.get("month");
                // This must run before the switch. It creates the manager and a fresh builder, so
                // each notification starts from the same defaults instead of the previous
                // message's title and content intent.
                InitNotification();
                // count is incremented before use, so the first id is 1. It serves as both the
                // PendingIntent request code and the notify id, which keeps notifications apart: a
                // second message gets id 2 and neither replaces the first nor shares its
                // PendingIntent extras. Being static, it lasts for the life of the process and
                // starts again from 0 after a restart. It also advances for types that post
                // nothing.
                count++;
                // Types 1, 8 and 13 open the same activity with the same extras, and 3 and 5 both
                // open the home screen. Type 0 and any value without a case end with no
                // notification.
                switch (type) {
                    case 0:
                        break;
                    case 1:
                        //推送转h5页面
                        Intent i = new Intent(context, OtherStatusActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        i.putExtra("familyName", navTitle);
                        i.putExtra("url", url);
                        PendingIntent m_pendingIntent = PendingIntent.getActivity(context, count, i, Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Every case sets title, ticker and info from the message in the same way
                        // and differs only in the PendingIntent it attaches.
                        mBuilder.setContentTitle(title)
                                .setTicker(title)
                                .setContentInfo(text)
                                .setContentIntent(m_pendingIntent);
                        Notification mNotification = mBuilder.build();
                        // OR-ing keeps every flag that build() set and adds auto-cancel.
                        // Every case below does the same.
                        mNotification.flags |= Notification.FLAG_AUTO_CANCEL;//点击通知后，自动清除改啊通知
                        mNotificationManager.notify(count, mNotification);
                        break;
                    case 2:
                        // 家人问候跳转到详情
                        Intent iHello = new Intent();
                        iHello.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        iHello.setClass(context, MyHelloActivity.class);
                        // The greeting content and sender name come from the content and name
                        // extras and are passed through unchanged.
                        iHello.putExtra("content", content);
                        iHello.putExtra("name", name);
                        PendingIntent hPendingIntent = PendingIntent.getActivity(context, count, iHello,
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        mBuilder.setContentTitle(title)
                                .setTicker(title)
                                .setContentInfo(text)
                                .setContentIntent(hPendingIntent);
                        Notification hNotification = mBuilder.build();
                        hNotification.flags |= Notification.FLAG_AUTO_CANCEL;//点击通知后，自动清除改啊通知
                        mNotificationManager.notify(count, hNotification);
                        break;
                    case 3:
                        //默认为打开home页面
                        Intent f = new Intent(context, HomeActivity.class);
                        f.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PendingIntent fpendingIntent = PendingIntent.getActivity(context, count, f,
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        mBuilder.setContentTitle(title)
                                .setTicker(title)
                                .setContentInfo(text)
                                .setContentIntent(fpendingIntent);
                        Notification fnotification = mBuilder.build();
                        fnotification.flags |= Notification.FLAG_AUTO_CANCEL;//点击通知后，自动清除改啊通知
                        mNotificationManager.notify(count, fnotification);
                        break;
                    case 4:
                        Intent intc = new Intent(context, WebViewActivityTextTitle.class);
                        intc.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The URL is built from the server host with a fixed page and tenant
                        // value, and the pushed url extra is ignored for this type. The title
                        // comes from a string resource rather than navTitle.
                        intc.putExtra("url", AppContant.SERVER_HOST + "html/my-festival.html?&serverUrl="+AppContant.SERVER_HOST+"&tenant=YOUR_TENANT_ID");
                        intc.putExtra("navTitle", context.getResources().getString(R.string.family_calendar_remind_title));
                        PendingIntent cPendingIntent = PendingIntent.getActivity(context, count, intc, Intent.FLAG_ACTIVITY_NEW_TASK);
                        mBuilder.setContentTitle(title)
                                .setTicker(title)
                                .setContentInfo(text)
                                .setContentIntent(cPendingIntent);
                        Notification cNotification = mBuilder.build();
                        cNotification.flags |= Notification.FLAG_AUTO_CANCEL;//点击通知后，自动清除改啊通知
                        mNotificationManager.notify(count, cNotification);
                        break;
                    case 5:
                        //打开home页面
                        Intent ii = new Intent(context, HomeActivity.class);
                        ii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        PendingIntent ipendingIntent = PendingIntent.getActivity(context, count, ii, Intent.FLAG_ACTIVITY_NEW_TASK);
                        mBuilder.setContentTitle(title)
                                .setTicker(title)
                                .setContentInfo(text)
                                .setContentIntent(ipendingIntent);
                        Notification iNotification = mBuilder.build();
                        iNotification.flags |= Notification.FLAG_AUTO_CANCEL;//点击通知后，自动清除改啊通知
                        mNotificationManager.notify(count, iNotification);
                        break;
                    case 6:
                        //默认为打开app，推送转native app详情页面，启动推送广播，进行更新
                        Intent j = new Intent(context, BloodPressureAnalysisReportActivity.class);
                        j.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        j.putExtra("userId", userid);
                        j.putExtra("year", year);
                        j.putExtra("month", month);
                        // This broadcast is sent through the service's own context before the
                        // notification is posted, so listeners hear of the new report even if the
                        // user never taps the notification.
                        Intent nIntent = new Intent();
                        nIntent.setAction("android.blood.pressure.sugar.Push");
                        sendBroadcast(nIntent);
                        PendingIntent jPendingIntent = PendingIntent.getActivity(context, count, j,
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        mBuilder.setContentTitle(title)
                                .setTicker(title)
                                .setContentInfo(text)
                                .setContentIntent(jPendingIntent);
                        Notification jNotttification = mBuilder.build();
                        jNotttification.flags |= Notification.FLAG_AUTO_CANCEL;//点击通知后，自动清除改啊通知
                        mNotificationManager.notify(count, jNotttification);
                        break;
                    case 7:
                        //默认为打开app，推送转native app详情页面，启动推送广播，进行更新
                        Intent k = new Intent(context, BloodSugarAnalysisReportActivity.class);
                        k.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        k.putExtra("userId", userid);
                        k.putExtra("year", year);
                        k.putExtra("month", month);
                        Intent nkIntent = new Intent();
                        nkIntent.setAction("android.blood.pressure.sugar.Push");
                        sendBroadcast(nkIntent);
                        PendingIntent kPendingIntent = PendingIntent.getActivity(context, count, k,
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        mBuilder.setContentTitle(title)
                                .setTicker(title)
                                .setContentInfo(text)
                                .setContentIntent(kPendingIntent);
                        Notification kNotification = mBuilder.build();
                        kNotification.flags |= Notification.FLAG_AUTO_CANCEL;//点击通知后，自动清除改啊通知
                        mNotificationManager.notify(count, kNotification);
                        break;
                    case 8:
                        // 跳转到老年病知识与健康管理页面
                        Intent j1 = new Intent(context, OtherStatusActivity.class);
                        j1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        j1.putExtra("url", url);
                        j1.putExtra("familyName",navTitle);
                        PendingIntent j1Intent = PendingIntent.getActivity(context, count, j1,
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        mBuilder.setContentTitle(title)
                                .setTicker(title)
                                .setContentInfo(text)
                                .setContentIntent(j1Intent);
                        Notification j1Tification = mBuilder.build();
                        j1Tification.flags |= Notification.FLAG_AUTO_CANCEL;//点击通知后，自动清除改啊通知
                        mNotificationManager.notify(count, j1Tification);
                        break;
                    case 9:
                        // 跳转到健更新页面详情页面
                        Intent j2 = new Intent(context, HealthyInforDetailActivity.class);
                        j2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        j2.putExtra("scienceId", scienceId);
                        j2.putExtra("userId", userid);
                        PendingIntent j2Intent = PendingIntent.getActivity(context, count, j2,
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        mBuilder.setContentTitle(title)
                                .setTicker(title)
                                .setContentInfo(text)
                                .setContentIntent(j2Intent);
                        Notification j2Tification = mBuilder.build();
                        j2Tification.flags |= Notification.FLAG_AUTO_CANCEL;//点击通知后，自动清除改啊通知
                        mNotificationManager.notify(count, j2Tification);
                        break;
                    case 10:
                        // 跳转健康学堂详情页面
                        Intent j3 = new Intent(context, LineCourseDetailActivity.class);
                        j3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        j3.putExtra("curriculumId", scienceId);
                        j3.putExtra("userId", userid);
                        PendingIntent j3Intent = PendingIntent.getActivity(context, count, j3,
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        mBuilder.setContentTitle(title)
                                .setTicker(title)
                                .setContentInfo(text)
                                .setContentIntent(j3Intent);
                        Notification j3Tification = mBuilder.build();
                        j3Tification.flags |= Notification.FLAG_AUTO_CANCEL;//点击通知后，自动清除改啊通知
                        mNotificationManager.notify(count, j3Tification);
                        break;
                    case 11:
                        // 中奖显示webview 活动详情页
                        Intent j4 = new Intent(context, WebViewActivity.class);
                        j4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        j4.putExtra("activityId",scienceId);
                        j4.putExtra("userId",userid);
                        // scienceId appears twice: as the activityId extra and inside the page
                        // URL's query, next to the server host and the fixed tenant value. The
                        // flag extra is a fixed marker.
                        j4.putExtra("url", AppContant.SERVER_HOST + "html/my-conference.html?activityId="+scienceId+"&serverUrl=" + AppContant.SERVER_HOST + "&tenant=YOUR_TENANT_ID");
                        j4.putExtra("flag", "lanxiActive");
                        PendingIntent j4Intent = PendingIntent.getActivity(context, count, j4,
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        mBuilder.setContentTitle(title)
                                .setTicker(title)
                                .setContentInfo(text)
                                .setContentIntent(j4Intent);
                        Notification j4Tification = mBuilder.build();
                        j4Tification.flags |= Notification.FLAG_AUTO_CANCEL;//点击通知后，自动清除
                              mNotificationManager.notify(count, j4Tification);
                        break;
                    case 13:
                        //临床主任开关 跳转页面
                        Intent j5 = new Intent(context, OtherStatusActivity.class);
                        j5.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        j5.putExtra("familyName", navTitle);
                        j5.putExtra("url", url);
                        PendingIntent j5Intent = PendingIntent.getActivity(context, count, j5,
                                Intent.FLAG_ACTIVITY_NEW_TASK);
                        mBuilder.setContentTitle(title)
                                .setTicker(title)
                                .setContentInfo(text)
                                .setContentIntent(j5Intent);
                        Notification j5Tification = mBuilder.build();
                        j5Tification.flags |= Notification.FLAG_AUTO_CANCEL;//点击通知后，自动清除改啊通知
                        mNotificationManager.notify(count, j5Tification);
                        break;
                }
            }
        } catch (Exception e) {
            // Parse failures, a missing type and notification errors all land here, so one bad
            // push only logs. String.valueOf keeps a null exception message printable.
            Log.e("pushlog", String.valueOf(e.getMessage()));
        }
    }

    /**
     * 初始化notification
     */
    private void InitNotification() {
        // Called once per message, so the manager is fetched again and any builder state from the
        // previous message is discarded.
        mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this);
        // setWhen stamps the arrival time, and DEFAULT_ALL asks for the default sound, vibration
        // and lights. setOngoing(false) lets the user swipe the notification away.
        mBuilder.setWhen(System.currentTimeMillis())
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setOngoing(false)
                .setDefaults(Notification.DEFAULT_ALL)
                .setSmallIcon(R.mipmap.logo);
    }


    /**
     * Most of these are filled in by onMessage and read by its switch in the same call. Each new
     * message overwrites them.
     */
    private String title;
    private String text;
    private int type;
    private String url;
    private String content;
    private String name;
    private String userid;
    private String navTitle;
    private String familyName;
    private String scienceId;
    private String year;
    private String month;

    /**
     * Public and static, so every instance of the service shares it and other classes can see it.
     * The increment in onMessage shows how it sets ids.
     */
    public static int count = 0;
}
