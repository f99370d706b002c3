/*
 * Draws one or two series of numeric values as connected points above a shared baseline, with a
 * vertical line dropped from each first-series point and one or two text labels under each column.
 * setData supplies the values, the labels and the maximum that maps to the top of the plot.
 * onSizeChanged fixes the plot height once, and onDraw then draws the baseline, the drop lines and
 * the labels, computes point positions and joins them. drawAllYLine must run before getPoints1 and
 * getPoints2 in each pass because it refills xList, the column x positions they read. Every shape
 * is drawn 26dp higher than its computed y.
 */
package com.neusoft.lanxi.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

public class LineGraphicView extends View {
	
	private enum Linestyle{
		/** 直线 */
		Line, 
        /** 曲线 */
        Curve 
    }
	
	/** 点半径 */          
	private static final int CIRCLE_SIZE = 10;
	/** 用于绘制的上下文  */ 
	private Context mContext;
	/** 源图像资源  */   
    private Resources res; 
    /** 画笔  */  
    private Paint mPaint; 
    /** 数据1  */   
    private ArrayList<Double> yRawData1;
    /** 数据2  */   
	private ArrayList<Double> yRawData2;
	/** X轴数据1  */   
	private ArrayList<String> xRawDatas1;
	/** X轴数据2  */   
	private ArrayList<String> xRawDatas2;
	/** 数据点位置1  */   
	private Point[] mPoints1;
	/** 数据点位置2 */   
	private Point[] mPoints2;
	/** y坐标刻度  */   
	private int spacingHeight;
	/** 最大值  */   
	private int maxValue;
	/** 平均值  */   
	private int averageValue;
	/** view高度  */  
	private int canvasHeight;
	/** view宽度  */  
	private int canvasWidth;
	/** 空白位置  */  
	private int bheight = 0;
	/** 空白位置  */  
	private int blwidh;
	/** 是否第一次执行  */  
	private boolean isMeasure = true;
	/** 上边距 白色y */  
	private int marginTop = 20;
	/** 下边距  */  
	private int marginBottom = 40;
	/** 曲线类型  默认为曲线*/ 
	private Linestyle mStyle = Linestyle.Curve;
	/** x坐标集合 */ 
	private ArrayList<Integer> xList=new ArrayList<Integer>();
	/** 文字宽度 */  
	private int wordsWidth1= 0;
	/** 文字宽度 */  
	private int wordsWidth2= 0;
	
	/**
	 * Scratch text for the label being measured; initView and drawAllYLine reassign it.
	 */
	String displayText="07:00";
	private DisplayMetrics dm;
	Paint mTextPaint;
	
	/** 数据曲线颜色 */  
    public static final int DADA_LINE_COLOR_WHITE = 0xccffffff;
    /** 数据曲线颜色 */  
    public static final int DADA_LINE_COLOR_GRAY = 0xccf3f3f3;
    /** 数据曲线颜色 */  
    public static final int DADA_LINE_COLOR_DARK_GRAY = 0xfff3f3f3;
    /** 数据曲线颜色 */  
    public static final int DADA_LINE_COLOR_ORANGE = 0xcce78b56;
    /** 数据曲线颜色 */  
    public int dataLineColor = DADA_LINE_COLOR_WHITE;
    /** 其他线条颜色 */  
    public int otherLineColor = DADA_LINE_COLOR_WHITE;
    /** 白色字体颜色 */  
    public int textColor = DADA_LINE_COLOR_WHITE;
    /** 深色字体颜色 */  
    public int textDarkColor = DADA_LINE_COLOR_WHITE;

	public LineGraphicView(Context context) {
		this(context, null);
	}

	public LineGraphicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		initView();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Height follows width plus two 26dp bands; e.g. width 1080px at density 3 gives 1080 /
		// 3.6 = 300, plus 2 * 78 = 456px.
		int height = (int) (width / 3.6)+dip2px(26)*2;
        setMeasuredDimension(width, height);
	}

	private void initView() {
		res = mContext.getResources();    
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Widths measured here are only starting values; drawAllYLine remeasures each label, first
        // at 10dp and then at 12dp.
        mTextPaint.setColor(0xffffffff);
        mTextPaint.setTextSize(dip2px(10));
        displayText="07:00";
        wordsWidth1 = (int)mTextPaint.measureText(displayText);
        
        mTextPaint.setTextSize(dip2px(12));
        displayText="192/78";
        wordsWidth2 = (int)mTextPaint.measureText(displayText);
	}
	
	@Override           
    protected void onSizeChanged(int w, int h, int oldw, int oldh) { 
		// Sizes are captured only on the first size change, so later resizes keep the original
		// canvas size and plot height.
		if (isMeasure) {  
        	canvasHeight = getHeight();  
            canvasWidth = getWidth();     
            if (bheight == 0)
            	bheight = canvasHeight - marginBottom - dip2px(26);
            // Left inset of the first column and of the baseline.
            blwidh = dip2px(30);
			isMeasure = false;  
        }
	}     

	@Override            
    protected void onDraw(Canvas canvas) {
		mPaint.setColor(DADA_LINE_COLOR_WHITE);
		drawAllXLine(canvas);
		drawAllYLine(canvas);
		// Points are rebuilt on every draw from the current data, so values changed through
		// setData appear on the next redraw.
		mPoints1 = getPoints1(); 
		mPoints2 = getPoints2(); 
		mPaint.setColor(DADA_LINE_COLOR_WHITE);
		mPaint.setStrokeWidth(2);
		mPaint.setStyle(Paint.Style.STROKE);
		drawLine(canvas);
		mPaint.setStyle(Paint.Style.FILL);
		if (mPoints1 != null && mPoints1.length > 0) 
            for (int i = 0; i < mPoints1.length; i++) {
            	// Circles have a 5px radius and get the same 26dp upward shift as the segments, so
            	// they sit on the segment ends.
            	canvas.drawCircle(mPoints1[i].x, mPoints1[i].y-dip2px(26), 5, mPaint);
            }
		if (mPoints2 != null && mPoints2.length > 0) 
            for (int i = 0; i < mPoints2.length; i++) {
            	canvas.drawCircle(mPoints2[i].x, mPoints2[i].y-dip2px(26), 5, mPaint);
            }
    } 
	
	private void drawAllXLine(Canvas canvas){  
		mPaint.setStrokeWidth(1);  
        mPaint.setColor(otherLineColor);  
        // With data, the baseline ends at the last column's x, where step = canvasWidth / n with
        // integer division; for n = 7 and width 1080 it runs from blwidh to blwidh + 154 * 6.
        // Without data it spans to canvasWidth - blwidh.
        if (yRawData1 != null && yRawData1.size() > 0) 
        	canvas.drawLine(blwidh, bheight+marginTop-dip2px(26), blwidh+(canvasWidth / yRawData1.size())*(yRawData1.size()-1), 
        		bheight+marginTop-dip2px(26), mPaint);
        else   
            canvas.drawLine(blwidh, bheight+marginTop-dip2px(26), canvasWidth-blwidh, 
            		bheight+marginTop-dip2px(26), mPaint);
    }  
	
	private void drawAllYLine(Canvas canvas) {
		// xList is cleared and refilled in every pass; getPoints1 and getPoints2 index into it, so
		// they can read only as many columns as yRawData1 has.
		xList.clear();
		mPaint.setStrokeWidth(1); 
		if (yRawData1 != null && yRawData1.size() > 0) {
			for (int i = 0; i < yRawData1.size(); i++) {
				xList.add(blwidh + (canvasWidth / yRawData1.size()) * i);

				mPaint.setColor(otherLineColor);

				// The top end reduces to marginTop + (maxValue - v) * bheight / maxValue, the same
				// height getPoints1 gives the point, so each line runs from the point down to the
				// baseline. E.g. maxValue 200, v 150 and bheight 338 give 50 * 338 / 200 = 84.5
				// below marginTop.
				canvas.drawLine(blwidh + (canvasWidth / yRawData1.size()) * i,
						(float) (marginTop + bheight)
								- (float) (bheight - (maxValue - yRawData1.get(i))
										* bheight / maxValue)-dip2px(26), blwidh
								+ (canvasWidth / yRawData1.size()) * i,
								bheight+marginTop-dip2px(26), mPaint);

				// xRawDatas1 is read at every index, so it needs at least as many entries as
				// yRawData1.
				displayText=xRawDatas1.get(i);
				// The first label is measured at 10dp, the size drawText uses for mode 1, and is
				// centred on the column by subtracting half its width. The size is then set to
				// 12dp for the second label.
				mTextPaint.setTextSize(dip2px(10));
				wordsWidth1 = (int)mTextPaint.measureText(displayText);
				mTextPaint.setTextSize(dip2px(12));
				
				mPaint.setColor(textDarkColor);
				// Passing bheight - 10dp puts this label's baseline at bheight + 16dp once
				// drawText adds 26dp.
				drawText(xRawDatas1.get(i), blwidh + (canvasWidth / yRawData1.size()) * i-wordsWidth1/2,
						bheight-dip2px(10), canvas, 1);

				// The second label row is optional; it sits 16dp above the first, at bheight.
				if (xRawDatas2 != null && xRawDatas2.size() > 0){
					displayText=xRawDatas2.get(i);
					wordsWidth2 = (int)mTextPaint.measureText(displayText);
					mPaint.setColor(textColor);
					drawText(xRawDatas2.get(i), blwidh	+ (canvasWidth / yRawData1.size()) * i-wordsWidth2/2,
							bheight-dip2px(26), canvas, 0);
				}
			}
		} else if (maxValue > 0) {
			canvas.drawLine(blwidh, marginTop + bheight
					- (bheight - maxValue * bheight / maxValue)-dip2px(26), blwidh, bheight+marginTop-dip2px(26),
					mPaint);
		}
	}  
	  
    private void drawLine(Canvas canvas) {
    	Point startp = new Point();   
        Point endp = new Point();  
        
        mPaint.setColor(dataLineColor);
        
        if (mPoints1 != null && mPoints1.length > 0) 
        	 for (int i = 0; i < mPoints1.length - 1; i++) {   
                 startp = mPoints1[i];   
                 endp = mPoints1[i + 1];  
                 canvas.drawLine(startp.x, startp.y-dip2px(26), endp.x, endp.y-dip2px(26), mPaint);  
             }
        
        if (mPoints2 != null && mPoints2.length > 0) 
       	 for (int i = 0; i < mPoints2.length - 1; i++) {   
                startp = mPoints2[i];   
                endp = mPoints2[i + 1];  
                canvas.drawLine(startp.x, startp.y-dip2px(26), endp.x, endp.y-dip2px(26), mPaint);  
            }
        
    } 
    
    /**
     * Mode 1 draws 10dp text in the semi-transparent white, and any other mode draws 12dp opaque
     * white. With left alignment x is where the text starts, so callers subtract half the width
     * themselves.
     */
    private void drawText(String text, int x, int y, Canvas canvas, int i) {   
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);     
        if(1 == i){
        	p.setTextSize(dip2px(10));  	
        	p.setColor(DADA_LINE_COLOR_WHITE);  	
        }else{
        	p.setTextSize(dip2px(12));
        	p.setColor(0xffffffff);
        }
        p.setTextAlign(Paint.Align.LEFT);  
        // Adds back the 26dp that callers subtract from their y.
        canvas.drawText(text, x, y+dip2px(26), p);     
    }   
    
    /**  
     * 将Y坐标根据最大值按比例转换 
     */  
    private Point[] getPoints1() {
        Point[] points = null;  
        if (yRawData1 != null && yRawData1.size() > 0) {  
            points = new Point[yRawData1.size()];   
            int ph;   
            for (int i = 0; i < yRawData1.size(); i++) {   
                // Maps a value to an offset below marginTop: maxValue lands at marginTop and zero
                // at marginTop + bheight, the baseline before the 26dp shift. The ratio is
                // computed in double, so 150 / 200 * 338 = 253.5 truncates to 253 and ph = 85.
                // Values above maxValue land above marginTop.
                ph = bheight-(int)(bheight * (yRawData1.get(i) / maxValue));   
                points[i] = new Point(xList.get(i), marginTop + ph);   
            }   
        } 
        return points;  
    }  
    
    /**  
     * 将Y坐标根据最大值按比例转换 
     */  
    private Point[] getPoints2() {
        Point[] points = null;  
        if (yRawData2 != null && yRawData2.size() > 0) {  
            // The count is capped at the first series' size because x positions come from xList,
            // which holds one entry per yRawData1 value.
            points = new Point[Math.min(yRawData2.size(), yRawData1.size())];   
            int ph;   
            for (int i = 0; i < points.length; i++) {   
                ph = bheight-(int)(bheight * (yRawData2.get(i) / maxValue));   
                points[i] = new Point(xList.get(i), marginTop + ph);   
            }   
        } 
        return points;  
    }  
    
    /** 
     * 为view设置数据 
     * @param yRawData1
     * @param yRawData2
     * @param xRawData1
     * @param xRawData2
     * @param maxValue
     * @param averageValue
     */  
    public void setData(ArrayList<Double> yRawData1, ArrayList<Double> yRawData2, ArrayList<String> xRawData1, ArrayList<String> xRawData2,int maxValue,int averageValue ) {  
    	this.maxValue = maxValue;
    	this.averageValue = averageValue;
        // getPoints1 replaces this array on the next draw.
        if (yRawData1 != null && yRawData1.size() > 0) 
        	mPoints1 = new Point[yRawData1.size()];	
		xRawDatas1=xRawData1;
		xRawDatas2=xRawData2;
		this.yRawData1 = yRawData1;   
		this.yRawData2 = yRawData2; 
		// Integer division; e.g. maxValue 200 and averageValue 40 give 5.
		spacingHeight=maxValue/averageValue;
    } 
    
    /**
     * 设置最大值
     * @param maxValue
     */
    public void setTotalvalue(int maxValue){
    	this.maxValue = maxValue;
    }
    
    /** 
     * 设置平均值  
     */  
    public void setPjvalue(int averageValue){  
        this.averageValue = averageValue;  
    }
    
    /** 
     * 设置view上边距
     * @param marginTop 
     */  
    public void setMargint(int marginTop){  
        this.marginTop = marginTop;  
    }  

    /** 
     * 设置view下边距
     * @param marginBottom 
     */  
    public void setMarginb(int marginBottom){  
        this.marginBottom = marginBottom;  
    }  
    
    /**
     * 设置直线的样式
     * @param mStyle
     */
    public void setMstyle(Linestyle mStyle) {  
        this.mStyle = mStyle;  
    }   
    
    /**
     * 设置柱形图显示的高度
     * @param bheight  
     */
    public void setBheight(int bheight) {
        // When set before the first size change, this value survives onSizeChanged; when set
        // later, it changes the plot height directly.
        this.bheight = bheight;
    }

    public void setDataLineColor(int dataLineColor) {
        this.dataLineColor = dataLineColor;
    }

    public void setOtherLineColor(int otherLineColor) {
        this.otherLineColor = otherLineColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextDarkColor(int textDarkColor) {
        this.textDarkColor = textDarkColor;
    }

    private int dip2px(float dpValue) {
        // Rounds to the nearest pixel: 26dp at density 2.75 is 71.5 + 0.5 = 72px.
        return (int) (dpValue * dm.density + 0.5f);
    }
    
}
