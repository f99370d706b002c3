/*
 * Draws scrolling ECG traces on a SurfaceView through an offscreen bitmap. surfaceCreated
 * allocates the bitmap and its canvas; each call to drawSamples (one data row per lead) or
 * appendSamples (a single lead that wraps across four rows) first erases only the strip the new
 * segment will occupy by repainting the grid inside a clip region, then draws the segment, then
 * copies the whole bitmap onto the surface. The needsRedraw and needsFullRedraw flags carry
 * relayout and repaint requests into the next frame and are cleared at its end. While save mode is
 * on, incoming samples are also copied into saveData or saveBuffer, and the handler gets message 4
 * once enough are held.
 */
package com.meldafen.ecglib.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.meldafen.ecglib.constant.UtilConstants;

/**
 * ECG波形绘制的自定义控件。
 */
public class ECGDynamicView extends SurfaceView implements SurfaceHolder.Callback {

    /** 4导联 */
    public static final String[] LEADS_4 = new String[] { "I", "II", "III", "aVR" };
    /** 8导联 */
    public static final String[] ALL_LEADS = new String[] { "I", "II", "III", "aVR", "aVL", "aVF", "V1", "V5" };

    public static final String[] AXIS_LEADS = new String[] {"X","Y","Z"};

    /**
     * Guards canvas, buffer, the redraw flags and the save counters; both drawing methods and all
     * three surface callbacks take it, so a destroyed surface shows up as canvas == null.
     */
    private final Object lock = new Object();

    // 画板控件，背景颜色，拼装所有Canvas的画板
    private SurfaceHolder holder;
    // 绘制波形的画笔。
    private Paint paint;
    // 定义画布，根据TracePainter绘制的内容更新此画布，然后再绘制在画板上
    private Canvas canvas;
    // 辅助变量，用于布局的临时变量
    private Rect bounds;
    // 路径对象
    private Path path;
    // 波形绘制辅助组件
    private EcgWaveformRenderer tracePainter;
    // 滚动框对象
    private LeadTrack[] leads;

    // 记录是否需要重绘整个背景
    private boolean needsRedraw;
    /**
     * Set for one frame after a relayout or a label change: each lead region is clipped whole,
     * calibration pulses are drawn and wave points are reset.
     */
    private boolean needsFullRedraw;

    /** 导联显示模式 */
    private int mode;
    private int dataOffset = 1;

    // 导联标记的默认颜色
    private int labelColor = Color.BLACK;
    // 导联标记字体大小
    private float labelFontSize = 20.0f;
    // 导联标记字体风格
    private Typeface labelFontType = Typeface.create( "微软雅黑", Typeface.BOLD_ITALIC );

    // 背景网格的默认大小
    private float gridLineSize = 1.0f;
    // 背景网格的默认颜色
    private int gridLineColor = Color.rgb( 235, 104, 119 );
    // 背景的默认颜色，白色
    private int backgroundColor = Color.WHITE;

    // 定标脉冲的默认的笔画宽度
    private float markerStrokeWidth = 2.0f;
    // 定标脉冲和分隔符的默认颜色
    private int markerColor = Color.BLACK;

    // 波形笔画的宽度
    private float waveStrokeWidth = 2.0f;
    // 波形笔画的颜色
    private int waveColor = Color.BLACK;

    // 控件是否能获取到手势事件
    private boolean isOnTouchEvent;

    // 存储过程是否正在执行
    private boolean isSave;

    /**
     * Filled by drawSamples, one column per sample for all 8 leads; the 3000 columns leave room
     * past the 2500-sample stop because that limit is checked only after a whole batch. Example:
     * saveIndex 2480 plus a 30-sample batch ends at 2510.
     */
    short[][] saveData = new short[8][3000];
    /**
     * Filled by appendSamples from a single lead until 7504 samples are held.
     */
    short[] saveBuffer = new short[7504];
    int saveIndex;

    /**
     * Receives message 4 when a save buffer fills and message 5 on touch-down, so setHandler must
     * be called before either can happen.
     */
    Handler handler;
    /** 丢包数量 */
    private int lostCount;

    public ECGDynamicView(Context context) {
        super(context);
        init();
    }

    public ECGDynamicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ECGDynamicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        holder = getHolder();
        holder.addCallback(this);

        // 创建导联滚动窗体
        leads = new LeadTrack[8];
        for (int i = 0; i < leads.length; i++) {
            leads[i] = new LeadTrack();
        }
        tracePainter = new EcgWaveformRenderer();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        tracePainter.setPhysicalSize( metrics.xdpi, metrics.ydpi );

        path = new Path();
        paint = new Paint();
        bounds = new Rect();
    }

    /**
     * 设置绘图区域并计算控件大小
     * 设置图形绘制区域
     */
    private void clipLeadRegion(LeadTrack lead, int sampleCount) {
        // Adds to the canvas clip the strip the next sampleCount samples will cover, from one
        // pixel past the last point plus a 1 mm margin, so only that strip is erased by the grid
        // repaint. Example with xLeft 0, right edge 500, ptwave.x 480, waveWidth 40 and margin 6:
        // xStart 481 and xRight 527, so it clips 481 to 500 and wraps the 27-pixel overflow to 0
        // to 27.
        RectF clipBounds = lead.getBounds();
        PointF ptwave = lead.getWavePoint();

        if (needsFullRedraw) {
            canvas.clipRect(clipBounds, Region.Op.UNION);
            return;
        }

        float xLeft = lead.getStartX();
        float waveWidth = tracePainter.samplesToPixels(sampleCount);
        float waveMargin = tracePainter.mmToPixels(1.0f);
        float topExtra = clipBounds.top;
        float bottomExtra = clipBounds.bottom;

        // 超出右边界时从起始位置重新开始
        float xStart = ptwave.x + xLeft + 1;
        // A point already at or past the right edge restarts the sweep at the lead's start X.
        if (xStart >= clipBounds.right) {
            xStart = xLeft;
        }

        float xRight = waveWidth + xStart + waveMargin;
        if (xRight <= clipBounds.right) {
            canvas.clipRect(xStart, topExtra, xRight, bottomExtra, Region.Op.UNION);
        } else {
            float overWidth = xRight - clipBounds.right;
            canvas.clipRect(xStart, topExtra, clipBounds.right, bottomExtra, Region.Op.UNION);
            canvas.clipRect(xLeft, topExtra, xLeft + overWidth, bottomExtra, Region.Op.UNION);
        }
    }

    /**
     * 绘制波形及使能定标脉冲
     */
    private void drawLeadWave(LeadTrack lead, short[] waveData, int sampleCount) {
        // The shared bounds Rect, rounded half a pixel inward, gives the limits passed to the
        // renderer; the shared path and paint are reset before each use.
        RectF clipBounds = lead.getBounds();
        PointF ptwave = lead.getWavePoint();

        // 裁剪边缘相接处
        bounds.top = (int) (clipBounds.top + .5f);
        bounds.bottom = (int) (clipBounds.bottom - .5f);
        // 裁剪起始点X坐标到最大点坐标
        bounds.left = (int) (lead.getStartX() + .5f);
        bounds.right = (int) (clipBounds.right - .5f);

        if (needsFullRedraw) {
            // 绘制定标脉冲
            float vc = clipBounds.top + clipBounds.height() / 2;
            if (lead.isCalibrationVisible()) {
                path.reset();
                tracePainter.appendCalibrationPulse(path, clipBounds.left, vc);
                paint.reset();
                paint.setColor(markerColor);
                paint.setStrokeWidth(markerStrokeWidth);
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(path, paint);
            }

            // With -1, ptwave.x + xLeft + 1 equals xLeft, so the next clip starts at the lead's
            // start X.
            ptwave.x = -1;
            ptwave.y = -1;
        }


        // Labels sit one fifth of the way down the lead's box, while the calibration pulse uses
        // the vertical middle.
        float vc = clipBounds.top + clipBounds.height() / 5;

        // 绘制导联名称标识
        if (lead.isLabelVisible()) {
            paint.reset();
            paint.setColor(labelColor);
            paint.setTypeface(labelFontType);
            paint.setTextSize(labelFontSize);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(lead.getLabel(), clipBounds.left, vc, paint);
        }

        // 绘制波形
        if (lead.isWaveVisible() && waveData != null && sampleCount > 0) {

            path.reset();
            tracePainter.appendWaveform(path, ptwave, bounds, waveData, 0, sampleCount);

            paint.reset();
            paint.setStrokeWidth(waveStrokeWidth);
            paint.setColor(waveColor);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * 设置常用导联布局及显示参数
     */
    private void layoutLeads() {
        if (mode == 2) {
            dataOffset = 0;
        }

        String[] allLeads;
        int count;
        // Mode 0 shows all eight leads, mode 1 the four in LEADS_4, and mode 2 or any other value
        // the three axis labels X, Y and Z.
        switch (mode) {
            case 0:
                allLeads = ALL_LEADS;
                count = allLeads.length;
                break;
            case 1:
                allLeads = LEADS_4;
                count = allLeads.length;
                break;
            case 2:
                allLeads = AXIS_LEADS;
                count = allLeads.length;
                break;
            default:
                allLeads = AXIS_LEADS;
                count = allLeads.length;
        }

        // 关闭所有波形显示
        for (int i = count; i < leads.length; ++i) {
            leads[i].disable();
        }

        // 布局常用导联滚动窗
        int rowHeight = (getHeight()-30) / 4;
        int columnWidth = getWidth()-10;
        // For DEVICE_TYPE 194 the width is split into two columns. For example, a width of 1000
        // gives columnWidth = 490, and the second column spans 500–980.
        if(UtilConstants.DEVICE_TYPE == UtilConstants.EL_194) {
             columnWidth = (getWidth()-10-10) / 2;
        }


        Paint leadPaint = new Paint();
        leadPaint.setColor(Color.GRAY);
        leadPaint.setStyle(Paint.Style.STROKE);
        leadPaint.setStrokeWidth(2);

        for (int i = 0; i < 4; ++i) {
            // Example: a height of 430 gives rowHeight (430-30)/4 = 100 and rows 0–100, 100–210,
            // 200–320 and 300–430, so the last row's 30 extra pixels end it exactly at the view's
            // bottom.
            RectF bounds = new RectF(0, i * rowHeight, columnWidth, (i + 1) * rowHeight + i * 10);
            leads[i].setBounds(bounds);
        }

        // Only on EL_194 do leads 4 to 7 get bounds, placed in the right-hand column; otherwise
        // only the first four leads are positioned.
        if (UtilConstants.DEVICE_TYPE == UtilConstants.EL_194) {
            // 布局常用导联滚动窗
            for (int i = 0; i < 4; ++i) {
                RectF bounds = new RectF(columnWidth+10, i * rowHeight, columnWidth*2, (i + 1) * rowHeight + i * 10);
                leads[i+4].setBounds(bounds);
            }
        }

        // 设置常用导联参数
        for (int i = 0; i < count; ++i) {
            LeadTrack lead = leads[i];

            RectF bounds = lead.getBounds();
            PointF ptwave = lead.getWavePoint();

            lead.setIndex(i);
            lead.setLabel(allLeads[i]);
            lead.setWaveVisible(true);
            lead.setLabelVisible(true);
            lead.setCalibrationVisible(false);

            // Leads in the second column start their sweep at that column's left edge; the first
            // four start at x 0.
            if (i > 3) {
                ptwave.x = bounds.left;
            } else {
                ptwave.x = 0;
            }
            lead.setStartX(ptwave.x);
        }
    }

    /**
     * Single-lead counterpart of clipLeadRegion: overflow past the right edge continues at x 0 on
     * the next row down, extended 10 pixels to match that row's bounds, instead of wrapping within
     * the same row.
     */
    private void clipLeadRegionScaled(LeadTrack lead, int sampleCount) {

        RectF clipBounds = lead.getBounds();
        PointF ptwave = lead.getWavePoint();
        int rowHeight = (getHeight()-30)/4;

        if (needsFullRedraw) {
            canvas.clipRect(clipBounds, Region.Op.UNION);
            return;
        }

        float xLeft = lead.getStartX();
        float waveWidth = tracePainter.samplesToPixels(sampleCount);
        float waveMargin = tracePainter.mmToPixels(1.0f);

        // 未超出右边界时从上次的位置继续
        float xStart = ptwave.x + xLeft + 1;
        // Continues from one pixel past the last point while that is inside the row; otherwise the
        // strip starts at the lead's start X.
        if (xStart < clipBounds.right) {
            xLeft = xStart;
        }

        float xRight = waveMargin + (xLeft + waveWidth);
        if (xRight <= clipBounds.right) {
            canvas.clipRect(xLeft, clipBounds.top, xRight, clipBounds.bottom, Region.Op.UNION);
        } else {
            float overWidth = xRight - clipBounds.right;
            canvas.clipRect(xLeft, clipBounds.top, clipBounds.right, clipBounds.bottom, Region.Op.UNION);

            // 超出部分转到下一行的开头，最后一行之后回到第一行
            float topExtra = clipBounds.top + rowHeight;
            float bottomExtra = clipBounds.bottom + rowHeight+10;
            // For example, with rowHeight = 100 and row 3 at top 300, the next top of 400 exceeds 300, so
            // the overflow goes to the first row, 0–110.
            if(topExtra > rowHeight * 3) {
                topExtra = 0;
                bottomExtra = rowHeight + 10;
            }
            canvas.clipRect(0, topExtra, overWidth, bottomExtra, Region.Op.UNION);
        }


    }

    /**
     * Same steps as drawLeadWave, except the trace is built by appendWrappedWaveform, which also
     * receives the lead bounds and row height so the trace can carry on in the following row.
     */
    private void drawLeadWaveScaled(LeadTrack lead, short[] waveData, int sampleCount) {
        RectF clipBounds = lead.getBounds();
        PointF ptwave = lead.getWavePoint();

        // 裁剪边缘相接处
        bounds.top = (int) (clipBounds.top + .5f);
        bounds.bottom = (int) (clipBounds.bottom - .5f);
        // 裁剪起始点X坐标到最大点坐标
        bounds.left = (int) (lead.getStartX() + .5f);
        bounds.right = (int) (clipBounds.right - .5f);

        if (needsFullRedraw) {
            // 绘制定标脉冲
            float vc = clipBounds.top + clipBounds.height() / 2;
            if (lead.isCalibrationVisible()) {
                path.reset();
                tracePainter.appendCalibrationPulse(path, clipBounds.left, vc);
                paint.reset();
                paint.setColor(markerColor);
                paint.setStrokeWidth(markerStrokeWidth);
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(path, paint);
            }

            ptwave.x = -1;
            ptwave.y = -1;
        }

        // 绘制导联名称标识
        float vc = clipBounds.top + clipBounds.height() / 5;
        if (lead.isLabelVisible()) {
            paint.reset();
            paint.setColor(labelColor);
            paint.setTypeface(labelFontType);
            paint.setTextSize(labelFontSize);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(lead.getLabel(), clipBounds.left, vc, paint);
        }

        // 绘制波形
        if (lead.isWaveVisible() && waveData != null && sampleCount > 0) {
            path.reset();
            int rowHeight = (getHeight()-30)/4;
            tracePainter.appendWrappedWaveform(path, ptwave, bounds, waveData, 0, sampleCount, clipBounds,rowHeight);

            paint.reset();
            paint.setStrokeWidth(waveStrokeWidth);
            paint.setColor(waveColor);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }
    }


    /**
     * 逐一传入数据画波
     */
    public void appendSamples(short[] data, int length) {
        // Draws a batch from one lead on leads[0] only, using the row-wrapping clip and draw
        // methods; with no canvas it returns without drawing or saving.
        int index = 0;
        synchronized (lock) {
            if (canvas == null)
                return;

            // 需要保存一次数据
            if (isSave) {
                for ( index = 0; index < length; index++) {

                    // The full check runs before each write, so a batch that fills exactly 7504
                    // samples sends message 4 only when a later sample arrives, and any remaining
                    // samples in that batch are not saved.
                    if (saveIndex >= 7504) {
                        // 缓冲区已满，通知存储完成
                        isSave = false;
                        saveIndex = 0;
                        Message message = new Message();
                        message.what = 4;
                        handler.sendMessage(message);
                        break;
                    }
                    saveBuffer[saveIndex] = data[index];
                    saveIndex++;
                }

                // Saving is shown by drawing the trace green instead of black.
                waveColor = Color.rgb(62, 128, 47);
            } else {
                waveColor = Color.BLACK;
            }

            // 重新布局，只绘制一次背景
            if (needsRedraw) {
                // A relayout repaints the whole bitmap once and turns on needsFullRedraw for this
                // frame.
                canvas.drawColor(backgroundColor);

                // 重新绘制导联背景
                layoutLeads();
                needsFullRedraw = true;
            }

            canvas.save();
            // Empties the clip so the following UNION calls build it from just the strips to
            // erase; drawEcgBackground then repaints only those strips, clearing the old trace
            // ahead of the sweep.
            canvas.clipRect(0, 0, 0, 0, Region.Op.REPLACE);
            clipLeadRegionScaled(leads[0], length);
            tracePainter.drawEcgBackground(canvas, backgroundColor, gridLineColor, gridLineSize, buffer.getWidth(), buffer.getHeight());
            canvas.restore();

            if (length != 0) {
                drawLeadWaveScaled(leads[0], data, length);
            }

            // This local canvas shadows the field: it belongs to the surface, and the whole
            // offscreen bitmap is copied onto it.
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                canvas.drawBitmap(buffer, 0, 0, null);
                holder.unlockCanvasAndPost(canvas);
            }

            // Both flags are cleared after every frame, so a request raised by a setter lasts
            // exactly one frame.
            needsRedraw = false;
            needsFullRedraw = false;
        }
    }

    /**
     * 画波形
     */
    public void drawSamples(short[][] data, int length) {
        System.currentTimeMillis();
        // Expects data[i] to hold at least length samples for each lead i whose index is not -1,
        // and reads rows 0 to 7 while saving; any exception is logged and dropped.
        try {
            synchronized (lock) {
                if (canvas == null)
                    return;

                //需要保存一次数据
                if (isSave) {

                    for (int index = 0; index < length; index++) {
                        for ( int i = 0; i < 8; i++) {
                            saveData[i][saveIndex] = data[i][index];
                        }
                        saveIndex++;
                    }

                    if (saveIndex >= 2500) {
                        // 数据已够，通知存储完成
                        isSave = false;
                        saveIndex = 0;
                        Message message = new Message();
                        message.what = 4;
                        handler.sendMessage(message);
                    }

                    waveColor = Color.rgb(62, 128, 47);
                } else {
                    waveColor = Color.BLACK;
                }

                // 重新布局，只绘制一次背景
                if (needsRedraw) {
                    canvas.drawColor(backgroundColor);

                    // 重新绘制导联背景
                    layoutLeads();
                    needsFullRedraw = true;
                }

                canvas.save();
                canvas.clipRect(0, 0, 0, 0, Region.Op.REPLACE);
                // The clip strips of all active leads are unioned first, so one background pass
                // erases them all before any wave is drawn.
                for (LeadTrack lead : leads) {

                    if (lead.getIndex() != -1) {
                        clipLeadRegion(lead, length);
                    }
                }

                tracePainter.drawEcgBackground(canvas, backgroundColor, gridLineColor, gridLineSize, buffer.getWidth(), buffer.getHeight());
                canvas.restore();

                if (length != 0) {

                    for (int i = 0; i < leads.length; i++) {
                        LeadTrack lead = leads[i];
                        if (lead.getIndex() != -1) {
                            drawLeadWave(lead, data[i], length);
                        }
                    }
                }


                Canvas canvas = holder.lockCanvas();
                if (canvas != null) {
                    canvas.drawBitmap(buffer, 0, 0, null);
                    holder.unlockCanvasAndPost(canvas);
                }

                needsRedraw = false;
                needsFullRedraw = false;
            }
        }catch (Exception es) {
            Log.e("","",es);
        }
    }



    public int getLostCount() {
        return lostCount;
    }

    /**
     * 获取保存的8导联数据
     */
    public short[][] getSaveData() {
        // Returns the live array, not a copy, so a later save overwrites it.
        return saveData;
    }

    public short[] getSaveData_191(){
        return saveBuffer;
    }

    /**
     * 绘制图形的缓冲
     */
    private Bitmap buffer;

    public void setIsOnTouchEvent(boolean onTouch) {
        isOnTouchEvent = onTouch;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Touch-down posts message 5 only when touch handling is enabled; true is returned only
        // for ACTION_MOVE.
        if (isOnTouchEvent) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    handler.sendEmptyMessage(5);
                    break;

                case MotionEvent.ACTION_MOVE:
                    return true;

                case MotionEvent.ACTION_UP:
                    break;

                default:
                    break;
            }
        }
        return false;

    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Resets the counters under the lock.
     */
    public void setIsSave(boolean isSave) {
        synchronized (lock) {
            // Turning save on restarts filling at index 0, and lostCount is zeroed as well.
            this.isSave = isSave;
            lostCount = 0;
            saveIndex = 0;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        synchronized (lock) {
            // The bitmap is reallocated only on a size change, which also forces a relayout on the
            // next frame.
            if (buffer.getHeight() != height || buffer.getWidth() != width) {
                buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                canvas.setBitmap(buffer);

                // 重新布局
                needsRedraw = true;
            }
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        synchronized (lock) {
            // 装入背景
            buffer = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(buffer);

            // 重新布局
            needsRedraw = true;
           // The nested drawSamples call re-enters the same lock and, with length 0, only paints
           // the background and lays out leads; needsRedraw is set again afterwards so the first
           // real frame lays out once more.
           drawSamples(new short[0][], 0);
            needsRedraw = true;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (lock) {
            // 释放资源
            canvas = null;
            buffer = null;
        }
    }


    /**
     * 动态设置背景颜色
     *
     * @param color 背景色
     */
    public void setBackGroundColor(int color) {
        backgroundColor = color;
        // needsRedraw repaints the whole bitmap and lays out the leads again on the next frame;
        // these setters do not take the lock.
        needsRedraw = true;
    }

    /**
     * 设置网格颜色
     *
     * @param color 网格色
     */
    public void setGridLineColor(int color) {
        gridLineColor = color;
        needsRedraw = true;
    }

    /**
     * 动态设置网格大小
     *
     * @param size 网格大小
     */
    public void setGridLineSize(int size) {
        gridLineSize = size;
        needsRedraw = true;
    }

    /**
     * 设置标签颜色
     *
     * @param color 标签色
     */
    public void setLabelColor(int color) {
        labelColor = color;
        // needsFullRedraw makes the next frame clip each whole lead, so the grid beneath the label
        // is repainted before the label is drawn in its new style.
        needsFullRedraw = true;
    }

    /**
     * 动态设置标签大小
     *
     * @param size 标签大小
     */
    public void setLabelFontSize(int size) {
        labelFontSize = size;
        needsFullRedraw = true;
    }

    /**
     * 动态设置标签类型
     *
     * @param typeface 标签类型
     */
    public void setLabelFontType(Typeface typeface) {
        labelFontType = typeface;
        needsFullRedraw = true;
    }
}
