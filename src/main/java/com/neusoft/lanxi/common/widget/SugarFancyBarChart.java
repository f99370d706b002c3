/*
 * Draws one bar per entry, spanning from its getDownSugar value to its getUpSugar value on a fixed
 * 2 to 18 scale, over a dashed grid of eight lines labelled 2 to 16, with each entry's date under
 * its column. Each pass splits the same plot area, the view minus padding and 20dp margins, into
 * equal columns by integer division. onDraw draws the grid before the bars so the bars cover it.
 * setData triggers a redraw; setBarolor does not.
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

import com.neusoft.lanxi.model.SugarBarChartData;

import java.util.List;

public class SugarFancyBarChart extends View {
	
	private static final String TAG = SugarFancyBarChart.class.getName();
	/**
	 * Margins are given in dp here and converted to pixels once in the constructor.
	 */
	private int BOTTOM_SPACE =20;
	private int TOP_SPACE = 20;
	private int LEFT_SPACE = 20;
	private int RIGHT_SPACE = 20;
	private List<SugarBarChartData> data;
	private DisplayMetrics dm;
	/** 橙色图形 -856578231*/ 
	public static final int ORANGE_CLOR =  0xccf1a749;
	/** 蓝色图形 -863913495*/ 
	public static final int BULUE_CLOR =  0xcc81b9e9;
	//橙色
    private int barColor = ORANGE_CLOR;

	public SugarFancyBarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		BOTTOM_SPACE = dip2px(BOTTOM_SPACE);
		TOP_SPACE = dip2px(TOP_SPACE);
		LEFT_SPACE = dip2px(LEFT_SPACE);
		RIGHT_SPACE = dip2px(RIGHT_SPACE);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// E.g. width 1080 gives height 600.
		int height = (int) (width / 1.8);
        setMeasuredDimension(width, height);
	}

	@SuppressLint("DrawAllocation") 
	@Override
	protected void onDraw(Canvas canvas) {
		drawVerticalLinesAndLegend(canvas);
		drawHorizontalLinesAndLegend(canvas);
		drawData(canvas);
	}

	private void drawData(Canvas canvas) {
		int canvasHeight = getHeight();
		int canvasMinHeight = getPaddingTop() + TOP_SPACE;
		int canvasMaxHeight = canvasHeight - getPaddingBottom() - BOTTOM_SPACE;
		int canvasShowHeight = canvasMaxHeight - canvasMinHeight;
		int allHeight = canvasMaxHeight - canvasMinHeight;
		int i = allHeight / 8;//将高度分为8阶
		
		int canvasWidth = canvas.getWidth();
		int canvasMinWidth = getPaddingLeft() + LEFT_SPACE;
		int canvasMaxWidth = canvasWidth - getPaddingRight() - RIGHT_SPACE;
		
		if (data != null && data.size() > 0) {
			// Columns have equal integer widths with no gap between bars; e.g. 1000px and 7
			// entries give 142px each, leaving 6px unused at the right.
			int dividerWidth = (canvasMaxWidth - canvasMinWidth) / data.size();

			for (int index = 0; index < data.size(); index++) {
				SugarBarChartData entity = data.get(index);
				Paint paint = new Paint();
				paint.setColor(barColor);
				paint.setStyle(Paint.Style.FILL);
				paint.setAntiAlias(true);/*设置抗锯齿*/
				// Y for a value s is bottom - height * (s - 2) / 16, so 2 lands on the bottom edge
				// and 18 on the top edge. E.g. height 480 and s = 10 put the edge 240px above the
				// bottom.
				RectF rectangle = new RectF(dividerWidth*index + canvasMinWidth, 
						canvasMinHeight+ canvasShowHeight - 
						(canvasShowHeight * ((entity.getUpSugar() - 2.0f) / 16.0f)),
						(index+1)*dividerWidth + canvasMinWidth, 
						canvasMinHeight + canvasShowHeight - 
						(canvasShowHeight * ((entity.getDownSugar() - 2.0f) / 16.0f)));
				canvas.drawRect(rectangle, paint);
			}
		}
	}

	private void drawHorizontalLinesAndLegend(Canvas canvas) {
		int canvasHeight = canvas.getHeight();
		int canvasMin = getPaddingTop() + TOP_SPACE;
		int canvasMax = canvasHeight - getPaddingBottom() - BOTTOM_SPACE;
		int canvasShowHeight = canvasMax - canvasMin;
		// One grid step covers two sugar units, which matches the 16-unit span drawData uses,
		// apart from integer rounding of this step.
		int yStepHeight = canvasShowHeight / 8;

		Paint paint = new Paint();
		paint.setColor(0xffbbbbbb);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(dip2px(1));

		Path path = new Path();

		// Dashes of 2dp on and 2dp off, starting one pixel into the pattern.
		PathEffect effects = new DashPathEffect(new float[] { dip2px(2), dip2px(2),
				dip2px(2), dip2px(2) }, 1);
		paint.setPathEffect(effects);

		

		Paint paintLegend = new Paint();
		paintLegend.setColor(0xffbbbbbb);
		paintLegend.setStyle(Paint.Style.FILL);
		paintLegend.setTextSize(dip2px(10));
		paintLegend.setAntiAlias(true);/*设置抗锯齿*/
		paintLegend.setTextAlign(Paint.Align.RIGHT);
		// Labels run 2, 4, ... 16 upward from i = 0 at the bottom edge; no line or label is drawn
		// at the top value of 18.
		int step = 2;
		for (int i = 0; i < 8; i++) {
			// Segments accumulate in one Path, so each drawPath also redraws the earlier lines.
			path.moveTo(getPaddingLeft() + LEFT_SPACE, canvasMax - yStepHeight * i);
			path.lineTo(getWidth() - getPaddingRight() - RIGHT_SPACE, canvasMax - yStepHeight * i);
			canvas.drawPath(path, paint);

			/* 刻度文字右对齐，向左偏移5dp*/
			canvas.drawText((step * i + 2) + "", getPaddingLeft() + 
					LEFT_SPACE - dip2px(5), canvasMax - yStepHeight * i + dip2px(5), paintLegend);
		}
	}
	
	private int dip2px(float dpValue) {
		return (int) (dpValue * dm.density + 0.5f);
	}

	private void drawVerticalLinesAndLegend(Canvas canvas) {
		int canvasWidth = canvas.getWidth();
		int canvasMin = getPaddingLeft() + LEFT_SPACE;
		int canvasMax = canvasWidth - getPaddingRight() - RIGHT_SPACE;
		if (data != null && data.size() > 0) {
			int dividerWidth = (canvasMax - canvasMin) / data.size();
			Paint paint = new Paint();
			paint.setColor(0xffbbbbbb);
			paint.setStrokeWidth(dip2px(1));
			
			Paint paintLegend = new Paint();
			paintLegend.setColor(0xffbbbbbb);
			paintLegend.setStyle(Paint.Style.FILL);
			paintLegend.setTextSize(dip2px(10));
			paintLegend.setAntiAlias(true);/*设置抗锯齿*/
			paintLegend.setTextAlign(Paint.Align.LEFT);
			for (int i = 0; i < data.size(); i++) {
				SugarBarChartData entity = data.get(i);
				// Date text starts at the column's left edge, with its baseline BOTTOM_SPACE above
				// the bottom of the view.
				canvas.drawText(entity.getDate(), dividerWidth*i + canvasMin,
						getHeight() - BOTTOM_SPACE, paintLegend);
				// Separators go at each column boundary except the left edge and reach 5dp above
				// the top of the plot.
				if (i != 0) {
					canvas.drawLine(dividerWidth*i + canvasMin, getPaddingTop() + TOP_SPACE 
							- dip2px(5), dividerWidth*i + canvasMin,
							getHeight()- getPaddingBottom()- BOTTOM_SPACE, paint);
				}
			}
		}
	}

	public void setData(List<SugarBarChartData> data) {
		this.data = data;
		invalidate();
	}

	/**
	 * Takes effect on the next redraw.
	 */
	public void setBarolor(int color) {
		barColor = color;
	}
}
