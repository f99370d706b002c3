package com.meldafen.ecglib.utils;

/**
 * 心电滤波（陷波、低通、基线漂移）与心率计算，采样率 250Hz。每个方法的第三个参数是通道号
 * （CalcHR 的是重新开始计算的标志）；每个通道各自保留滤波状态，跨调用连续处理。
 */

public class EcgFilter {
    private static final float FS = 250f;
    private static final int CHANNELS = 8;
    // 二阶滤波器系数 {b0, b1, b2, a1, a2}，初始为直通
    private static float[] notch = {1, 0, 0, 0, 0};
    private static float[] lowPass = {1, 0, 0, 0, 0};
    private static float driftAlpha = 1f;
    // 每通道状态：x1, x2, y1, y2
    private static float[][] notchState = new float[CHANNELS][4];
    private static float[][] lowPassState = new float[CHANNELS][4];
    private static float[][] driftState = new float[CHANNELS][2];
    private static boolean[][] primed = new boolean[3][CHANNELS];
    // 心率计算状态
    private static long hrSampleIndex;
    private static long lastBeat = -1;
    private static float maxSlope;
    private static short prev1, prev2;
    private static int[] rrHistory = new int[4];
    private static int rrCount;
    private static int heartRate;

    /** 二阶滤波，首个样本把状态置为稳态，避免起始跳变 */
    private static void biquad(float[] c, float[] st, boolean[] ready, short[] samples, int len, int ch) {
        for (int i = 0; i < len; i++) {
            float x = samples[i];
            if (!ready[ch]) {
                st[0] = st[1] = st[2] = st[3] = x;
                ready[ch] = true;
            }
            float y = c[0] * x + c[1] * st[0] + c[2] * st[1] - c[3] * st[2] - c[4] * st[3];
            st[1] = st[0];
            st[0] = x;
            st[3] = st[2];
            st[2] = y;
            samples[i] = clamp(y);
        }
    }

    private static short clamp(float v) {
        return (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(v)));
    }

    /**
     * 初始化参数.
     */
    public static synchronized void initFilter() {
        notchState = new float[CHANNELS][4];
        lowPassState = new float[CHANNELS][4];
        driftState = new float[CHANNELS][2];
        primed = new boolean[3][CHANNELS];
    }

    /**
     * @return true 成功, false 失败
     * @des 计算心率初始化
     */
    public static synchronized boolean InitHRCalculator() {
        hrSampleIndex = 0;
        lastBeat = -1;
        maxSlope = 0;
        prev1 = prev2 = 0;
        rrCount = 0;
        heartRate = 0;
        return true;
    }

    /**
     * @param freq 采样率
     * @return true 成功, false 失败
     * @des 陷波器初始化
     */
    public static synchronized boolean InitNotchFilter(int freq) {
        if (freq <= 0 || freq >= FS / 2) return false;
        double w = 2 * Math.PI * freq / FS, r = 0.95, cos = Math.cos(w);
        // 直流增益归一为 1
        double g = (1 - 2 * r * cos + r * r) / (2 - 2 * cos);
        notch = new float[]{(float) g, (float) (-2 * cos * g), (float) g, (float) (-2 * r * cos), (float) (r * r)};
        return true;
    }

    /**
     * @param freq 采样率
     * @return true 成功, false 失败
     * @des 低通滤波初始化
     */
    public static synchronized boolean InitLpFilter(int freq) {
        if (freq <= 0 || freq >= FS / 2) return false;
        double w = 2 * Math.PI * freq / FS, cos = Math.cos(w), alpha = Math.sin(w) / (2 * 0.7071), a0 = 1 + alpha;
        lowPass = new float[]{(float) ((1 - cos) / 2 / a0), (float) ((1 - cos) / a0), (float) ((1 - cos) / 2 / a0),
                (float) (-2 * cos / a0), (float) ((1 - alpha) / a0)};
        return true;
    }

    /**
     * @return true 成功, false 失败
     * @des 设置基线校准的比例因子
     */
    public static synchronized boolean InitBLDrift(float K) {
        if (K <= 0) return false;
        // 一阶高通，截止频率 K Hz
        float rc = (float) (1 / (2 * Math.PI * K));
        driftAlpha = rc / (rc + 1 / FS);
        return true;
    }

    /**
     * @param samples 计算数据
     * @param len     数据长度
     * @param fs      采样率
     * @return hr
     * @des 计算心率
     */
    public static synchronized int CalcHR(short[] samples, int len, int fs) {
        if (fs == 1) {
            InitHRCalculator();
        }
        for (int i = 0; i < len; i++, hrSampleIndex++) {
            // 斜率取 x[n] - x[n-2]，超过近期最大斜率的 60% 且离上一拍超过 0.25s 记为一拍
            float slope = Math.abs(samples[i] - prev2);
            prev2 = prev1;
            prev1 = samples[i];
            if (hrSampleIndex < 2) continue;
            maxSlope = Math.max(maxSlope * 0.998f, slope);
            if (maxSlope > 0 && slope > 0.6f * maxSlope && (lastBeat < 0 || hrSampleIndex - lastBeat > FS / 4)) {
                if (lastBeat >= 0) {
                    int rr = (int) (hrSampleIndex - lastBeat);
                    // 只接受 30-200 次/分 的间期，取最近 4 个的平均
                    if (rr >= FS * 0.3f && rr <= FS * 2) {
                        rrHistory[rrCount % rrHistory.length] = rr;
                        rrCount++;
                        int n = Math.min(rrCount, rrHistory.length), sum = 0;
                        for (int k = 0; k < n; k++) sum += rrHistory[k];
                        heartRate = Math.round(60f * FS * n / sum);
                    }
                }
                lastBeat = hrSampleIndex;
            }
        }
        return heartRate;
    }

    /**
     * @param samples 计算数据
     * @param len     数据长度
     * @param fs      采样率
     * @des 计算基线校准
     */
    public static synchronized void BLDriftData(short[] samples, int len, int fs) {
        float[] st = driftState[fs];
        for (int i = 0; i < len; i++) {
            float x = samples[i];
            if (!primed[2][fs]) {
                st[0] = x;
                primed[2][fs] = true;
            }
            st[1] = driftAlpha * (st[1] + x - st[0]);
            st[0] = x;
            samples[i] = clamp(st[1]);
        }
    }

    /**
     * @param samples 计算数据
     * @param len     数据长度
     * @param fs      采样率
     * @des 计算陷波
     */
    public static synchronized void NotchFilterData(short[] samples, int len, int fs) {
        biquad(notch, notchState[fs], primed[0], samples, len, fs);
    }

    /**
     * @param samples 计算数据
     * @param len     数据长度
     * @param fs      采样率
     * @des 计算低通
     */
    public static synchronized void LPFilterData(short[] samples, int len, int fs) {
        biquad(lowPass, lowPassState[fs], primed[1], samples, len, fs);
    }

}
