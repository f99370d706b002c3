/*
 * Holds one process-wide MediaPlayer shared by every JCVideoPlayer and forwards its prepared,
 * completion and error callbacks to the player registered as listener. A player calls setListener,
 * then setDisplay, then prepare. Switching listeners tells the previous player it was released.
 * Each callback is dropped unless it comes from the current mediaPlayer instance, so late
 * callbacks from a replaced player are ignored.
 */
package com.zenrevex;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;

/**
 * 所有播放器共用的 MediaPlayer。一次只为一个播放器（listener）准备和播放；
 * 换成另一个播放器时，前一个回到初始状态。页面可直接调用 mediaPlayer.stop() 停止播放。
 */
public class JCMediaManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    private static JCMediaManager instance;

    public MediaPlayer mediaPlayer = new MediaPlayer();
    JCVideoPlayer listener;
    private SurfaceHolder display;

    /**
     * Creates the singleton lazily; synchronized so that two threads cannot each create one.
     */
    public static synchronized JCMediaManager intance() {
        if (instance == null) {
            instance = new JCMediaManager();
        }
        return instance;
    }

    void setListener(JCVideoPlayer player) {
        // Registering the same player again does not release it; only a different player sends
        // onReleased to the previous one.
        if (listener != null && listener != player) {
            listener.onReleased();
        }
        listener = player;
    }

    /**
     * 释放旧的 MediaPlayer，用新的一个异步准备 url，准备好后回调 listener。
     */
    void prepare(String url) {
        // Each prepare replaces the player instead of resetting it, which is why every callback
        // compares mp with mediaPlayer.
        mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        try {
            mediaPlayer.setDataSource(url);
            // A holder given before prepare is kept in display and applied to the new player here.
            if (display != null) {
                mediaPlayer.setDisplay(display);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failing setDataSource, such as a malformed url, is reported through the same
            // onError path as asynchronous errors.
            onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    void setDisplay(SurfaceHolder holder) {
        display = holder;
        try {
            mediaPlayer.setDisplay(holder);
        } catch (IllegalStateException ignored) {
            // 已释放或出错的播放器不再显示画面
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (listener != null && mp == mediaPlayer) {
            listener.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null && mp == mediaPlayer) {
            listener.onAutoCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (listener != null && mp == mediaPlayer) {
            listener.onError();
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }
}
