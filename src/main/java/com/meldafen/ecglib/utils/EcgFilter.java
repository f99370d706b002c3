package com.meldafen.ecglib.utils;

/**
 * so文件库的加载跟使用
 */

public class EcgFilter {
    static {
        System.loadLibrary("ECGMonitor");
    }

    /**
     * 初始化参数.
     */
    public static native void initFilter();

    /**
     * @return true 成功, false 失败
     * @des 计算心率初始化
     */
    public static native boolean InitHRCalculator();

    /**
     * @param freq 采样率
     * @return true 成功, false 失败
     * @des 陷波器初始化
     */
    public static native boolean InitNotchFilter(int freq);

    /**
     * @param freq 采样率
     * @return true 成功, false 失败
     * @des 低通滤波初始化
     */
    public static native boolean InitLpFilter(int freq);

    /**
     * @return true 成功, false 失败
     * @des 设置基线校准的比例因子
     */
    public static native boolean InitBLDrift(float K);

    /**
     * @param samples 计算数据
     * @param len     数据长度
     * @param fs      采样率
     * @return hr
     * @des 计算心率
     */
    public static native int CalcHR(short[] samples, int len, int fs);

    /**
     * @param samples 计算数据
     * @param len     数据长度
     * @param fs      采样率
     * @des 计算基线校准
     */
    public static native void BLDriftData(short[] samples, int len, int fs);

    /**
     * @param samples 计算数据
     * @param len     数据长度
     * @param fs      采样率
     * @des 计算陷波
     */
    public static native void NotchFilterData(short[] samples, int len, int fs);

    /**
     * @param samples 计算数据
     * @param len     数据长度
     * @param fs      采样率
     * @des 计算低通
     */
    public static native void LPFilterData(short[] samples, int len, int fs);

}
