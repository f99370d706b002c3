/*
 * Adds three callbacks for taps on the start thumbnail and on blank areas, normal and fullscreen.
 * Each passes a url and extra arguments.
 */
package com.zenrevex;

public interface JCBuriedPointStandard extends JCBuriedPoint {


    /**
     * 点击播放按钮的内置事件
     */
    void onClickStartThumb(String url, Object... objects);

    /**
     * 点击空白区域的内置事件
     */
    void onClickBlank(String url, Object... objects);

    /**
     * 点击全屏状态空白区域的内置事件
     */
    void onClickBlankFullscreen(String url, Object... objects);
}
