/*
 * Working replacement of the ECG module's native library "ECGMonitor" (the maker's DSP library, not in
 * the tree), built by the build with gcc as libECGMonitor for this machine. It implements the native
 * methods of com.meldafen.ecglib.utils.EcgFilter at 250 Hz: a 2nd-order notch and low-pass filter, a
 * first-order baseline-drift high-pass filter, and heart rate from the R peaks (slope detector, mean of
 * the last 4 RR intervals). Each channel (the third argument) keeps its own filter state across calls;
 * CalcHR's third argument 1 restarts the count.
 */
#include <jni.h>
#include <math.h>
#include <string.h>

#define FS 250.0f
#define CHANNELS 8

/* biquad coefficients {b0, b1, b2, a1, a2}, pass-through until initialised */
static float notch[5] = {1, 0, 0, 0, 0};
static float lowPass[5] = {1, 0, 0, 0, 0};
static float driftAlpha = 1;
/* per channel: x1, x2, y1, y2 */
static float notchState[CHANNELS][4], lowPassState[CHANNELS][4], driftState[CHANNELS][2];
static int primed[3][CHANNELS];

static long hrIndex, lastBeat = -1;
static float maxSlope;
static int prev1, prev2, rrHistory[4], rrCount, heartRate;

static jshort clampShort(float v) {
    long r = lroundf(v);
    return (jshort) (r > 32767 ? 32767 : r < -32768 ? -32768 : r);
}

static int channel(jint ch) {
    return ch < 0 || ch >= CHANNELS ? 0 : ch;
}

/* the first sample primes the state, so a filter starts without a jump */
static void biquad(JNIEnv *env, const float *c, float *st, int *ready, jshortArray data, jint len) {
    jshort *s = (*env)->GetShortArrayElements(env, data, NULL);
    for (int i = 0; i < len; i++) {
        float x = s[i];
        if (!*ready) {
            st[0] = st[1] = st[2] = st[3] = x;
            *ready = 1;
        }
        float y = c[0] * x + c[1] * st[0] + c[2] * st[1] - c[3] * st[2] - c[4] * st[3];
        st[1] = st[0];
        st[0] = x;
        st[3] = st[2];
        st[2] = y;
        s[i] = clampShort(y);
    }
    (*env)->ReleaseShortArrayElements(env, data, s, 0);
}

JNIEXPORT void JNICALL Java_com_meldafen_ecglib_utils_EcgFilter_initFilter(JNIEnv *env, jclass cls) {
    memset(notchState, 0, sizeof notchState);
    memset(lowPassState, 0, sizeof lowPassState);
    memset(driftState, 0, sizeof driftState);
    memset(primed, 0, sizeof primed);
}

JNIEXPORT jboolean JNICALL Java_com_meldafen_ecglib_utils_EcgFilter_InitHRCalculator(JNIEnv *env, jclass cls) {
    hrIndex = 0;
    lastBeat = -1;
    maxSlope = 0;
    prev1 = prev2 = 0;
    rrCount = 0;
    heartRate = 0;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_meldafen_ecglib_utils_EcgFilter_InitNotchFilter(JNIEnv *env, jclass cls, jint freq) {
    if (freq <= 0 || freq >= FS / 2) return JNI_FALSE;
    double w = 2 * M_PI * freq / FS, r = 0.95, cs = cos(w);
    double g = (1 - 2 * r * cs + r * r) / (2 - 2 * cs); /* unit gain at DC */
    notch[0] = g; notch[1] = -2 * cs * g; notch[2] = g; notch[3] = -2 * r * cs; notch[4] = r * r;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_meldafen_ecglib_utils_EcgFilter_InitLpFilter(JNIEnv *env, jclass cls, jint freq) {
    if (freq <= 0 || freq >= FS / 2) return JNI_FALSE;
    double w = 2 * M_PI * freq / FS, cs = cos(w), alpha = sin(w) / (2 * 0.7071), a0 = 1 + alpha;
    lowPass[0] = (1 - cs) / 2 / a0; lowPass[1] = (1 - cs) / a0; lowPass[2] = (1 - cs) / 2 / a0;
    lowPass[3] = -2 * cs / a0; lowPass[4] = (1 - alpha) / a0;
    return JNI_TRUE;
}

JNIEXPORT jboolean JNICALL Java_com_meldafen_ecglib_utils_EcgFilter_InitBLDrift(JNIEnv *env, jclass cls, jfloat k) {
    if (k <= 0) return JNI_FALSE;
    float rc = 1 / (2 * M_PI * k); /* first-order high-pass, cut-off k Hz */
    driftAlpha = rc / (rc + 1 / FS);
    return JNI_TRUE;
}

JNIEXPORT jint JNICALL Java_com_meldafen_ecglib_utils_EcgFilter_CalcHR(JNIEnv *env, jclass cls, jshortArray data, jint len, jint fs) {
    if (fs == 1) Java_com_meldafen_ecglib_utils_EcgFilter_InitHRCalculator(env, cls);
    jshort *s = (*env)->GetShortArrayElements(env, data, NULL);
    for (int i = 0; i < len; i++, hrIndex++) {
        /* slope x[n] - x[n-2]; a beat is over 60 % of the recent maximum slope, 0.25 s after the last */
        float slope = fabsf((float) (s[i] - prev2));
        prev2 = prev1;
        prev1 = s[i];
        if (hrIndex < 2) continue;
        maxSlope = fmaxf(maxSlope * 0.998f, slope);
        if (maxSlope > 0 && slope > 0.6f * maxSlope && (lastBeat < 0 || hrIndex - lastBeat > FS / 4)) {
            if (lastBeat >= 0) {
                int rr = (int) (hrIndex - lastBeat);
                /* 30 to 200 beats a minute only */
                if (rr >= FS * 0.3f && rr <= FS * 2) {
                    rrHistory[rrCount % 4] = rr;
                    rrCount++;
                    int n = rrCount < 4 ? rrCount : 4, sum = 0;
                    for (int k = 0; k < n; k++) sum += rrHistory[k];
                    heartRate = (int) lroundf(60 * FS * n / sum);
                }
            }
            lastBeat = hrIndex;
        }
    }
    (*env)->ReleaseShortArrayElements(env, data, s, JNI_ABORT);
    return heartRate;
}

JNIEXPORT void JNICALL Java_com_meldafen_ecglib_utils_EcgFilter_BLDriftData(JNIEnv *env, jclass cls, jshortArray data, jint len, jint fs) {
    int ch = channel(fs);
    float *st = driftState[ch];
    jshort *s = (*env)->GetShortArrayElements(env, data, NULL);
    for (int i = 0; i < len; i++) {
        float x = s[i];
        if (!primed[2][ch]) {
            st[0] = x;
            primed[2][ch] = 1;
        }
        st[1] = driftAlpha * (st[1] + x - st[0]);
        st[0] = x;
        s[i] = clampShort(st[1]);
    }
    (*env)->ReleaseShortArrayElements(env, data, s, 0);
}

JNIEXPORT void JNICALL Java_com_meldafen_ecglib_utils_EcgFilter_NotchFilterData(JNIEnv *env, jclass cls, jshortArray data, jint len, jint fs) {
    int ch = channel(fs);
    biquad(env, notch, notchState[ch], &primed[0][ch], data, len);
}

JNIEXPORT void JNICALL Java_com_meldafen_ecglib_utils_EcgFilter_LPFilterData(JNIEnv *env, jclass cls, jshortArray data, jint len, jint fs) {
    int ch = channel(fs);
    biquad(env, lowPass, lowPassState[ch], &primed[1][ch], data, len);
}
