/*
 * Plays audio from a URL with one MediaPlayer and reports to the page only through handler
 * messages. playUrl resets the player, prepares it asynchronously and starts a Timer. onPrepared
 * marks the player ready and starts it if play was requested, and the timer posts 0 each second
 * while it plays. stop releases the player and clears the field; after that only playUrl makes it
 * usable again.
 */
package com.neusoft.lanxi.common.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 网络音频播放器(MediaPlayer)。通过页面的 handler 通知：1 为音频已加载，2 为播放完毕，
 * 0 为播放中每秒一次的进度刷新；页面从 mediaPlayer 读取位置与时长。
 */
public class Player implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    public MediaPlayer mediaPlayer;
    private Handler handler;
    private Timer mTimer;
    /**
     * Set by playUrl, or by play before preparation ends; pause clears it, so a pending auto-start
     * is dropped.
     */
    private boolean startWhenPrepared;
    private boolean prepared;

    /**
     * 进度条与时间文字由页面在 handler 中刷新；mediaPlayer 随即建好，页面可先给它设监听
     */
    public Player(SeekBar skbProgress, TextView playedTime, TextView totalTime, Handler handler) {
        this.handler = handler;
        mediaPlayer = new MediaPlayer();
    }

    /**
     * 加载并准备网络音频
     *
     * @param start 准备好后是否立即播放
     */
    public void playUrl(String url, boolean start) {
        // Cancelling the previous timer keeps at most one progress ticker running across repeated
        // calls.
        if (mTimer != null) {
            mTimer.cancel();
        }
        startWhenPrepared = start;
        prepared = false;
        try {
            // After stop() the field is null, so a new player is built here; otherwise reset
            // returns the existing player to idle before it gets a new data source.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
            } else {
                mediaPlayer.reset();
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.e("Player", "cannot play " + url, e);
            // A setup failure is reported with the same message 2 as completion, and no timer is
            // started.
            handler.sendEmptyMessage(2);
            return;
        }
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The timer runs on its own thread. Copying the field guards against stop()
                // clearing it in between, and isPlaying on a player released meanwhile throws
                // IllegalStateException, which is swallowed.
                MediaPlayer player = mediaPlayer;
                try {
                    if (player != null && player.isPlaying()) {
                        handler.sendEmptyMessage(0);
                    }
                } catch (IllegalStateException e) {
                    // released meanwhile
                }
            }
        }, 0, 1000);
    }

    /**
     * 播放(还在加载时，加载好后播放)
     */
    public void play() {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.start();
        } else {
            startWhenPrepared = true;
        }
    }

    public void pause() {
        startWhenPrepared = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * 停止并释放
     */
    public void stop() {
        prepared = false;
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mediaPlayer != null) {
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            player.release();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (startWhenPrepared) {
            mp.start();
        }
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        handler.sendEmptyMessage(2);
    }
}
