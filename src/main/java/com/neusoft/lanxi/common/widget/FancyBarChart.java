/*
 * Draws a range bar chart on a fixed 40 to 200 vertical scale: each entry passed to setData gets
 * an equal-width column holding two translucent rectangles, one spanning its SBP pair of values
 * and one its DBP pair, with a date label below. onMeasure fixes the height at the width divided
 * by 1.8. onDraw paints the column dividers and date labels, then the dashed horizontal grid with
 * its scale labels, then the bars. Every drawing pass derives the plot area from the view's
 * padding plus the four margin fields, which the constructor converts from dp to pixels using the
 * display density held in dm.
 */
package com.neusoft.lanxi.common.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.neusoft.lanxi.model.BarChartData;

import java.util.List;

public class FancyBarChart extends View {
    private static final String TAG = FancyBarChart.class.getName();
    private List<BarChartData> data;
    /**
     * Margins around the plot area, written in dp here but overwritten with pixel values in the
     * constructor; every drawing method reads them as pixels.
     */
    private int BOTTOM_SPACE = 20;
    private int TOP_SPACE = 20;
    private int LEFT_SPACE = 20;
    private int RIGHT_SPACE = 20;

    /**
     * Filled with the display's metrics in the constructor; dip2px reads only its density.
     */
    private DisplayMetrics dm = new DisplayMetrics();

    public FancyBarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // This must run before the four conversions below, because dip2px multiplies by
        // dm.density.
        wm.getDefaultDisplay().getMetrics(dm);

        BOTTOM_SPACE = dip2px(BOTTOM_SPACE);
        TOP_SPACE = dip2px(TOP_SPACE);
        LEFT_SPACE = dip2px(LEFT_SPACE);
        RIGHT_SPACE = dip2px(RIGHT_SPACE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec); // Width

        // 宽 和 高的1.8比例
        int height = (int) (width / 1.8); // Height

        // The height ignores heightMeasureSpec and is always width / 1.8, truncated; for example,
        // a width of 1080 gives a height of 600.
        setMeasuredDimension(width, height);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {

        // The grid and labels are drawn first so the bars painted by drawData land on top of them.
        drawVerticalLinesAndLegend(canvas);
        drawHorizontalLinesAndLegend(canvas);
        drawData(canvas);
    }

    private void drawData(Canvas canvas) {
        // y方向

        int canvasHeight = canvas.getHeight(); // 获取画布的高
        // 画布上的最小Y坐标，和最大坐标
        int canvasMinHeight = getPaddingTop() + TOP_SPACE;
        int canvasMaxHeight = canvasHeight - getPaddingBottom() - BOTTOM_SPACE;
        int canvasShowHeight = canvasMaxHeight - canvasMinHeight;
        // 画布上从40到200 刻度间隔高度
        int yStepHeight = (canvasMaxHeight - canvasMinHeight) / 8;


        // x方向
        int canvasWidth = canvas.getWidth();
        // 画布上的最小X坐标，和最大坐标
        int canvasMinWidth = getPaddingLeft() + LEFT_SPACE;
        int canvasMaxWidth = canvasWidth - getPaddingRight() - RIGHT_SPACE;


        // Nothing is drawn for a null or empty list. Column width uses integer division, so with
        // 1000 px of plot and 3 entries each column is 333 px and the rightmost pixel stays empty.
        if (null != data && data.size() > 0) {
            //每个数据显示的宽度
            int dividerWidth = (canvasMaxWidth - canvasMinWidth) / data.size();
            for (int index = 0; index < data.size(); index++) {
                BarChartData entity = data.get(index);

                // 画收缩压矩形
                Paint sbpPaint = new Paint();
                // The 0xCC alpha keeps both bars translucent, so where the DBP rectangle drawn
                // after this one overlaps it, both stay visible.
                int SBPcolor = 0xCC81B9E9;
                sbpPaint.setColor(SBPcolor);
                sbpPaint.setStyle(Paint.Style.FILL);
                sbpPaint.setAntiAlias(true); // 消除锯齿
                // 这里除以160是 （200-40）
                RectF sbpRect = new RectF(dividerWidth * index + canvasMinWidth, canvasMinHeight + canvasShowHeight - canvasShowHeight * ((float) (entity.getUpSBP() - 40) / 160),
                        dividerWidth * (index + 1) + canvasMinWidth, canvasMinHeight + canvasShowHeight - canvasShowHeight * ((float) (entity.getDownSBP() - 40) / 160));

                // Each value v maps to y = top + h - h * (v - 40) / 160; with h = 480, a value of
                // 120 lands 240 px above the plot bottom and 200 lands on the top grid line.
                canvas.drawRect(sbpRect, sbpPaint);


                // 画舒张压矩形
                Paint dbpPaint = new Paint();
                int DBPcolor = 0xCCF1A749;
                dbpPaint.setColor(DBPcolor);
                dbpPaint.setStyle(Paint.Style.FILL);
                dbpPaint.setAntiAlias(true); // 消除锯齿
                // 这里除以160是 （200-40）
                RectF dbpRect = new RectF(dividerWidth * index + canvasMinWidth, canvasMinHeight + canvasShowHeight - canvasShowHeight * ((float) (entity.getUpDBP() - 40) / 160),
                        dividerWidth * (index + 1) + canvasMinWidth, canvasMinHeight + canvasShowHeight - canvasShowHeight * ((float) (entity.getDownDBP() - 40) / 160));

                canvas.drawRect(dbpRect, dbpPaint);
            }
        }
    }

    private void drawHorizontalLinesAndLegend(Canvas canvas) {

        // y方向
        int canvasHeight = canvas.getHeight(); // 获取画布的高

        // 画布上的最小Y坐标，和最大坐标
        int canvasMin = getPaddingTop() + TOP_SPACE;
        int canvasMax = canvasHeight - getPaddingBottom() - BOTTOM_SPACE;
        int canvasShowHeight = canvasMax - canvasMin;


        // 画布上从40到200 刻度间隔高度
        int yStepHeight = canvasShowHeight / 8;

        //40到200 20为刻度间隔
        // 画虚线
        Paint paint = new Paint();
        int color = 0xFFBBBBBB;
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dip2px(1));

        Path path = new Path();
        // Dashes are 2 dp on and 2 dp off, shifted by a phase of 1 px.
        PathEffect effects = new DashPathEffect(new float[] {dip2px(2), dip2px(2), dip2px(2), dip2px(2)}, 1);
        paint.setPathEffect(effects);

        // 画图例
        Paint paintLegend = new Paint();
        paintLegend.setColor(0xFFBBBBBB);
        paintLegend.setStyle(Paint.Style.FILL);
        paintLegend.setTextSize(dip2px(10));
        paintLegend.setAntiAlias(true); // 消除锯齿
        // Right alignment makes each scale label end 5 dp left of the plot's left edge.
        paintLegend.setTextAlign(Paint.Align.RIGHT);

        int step = 20;
        // Nine lines for the values 40, 60 and so on up to 200, drawn from the plot bottom upward.
        // Because yStepHeight is truncated, the top line can sit up to 7 px below the plot top.
        for (int i = 0; i < 9; i++) {
            path.moveTo(getPaddingLeft() + LEFT_SPACE, canvasMax - yStepHeight * i);
            path.lineTo(getWidth() - getPaddingRight() - RIGHT_SPACE, canvasMax - yStepHeight * i);
            // The path keeps every earlier segment, so each call strokes all the lines added so
            // far.
            canvas.drawPath(path, paint);
            // The 5 dp downward shift places the 10 dp text roughly level with its line.
            canvas.drawText(40 + i * step + "", getPaddingLeft() + LEFT_SPACE - dip2px(5), canvasMax - yStepHeight * i + dip2px(5), paintLegend);
        }

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: a density of 1.5 and 5 dp give
     * 7.5 + 0.5 = 8.
     */
    private int dip2px(float dpValue) {
        return (int) (dm.density * dpValue + 0.5f);
    }

    private void drawVerticalLinesAndLegend(Canvas canvas) {
        // x方向
        int canvasWidth = canvas.getWidth();
        // 画布上的最小X坐标，和最大坐标
        int canvasMin = getPaddingLeft() + LEFT_SPACE;
        int canvasMax = canvasWidth - getPaddingRight() - RIGHT_SPACE;


        // As in drawData, nothing is drawn for a null or empty list, and the columns use the same
        // truncated width, so the dividers line up with the bar edges.
        if (null != data && data.size() > 0) {
            //每个数据显示的宽度
            int dividerWidth = (canvasMax - canvasMin) / data.size();

            // 画竖线
            Paint paint = new Paint();
            int color = 0xFFBBBBBB;
            paint.setColor(color);
            paint.setStrokeWidth(dip2px(1));
            // 画图例


            Paint paintLegend = new Paint();
            paintLegend.setColor(0xFFBBBBBB);
            paintLegend.setStyle(Paint.Style.FILL);
            paintLegend.setTextSize(dip2px(10));
            paintLegend.setAntiAlias(true); // 消除锯齿
            paintLegend.setTextAlign(Paint.Align.LEFT);

            for (int i = 0; i < data.size(); i++) {
                BarChartData entity = data.get(i);
                // The date is left-aligned at the column's left edge, with its baseline at the
                // full view height minus BOTTOM_SPACE, without subtracting bottom padding.
                canvas.drawText(entity.getDate(), dividerWidth * i + canvasMin, getHeight() - BOTTOM_SPACE, paintLegend);
                // 每个Bar只画它的左边的一条竖线，最后也就没有竖线。
                if (i != 0) {
                    // Dividers start 5 dp above the plot top and end at the plot bottom.
                    canvas.drawLine(dividerWidth * i + canvasMin, getPaddingTop() + TOP_SPACE - dip2px(5), dividerWidth * i + canvasMin, getHeight() - getPaddingBottom() - BOTTOM_SPACE, paint);
                }


            }
        }


    }

    /**
     * Keeps a reference to the given list and requests a redraw; any later change to that list
     * shows up on the next draw.
     */
    public void setData(List<BarChartData> data) {
        this.data = data;
        invalidate();


        invalidate();
    }

}
