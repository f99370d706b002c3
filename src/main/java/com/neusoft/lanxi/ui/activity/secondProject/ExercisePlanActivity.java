/*
 * Shows one exercise plan and plays its audio. initData posts a request with id 203008, and
 * onSuccess loads the plan's HTML into a WebView, fills the name and description and sets the
 * audio URL. The play button's first tap starts a worker thread that calls Player.playUrl; later
 * taps toggle Player.play and Player.pause on the main thread. Player reports back through the
 * shared Handler, which drives the seek bar, time labels and rotating frame. A connectivity
 * receiver, registered in onResume and unregistered in onStop, pauses playback and shows a confirm
 * dialog when only mobile data is connected.
 */
package com.neusoft.lanxi.ui.activity.secondProject;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.neusoft.lanxi.R;
import com.neusoft.lanxi.common.AppContant;
import com.neusoft.lanxi.common.AppContext;
import com.neusoft.lanxi.common.net.ImageManager;
import com.neusoft.lanxi.common.net.RequestManager;
import com.neusoft.lanxi.common.utils.JsonUtils;
import com.neusoft.lanxi.common.utils.PersistentUtil;
import com.neusoft.lanxi.common.utils.Player;
import com.neusoft.lanxi.common.widget.CircleImageView;
import com.neusoft.lanxi.common.widget.RotateFrameLayout;
import com.neusoft.lanxi.model.BodyData;
import com.neusoft.lanxi.model.ExercisePlanData;
import com.neusoft.lanxi.model.ResultData;
import com.neusoft.lanxi.model.SuggestionBeanData;
import com.neusoft.lanxi.ui.BaseActivity;
import com.neusoft.lanxi.ui.dialog.CallnumberDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * 运动方案详情界面
 *
 */
public class ExercisePlanActivity extends BaseActivity {

    /**
     * Toolbar views bound in initView; titleTv later gets the title text from the response body.
     */
    TextView titleTv;
    TextView toolbarTitleTv;
    ImageView leftIconIv;
    LinearLayout back;

    /**
     * 运动方案名
     */
    private TextView tv_exercise_plan_name;
    /**
     * 运动方案简述
     */
    private TextView tv_exercise_description;
    /**
     * 训练计划
     */
    private TextView tv_exercise_plan;
    /**
     * 运动事件
     */
    private TextView tv_exercise_event;
    /**
     * 运动场所
     */
    private TextView tv_exercise_place;
    /**
     * 运动器械
     */
    private TextView tv_exercise_instrument;
    /**
     * 运动强度
     */
    private TextView tv_exercise_intensity;
    /**
     * 运动频率
     */
    private TextView tv_exercise_frequency;
    /**
     * 教练提醒
     */
    private TextView tv_coach_remind;
    /**
     * 运动方案说明
     */
    private WebView tv_summary;
    /**
     * 教练日志简语
     */
    private TextView tv_coach_said;

    // 音频开启/暂停
    private CircleImageView img_start_pause;

    /**
     * Default audio address, replaced in onSuccess with the server-provided recording path.
     */
    private String mMusicUrl = "http://abv.cn/music/光辉岁月.mp3";

    /**
     * Playback flag read and written from both the main thread and the worker thread started from
     * the play button or dialog.
     */
    private boolean isPlaying = false;

    private Player player;

    /**
     * Non-null once playback has been started by a tap or the dialog; the play button reads null
     * as "start playback from the URL" and non-null as "toggle play or pause". onStop clears it,
     * so the next tap starts a new thread.
     */
    private Thread thread = null;

    /**
     * Last known Wi-Fi and mobile states; read by the play button to decide whether to ask before
     * streaming over mobile data.
     */
    private NetworkInfo.State wifiState = null;
    private NetworkInfo.State mobileState = null;
    private ConnectivityManager cm = null;

    private CircleImageView img_photo;

    private RotateFrameLayout fr_image;

    private SeekBar seekb_music_progress;
    private TextView tv_played_time;
    private TextView tv_total_time;

    private ConnectionChangeReceiver myReceiver;

    /**
     * Created with no Looper on the thread that builds the activity, so messages sent by Player
     * from the worker thread are handled on the UI thread, where the views can be changed.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // With no MediaPlayer both values stay 0, so a what == 1 message disables the bar and
            // any progress message changes nothing.
            int position = 0;
            int duration = 0;
            if (player.mediaPlayer != null) {
                position = player.mediaPlayer.getCurrentPosition();
                duration = player.mediaPlayer.getDuration();

            }

            // what == 1: the media is ready; a non-positive duration means its length is unknown,
            // so the bar stays disabled at 00:00.
            if (msg.what == 1) {
                if (duration <= 0) {
                    tv_played_time.setText("00:00");
                    tv_total_time.setText("00:00");
                    seekb_music_progress.setProgress(0);
                    seekb_music_progress.setEnabled(false);
                } else {
                    showMillinToTextView(tv_played_time, 0);
                    showMillinToTextView(tv_total_time, duration);
                    seekb_music_progress.setEnabled(true);

                    // Rotation starts only once a real duration is known.
                    startRotate();
                }
            } else if (msg.what == 2) {
                // what == 2: playback finished; the labels and bar jump to the end unless the
                // total time was never filled in.
                if (TextUtils.isEmpty(tv_total_time.getText().toString()) || "--:--".equals(tv_total_time.getText().toString())) {
                    tv_played_time.setText("00:00");
                    seekb_music_progress.setProgress(0);
                } else {
                    showMillinToTextView(tv_played_time, duration);
                    seekb_music_progress.setProgress(1000);
                }
                // Clearing the flag lets the next tap call play() on the existing player instead
                // of pause().
                isPlaying = false;
                stopRotate();

                // 延迟复位播放界面
                Message msginner = new Message();
                // The reset is sent 300 ms later as a what == 3 message, so the finished state
                // stays on screen briefly before the controls are reset.
                msginner.what = 3;
                handler.sendMessageDelayed(msginner, 300);
            } else if (msg.what == 3) {
                // what == 3: resets the played time to zero, disables the bar and switches the
                // button back to the play icon.
                if (TextUtils.isEmpty(tv_total_time.getText().toString()) || "00:00".equals(tv_total_time.getText().toString())) {
                    tv_played_time.setText("00:00");
                } else {
                    showMillinToTextView(tv_played_time, 0);
                }
                seekb_music_progress.setProgress(0);
                seekb_music_progress.setEnabled(false);
                img_start_pause.setImageResource(R.drawable.jc_play_normal);
                stopRotate();
            } else {
                // Any other what is a progress update; the position is scaled to the bar's range,
                // e.g. max 1000, position 90,000 ms, duration 180,000 ms gives 1000 * 90000 /
                // 180000 = 500.
                if (duration > 0) {
                    showMillinToTextView(tv_played_time, position);
                    // The long cast keeps max * position from overflowing int; with max 1000 an
                    // int product would overflow once position passes about 2,147,483 ms.
                    long pos = (long) seekb_music_progress.getMax() * position / duration;
                    seekb_music_progress.setProgress((int) pos);
                }
            }
        }

    };

    /**
     * Receives connectivity broadcasts and refreshes the stored network states on each one.
     */
    public class ConnectionChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            wifiState = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            // mobileState is only updated when the device reports a mobile network, otherwise it
            // keeps its previous value, which may still be null.
            if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
                    && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != null) {
                mobileState = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
            }

            // Wi-Fi down and mobile up: if audio is playing on a started player, it is paused and
            // the user is asked whether to go on over mobile data.
            if ((wifiState != null && mobileState != null) && (NetworkInfo.State.CONNECTED != wifiState) && (NetworkInfo.State.CONNECTED == mobileState)) {
                if (isPlaying && player != null && thread != null) {
                    player.pause();
                    seekb_music_progress.setEnabled(false);
                    isPlaying = false;
                    img_start_pause.setImageResource(R.mipmap.play);
                    stopRotate();
                    showNetWorkDialog();
                }
            } else if ((wifiState != null && mobileState != null
                    && NetworkInfo.State.CONNECTED != wifiState && NetworkInfo.State.CONNECTED != mobileState)
                    || wifiState == null
                    || NetworkInfo.State.CONNECTED != wifiState) {
            }
        }

    }

    /**
     * Layout resource the base activity inflates.
     */
    @Override
    protected int initLayout() {
        return R.layout.activity_exercise_plan;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        // Keeps the screen on while this window is visible, so playback is not interrupted by the
        // display timing out.
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        titleTv = (TextView) findViewById(R.id.title_tv);

        toolbarTitleTv = (TextView) findViewById(R.id.toolbar_title_tv);
        toolbarTitleTv.setText(R.string.exercise_scheme);
        leftIconIv = (ImageView) findViewById(R.id.left_icon_iv);
        leftIconIv.setImageResource(R.mipmap.blue_return2x);
        back = (LinearLayout) findViewById(R.id.left_layout);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

        tv_exercise_plan_name = (TextView) findViewById(R.id.tv_exercise_plan_name);
        tv_exercise_description = (TextView) findViewById(R.id.tv_exercise_description);
        tv_exercise_plan = (TextView) findViewById(R.id.tv_exercise_plan);
        // Opens the training plan screen and forwards the memberId extra this activity was started
        // with, if there is one.
        tv_exercise_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ExercisePlanActivity.this, TrainingPlanActivity.class);
                if (getIntent() != null) {
                    intent.putExtra("memberId", getIntent().getStringExtra("memberId"));
                }
                startActivity(intent);
            }
        });
        // These rows get fixed labels from string resources; only the name, description, summary
        // and coach line are filled from the response.
        tv_exercise_event = (TextView) findViewById(R.id.tv_exercise_event);
        tv_exercise_event.setText(R.string.exercise_event);
        tv_exercise_place = (TextView) findViewById(R.id.tv_exercise_place);
        tv_exercise_place.setText(R.string.exercise_place);
        tv_exercise_instrument = (TextView) findViewById(R.id.tv_exercise_instrument);
        tv_exercise_instrument.setText(R.string.exercise_instrument);
        tv_exercise_intensity = (TextView) findViewById(R.id.tv_exercise_intensity);
        tv_exercise_intensity.setText(R.string.exercise_intensity);
        tv_exercise_frequency = (TextView) findViewById(R.id.tv_exercise_frequency);
        tv_exercise_frequency.setText(R.string.exercise_frequency);
        tv_coach_remind = (TextView) findViewById(R.id.tv_coach_remind);
        tv_coach_remind.setText(R.string.exercise_coach_remind);
        tv_summary = (WebView) findViewById(R.id.tv_summary);
        tv_coach_said = (TextView) findViewById(R.id.tv_coach_said);
        img_start_pause = (CircleImageView) findViewById(R.id.img_start_pause);

        img_start_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mMusicUrl) && (mMusicUrl.contains("http://") || mMusicUrl.contains("https://"))) {
                    // No worker thread yet: this is the first play, or the first after onStop.
                    if (thread == null) {
                        // On mobile data without Wi-Fi, playback does not start here; the dialog's
                        // positive button starts it instead.
                        if (wifiState != null && mobileState != null && (NetworkInfo.State.CONNECTED != wifiState) && (NetworkInfo.State.CONNECTED) == mobileState) {
                            showNetWorkDialog();
                        } else {
                            // playUrl runs off the main thread; the player is rebuilt here if
                            // onStop or onDestroy dropped it.
                            thread = new Thread(new Runnable() {
                                public void run() {

                                    if (player == null) {
                                        player = new Player(seekb_music_progress, tv_played_time, tv_total_time, handler);
                                    }
                                    if (!isPlaying) {
                                        isPlaying = true;
                                        player.playUrl(mMusicUrl, true);
                                    } else {
                                        isPlaying = false;
                                        player.pause();
                                    }
                                }
                            });

                            // The controls switch to the playing state at once, before the worker
                            // thread has prepared the media.
                            seekb_music_progress.setEnabled(true);
                            thread.start();

                            img_start_pause.setImageResource(R.mipmap.pause);
                            startRotate();
                        }
                    } else {
                        // A thread already exists, so the existing player is resumed or paused
                        // directly on the main thread.
                        if (!isPlaying && player != null) {
                            player.play();
                            seekb_music_progress.setEnabled(true);
                            isPlaying = true;
                            img_start_pause.setImageResource(R.mipmap.pause);
                            startRotate();
                        } else if (isPlaying && player != null) {
                            player.pause();
                            seekb_music_progress.setEnabled(false);
                            stopRotate();
                            isPlaying = false;
                            img_start_pause.setImageResource(R.mipmap.play);
                        } else {
                            isPlaying = false;
                            img_start_pause.setImageResource(R.mipmap.play);
                            stopRotate();
                        }
                    }
                }
            }
        });

        // 底部导航栏音频转圈
        img_photo = (CircleImageView) findViewById(R.id.img_photo);

        // 底部控件，进度条等

        fr_image = (RotateFrameLayout) findViewById(R.id.fr_image);

        seekb_music_progress = (SeekBar) findViewById(R.id.seekb_music_progress);
        // 播放进度去掉 padding
        seekb_music_progress.setPadding(0, 0, 0, 0);
        // Converts bar drags into a seek on the media player when the thumb is released.
        seekb_music_progress.setOnSeekBarChangeListener(new SeekBarChangeEvent());

        // Stays disabled until a what == 1 message reports a positive duration.
        seekb_music_progress.setEnabled(false);

        tv_played_time = (TextView) findViewById(R.id.tv_played_time);
        tv_played_time.setText("00:00");
        tv_total_time = (TextView) findViewById(R.id.tv_total_time);
        tv_total_time.setText("00:00");

        // The player is created up front with the shared Handler, so the worker thread's null
        // check only matters after the lifecycle methods have cleared it.
        player = new Player(seekb_music_progress, tv_played_time, tv_total_time, handler);

        // Reads the network state once at start, so the first tap can decide whether to ask before
        // streaming over mobile data.
        cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // 总是进来就先判别一下网络连接
        wifiState = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
        if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE) != null
                && cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() != null) {
            mobileState = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState();
        }

    }

    @Override
    protected void initData() {
        // The schema comes from the in-memory user info, else from the saved account; if neither
        // has one, no request is made.
        HashMap<String, String> params = new HashMap<>();
        if (AppContext.userInfo != null && !TextUtils.isEmpty(AppContext.userInfo.getSchema())) {
            params.put("schema", AppContext.userInfo.getSchema());
        } else {
            BodyData loginData = PersistentUtil.loadAccount(mContext);
            if (loginData != null && !TextUtils.isEmpty(loginData.getSchema())) {
                params.put("schema", loginData.getSchema());
            } else {
                return;
            }
        }
        if (getIntent() != null) {
            // Without a suggestionId extra the screen keeps its default texts and no request is
            // sent.
            if (TextUtils.isEmpty(getIntent().getStringExtra("suggestionId"))) {
                return;
            }
            params.put("suggestionId", getIntent().getStringExtra("suggestionId"));

            // The action id 203008 is how onSuccess recognizes this response.
            RequestManager.getInstance().postObject(params, this, 203008);
        }
    }

    @Override
    public void onResume() {
        // A new receiver is registered on resume when none is held and unregistered in onStop, so
        // these calls must stay paired.
        if (myReceiver == null) {
            myReceiver = new ConnectionChangeReceiver();
            IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(myReceiver, filter);
        }
        super.onResume();
    }

    @Override
    public void onSuccess(String response, Map<String, String> headers, String url, int actionId) {
        // Only the plan request's action id is handled; other ids are ignored.
        switch (actionId) {
            case 203008:
                ResultData<ExercisePlanData> resultData = JsonUtils.fromJsonGeneric(response,
                        new TypeReference<ResultData<ExercisePlanData>>() {
                        });
                // Any response whose header error code is not KEY_SUCCESS, or that lacks a body or
                // suggestion bean, leaves the screen unchanged.
                if (resultData == null || resultData.getHeader() == null
                        || !"KEY_SUCCESS".equals(resultData.getHeader().getErrorCode())) {
                    return;
                }
                if (resultData.getBody() == null) {
                    return;
                }
                if (resultData.getBody().getSuggestionBean() == null) {
                    return;
                }
                Log.e("response", response);
                SuggestionBeanData exercisePlanData = resultData.getBody().getSuggestionBean();
                if (exercisePlanData != null) {
                    // Every div open and close tag is turned into a p tag before the HTML is
                    // shown.
                    String customHtml = exercisePlanData.getSuggestion().replace("<div", "<p").replace("</div>", "</p>");
                    tv_summary.getSettings().setSupportZoom(true);
                    tv_summary.clearCache(true);
                    tv_summary.getSettings().setDefaultTextEncodingName("utf-8");
                    // With a null base URL the HTML is shown as given, decoded as UTF-8.
                    tv_summary.loadDataWithBaseURL(null, customHtml, "text/html", "utf-8", null);
                    if (TextUtils.isEmpty(exercisePlanData.getSuggestionNm())) {
                        tv_exercise_plan_name.setText("");
                    } else {
                        tv_exercise_plan_name.setText(exercisePlanData.getSuggestionNm());
                    }
                    if (TextUtils.isEmpty(exercisePlanData.getResume())) {
                        tv_exercise_description.setText("");
                    } else {
                        tv_exercise_description.setText(exercisePlanData.getResume());
                    }
                    // The audio URL becomes the AUDIO_RESOURCE prefix plus the recording path, so
                    // the http/https check on later taps depends on that prefix.
                    mMusicUrl = AppContant.AUDIO_RESOURCE + exercisePlanData.getRecording();
                    // The page title comes from the response body, while the coach line and photo
                    // come from the suggestion bean.
                    titleTv.setText(resultData.getBody().getTitleTxt());
                    tv_coach_said.setText(exercisePlanData.getName());
                    ImageManager.loadImage(AppContant.HM_HEAD_PIC + exercisePlanData.getPictureUrl(), img_photo);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 将毫秒数以 mm:ss 或 hh:mm:ss 格式显示
     *
     * @param textView 显示用的控件
     * @param time     毫秒
     */
    private void showMillinToTextView(TextView textView, int time) {
        // Milliseconds are truncated to whole seconds, so 999 ms shows as 00:00 and 5,400 ms as
        // 00:05.
        int sencond = time / 1000;
        if (sencond < 60) {
            if (sencond < 10) {
                textView.setText("00:0" + sencond % 10);
            } else {
                textView.setText("00:" + sencond);
            }
        }
        // mm:ss
        else if (sencond < 6 * 60) {
            int min = sencond / 60;
            if (min < 10) {
                if ((sencond % 60) < 10) {
                    textView.setText("0" + min + ":0" + sencond % 60);
                } else {
                    textView.setText("0" + min + ":" + sencond % 60);
                }
            } else {
                if ((sencond % 60) < 10) {
                    textView.setText(min + ":0" + sencond % 60);
                } else {
                    textView.setText(min + ":" + sencond % 60);
                }
            }
        } else { //  hh:mm:ss
            int hour = (sencond / 60) / 60;

            int min = (sencond / 60) % 60;
            if (hour < 10) {
                if (min < 10) {
                    if ((sencond % 60) < 10) {
                        textView.setText("0" + hour + ":0" + min + ":0" + sencond % 60);
                    } else {
                        textView.setText("0" + hour + ":0" + min + ":" + sencond % 60);
                    }
                } else {
                    if ((sencond % 60) < 10) {
                        textView.setText("0" + hour + ":" + min + ":0" + sencond % 60);
                    } else {
                        textView.setText("0" + hour + ":" + min + ":" + sencond % 60);
                    }
                }
            } else {
                if (min < 10) {
                    if ((sencond % 60) < 10) {
                        textView.setText(hour + ":0" + min + ":0" + sencond % 60);
                    } else {
                        textView.setText(hour + ":0" + min + ":" + sencond % 60);
                    }
                } else {
                    if ((sencond % 60) < 10) {
                        textView.setText(hour + ":" + min + ":0" + sencond % 60);
                    } else {
                        textView.setText(hour + ":" + min + ":" + sencond % 60);
                    }
                }
            }
        }
    }

    /**
     * 显示非 wifi情况下的弹出对话框
     */
    private void showNetWorkDialog() {
        // The same dialog is used by the play button and by the connectivity receiver to ask
        // before playing over mobile data.
        final CallnumberDialog callnumberDialog = new CallnumberDialog(this);
        callnumberDialog.setTitleText(getResources().getString(R.string.phone_connect));
        callnumberDialog.setNegativeText(getResources().getString(R.string.cancel_no_blank));
        callnumberDialog.setPositiveText(getResources().getString(R.string.play));
        // Not cancelable, so it can only be closed with one of its two buttons.
        callnumberDialog.setCancelable(false);
        callnumberDialog.setOnDialogListener(new CallnumberDialog.OnDialogListener() {

            @Override
            public void onPositiveButton(Dialog dialog) {
                // Once playback has started, only closes the dialog until tv_total_time shows a
                // non-zero duration, so the choice only takes effect once the media length is known.
                if (TextUtils.isEmpty(mMusicUrl) || (!mMusicUrl.contains("http://") && !mMusicUrl.contains("https://")) || (thread != null && (TextUtils.isEmpty(tv_total_time.getText().toString())
                        || "00:00".equals(tv_total_time.getText().toString())))) {
                    callnumberDialog.dismiss();
                    return;
                }
                // If no thread has started yet, playback starts the same way as a first tap on the
                // play button.
                if (thread == null) {
                    thread = new Thread(new Runnable() {
                        public void run() {
                            if (player == null) {
                                player = new Player(seekb_music_progress, tv_played_time, tv_total_time, handler);
                            }
                            if (!isPlaying) {
                                isPlaying = true;
                                player.playUrl(mMusicUrl, true);
                            } else {
                                player.pause();
                            }
                        }
                    });
                    seekb_music_progress.setEnabled(true);
                    thread.start();
                    img_start_pause.setImageResource(R.mipmap.pause);
                    startRotate();
                } else {
                    // With a thread already started, a paused player is resumed; one that is
                    // already playing is left as it is.
                    if (!isPlaying && player != null) {
                        player.play();
                        isPlaying = true;
                        img_start_pause.setImageResource(R.mipmap.pause);
                        startRotate();
                    }
                }
                if (callnumberDialog != null && callnumberDialog.isShowing()) {
                    callnumberDialog.dismiss();
                }
            }

            @Override
            public void onNegativeButton(Dialog dialog) {
                // If the URL is not http/https or no total time is shown yet, the dialog just
                // closes.
                if (TextUtils.isEmpty(mMusicUrl) || (!mMusicUrl.contains("http://") && !mMusicUrl.contains("https://")) || TextUtils.isEmpty(tv_total_time.getText().toString())
                        || "00:00".equals(tv_total_time.getText().toString())) {
                    callnumberDialog.dismiss();
                    return;
                }
                // Pauses only when playback has started and is running, and shows the play icon
                // again.
                if (thread != null) {
                    if (isPlaying && player != null) {
                        player.pause();
                        seekb_music_progress.setEnabled(false);
                        isPlaying = false;
                        img_start_pause.setImageResource(R.mipmap.play);
                        stopRotate();
                    }
                }
                if (callnumberDialog != null && callnumberDialog.isShowing()) {
                    callnumberDialog.dismiss();
                }
            }
        });
        callnumberDialog.show();
    }

    /**
     * Keeps the target seek position in milliseconds and applies it when the user lets go of the
     * thumb.
     */
    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            // 将进度条刻度换算为播放位置（毫秒）
            if (player.mediaPlayer != null) {
                // Maps bar ticks to milliseconds, e.g. progress 250 of max 1000 with a 240,000 ms
                // duration gives 60,000 ms; the long cast keeps the product from overflowing.
                this.progress = (int) ((long) progress * player.mediaPlayer.getDuration() / seekBar.getMax());
            } else {
                this.progress = 0;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // seekBar开始滑动
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek happens only on release, so dragging updates nothing until then; the label
            // shows the target time at once.
            showMillinToTextView(tv_played_time, progress);
            player.mediaPlayer.seekTo(progress);
        }
    }

    @Override
    public void onPause() {
        // Playback pauses whenever the activity leaves the foreground; the play icon is set even
        // if nothing was playing.
        if (player != null) {
            if (isPlaying) {
                player.pause();
                seekb_music_progress.setEnabled(false);
                stopRotate();
                isPlaying = false;
            }
        }
        img_start_pause.setImageResource(R.mipmap.play);
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Paired with the registration in onResume, so each resume adds a new receiver.
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        if (player != null) {
            // The player is dropped only if it was playing; a paused or idle player is kept for
            // reuse.
            if (isPlaying) {
                player.pause();
                player = null;
                stopRotate();
            }
        }
        if (thread != null) {
            // The field is cleared before the interrupt, so a tap after returning starts a new
            // worker thread.
            Thread moribund = thread;
            thread = null;
            moribund.interrupt();
        }
        seekb_music_progress.setEnabled(false);
        img_start_pause.setImageResource(R.mipmap.play);

        // After onStop the controls are back in the stopped state, whatever they were before.
        isPlaying = false;
        super.onStop();
    }

    /**
     * 开始旋转
     */
    public void startRotate() {
        // The null check keeps calls made before initView binds the frame harmless.
        if (fr_image != null) {
            fr_image.startAnimation();
        }
    }

    /**
     * 停止旋转
     */
    public void stopRotate() {
        if (fr_image != null) {
            fr_image.pauseAnimation();
        }
    }


    @Override
    protected void onDestroy() {
        // The media player and the Player reference are released here; any thread still running it
        // is not touched.
        isPlaying = false;
        // Player.stop() is called only on a player that onStop has not already dropped.
        if (player != null) {
            player.stop();
            player = null;
            stopRotate();
        }
        super.onDestroy();
    }

}
