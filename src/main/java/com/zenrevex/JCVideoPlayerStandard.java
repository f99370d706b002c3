/*
 * Adds a cover image, a title bar with back button, a loading spinner and a thin bottom progress
 * bar to JCVideoPlayer. It overrides getLayoutId, init, updateViews and updateProgressViews, and
 * each override calls the base version first. The base views are therefore set before the extra
 * views are adjusted for the same state.
 */
package com.zenrevex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 标准播放器：在 JCVideoPlayer 的控件外加封面图 ivThumb（页面自行加载图片）、标题栏（全屏时的返回、标题）、
 * 准备中的加载圈和控件隐藏时的底部细进度条，布局为 jc_layout_standard。
 */
public class JCVideoPlayerStandard extends JCVideoPlayer {

    /**
     * These fields are assigned in init, which runs from the base constructor. Any field
     * initializer here would run afterwards and overwrite them, so the fields have none.
     */
    public ImageView ivThumb;
    protected TextView titleText;
    protected TextView backButton;
    protected View topContainer;
    protected ProgressBar loadingProgressBar;
    protected ProgressBar bottomProgressBar;

    public JCVideoPlayerStandard(Context context) {
        super(context);
    }

    public JCVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.jc_layout_standard;
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        ivThumb = (ImageView) findViewById(R.id.thumb);
        titleText = (TextView) findViewById(R.id.title);
        backButton = (TextView) findViewById(R.id.back);
        topContainer = findViewById(R.id.layout_top);
        loadingProgressBar = (ProgressBar) findViewById(R.id.loading);
        bottomProgressBar = (ProgressBar) findViewById(R.id.bottom_progressbar);
        // The back button goes through the base onClick, which calls quitFullscreen.
        backButton.setOnClickListener(this);
    }

    @Override
    protected void updateViews() {
        super.updateViews();
        boolean showing = currentState == CURRENT_STATE_PREPARING || currentState == CURRENT_STATE_PLAYING
                || currentState == CURRENT_STATE_PAUSE;
        // The cover shows whenever no video is active, so it hides during preparing, playing and
        // pause.
        ivThumb.setVisibility(showing ? INVISIBLE : VISIBLE);
        loadingProgressBar.setVisibility(currentState == CURRENT_STATE_PREPARING ? VISIBLE : INVISIBLE);
        boolean controls = controlsVisible || currentState != CURRENT_STATE_PLAYING;
        topContainer.setVisibility(controls ? VISIBLE : INVISIBLE);
        // The thin bar appears exactly when the main controls are hidden, so one progress display
        // is always visible.
        bottomProgressBar.setVisibility(controls ? INVISIBLE : VISIBLE);
        // The back button is GONE outside full screen, so it takes no space in the title bar.
        backButton.setVisibility(isFullscreen ? VISIBLE : GONE);
        titleText.setText(title);
    }

    @Override
    protected void updateProgressViews(int position, int duration) {
        super.updateProgressViews(position, duration);
        // The thin bar follows the shared static progress, so it matches the main seek bar except
        // while the user is dragging it.
        bottomProgressBar.setProgress(progress);
    }
}
