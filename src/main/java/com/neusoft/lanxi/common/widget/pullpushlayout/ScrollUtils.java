/*
 * Builds an ARGB color from a base color and an opacity from 0 to 1.
 */
package com.neusoft.lanxi.common.widget.pullpushlayout;

/**
 * 随滚动改变标题栏颜色用的工具
 */
public final class ScrollUtils {

    private ScrollUtils() {
    }

    /**
     * 给颜色加上透明度：alpha 为 0 到 1，超出的按两端算（如 255 即完全不透明）
     */
    public static int getColorWithAlpha(float alpha, int baseColor) {
        // For example, 0.5 gives (int) 127.5 = 127 and 1.5 clamps to 255; the base color's own
        // alpha byte is dropped.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255)));
        return (a << 24) | (baseColor & 0x00ffffff);
    }
}
