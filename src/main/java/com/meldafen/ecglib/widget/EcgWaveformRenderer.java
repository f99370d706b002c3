/*
 * Draws an ECG chart on an Android Canvas: rounded lead panels with a 5 mm and 1 mm grid sized
 * from the screen's dots per inch, plus Path segments for a calibration pulse and for sampled
 * waveforms. setPhysicalSize stores the DPI and resets gain, sweep speed, calibration and sample
 * rate, so it has to run before any drawing; until then every scale is zero. The two waveform
 * methods share a caller-owned PointF cursor so that successive calls extend one trace. Each pixel
 * column gets a first/min/max/last stroke of the samples that land in it, and the trace wraps to
 * the left edge when it reaches the right.
 */
package com.meldafen.ecglib.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.meldafen.ecglib.constant.UtilConstants;

/**
 * 心电背景网格与波形路径的绘制
 */

public class EcgWaveformRenderer {

    /**
     * Both values are used as pixels per inch: xDpi / 25.4 is horizontal pixels per millimetre
     * and yDpi / 25.4 is vertical pixels per millimetre.
     */
    private float xDpi;
    private float yDpi;

    /**
     * Millimetres of trace height per millivolt; with calibration it sets the vertical scale in
     * getPixelsPerCount.
     */
    private float gainMmPerMv = 10f;
    /**
     * Millimetres of trace per second; with sampleRate it sets the horizontal step per sample.
     */
    private float sweepSpeed = 25;
    /**
     * The vertical formula treats calibration / 1000 as millivolts per raw sample unit.
     */
    private float calibration;
    private float sampleRate;

    /**
     * Baseline in raw units, subtracted from each negated sample before scaling; it stays 0 unless
     * assigned.
     */
    private int zeroLevel;

    private PointF cursorPoint;

    /**
     * These arrays are non-null only after setPhysicalSize or a size change, and drawEcgBackground
     * draws only when all four are non-null.
     */
    private float[] gridBufferA;
    private float[] gridBufferB;
    private float[] gridBufferC;
    private float[] gridBufferD;

    /**
     * Last width and height seen by drawEcgBackground; a 0×0 value means no size is recorded yet.
     */
    private int cachedWidth;
    private int cachedHeight;

    public EcgWaveformRenderer() {
    }

    public int mmToPixels(float mm) {
        // Rounds to the nearest pixel. With xDpi 254, 5 mm gives 50.5, which becomes 50 px.
        return (int) (xDpi / 25.4f * mm + 0.5f);
    }

    private float getPixelsPerSample() {
        // Millimetres per sample times pixels per millimetre. With the defaults of 25 mm/s and 250
        // Hz and xDpi 254, this is 0.1 mm × 10 px = 1 px per sample.
        return sweepSpeed / sampleRate * (xDpi / 25.4f);
    }

    private float getPixelsPerCount() {
        // Scale for raw samples: calibration / 1000 × gain × vertical px/mm. With the defaults and
        // yDpi 254, this is 3.052 × 10 × 10 / 1000, so one raw unit is 0.3052 px.
        return calibration * gainMmPerMv * (yDpi / 25.4f) / 1000;
    }

    public float samplesToPixels(int count) {
        // The result is fractional pixels; with the defaults and xDpi 254, 250 samples (one
        // second) give 250 px, which is 25 mm.
        return getPixelsPerSample() * count;
    }

    /**
     * All scales go back to defaults here, not only the DPI. The cached size is zeroed and the
     * arrays are nulled, so the next non-zero size passed to drawEcgBackground counts as a change.
     */
    public void setPhysicalSize(float xDpi, float yDpi) {
        this.xDpi = xDpi;
        this.yDpi = yDpi;

        this.gainMmPerMv = 10;
        this.sweepSpeed = 25;

        this.calibration = 3.052f;
        this.sampleRate = 250;

        this.cachedWidth = 0;
        this.cachedHeight = 0;

        this.cursorPoint = new PointF();
        this.gridBufferA = null;
        this.gridBufferB = null;
        this.gridBufferC = null;
        this.gridBufferD = null;
    }

    /**
     * 背景网格线
     *
     * @param canvas     画布
     * @param backColor  背景色
     * @param lineColor  小格线颜色
     * @param lineWidth  线条宽度
     * @param width      背景宽度
     * @param height     背景高度
     */
    public void drawEcgBackground(Canvas canvas, int backColor, int lineColor, float lineWidth, int width, int height) {
        // A new size allocates empty arrays, which only serve to pass the null check below. With a
        // 0×0 size right after setPhysicalSize the check fails, so nothing is drawn.
        if (cachedWidth != width || cachedHeight != height) {
            cachedWidth = width;
            cachedHeight = height;
            gridBufferA = new float[0];
            gridBufferB = new float[0];
            gridBufferC = new float[0];
            gridBufferD = new float[0];
        }

        if (gridBufferA != null && gridBufferB != null && gridBufferC != null && gridBufferD != null) {
            canvas.drawColor(backColor);

            // The paints are rebuilt on every call. The major-line colour is fixed and ignores
            // lineColor, while minor lines use lineColor at alpha 95.
            Paint mainPaint = new Paint();
            mainPaint.setStrokeWidth(lineWidth);
            mainPaint.setColor(Color.rgb(235, 104, 119));

            Paint minorPaint = new Paint();
            minorPaint.setStrokeWidth(lineWidth);
            minorPaint.setColor(Color.argb(95, Color.red(lineColor), Color.green(lineColor), Color.blue(lineColor)));

            Paint blockPaint = new Paint();
            blockPaint.setColor(Color.rgb(177, 178, 179));
            blockPaint.setStyle(Paint.Style.STROKE);
            blockPaint.setStrokeWidth(4.0F);

            // The height, minus 40 px, is split into four lead panels with 10 px gaps. For height
            // 840 each panel is 200 px, with tops at 0, 210, 420 and 630.
            int oneHeight = (height - 30 - 10) / 4;
            int oneWidth = width - 10;
            // In the two-column layout, width 1020 gives 500 px per column. The right panels span
            // from 510 to oneWidth * 2 = 1000.
            if (UtilConstants.DEVICE_TYPE == UtilConstants.EL_194) {  //分左右两路画
                oneWidth = (width - 10 - 10) / 2;
            }

            //画出每个导联的区域
            for (int lead = 0; lead < 4; lead++) {
                RectF area = new RectF(0, lead * (oneHeight) + lead * 10, oneWidth, (lead + 1) * oneHeight + lead * 10);
                // The 30 px corner radius and the 4 px stroke outline each lead panel; the grid is
                // drawn over these outlines afterwards.
                canvas.drawRoundRect(area, 30, 30, blockPaint);
            }
            if (UtilConstants.DEVICE_TYPE == UtilConstants.EL_194) {
                for (int lead = 0; lead < 4; lead++) {
                    RectF areaRight = new RectF(oneWidth + 10, lead * (oneHeight) + lead * 10, oneWidth * 2, (lead + 1) * oneHeight + lead * 10);
                    canvas.drawRoundRect(areaRight, 30, 30, blockPaint);
                }
            }

            drawGrid(canvas, mainPaint, minorPaint, width, height);
        }
    }

    /**
     * 绘制grid 网格
     *
     * @param canvas 画布
     * @param main   大格线画笔
     * @param minor  小格线画笔
     * @param width  背景宽度
     * @param height 背景高度
     */
    private void drawGrid(Canvas canvas, Paint main, Paint minor, int width, int height) {
        // Grid spacing is rounded to whole pixels, so at xDpi 254 the major step is 50 px and the
        // minor step is 10 px; the grid drifts from true millimetres when the DPI isn't a multiple
        // of 25.4.
        int mainWidthPx = (int) (xDpi / 25.4f * 5f + 0.5f);       //大格 5mm
        int mainHeightPx = (int) (yDpi / 25.4f * 5f + 0.5f);     //大格 5mm

        int mainHeight = height / mainHeightPx;
        int mainWidth = width / mainWidthPx;

        int minorWidthPx = (int) (xDpi / 25.4f + 0.5f);           //小格 1mm
        int minorHeightPx = (int) (yDpi / 25.4f + 0.5f);         //小格 1mm

        int minorWidth = (width / minorWidthPx) - mainWidth;
        int minorHeight = (height / minorHeightPx) - mainHeight;
        // This repeats the panel layout from drawEcgBackground; the two must stay in step, or the
        // grid will not line up with the outlines.
        int oneHeight = (height - 30 - 10) / 4;
        int oneWidth = width - 10;
        if (UtilConstants.DEVICE_TYPE == UtilConstants.EL_194) { //分左右两路画
            oneWidth = (width - 10 - 10) / 2;
        }
        //先画4条导联内的竖线
        for (int index = 0; index < 4; index++) {
            int areaBottom = (index + 1) * (oneHeight) + index * 10;
            int areaTop = index * (oneHeight) + index * 10;
            //1.竖线，小格画在上一条大格线与本条之间
            int maxX = oneWidth;
            int minX = mainWidthPx;
            // Major lines start one major step in from the panel's left edge. After each one, the
            // minor lines of the cell that ends there are drawn, starting one minor step past the
            // previous major line.
            for (; minX < maxX; minX += mainWidthPx) {
                canvas.drawLine(minX, areaTop, minX, areaBottom, main);
                int lastIndexMinX = minX;
                // 保证最后一列有像素有东西显示
                if (maxX - lastIndexMinX < mainWidthPx) {
                    lastIndexMinX = maxX;
                }
                int lastMinX = minX - mainWidthPx + minorWidthPx;
                while (lastMinX < lastIndexMinX) {
                    canvas.drawLine(lastMinX, areaTop, lastMinX, areaBottom, minor);
                    lastMinX += minorWidthPx;
                }
            }
            //2.横线
            int endAreaBottom = (index + 1) * (oneHeight) + index * 10;
            // Horizontal lines work the same way downwards from the panel top. They span x 0 to
            // oneWidth, across the panel's full width.
            int minY = index * (oneHeight) + index * 10 + mainHeightPx;
            for (; minY < endAreaBottom; minY += mainHeightPx) {
                canvas.drawLine(0, minY, oneWidth, minY, main);
                int lastIndexMinY = minY;
                // 保证最后一行有像素有东西显示
                if (endAreaBottom - lastIndexMinY < mainHeightPx) {
                    lastIndexMinY = endAreaBottom;
                }
                int lastHeight = minY - mainHeightPx + minorHeightPx;
                while (lastHeight < lastIndexMinY) {
                    canvas.drawLine(0, lastHeight, oneWidth, lastHeight, minor);
                    lastHeight += minorHeightPx;
                }
            }
        }

        //右侧4条导联内的网格
        if (UtilConstants.DEVICE_TYPE == UtilConstants.EL_194) {
            for (int index = 0; index < 4; index++) {
                int areaBottom = (index + 1) * (oneHeight) + index * 10;
                int areaTop = index * (oneHeight) + index * 10;
                //1.竖线
                int minX = oneWidth + 10 + mainWidthPx;

                // Right-hand panels start 10 px past the left column. Vertical lines stop before
                // width - 10, while horizontal lines below end at width - 20.
                for (; minX < width - 10; minX += mainWidthPx) {
                    canvas.drawLine(minX, areaTop, minX, areaBottom, main);
                    int lastIndexMinX = minX;
                    // 保证最后一列有像素有东西显示
                    if (width - 10 - lastIndexMinX < mainWidthPx) {
                        lastIndexMinX = width - 10;
                    }
                    int lastMinX = minX - mainWidthPx + minorWidthPx;
                    while (lastMinX < lastIndexMinX) {
                        canvas.drawLine(lastMinX, areaTop, lastMinX, areaBottom, minor);
                        lastMinX += minorWidthPx;
                    }
                }

                //2.横线
                int endAreaBottom = (index + 1) * (oneHeight) + index * 10;
                int minY = index * (oneHeight) + index * 10 + mainHeightPx;
                for (; minY < endAreaBottom; minY += mainHeightPx) {
                    canvas.drawLine(oneWidth + 10, minY, width - 20, minY, main);
                    int lastIndexMinY = minY;
                    // 保证最后一行有像素有东西显示
                    if (endAreaBottom - lastIndexMinY < mainHeightPx) {
                        lastIndexMinY = endAreaBottom;
                    }
                    int lastHeight = minY - mainHeightPx + minorHeightPx;
                    while (lastHeight < lastIndexMinY) {
                        canvas.drawLine(oneWidth + 10, lastHeight, width - 20, lastHeight, minor);
                        lastHeight += minorHeightPx;
                    }
                }
            }
        }
    }

    /**
     * The pulse is a 1.5 mm lead-in, then a rise of gainMmPerMv mm, which is 1 mV at the current
     * gain, a 2 mm plateau, the drop, and a 1.5 mm tail: 5 mm wide in all. At yDpi 254 and gain
     * 10, the top lies 100 px above y.
     */
    public void appendCalibrationPulse(Path path, float x, float y) {
        path.moveTo(x, y);
        x += xDpi / 25.4f * 1.5f;
        path.lineTo(x, y);
        float top = y - yDpi / 25.4f * gainMmPerMv;
        path.lineTo(x, top);
        x += xDpi / 25.4f * 2f;
        path.lineTo(x, top);
        path.lineTo(x, y);
        x += xDpi / 25.4f * 1.5f;
        path.lineTo(x, y);
    }

    /**
     * 生成波形图
     *
     * @param path       需要显示波形的路径
     * @param cursor     当前绘制位置，x 小于 0 时从区域左侧重新开始
     * @param area       需要显示波形的区域
     * @param waveform   波形数据集合
     * @param offset     波形数据起始下标
     * @param count      绘制的数据个数
     */
    public void appendWaveform(Path path, PointF cursor, Rect area, short[] waveform, int offset, int count) {
        // An offset outside the array draws nothing. count is then clipped at the array end, so
        // overlong counts are allowed.
        if (offset < 0 || offset >= waveform.length)
            return;

        int last = offset + count;
        if (last > waveform.length)
            last = waveform.length;

        float pixelsPerSample = getPixelsPerSample();
        float pixelsPerCount = getPixelsPerCount();

        // The baseline is the vertical middle of area, using integer half height.
        float anchor = (float) (area.top + (area.height() >> 1));

        // A negative cursor.x starts a fresh trace at the left edge. The first sample only sets
        // the pen's y and is consumed.
        if (cursor.x < 0) {
            cursor.x = 0;
            cursor.y = anchor + (-waveform[offset] - zeroLevel) * pixelsPerCount;
            ++offset;
        }

        // cursor.x is relative to area.left, so the trace resumes where the previous call stopped.
        float x = cursor.x + area.left;
        path.moveTo(x, cursor.y);

        boolean wrapping = false;

        // px is the column of the first sample after the pen. If it is already at or past the
        // right edge, drawing restarts at the left edge and the next column is moved to, not
        // joined with a line.
        int px = (int) (x + pixelsPerSample);
        if (px >= area.right) {
            wrapping = true;
            px = area.left;
            x = px;
        }

        // Samples are negated because screen y grows downward, so larger values plot higher.
        int lastValue = -waveform[offset];
        int max = lastValue;
        int min = lastValue;
        int first = lastValue;
        int lastInColumn = lastValue;

        for (int index = offset + 1; index < last; ++index) {
            // Column of sample index, truncated. For example, with 0.4 px per sample and x 10,
            // offset is in column 10, offset+1 is at 10.8, also column 10, and offset+2 is at
            // 11.2, column 11.
            int xx = (int) ((index - offset + 1) * pixelsPerSample + x);
            int value;

            // Samples sharing a column only widen min/max and update the last value, so dense data
            // still shows its peaks.
            if (xx == px) {
                value = -waveform[index];

                if (max < value)
                    max = value;
                if (min > value)
                    min = value;
                lastInColumn = value;
                continue;
            }

            // A finished column is drawn as one vertical stroke through first, min, max and last.
            // Right after a wrap it begins with moveTo, so no line crosses the area.
            if (wrapping) {
                path.moveTo((float) px, anchor + ((float) first - (float) zeroLevel) * pixelsPerCount);
                wrapping = false;
            } else {
                path.lineTo((float) px, anchor + ((float) first - (float) zeroLevel) * pixelsPerCount);
            }

            path.lineTo((float) px, anchor + ((float) min - (float) zeroLevel) * pixelsPerCount);
            path.lineTo((float) px, anchor + ((float) max - (float) zeroLevel) * pixelsPerCount);
            path.lineTo((float) px, anchor + ((float) lastInColumn - (float) zeroLevel) * pixelsPerCount);

            // A column at or beyond the right edge sends the next column back to area.left.
            if (xx >= area.right) {
                wrapping = true;
                px = area.left;
                x = px;
            } else {
                px = xx;
            }

            // The sample that opened the new column seeds all four column values.
            max = lastInColumn = min = first = -waveform[index];
        }

        // The cursor keeps the last column and last sample, so the next call continues from there.
        cursor.x = (float) (px - area.left);
        cursor.y = anchor + ((float) lastInColumn - (float) zeroLevel) * pixelsPerCount;

        // The loop only flushes a column when a later sample leaves it, so the final column is
        // drawn here.
        if (wrapping) {
            path.moveTo((float) px, anchor + ((float) first - (float) zeroLevel) * pixelsPerCount);
        } else {
            path.lineTo((float) px, anchor + ((float) first - (float) zeroLevel) * pixelsPerCount);
        }

        path.lineTo((float) px, anchor + ((float) min - (float) zeroLevel) * pixelsPerCount);
        path.lineTo((float) px, anchor + ((float) max - (float) zeroLevel) * pixelsPerCount);
        path.lineTo((float) px, cursor.y);
    }

    /**
     * 生成波形图
     *
     * @param path       需要显示波形的路径
     * @param cursor     当前绘制位置，x 小于 0 时从区域左侧重新开始
     * @param area       需要显示波形的区域
     * @param waveform   波形数据集合
     * @param offset     波形数据起始下标
     * @param count      绘制的数据个数
     * @param viewRect   波形显示区域
     * @param gridHeight 背景网格线一行的高度
     */
    public void appendWrappedWaveform(Path path, PointF cursor, Rect area, short[] waveform, int offset, int count, RectF viewRect, int gridHeight) {
        if (offset < 0 || offset >= waveform.length)
            return;

        int last = offset + count;
        if (last > waveform.length)
            last = waveform.length;

        float pixelsPerSample = getPixelsPerSample();
        float pixelsPerCount = getPixelsPerCount();

        //背景网格线一行中线
        float anchor = (float) (area.top + (gridHeight >> 1));

        if (cursor.x < 0) {
            cursor.x = 0;
            cursor.y = anchor + (-waveform[offset] - zeroLevel) * pixelsPerCount;
            ++offset;
        }

        float x = cursor.x + area.left;
        path.moveTo(x, cursor.y);

        boolean wrapping = false;

        int px = (int) (x + pixelsPerSample);
        // On wrap the anchor is recomputed from area.top, not from the current anchor. viewRect
        // moves down one row and grows 10 px taller each time.
        if (px >= area.right) {
            wrapping = true;
            px = area.left;
            x = px;
            //波形线开始画在背景网格线一行的中线 + 一行的间隔 * 3控制换行， 从第4行开始在第一行画波形
            anchor = (float) (area.top + (gridHeight >> 1)) + gridHeight;
            //波形显示区域也要跟着移动
            viewRect.top += gridHeight;
            viewRect.bottom = viewRect.bottom + gridHeight + 10.0F;

            // Past the middle of the fourth row, everything returns to the top. With gridHeight
            // 100 and area.top 300, the anchor 450 exceeds 350, so the anchor becomes 50 and
            // viewRect becomes 0 to 110. The reset ignores area.top.
            if (anchor > (3 * gridHeight + (gridHeight >> 1))) {
                anchor = (gridHeight >> 1);
                viewRect.top = 0;
                viewRect.bottom = gridHeight + 10;
            }
        }

        int lastValue = -waveform[offset];
        int max = lastValue;
        int min = lastValue;
        int first = lastValue;
        int lastInColumn = lastValue;

        for (int index = offset + 1; index < last; ++index) {
            int xx = (int) ((index - offset + 1) * pixelsPerSample + x);
            int value;

            if (xx == px) {
                value = -waveform[index];

                if (max < value)
                    max = value;
                if (min > value)
                    min = value;
                lastInColumn = value;
                continue;
            }

            if (wrapping) {
                path.moveTo((float) px, anchor + ((float) first - (float) zeroLevel) * pixelsPerCount);
                wrapping = false;
            } else {
                path.lineTo((float) px, anchor + ((float) first - (float) zeroLevel) * pixelsPerCount);
            }

            path.lineTo((float) px, anchor + ((float) min - (float) zeroLevel) * pixelsPerCount);
            path.lineTo((float) px, anchor + ((float) max - (float) zeroLevel) * pixelsPerCount);
            path.lineTo((float) px, anchor + ((float) lastInColumn - (float) zeroLevel) * pixelsPerCount);

            // Same wrap handling as before the loop, applied when a column reaches the right edge
            // during drawing.
            if (xx >= area.right) {
                wrapping = true;
                px = area.left;
                x = px;
                //波形线开始画在背景网格线一行的中线 + 一行的间隔 * 3控制换行， 从第4行开始在第一行画波形
                anchor = (float) (area.top + (gridHeight >> 1)) + gridHeight;

                //波形显示区域也要随之移动
                viewRect.top += gridHeight;
                viewRect.bottom = viewRect.bottom + gridHeight + 10.0F;

                if (anchor > (3 * gridHeight + (gridHeight >> 1))) {
                    anchor = (gridHeight >> 1);
                    viewRect.top = 0;
                    viewRect.bottom = gridHeight + 10;
                }
            } else {
                px = xx;
            }

            max = lastInColumn = min = first = -waveform[index];
        }

        // viewRect keeps any shift made in this call, since the caller owns it and reads the
        // changed region back.
        cursor.x = (float) (px - area.left);
        cursor.y = anchor + ((float) lastInColumn - (float) zeroLevel) * pixelsPerCount;

        if (wrapping) {
            path.moveTo((float) px, anchor + ((float) first - (float) zeroLevel) * pixelsPerCount);
        } else {
            path.lineTo((float) px, anchor + ((float) first - (float) zeroLevel) * pixelsPerCount);
        }

        path.lineTo((float) px, anchor + ((float) min - (float) zeroLevel) * pixelsPerCount);
        path.lineTo((float) px, anchor + ((float) max - (float) zeroLevel) * pixelsPerCount);
        path.lineTo((float) px, cursor.y);
    }
}
