/*
 * onDraw first draws grid lines from min to max every unitSpace, then draws each ChartData as a
 * line joining dots. X positions are spread linearly between the smallest and largest x found
 * across all lines. Y values are clamped to the min to max range and mapped linearly. X-axis
 * labels come only from the first line. On ACTION_UP the point nearest the tap within 20dp goes to
 * the listener. The setters for type, max, min and unitSpace do not redraw, so they take effect at
 * the next invalidate, such as the one in addData.
 */
package com.neusoft.lanxi.common.widget.fancychart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.neusoft.lanxi.common.widget.fancychart.data.ChartData;
import com.neusoft.lanxi.common.widget.fancychart.data.Point;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 月趋势折线图：纵轴从 min 到 max，每 unitSpace 一条横线并标出刻度；横轴为各点的 x（日期）。
 * 每条 ChartData 画成一条折线，点击靠近某点时通知 FancyChartPointListener。
 * type 为0（血糖）时数值以十分之一为单位，刻度按除以10显示；为1（血压）时按原值显示。
 */
public class FancyChart extends View {

    /**
     * Lines in the order they were added. The first one also supplies the x-axis labels.
     */
    private final List<ChartData> data = new ArrayList<ChartData>();
    private int type = 1;
    /**
     * With the defaults, 40 to 160 in steps of 20 gives 7 grid lines.
     */
    private int max = 160;
    private int min = 40;
    private int unitSpace = 20;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private FancyChartPointListener pointListener;

    public FancyChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public void setType(int type) {
        // No invalidate here, so the change shows only at the next redraw.
        this.type = type;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public void setUnitSpace(int unitSpace) {
        this.unitSpace = unitSpace;
    }

    public void addData(ChartData chartData) {
        data.add(chartData);
        invalidate();
    }

    public void setOnPointClickListener(FancyChartPointListener listener) {
        pointListener = listener;
    }

    private float left() {
        // The plot area leaves 30dp on the left for the value labels and 20dp at the bottom for
        // the x labels.
        return getPaddingLeft() + 30 * density;
    }

    private float right() {
        return getWidth() - getPaddingRight() - 10 * density;
    }

    private float top() {
        return getPaddingTop() + 10 * density;
    }

    private float bottom() {
        return getHeight() - getPaddingBottom() - 20 * density;
    }

    private int[] xRange() {
        // Scans every point of every line. With no points at all, the sentinels stay MAX_VALUE and
        // MIN_VALUE.
        int first = Integer.MAX_VALUE;
        int last = Integer.MIN_VALUE;
        for (ChartData line : data) {
            for (Point p : line.getPoints()) {
                first = Math.min(first, p.x);
                last = Math.max(last, p.x);
            }
        }
        return new int[]{first, last};
    }

    private float xOf(int x, int[] range) {
        // When all x values are equal, points go to the horizontal centre. Otherwise, for example
        // with range [1, 31], x 16 lands halfway across.
        return range[1] == range[0] ? (left() + right()) / 2 : left() + (right() - left()) * (x - range[0]) / (range[1] - range[0]);
    }

    /**
     * 超出纵轴范围的值（如没有数据的日子记为0）画在边上
     */
    private float yOf(int y) {
        float clamped = Math.max(min, Math.min(max, y));
        // With min 40 and max 160, a value of 100 sits halfway up, and 0 is clamped to 40 at the
        // bottom. When max equals min, everything sits on the bottom line.
        return max == min ? bottom() : bottom() - (bottom() - top()) * (clamped - min) / (max - min);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means the rest of the gesture goes elsewhere when there is no listener
        // or no data.
        if (pointListener == null || data.isEmpty()) {
            return false;
        }
        // Only the release is checked. Returning true for ACTION_DOWN is what makes the view
        // receive the ACTION_UP.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int[] range = xRange();
            Point nearest = null;
            // Points more than 20dp from the tap are ignored. Because the test is <=, the later of
            // two equally near points wins.
            float best = 20 * density;
            for (ChartData line : data) {
                for (Point p : line.getPoints()) {
                    // The distance uses the same x and y mapping as drawing, so it matches what
                    // the user sees.
                    float d = (float) Math.hypot(xOf(p.x, range) - event.getX(), yOf(p.y) - event.getY());
                    if (d <= best) {
                        best = d;
                        nearest = p;
                    }
                }
            }
            if (nearest != null) {
                pointListener.onClick(nearest);
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // The height defaults to half the width, limited by the parent's spec.
        setMeasuredDimension(width, resolveSize(width / 2, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStrokeWidth(density);
        paint.setTextSize(10 * density);
        paint.setStyle(Paint.Style.FILL);
        // 横线和纵轴刻度
        paint.setTextAlign(Paint.Align.RIGHT);
        // The unitSpace > 0 check keeps the loop from running forever. With type 0, 40 to 160 in
        // steps of 20 is labelled 4.0, 6.0 and so on up to 16.0.
        for (int v = min; unitSpace > 0 && v <= max; v += unitSpace) {
            paint.setColor(0xFFDDDDDD);
            canvas.drawLine(left(), yOf(v), right(), yOf(v), paint);
            paint.setColor(0xFF999999);
            // The label is right-aligned 4dp left of the plot, and its baseline sits 4dp below the
            // line so it lines up roughly with the line.
            canvas.drawText(type == 0 ? String.valueOf(v / 10.0f) : String.valueOf(v), left() - 4 * density, yOf(v) + 4 * density, paint);
        }
        if (data.isEmpty()) {
            return;
        }
        int[] range = xRange();
        // 横轴标签
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(0xFF999999);
        // The labels share the points' x values, and their map is sorted, so they are placed in
        // ascending x order.
        for (Map.Entry<Integer, String> label : data.get(0).getXValues().entrySet()) {
            canvas.drawText(label.getValue(), xOf(label.getKey(), range), bottom() + 14 * density, paint);
        }
        for (ChartData line : data) {
            paint.setColor(line.getColor());
            // Set again for each line because the grid pass left the stroke at 1dp.
            paint.setStrokeWidth(2 * density);
            Point prev = null;
            for (Point p : line.getPoints()) {
                if (prev != null) {
                    canvas.drawLine(xOf(prev.x, range), yOf(prev.y), xOf(p.x, range), yOf(p.y), paint);
                }
                // The FILL style set at the top makes each point a solid dot drawn over the line
                // joins.
                canvas.drawCircle(xOf(p.x, range), yOf(p.y), 3 * density, paint);
                prev = p;
            }
        }
    }
}
