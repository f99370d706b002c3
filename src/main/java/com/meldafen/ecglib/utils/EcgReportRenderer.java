/*
 * Renders an ECG report into an ARGB_8888 bitmap. The layout is a black border split into header,
 * chart and footer bands, patient and analysis text, a pink grid, and one row per trace holding a
 * label, a calibration pulse and the waveform. The two bitmap builders run the same sequence
 * (border, drawHeaderInfo, drawGrid, createRowRects, drawLabel and drawWaveform per row, then
 * drawTitle) and differ only in how rows are fed. All scaling comes from the static fields:
 * dpi/25.4 gives pixels per millimetre, sweepSpeed and sampleRate set the horizontal step, and
 * microvoltsPerCount and amplitudeGain set the vertical one.
 */
package com.meldafen.ecglib.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.meldafen.ecglib.model.EcgAnalyzeResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 将数据转换为心电简单图的bitmap帮助类
 */
public class EcgReportRenderer {
    /**
     * Row labels for createMultiLeadBitmap, read one per row, so the array needs at least as many
     * entries as rows, eight.
     */
    public static final String[] labels = new String[]{
            "", "", "",
            "", "", "",
            "",""
    };
    /**
     * Both margins are also used doubled: the chart area starts at y = marginTop * 2, below the
     * 100-pixel header band. Several right and bottom offsets in the builders are literal 100s
     * rather than these fields.
     */
    static int marginTop = 100;
    static int marginLeft = 100;
    private static int gridColor = Color.rgb(252, 202, 205);
    private static int backgroundColor = Color.WHITE;
    /**
     * Output resolution in dots per inch. Dividing by 25.4 gives about 5.906 pixels per
     * millimetre, the unit every paper-scale distance here is built from.
     */
    static float dpi = 150.0f; // 分辨率
    private static Typeface labelTypeface = Typeface.create("", Typeface.BOLD_ITALIC);
    private static float labelTextSize = 20;

    /**
     * Paper scale: amplitudeGain is in millimetres per millivolt and sweepSpeed in millimetres per
     * second, as pixelsPerCount and samplePixelWidth use them.
     */
    private static float amplitudeGain = 10.0F;
    private static float sweepSpeed = 25.0F;

    private static float microvoltsPerCount = 3.052F;
    private static float sampleRate = 250.0F;


    /**
     * Horizontal pixels per sample: 25 / 250 * 5.906 is about 0.591, so 250 samples span about
     * 147.6 pixels, which is 25 mm per second of signal.
     */
    private static float samplePixelWidth() {
        return sweepSpeed / sampleRate * (dpi / 25.4f);
    }

    /**
     * Appends a step to graphPath: 1.5 mm flat, up 59 pixels, 2 mm across, back down, then 1.5 mm
     * flat, about 29.5 pixels wide in total. At about 0.180 pixels per count, 59 pixels is about
     * 327 counts, or 1 mV at 3.052 µV per count, so the pulse shows the vertical scale. Returns
     * the x where the pulse ends, which drawWaveform uses as the waveform's left edge.
     */
    public static float drawCalibrationPulse(Canvas canvas, RectF baseRect, Path graphPath) {
        // Calibration pulse is drawn at the row's left edge, centred vertically.
        float x = baseRect.left;
        float y = baseRect.top + baseRect.height() / 2.0f;
        graphPath.moveTo(x, y);
        x += dpi / 25.4f * 1.5f;
        graphPath.lineTo(x, y);
        y -= 59;
        graphPath.lineTo(x, y);
        x += dpi / 25.4f * 2.0f;
        graphPath.lineTo(x, y);
        y += 59;
        graphPath.lineTo(x, y);
        x += dpi / 25.4f * 1.5f;
        graphPath.lineTo(x, y);
        return x;
    }

    /**
     * Draws three rows of 2500 consecutive samples each from oneSecondEcg (10 seconds per row at
     * 250 Hz), so 7500 samples fill the report. Arrays.copyOfRange pads with zeros when the array
     * ends inside a row and throws when a row's start lies past its length. response must be
     * non-null because drawHeaderInfo dereferences it.
     */
    public static Bitmap createEcgBitmap(int width, int height, short[] oneSecondEcg, EcgAnalyzeResponse response
            , String ecgDate, String userName, String sexText, int age) {

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(0, 0, width, height);
        canvas.drawColor(Color.WHITE);
        //绘制框
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);

        Paint imgPaint = new Paint();
        // The outer border runs from (100,100) to (width-99, height-100). The lines at y = 200 and
        // y = height-200 separate the header band and the footer band where drawTitle writes.
        RectF fR = new RectF(marginLeft, marginTop, width - 100 + 1, height - 100);
        canvas.drawRect(fR, paint);
        canvas.drawLine(marginLeft, marginTop + 100, width - 100 + 1, marginTop + 100, paint);
        canvas.drawLine(marginLeft, height - 200, width - 100 + 1, height - 200, paint);
        drawHeaderInfo(canvas, width - 200, response, ecgDate, userName, sexText, age);

        // The grid fills the border's inner width and the height left after the 200-pixel top and
        // bottom offsets. For example, a 1700x1400 bitmap gives a 1500x1000 grid starting at (100,
        // 200).
        int gridWidth = width - 200;
        int gridHeight = height - 400;
        drawGrid(canvas, gridWidth, gridHeight, Color.WHITE, Color.rgb(252, 202, 205), 1.0F);

        List<RectF> allRows = EcgReportRenderer.createRowRects(gridWidth, gridHeight, 3);
        for (int i = 0; i < 3; i++) {
            RectF rf = allRows.get(i);
            EcgReportRenderer.drawLabel(canvas, rf, "");
            // Each row gets its own slice, so drawWaveform starts at index 0 with a baseline
            // offset of 0. At about 0.591 px per sample, a 2500-sample row needs about 1476 px
            // after the 29.5-px pulse, and the trace wraps to the row's left edge if the row is
            // narrower.
            EcgReportRenderer.drawWaveform(rf, canvas, Arrays.copyOfRange(oneSecondEcg, i * 2500, (i + 1) * 2500), 0, 0);
        }

        drawTitle(canvas, marginLeft, height - 200);
        canvas.save();
        canvas.restore();
        return bitmap;
    }


    /**
     * Uses the same layout as createEcgBitmap, but with eight rows, each drawing a whole array
     * from all8lead under the matching labels entry. all8lead must hold at least eight non-null
     * arrays of at least two samples each.
     */
    public static Bitmap createMultiLeadBitmap(int width, int height, short[][] all8lead, EcgAnalyzeResponse response
            , String ecgDate, String userName, String sexText, int age) {

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.clipRect(0, 0, width, height);
        canvas.drawColor(Color.WHITE);
        //绘制框
        Paint paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);

        Paint imgPaint = new Paint();
        RectF fR = new RectF(marginLeft, marginTop, width - 100 + 1, height - 100);
        canvas.drawRect(fR, paint);
        canvas.drawLine(marginLeft, marginTop + 100, width - 100 + 1, marginTop + 100, paint);
        canvas.drawLine(marginLeft, height - 200, width - 100 + 1, height - 200, paint);
        drawHeaderInfo(canvas, width - 200, response, ecgDate, userName, sexText, age);

        int gridWidth = width - 200;
        int gridHeight = height - 400;
        drawGrid(canvas, gridWidth, gridHeight, Color.WHITE, Color.rgb(252, 202, 205), 1.0F);

        List<RectF> allRows = EcgReportRenderer.createRowRects(gridWidth, gridHeight, 8);
        for (int i = 0; i < allRows.size(); i++) {
            RectF rf = allRows.get(i);
            EcgReportRenderer.drawLabel(canvas, rf, labels[i]);
            EcgReportRenderer.drawWaveform(rf, canvas, all8lead[i], 0, 0);
        }

        drawTitle(canvas, marginLeft, height - 200);
        canvas.save();
        canvas.restore();
        return bitmap;

    }

    /**
     * Splits the grid into numRows bands of full grid width. gridHeight / numRows is integer
     * division, so 1000 / 3 gives 333-px rows. Each top sits 25.4 px below the grid top at
     * marginTop * 2, so three rows over a 1000-px grid run from 225.4 to 1224.4, a little past the
     * grid's bottom at 1200. A numRows of zero throws ArithmeticException.
     */
    public static List createRowRects(int gridWidth, int gridHeight, int numRows) {
        List rowRects = new ArrayList();
        float rowHeight = gridHeight / numRows;
        float rowWidth = gridWidth;

        for (int index = 0; index < numRows; ++index) {
            RectF rect = new RectF();
            rect.left = marginLeft;
            rect.right = rect.left + rowWidth;
            rect.top = ((index % numRows) * rowHeight) + marginTop * 2 + 25.4f;
            rect.bottom = rect.top + rowHeight;
            rowRects.add(rect);
        }

        return rowRects;
    }

    public static  void drawTitle(Canvas mCanvas, int x,int y){
        Paint mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        Paint aPaint = new Paint();
        aPaint.setColor(Color.BLACK);
        aPaint.setTextSize(20);
        mCanvas.drawText("",x+20,y+50,aPaint);
    }

    /**
     * Draws the grid from (marginLeft, marginTop * 2) over the given size. Heavy lines fall every
     * 29.5 px, about 5 mm at 150 dpi, in gridColor at gridStep width. Lighter lines fall every 5.9
     * px, about 1 mm, in the same colour at alpha 80.
     */
    public static void drawGrid(Canvas canvas, int gridWidth, int gridHeight,
                                int backColor, int gridColor, float gridStep) {
        Paint paint = new Paint();
        paint.setStrokeWidth(gridStep);
        paint.setColor(gridColor);
        int smallColor = Color.argb(80, Color.red(gridColor),
                Color.green(gridColor), Color.blue(gridColor));
        Paint smallPaint = new Paint();
        smallPaint.setStrokeWidth(1.0F);
        smallPaint.setColor(smallColor);

        // Draw a grid within the graphRect.
        float cellWidth = 5.9F; //画小方格的步长
        float cellHeight = 5.9F;

        float i;
        int j;
        // Heavy verticals fall at 0, 29.5, 59 and so on; the inner loop adds minor lines at
        // multiples of 5.9 px before the next heavy line.
        for (i = 0.0F; i < gridWidth; i += 29.5F) {
            canvas.drawLine(marginLeft + i, marginTop * 2, marginLeft + i,
                    marginTop * 2 + gridHeight, paint);

            for (float k = i + cellWidth; k < i + 29.5F; k += cellWidth) {
                canvas.drawLine(marginLeft + k, marginTop * 2,
                        marginLeft + k, marginTop * 2 + gridHeight, smallPaint);
            }
        }

        // Here j is an int, so j + 29.5 is truncated on each step and heavy horizontals fall at 0,
        // 29, 58, 87 and so on. The minor lines still step 5.9 px from each j.
        for (j = 0; j < gridHeight; j = (int) (j + 29.5F)) {
            canvas.drawLine(marginLeft, marginTop * 2 + (float) j,
                    marginLeft + gridWidth, marginTop * 2 + (float) j, paint);

            for (float k = j + cellHeight; k < j + 29.5F; k += cellHeight) {
                canvas.drawLine(marginLeft, marginTop * 2 + k,
                        marginLeft + gridWidth, marginTop * 2 + k, smallPaint);
            }
        }

    }

    /**
     * 绘制表头,包括报告标题和心电分析结果
     *
     * @param canvas          报告所用的画布
     * @param headerBlockRect 表头宽度
     */

    private static void drawHeaderInfo(Canvas canvas, int headerBlockRect,
                                       EcgAnalyzeResponse mEcgAnalyzeResponse, String ecgDate, String userName, String sexText, int age) {
        // Writes header text at two baselines, marginTop + 30 and marginTop + 70 (130 and 170 by
        // default), inside the band between y = 100 and y = 200. The report title comes from
        // ReportHeaderText.getTitle() and sits just above the border at marginTop - 10.
        Paint mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(20);
        //报告标题
        canvas.drawText(ReportHeaderText.getTitle(), marginLeft, marginTop - 10, mPaint);
        canvas.drawText("", headerBlockRect - 80, marginTop - 10, mPaint);
        mPaint.setTextSize(20);
        // Header columns are tenths of the width left inside two margins. headerBlockRect 1500
        // gives incH = (1500 - 200) / 10 = 130, so name and date start at x 120, sex and age at
        // 360, the analysis strings at 540 to 560, and the diagnosis at 1080 or 1110.
        final int incH = (headerBlockRect - marginLeft * 2) / 10;
        canvas.drawText("" + userName, marginLeft + 20, marginTop + 30, mPaint);
        canvas.drawText("" + ecgDate, marginLeft + 20, marginTop + 70, mPaint);
        canvas.drawText("" + sexText, marginLeft + 2 * incH, marginTop + 30, mPaint);
        canvas.drawText("" + age, marginLeft + 2 * incH, marginTop + 70, mPaint);
        mPaint.setFakeBoldText(true);
        canvas.drawText("", marginLeft + 3 * incH, marginTop + 30, mPaint);
        String strHRV = "";

        strHRV = strHRV
                + mEcgAnalyzeResponse.getHeartRate()
                + ""
                + mEcgAnalyzeResponse.getPwaveAxis()
                + ""
                + mEcgAnalyzeResponse.getQRSwaveT()
                + "";
        String strECG = "";
        strECG = strECG
                + mEcgAnalyzeResponse.getPR()
                + ""
                + mEcgAnalyzeResponse.getQT()
                + ""
                + mEcgAnalyzeResponse.getQTc()
                + ""
                + mEcgAnalyzeResponse.getPwaveAxis()
                + ""
                + mEcgAnalyzeResponse.getRwaveAxis()
                + ""
                + mEcgAnalyzeResponse.getTwaveAxis();
        canvas.drawText("", marginLeft + 7 * incH, marginTop + 30, mPaint);
        mPaint.setFakeBoldText(false);
        // The two value strings are drawn only when getHeartRate() does not equal the empty
        // string.
        if (!("").equals(mEcgAnalyzeResponse.getHeartRate())) {
            canvas.drawText(strHRV, marginLeft + 3 * incH + 70, marginTop + 30, mPaint);
            canvas.drawText(strECG, marginLeft + 3 * incH + 50, marginTop + 70, mPaint);
        }
        // A diagnosis longer than 20 characters is split at length / 2 across both baselines: 31
        // characters become 15 on the first line and 16 on the second. A shorter one goes on the
        // first baseline only, 30 px further right, and null draws nothing.
        if ((mEcgAnalyzeResponse.getDGSResult() != null)
                && (mEcgAnalyzeResponse.getDGSResult().length() > 20)) {
            String topResult = mEcgAnalyzeResponse.getDGSResult().substring(0,
                    mEcgAnalyzeResponse.getDGSResult().length() / 2);
            String bottomResult = mEcgAnalyzeResponse.getDGSResult().substring(
                    mEcgAnalyzeResponse.getDGSResult().length() / 2,
                    mEcgAnalyzeResponse.getDGSResult().length());
            canvas.drawText(topResult, marginLeft + 7 * incH + 70, marginTop + 30,
                    mPaint);
            canvas.drawText(bottomResult, 7 * incH + marginLeft + 70,
                    marginTop + 70, mPaint);
        } else if (mEcgAnalyzeResponse.getDGSResult() != null) {
            String topResult = mEcgAnalyzeResponse.getDGSResult();
            canvas.drawText(topResult, 7 * incH + marginLeft + 100,
                    marginTop + 30, mPaint);
        }

    }

    /**
     * Draws the label 30 px right of the row's left edge and one fifth of the way down the row, in
     * the bold-italic typeface at 20 px.
     */
    public static void drawLabel(Canvas canvas, RectF rect, String label) {
        float textX = 30.0F;
        float textY = rect.top + rect.height() / 5.0F;
        Paint labelPaint = new Paint();
        labelPaint.setColor(Color.BLACK);
        labelPaint.setTypeface(labelTypeface);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(label, rect.left + textX, textY, labelPaint);
    }

    /**
     * Draws wave from sampleStart into row col as one black path that begins with the calibration
     * pulse. Samples are binned by integer pixel column, and each column gets a vertical run
     * through its first, lowest, highest and last sample, so dense data keeps its peaks. Past the
     * right edge, the trace continues from the left edge after the pulse. wave must hold at least
     * sampleStart + 2 samples, because two are read before the loop.
     */
    public static void drawWaveform(RectF col, Canvas canvas, short[] wave, int sampleStart, int baseValue) {
        Rect rectFor = new Rect();

        // Bounds are pulled in by half a pixel and truncated to ints, so the column arithmetic
        // below works in whole pixels.
        rectFor.top = (int) (col.top + 0.5F );
        rectFor.bottom = (int) (col.bottom - 0.5F );
        rectFor.right = (int) (col.right - 0.5F );

        Path mPath = new Path();
        // The waveform area starts where the pulse ends: with col.left at 100, the pulse ends near
        // 129.53 and the area starts at x 130.
        rectFor.left = (int) (drawCalibrationPulse(canvas, col, mPath) + 0.5F);
        PointF current = new PointF();
        current.x = -1.0F;
        current.y = -1.0F;
        float sampleStep = samplePixelWidth();
        float pixelsPerCount = pixelsPerCount();
        // The baseline is the row's vertical centre. Samples are negated before scaling, so a
        // positive count moves the trace up on the canvas, whose y grows downward.
        float zeroLine = rectFor.top + (rectFor.height() >> 1);
        // current starts at -1, so this branch always runs. It places the first sample at the left
        // edge and advances sampleStart, which the column formula below counts from.
        if (current.x < 0.0F) {
            current.x = 0.0F;
            current.y = (-wave[sampleStart] - baseValue) * pixelsPerCount + zeroLine;
            ++sampleStart;
        }

        float linePx = current.x + rectFor.left;
        mPath.moveTo(linePx, current.y);
        boolean atRightEdge = false;
        // nextX is the column being accumulated. If even the next sample would land at or past the
        // right edge, drawing restarts at the left edge in the wrapped state.
        int nextX = (int) (linePx + sampleStep);
        if (nextX >= rectFor.right) {
            atRightEdge = true;
            nextX = rectFor.left;
            linePx = nextX;
        }

        // curSample: first value of the current column, nextSample: last one
        int maxValue = -wave[sampleStart];
        int minValue = maxValue;
        int nextSample = maxValue;
        int curSample = maxValue;

        for (int index = sampleStart + 1; index < wave.length; ++index) {
            // Column of this sample, measured from linePx. With linePx 130 and a 0.591-px step,
            // indexes 2, 3 and 4 map to columns 131, 131 and 132: index 2 closes column 130, index
            // 3 joins column 131, and index 4 closes it.
            int widthDiff = (int) ((index - sampleStart + 1) * sampleStep + linePx);
            if (widthDiff == nextX) {
                nextSample = -wave[index];
                if (minValue > nextSample) {
                    minValue = nextSample;
                }

                if (maxValue < nextSample) {
                    maxValue = nextSample;
                }
            } else {
                // The first segment after a wrap uses moveTo, so the path jumps back to the left
                // edge instead of drawing a line across the row.
                if (atRightEdge) {
                    mPath.moveTo(nextX, zeroLine + (curSample - baseValue) * pixelsPerCount);
                    atRightEdge = false;
                } else {
                    mPath.lineTo(nextX, zeroLine + (curSample - baseValue) * pixelsPerCount);
                }

                mPath.lineTo(nextX, zeroLine + (minValue - baseValue) * pixelsPerCount);
                mPath.lineTo(nextX, zeroLine + (maxValue - baseValue) * pixelsPerCount);
                mPath.lineTo(nextX, zeroLine + (nextSample - baseValue) * pixelsPerCount);
                // Reaching the right edge wraps: nextX and linePx return to rectFor.left and
                // sampleStart moves past this sample, so the next column is computed afresh from
                // the left edge. Either way, this sample seeds the next column's first, lowest,
                // highest and last values.
                if (widthDiff >= rectFor.right) {
                    atRightEdge = true;
                    nextX = rectFor.left;
                    linePx = nextX;
                    sampleStart = index + 1;
                } else {
                    nextX = widthDiff;
                }

                nextSample = -wave[index];
                maxValue = nextSample;
                curSample = nextSample;
                minValue = nextSample;
            }
        }

        // The column still being accumulated when the samples run out is flushed the same way, so
        // the last samples are drawn.
        current.x = nextX - rectFor.left;
        current.y = zeroLine + (nextSample - baseValue) * pixelsPerCount;
        if (atRightEdge) {
            mPath.moveTo(nextX, zeroLine + (curSample - baseValue) * pixelsPerCount);
        } else {
            mPath.lineTo(nextX, zeroLine + (curSample - baseValue) * pixelsPerCount);
        }

        mPath.lineTo(nextX, zeroLine + (minValue - baseValue) * pixelsPerCount);
        mPath.lineTo(nextX, zeroLine + (maxValue - baseValue) * pixelsPerCount);
        mPath.lineTo(nextX, current.y);

        Paint mPaint = new Paint();
        mPaint.setStrokeWidth(1.0F);
        mPaint.setColor(Color.BLACK);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(mPath, mPaint);
    }

    /**
     * Vertical pixels per ADC count: 3.052 µV x 10 mm/mV x 5.906 px/mm / 1000 is about 0.180, so
     * 1000 counts move the trace about 180 px.
     */
    private static float pixelsPerCount() {
        return microvoltsPerCount * amplitudeGain * (dpi / 25.4f) / 1000.0f;
    }
}
