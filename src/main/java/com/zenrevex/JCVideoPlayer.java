/*
 * Plays the url given to setUp through the shared JCMediaManager player, with its own start
 * button, seek bar, time texts and full-screen switch. Every state change goes through setState.
 * setState mirrors the state into the static CURRENT_STATE only while this player owns the
 * MediaPlayer, runs or stops a 300 ms progress ticker, and refreshes the views. Tapping start
 * calls starVideo and prepareVideo; the manager then calls back onPrepared, which seeks to
 * startPercent and starts, or onAutoCompletion, onError or onReleased. Surface holder callbacks
 * pass the surface to the manager only while this player is the owner. Full screen moves the view
 * into the activity's content root and later restores its old parent, index, layout params and
 * orientation.
 */
package com.zenrevex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.simple.eventbus.EventBus;

/**
 * 视频播放器：用 JCMediaManager 的 MediaPlayer 在 jc_layout_base 的 surface_container 中播放 setUp 给出的网址，
 * 带开始/暂停按钮、进度条、时间和全屏。播放状态 CURRENT_STATE 和已播放百分比 progress 为静态值，页面据此保存学习进度。
 * 在移动网络下点开始时发出 "com.neusoft.android_broadcast.mobile" 广播（networkstate = "mobilenetwork"），
 * 由页面停下并询问是否继续；播放完成时发出 "com.neusoft.android_broadcast.msg" 广播（key_msg = "finish"）。
 * 全屏时把播放器移到页面的内容根布局并横屏，同时发出 EventBus 事件 "video_fullscreen"。
 */
public class JCVideoPlayer extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
        SurfaceHolder.Callback {

    /**
     * The states are only compared for equality. onClick treats NORMAL, AUTO_COMPLETE and ERROR as
     * idle, and setUp and updateViews treat PREPARING, PLAYING and PAUSE as active.
     */
    protected static final int CURRENT_STATE_NORMAL = 0;
    protected static final int CURRENT_STATE_PREPARING = 1;
    protected static final int CURRENT_STATE_PLAYING = 2;
    protected static final int CURRENT_STATE_PAUSE = 5;
    protected static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    protected static final int CURRENT_STATE_ERROR = 7;

    /** 正在使用 MediaPlayer 的播放器的状态 */
    public static int CURRENT_STATE = CURRENT_STATE_NORMAL;
    /** 当前视频已播放的百分比，0-100 */
    public static int progress;

    /**
     * 播放器回调
     */
    public interface CallBackInterface {
        void execute();
    }

    /** 正在播放 */
    public boolean isPlay;

    protected int currentState = CURRENT_STATE_NORMAL;
    protected String url;
    protected String title;
    /** 准备好后跳到的百分比，只在 0 与 100 之间时生效 */
    protected int startPercent;
    protected boolean isFullscreen;
    /**
     * Only matters while PLAYING. In every other state the controls stay visible whatever this
     * holds.
     */
    protected boolean controlsVisible = true;
    protected Activity activity;

    protected SurfaceView surfaceView;
    protected TextView startButton;
    protected TextView fullscreenButton;
    protected TextView currentTimeText;
    protected TextView totalTimeText;
    protected SeekBar progressBar;
    protected View bottomContainer;

    /**
     * The live surface holder, or null after surfaceDestroyed; prepareVideo hands it to the
     * manager.
     */
    private SurfaceHolder readyHolder;
    /**
     * True while the user drags the seek bar, so the ticker does not move the thumb under the
     * finger.
     */
    private boolean seeking;
    /**
     * These four values are saved by fullScrean and used by quitFullscreen to put the view back
     * exactly where it was.
     */
    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalParams;
    private int normalOrientation;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            updateProgress();
            // The tick reschedules itself every 300 ms until cancelProgressTimer removes it.
            handler.postDelayed(this, 300);
        }
    };

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
        // Refreshes the views right after inflation, so they show the NORMAL state before setUp is
        // called.
        updateViews();
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        updateViews();
    }

    /**
     * Subclasses return their own layout here. That layout must contain every id that init looks
     * up, or init fails with a null view.
     */
    protected int getLayoutId() {
        return R.layout.jc_layout_base;
    }

    protected void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        setBackgroundColor(Color.BLACK);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);
        startButton = (TextView) findViewById(R.id.start);
        fullscreenButton = (TextView) findViewById(R.id.fullscreen);
        currentTimeText = (TextView) findViewById(R.id.current);
        totalTimeText = (TextView) findViewById(R.id.total);
        progressBar = (SeekBar) findViewById(R.id.progress);
        bottomContainer = findViewById(R.id.layout_bottom);
        // Registering the callback lets surfaceCreated record the holder that playback draws into.
        surfaceView.getHolder().addCallback(this);
        startButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        // A tap on the video area starts playback when idle and otherwise toggles the controls
        // (see onClick).
        findViewById(R.id.surface_container).setOnClickListener(this);
        progressBar.setOnSeekBarChangeListener(this);
    }

    /**
     * @param startPercent 准备好后从视频的这个百分比处开始，0 或 100 表示从头
     */
    public void setUp(String url, int startPercent, String title) {
        this.title = title;
        boolean active = currentState == CURRENT_STATE_PREPARING || currentState == CURRENT_STATE_PLAYING
                || currentState == CURRENT_STATE_PAUSE;
        // Calling setUp again with the same url while active only updates the title and keeps
        // playback running.
        if (active && TextUtils.equals(this.url, url)) {
            updateViews();
            return;
        }
        // A different url while this player owns the MediaPlayer resets it, so the old video stops
        // before the state returns to NORMAL.
        if (active && JCMediaManager.intance().listener == this) {
            JCMediaManager.intance().mediaPlayer.reset();
        }
        this.url = url;
        this.startPercent = startPercent;
        progress = 0;
        setState(CURRENT_STATE_NORMAL);
        // Shows 00:00 for both times and an empty bar, since progress was just reset.
        updateProgressViews(0, 0);
    }

    /**
     * 全屏和横屏切换所用的页面，from 为页面名称
     */
    public void setActivity(Activity activity, String from) {
        // fullScrean needs this activity; while it is null, fullScrean does nothing.
        this.activity = activity;
    }

    /** 进入播放画面：隐藏封面，显示加载中 */
    public void starVideo() {
        // Hides the controls so that, once PLAYING, only the picture shows until the user taps it.
        controlsVisible = false;
        setState(CURRENT_STATE_PREPARING);
    }

    /** 把网址交给 MediaPlayer 准备，准备好后开始播放 */
    public void prepareVideo() {
        // With no url there is nothing to prepare, and the state is left unchanged.
        if (TextUtils.isEmpty(url)) return;
        JCMediaManager manager = JCMediaManager.intance();
        manager.setListener(this);
        // The holder may still be null here; surfaceCreated passes it along later.
        manager.setDisplay(readyHolder);
        setState(CURRENT_STATE_PREPARING);
        manager.prepare(url);
    }

    public void pauseVideo() {
        // Pausing during PREPARING is allowed. onPrepared then sees PAUSE and does not start
        // playback.
        if (currentState != CURRENT_STATE_PLAYING && currentState != CURRENT_STATE_PREPARING) return;
        try {
            // If the page has stopped the MediaPlayer, pause throws. The state still becomes
            // PAUSE, and the next start tap falls back to prepareVideo.
            JCMediaManager.intance().mediaPlayer.pause();
        } catch (IllegalStateException ignored) {
            // 页面已 stop() 时，继续播放会重新准备
        }
        setState(CURRENT_STATE_PAUSE);
    }

    public void startProgressTimer() {
        // Removing before posting means repeated calls leave exactly one ticker running.
        handler.removeCallbacks(progressTick);
        handler.post(progressTick);
    }

    protected void cancelProgressTimer() {
        handler.removeCallbacks(progressTick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a full-screen move, removeView detaches the view and cancels the ticker; this
        // restarts it when the view is attached again.
        if (currentState == CURRENT_STATE_PLAYING) {
            startProgressTimer();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelProgressTimer();
        super.onDetachedFromWindow();
    }

    public void fullScrean() {
        // Does nothing if already full screen, if no activity was set, or if the view has no
        // parent to return to.
        if (isFullscreen || activity == null || getParent() == null) return;
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalParams = getLayoutParams();
        normalOrientation = activity.getRequestedOrientation();
        // A view can have only one parent, so it must leave its old parent before being added to
        // the content root.
        normalParent.removeView(this);
        content.addView(this, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        isFullscreen = true;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        EventBus.getDefault().post(true, "video_fullscreen");
        updateViews();
    }

    protected void quitFullscreen() {
        if (!isFullscreen) return;
        ((ViewGroup) getParent()).removeView(this);
        // Reinserting at the saved index with the saved params keeps the sibling order and size as
        // before.
        normalParent.addView(this, normalIndex, normalParams);
        isFullscreen = false;
        activity.setRequestedOrientation(normalOrientation);
        EventBus.getDefault().post(false, "video_fullscreen");
        updateViews();
    }

    protected void setState(int state) {
        currentState = state;
        // Only the MediaPlayer owner updates the static mirror.
        if (JCMediaManager.intance().listener == this) {
            CURRENT_STATE = state;
        }
        isPlay = state == CURRENT_STATE_PLAYING;
        // PREPARING neither starts nor stops the ticker; every state other than PLAYING and
        // PREPARING stops it.
        if (state == CURRENT_STATE_PLAYING) {
            startProgressTimer();
        } else if (state != CURRENT_STATE_PREPARING) {
            cancelProgressTimer();
        }
        updateViews();
    }

    /** 按状态、全屏和控件显示与否刷新各控件 */
    protected void updateViews() {
        boolean showing = currentState == CURRENT_STATE_PREPARING || currentState == CURRENT_STATE_PLAYING
                || currentState == CURRENT_STATE_PAUSE;
        surfaceView.setVisibility(showing ? VISIBLE : INVISIBLE);
        // The controls hide only while playing with controlsVisible false, and the start button is
        // also hidden while preparing.
        boolean controls = controlsVisible || currentState != CURRENT_STATE_PLAYING;
        bottomContainer.setVisibility(controls ? VISIBLE : INVISIBLE);
        startButton.setVisibility(controls && currentState != CURRENT_STATE_PREPARING ? VISIBLE : INVISIBLE);
        if (currentState == CURRENT_STATE_PLAYING) {
            startButton.setText("暂停");
            startButton.setBackgroundResource(R.drawable.jc_click_pause_selector);
        } else if (currentState == CURRENT_STATE_ERROR) {
            startButton.setText("重试");
            startButton.setBackgroundResource(R.drawable.jc_click_error_selector);
        } else {
            startButton.setText("播放");
            startButton.setBackgroundResource(R.drawable.jc_click_play_selector);
        }
        fullscreenButton.setText(isFullscreen ? "退出全屏" : "全屏");
        fullscreenButton.setBackgroundResource(isFullscreen ? R.drawable.jc_shrink : R.drawable.jc_enlarge);
    }

    /** 读取播放位置，更新 progress 与进度控件 */
    protected void updateProgress() {
        // Only PLAYING and PAUSE have a meaningful position and duration.
        if (currentState != CURRENT_STATE_PLAYING && currentState != CURRENT_STATE_PAUSE) return;
        MediaPlayer mp = JCMediaManager.intance().mediaPlayer;
        int position;
        int duration;
        // A stopped or released player throws here, and that tick is skipped.
        try {
            position = mp.getCurrentPosition();
            duration = mp.getDuration();
        } catch (IllegalStateException e) {
            return;
        }
        if (duration > 0) {
            // Computed in long to avoid int overflow. For example, position 45000 with duration
            // 180000 gives 4500000 / 180000 = 25. A duration of 0 or less leaves progress
            // unchanged.
            progress = (int) (position * 100L / duration);
        }
        updateProgressViews(position, duration);
    }

    protected void updateProgressViews(int position, int duration) {
        if (!seeking) {
            progressBar.setProgress(progress);
        }
        currentTimeText.setText(formatTime(position));
        totalTimeText.setText(formatTime(duration));
    }

    private static String formatTime(int millis) {
        // Negative values clamp to 0, and minutes are not wrapped into hours. For example, 125400
        // ms gives "02:05", and 3725000 ms gives "62:05".
        int seconds = Math.max(0, millis) / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    private boolean isMobileNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // Only a connected mobile network counts; wifi or no active network gives false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        boolean idle = currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_AUTO_COMPLETE
                || currentState == CURRENT_STATE_ERROR;
        // The start button always acts, but a tap on the video area starts playback only when
        // idle; otherwise it falls through to the toggle branch.
        if (id == R.id.start || (id == R.id.surface_container && idle)) {
            if (TextUtils.isEmpty(url)) return;
            if (currentState == CURRENT_STATE_PLAYING) {
                pauseVideo();
            } else if (currentState == CURRENT_STATE_PAUSE) {
                // If start fails on a player the page has stopped, playback is prepared again and
                // restarts at startPercent, not at the paused position.
                try {
                    JCMediaManager.intance().mediaPlayer.start();
                    setState(CURRENT_STATE_PLAYING);
                } catch (IllegalStateException e) {
                    prepareVideo();
                }
            } else if (idle) {
                if (isMobileNetwork()) {
                    // The broadcast does not stop playback here; playback goes on unless a
                    // receiver pauses it.
                    getContext().sendBroadcast(new Intent("com.neusoft.android_broadcast.mobile")
                            .putExtra("networkstate", "mobilenetwork"));
                }
                starVideo();
                prepareVideo();
            }
        } else if (id == R.id.surface_container) {
            // Reached only when not idle, so a tap toggles the controls during preparing, playing
            // or pause.
            controlsVisible = !controlsVisible;
            updateViews();
        } else if (id == R.id.fullscreen) {
            if (isFullscreen) {
                quitFullscreen();
            } else {
                fullScrean();
            }
        } else if (id == R.id.back) {
            quitFullscreen();
        }
    }

    void onPrepared() {
        // 准备期间被暂停时只停在暂停状态
        if (currentState != CURRENT_STATE_PREPARING) return;
        MediaPlayer mp = JCMediaManager.intance().mediaPlayer;
        // Example: startPercent 40 with duration 300000 seeks to 120000 ms. A value of 0 or 100
        // skips the seek and starts from the beginning.
        if (startPercent > 0 && startPercent < 100) {
            mp.seekTo((int) (mp.getDuration() * (long) startPercent / 100));
        }
        mp.start();
        setState(CURRENT_STATE_PLAYING);
    }

    void onAutoCompletion() {
        progress = 100;
        // Draws a full bar with 00:00 times before the state changes to AUTO_COMPLETE.
        updateProgressViews(0, 0);
        setState(CURRENT_STATE_AUTO_COMPLETE);
        // Full screen is left before the broadcast, so receivers see the normal layout.
        quitFullscreen();
        getContext().sendBroadcast(new Intent("com.neusoft.android_broadcast.msg").putExtra("key_msg", "finish"));
    }

    void onError() {
        setState(CURRENT_STATE_ERROR);
    }

    /** 另一个播放器开始使用 MediaPlayer */
    void onReleased() {
        // Called from setListener before the listener switches, so this player still counts as
        // owner. CURRENT_STATE becomes NORMAL until the new owner's setState overwrites it.
        setState(CURRENT_STATE_NORMAL);
        quitFullscreen();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seeking = false;
        if (currentState != CURRENT_STATE_PLAYING && currentState != CURRENT_STATE_PAUSE) return;
        MediaPlayer mp = JCMediaManager.intance().mediaPlayer;
        try {
            // The bar runs from 0 to 100. For example, 50 with duration 200000 seeks to 100000 ms.
            mp.seekTo((int) (mp.getDuration() * (long) seekBar.getProgress() / 100));
        } catch (IllegalStateException ignored) {
            // 页面已 stop() 的播放器无法跳转
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        readyHolder = holder;
        // Only the owner passes its surface on, so another player's surface events cannot take
        // over the shared display.
        if (JCMediaManager.intance().listener == this) {
            JCMediaManager.intance().setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        readyHolder = null;
        // Clears the display so the MediaPlayer does not keep drawing into a destroyed surface.
        if (JCMediaManager.intance().listener == this) {
            JCMediaManager.intance().setDisplay(null);
        }
    }
}
