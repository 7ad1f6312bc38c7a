/*
 * Shows a circular dial: a foreground bitmap that rotates over a fixed background, and a filled
 * dot on a ring that shows the accumulated amount as text. A drag inside the inner circle turns
 * it. onTouchEvent keeps the previous and current touch points, getThreePointAngle turns each pair
 * into a signed angle about the centre, and adJust bounds that angle, adds it to current_angle and
 * currentValue, rotates the shared matrix and redraws. onDraw places the dot from current_angle
 * with the same -18 degree offset that initView gives the matrix, so the dot and the image turn
 * together. Listeners get the value after each handled event, and a click sound plays as the dial
 * turns.
 */
package com.ui.activity.base.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.garmevan.tschool.R;
import com.util.LogHelper;

public class RoundButtonView extends ImageView {
	/**
	 * Scroll container that is sent setTouchIntercept(false) on press and again on release or
	 * cancel; it stays null unless setDisTouchView is called.
	 */
	public MyScrollView myScrollView;

	/**
	 * 最内圈的半径
	 */
	private int middleCirR;
	/**
	 * 圆点的X坐标，这里为了自定义一个X，Y，把圆点提了出来
	 */
	private int pointX;
	/**
	 * 圆点的Y坐标，这里为了自定义一个X，Y，把圆点提了出来
	 */
	private int pointY;
	/**
	 * 自定义一个X，Y轴
	 */
	private int baseX, baseY;
	/**
	 * 画笔
	 */
	private Paint paint;
	/**
	 * 圆周长
	 */
	private int circleLen;
	/**
	 * 圆半径
	 */
	private int circleR;
	/**
	 * 滑块文字大小
	 */
	private float pointFontSize;
	/**
	 * 背景图片
	 */
	private Bitmap bg;
	/**
	 * 滑块图片
	 */
	private Bitmap bm;

	/**
	 * 圆心在屏幕上的位置
	 */
	private int circleCentreX, circleCentreY;
	/**
	 * 每移动一个像素转的角度
	 */
	private float angle_count;
	/**
	 * Rotation of the foreground bitmap; each postRotate adds to the earlier ones, so it holds -18
	 * degrees plus the sum of all applied drag angles.
	 */
	private Matrix matrix = new Matrix();

	/**
	 * Built without XML attributes, so topImageView_id keeps its field default and that image is
	 * drawn; con must be set before initView, which loads every resource through it.
	 */
	public RoundButtonView(Context context) {
		super(context);
		con = context;

		initView();

	}

	public RoundButtonView(Context context, AttributeSet attrs) {
		super(context, attrs);
		con = context;
		// Indices 0, 1 and 2 follow the order of the RoundButtonView styleable; an absent image
		// attribute gives 0, which replaces the field default so no top image is drawn.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.RoundButtonView);
		// 顺序：顶部图片、顶部文字、顶部文字大小
		topImageView_id = a.getResourceId(0, 0);
		topString = a.getString(1);
		topStringfontSize = a.getDimension(2, 20.f);

		a.recycle();
		initView();

	}

	/**
	 * Geometry comes from the foreground bitmap, e.g. a 300 px wide image gives centre x 150,
	 * circleR 150, circleLen 942 and about 0.38 degrees per pixel.
	 */
	private void initView() {

		bm = drawable2bitmap(con.getResources().getDrawable(R.drawable.corona_up));
		bg = drawable2bitmap(con.getResources().getDrawable(
				R.drawable.corona_down));

		if (topImageView_id != 0)
			topImage = drawable2bitmap(con.getResources().getDrawable(
					topImageView_id));
		// onMeasure later replaces vw and vh with the background size, while the touch centre
		// keeps the foreground size.
		vw = bm.getWidth();
		vh = bm.getHeight();

		circleCentreX = vw / 2;
		circleCentreY = vh / 2;
		baseX = circleCentreX;
		baseY = 0;

		middleCirR = con.getResources().getDimensionPixelSize(
				R.dimen.middleCirR);

		pointFontSize = con.getResources().getDimension(R.dimen.pointFontSize);

		paint = new Paint();
		circleR = vw / 2;
		circleLen = (int) (2 * PI * circleR);

		angle_count = (float) 360.0 / circleLen;

		setImageBitmap(bm);
		this.setBackgroundResource(R.drawable.corona_down);
		// Starts the image 18 degrees anticlockwise; onDraw subtracts the same 18 degrees when
		// placing the dot.
		matrix.postRotate(-18, circleCentreX, circleCentreY);
		setImageMatrix(matrix);
		postInvalidate();
	}

	/**
	 * Upper bound of current_angle in degrees; the default 3600 allows ten full turns, which at
	 * the default step is a value of 250.
	 */
	public void setMaxAngel(int maxangel) {
		MAX_ANGLE = maxangel;
	}

	/******************************************* 定义与现实有关的变量 ***********************************************/
	private long starttime = System.currentTimeMillis();

	private final float PI = (float) 3.1415926;
	/**
	 * 本次转动的角度
	 */
	private double temp_angle;
	/**
	 * 当前角度
	 */
	private float current_angle = 0;
	/**
	 * 最小角度
	 */

	private final int MIN_ANGLE = 0 * 10;
	private int MAX_ANGLE = (400 * 9);
	/**
	 * 当前值
	 */
	private float currentValue;
	/**
	 * 布局的视图宽高
	 */
	private int vw, vh;
	/**
	 * 每个度数代表的值
	 */
	private float step = (float) ((25.f * 10) / (360.0 * 10));
	private float topStringfontSize = 16.f;
	/**
	 * Text drawn in the dot; adJust rebuilds it from currentValue rounded to a whole number with
	 * the 元 suffix.
	 */
	private String showText = "0元";

	/**
	 * Value added per degree turned; the default (25*10)/(360*10) is about 0.0694, so one full
	 * turn adds 25.
	 */
	public float getStep() {
		return step;
	}

	public void setStep(float step) {
		this.step = step;
	}

	public float getCurrentValue() {
		return currentValue;
	}

	/**
	 * Changes only the value; the dial angle and the shown text stay as they are until the next
	 * touch event runs adJust.
	 */
	public void setCurrentValue(float currentValue) {
		this.currentValue = currentValue;
	}

	/******************************************* 重载onMesure方法 ***********************************************/

	/**
	 * 清除空白部分，修正布局。
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// The size comes only from the background bitmap, whatever the parent allows; onDraw uses
		// the vw and vh set here to find the centre.
		vw = bg.getWidth();
		vh = bg.getHeight();

		super.onMeasure(MeasureSpec.makeMeasureSpec(
				MeasureSpec.getSize(vw), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(vh),
						MeasureSpec.EXACTLY));
	}

	/******************************************* 重载onDraw方法 *************************************************/

	/**
	 * 绘制滑动圆点、滑动文字以及顶部图片和文字
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		try {
		
			paint.setAntiAlias(true);
			paint.setColor(Color.BLACK);
		
			float fontsize =  pointFontSize;
			paint.setTextSize(fontsize);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(0x88000000);
			float textw = paint
					.measureText(""+showText);
			// The dot's radius follows the text width, so a longer amount gives a bigger dot,
			// drawn 10 px wider than half the text.
			int rw = (int) (textw);
			int pointR = rw / 2;
			// Dot angle in screen degrees: 270 is straight up, so current_angle 0 gives 252, i.e.
			// 18 degrees anticlockwise from the top, matching the image's starting turn; the int
			// cast and % 360 keep the result between 252 and 611.
			int du = ((int) current_angle) % 360 - 90 + 360 - 18;
			float du_2 = (float) ((du * PI) / 180);
			// The dot centre sits pointR outside the inner circle of radius middleCirR.
			int R = middleCirR + pointR;
			pointX = vw / 2 + (int) (R * Math.cos(du_2));
			pointY = vh / 2 + (int) (R * Math.sin(du_2));

			int rx = pointX;
			int ry = pointY;
			
		canvas.drawCircle(rx, ry, pointR+10, paint);
			paint.setColor(Color.WHITE);
			
			
			paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(""+showText,
					pointX, pointY + fontsize/2 - 4, paint);
			if(topImage!=null)
			{
			// The shift by one halves the spare width and height, centring the top image.
			int topimagex =( vw - topImage.getWidth()) >> 1;
			int topimagey =( vh - topImage.getHeight()) >> 1;
			canvas.drawBitmap(topImage,topimagex, topimagey,paint);
			}
			if (topString.length()>0)
			{ 
			paint.setColor(0xFF48CFAD);
			paint.setTextSize(topStringfontSize);
			paint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(""+topString, vw/2,vh/2+topStringfontSize/2 , paint);
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	private Bitmap topImage;
	@Override  
    public boolean onTouchEvent(MotionEvent event) {
		try {
			
			
			// Every raw event reaches the touch callback, even those that fall outside the inner
			// circle.
			if(getTouchcallback()!=null)
			{
				getTouchcallback().Touch(event);
			}
			int action = event.getAction();

			int x = (int) event.getX();
			int y = (int) event.getY();
			// 判断点击的点是否落在内圈范围内
			double touchDistance = getDistance(x, y, circleCentreX,
					circleCentreY);
			// A finger outside the inner circle turns nothing and the event is not consumed, so a
			// drag that leaves the circle stops turning the dial until it comes back.
			if (touchDistance > ((middleCirR))) {
				return false;
			}
			 
			switch (action) {
			case MotionEvent.ACTION_DOWN:
				// Down only records the start point; adJust then runs with temp_angle 0, so
				// nothing turns, but the value callback still fires.
				downx = x;
				downy = y;
				
				if(myScrollView!=null)
				{
					myScrollView.setTouchIntercept(false);
				}
				
				break;
			case MotionEvent.ACTION_MOVE:
                                                    
				movex = x;
				movey = y;
				// Each move measures from the previous point to this one and then makes this point
				// the previous one, so the rotation follows the finger in small steps.
				temp_angle = (float) getThreePointAngle(
						circleCentreX,circleCentreY,downx,downy,movex, movey);
				downx = movex;
				downy = movey;
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if(myScrollView!=null)
				{
					myScrollView.setTouchIntercept(false);
				}


				// Falls through to default; adJust then runs with temp_angle 0.
				upx = x;
				upy = y;
				
			default:
				break;
			}
			adJust(action);
		} catch (Exception e) {
			e.printStackTrace();
		}
        return true;
    }

	/***
	 * 按下和移动的处理方法
	 * 
	 * @param action
	 */

	private void adJust(int action) {
		// A step below MIN_ANGLE is cut so current_angle lands exactly on 0, but a step past
		// MAX_ANGLE is dropped whole, e.g. at 3590 a +15 step leaves the dial at 3590.
		if ((current_angle +  temp_angle) < (MIN_ANGLE ))
			 temp_angle = -current_angle ;
		if ((current_angle +  temp_angle) > (MAX_ANGLE ))
			 temp_angle = (0 );
		 current_angle += temp_angle;
		// The value changes by step per degree, e.g. +36 degrees at the default step adds 2.5, and
		// it is kept from going below 0.
		currentValue += temp_angle * getStep();
		if (currentValue < 0)
			currentValue = 0;
		
		showText = String.format("%.0f", currentValue) + "元";
		
		// The same angle that moved current_angle rotates the matrix about the centre, so the
		// image and the dot stay in step.
		matrix.postRotate((float) temp_angle, circleCentreX, circleCentreY);
		setImageMatrix(matrix);
		
		postInvalidate();
		// Reset so that down, up and cancel events, which do not set temp_angle, apply no
		// rotation.
		temp_angle = 0;

		if (getCallback() != null)
			getCallback().onCallback(currentValue);
		// The click plays once current_angle is at least 10 degrees from where the last click
		// played and at least 70 ms have passed; starting temp_angle_al at 0.1 means the first
		// click needs about 10 degrees of turning.
		if (Math.abs(current_angle-temp_angle_al)>=10&&System.currentTimeMillis()-starttime>=70)
		{
			temp_angle_al = current_angle;
			starttime = System.currentTimeMillis();
			SoundManager.getInstance(con).playbutclick();
		}	
	}

	/**
	 * 根据触摸的位置，计算角度
	 * 
	 * @param x1
	 * @param y1
	 * @param x2
	 * @param y2
	 * @return
	 */
	private double getAngle(float x1, float y1, float x2, float y2) {
		double distance = getDistance(x1, y1, x2, y2);
		temp_angle = angle_count * distance;

		if (x2 >= baseX && y2 < circleCentreY)// 第一象限
		{
			return x2 > x1 ? temp_angle : -temp_angle;
		} else if (x2 >= baseX && y2 >= circleCentreY)// 第四象限
		{
			return x2 > x1 ? -temp_angle : temp_angle;
		} else if (x2 <= baseX && y2 >= circleCentreY)// 第三象限
		{
			return x2 > x1 ? -temp_angle : temp_angle;
		} else if (x2 <= baseX && y2 < circleCentreY)// 第二象限
		{
			return x2 > x1 ? temp_angle : -temp_angle;
		} else {
			return temp_angle;
		}

	}

	/**
	 * 根据三点坐标算取夹角
	 * 
	 * @param centreX
	 *            圆心x坐标
	 * @param centreY
	 *            圆心y坐标
	 * @param downX
	 *            第一点x坐标
	 * @param downY
	 *            第一点y坐标
	 * @param moveX
	 *            第二点x坐标
	 * @param moveY
	 *            第二点y坐标
	 * @return
	 */
	private double getThreePointAngle(float centreX, float centreY, float downX,
			float downY, float moveX, float moveY) {
		// The law of cosines gives the unsigned angle at the centre: linea is the chord between
		// the two points, and lineb and linec are their distances from the centre. The sign rules
		// read the downx and movex fields, which onTouchEvent sets to the same values as the
		// arguments.
		double linea = getDistance(downX, downY, moveX, moveY);
		double lineb = getDistance(centreX, centreY, moveX, moveY);
		double linec = getDistance(downX, downY, centreX, centreY);

		// A zero x offset is replaced by 1 so the slope stays finite.
		float downvalue = downx - circleCentreX;
		float movevalue = movex - circleCentreX;
		if (downvalue == 0)
			downvalue = 1;
		if (movevalue == 0)
			movevalue = 1;
		float tanB = (downy - circleCentreY) / (downvalue);
		float tanC = (movey - circleCentreY) / (movevalue);

		double subcosa = 2 * lineb * linec;
		// A point on the centre makes this product zero; 1 is used instead so the division still
		// works.
		if (subcosa == 0)
			subcosa = 1;
		double cosA = (lineb * lineb + linec * linec - linea * linea) / subcosa;

		double angleA = 0;
		// Rounding can push cosA just past ±1, where acos has no result; the move then counts as 0
		// degrees.
		if (cosA > 1 || cosA < -1) {
			angleA = 0;
		} else {
			double angleAf = Math.acos(cosA);
			angleA = (angleAf * 180) / PI;
			LogHelper.e("angle=" + cosA + " / " + angleAf);
			// Positive means clockwise on screen, the way postRotate turns for positive degrees.
			// These blocks handle moves that cross an axis, e.g. from the upper-left to the
			// upper-right is clockwise and returns +angleA.
			if (downy < circleCentreY && movey < circleCentreY) {
				if (downx < circleCentreX && movex > circleCentreX)
					return angleA;
				if (downx >= circleCentreX && movex <= circleCentreX)
					return -angleA;
			}
			if (downy > circleCentreY && movey > circleCentreY) {
				if (downx < circleCentreX && movex > circleCentreX)
					return -angleA;
				if (downx > circleCentreX && movex < circleCentreX)
					return angleA;
			}
			if (downx < circleCentreX && movex < circleCentreX) {
				if (downy < circleCentreY && movey > circleCentreY)
					return -angleA;
				if (downy > circleCentreY && movey < circleCentreY)
					return angleA;
			}
			if (downx > circleCentreX && movex > circleCentreX) {
				if (downy > circleCentreY && movey < circleCentreY)
					return -angleA;
				if (downy < circleCentreY && movey > circleCentreY)
					return angleA;
			}

			// Within one quadrant the sign comes from the slopes, because with y growing downward
			// a larger tan lies further clockwise, e.g. in the lower-right quadrant going from
			// slope 0.1 to 10 returns +angleA.
			if (downx <= circleCentreX && downy <= circleCentreY
					&& movex <= circleCentreX && movey <= circleCentreY
					&& tanB <= tanC)
				return angleA;
			if (downx <= circleCentreX && downy >= circleCentreY
					&& movex <= circleCentreX && movey >= circleCentreY
					&& tanB <= tanC)
				return angleA;
			if (downx >= circleCentreX && downy >= circleCentreY
					&& movex >= circleCentreX && movey >= circleCentreY
					&& tanB <= tanC)
				return angleA;
			if (downx >= circleCentreX && downy <= circleCentreY
					&& movex >= circleCentreX && movey <= circleCentreY
					&& tanB <= tanC)
				return angleA;
			// Any other move, such as a same-quadrant move with a falling slope, counts as
			// anticlockwise.
			return -angleA;
		}
		return angleA;
	}

	/**
	 * 计算两点间的距离
	 */
	private static double getDistance(float startX, float startY, float endX,
			float endY) {
		double distanceres = ((startX - endX) * (startX - endX) + (startY - endY)
				* (startY - endY));
		return Math.sqrt(distanceres);
	}

	/**
	 * 将Drawable转化为Bitmap
	 */
	private static Bitmap drawable2bitmap(Drawable drawable) {
		// Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap; a drawable with
		// no intrinsic size reports -1, for which createBitmap throws.
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	/**
	 * 按下时的x坐标
	 */
	private float downx;
	/**
	 * 按下时的y坐标
	 */
	private float downy;
	/**
	 * 移动时的x坐标
	 */
	private float movex;
	/**
	 * 移动时的y坐标
	 */
	private float movey;
	/**
	 * 结束时的x坐标
	 */
	private float upx;
	/**
	 * 结束时的y坐标
	 */
	private float upy;

	/**
	 * Image used by the one-argument constructor; the attribute constructor overwrites it before
	 * initView runs.
	 */
	private int topImageView_id = R.drawable.type_dai;

	private String topString = "";

	/**
	 * current_angle at the last click sound.
	 */
	private float temp_angle_al = (float) .1;

	/**
	 * 用于加载资源和播放声音的context对象
	 */
	private Context con;

	public void setDisTouchView(MyScrollView myScrollView ) {
		this.myScrollView = myScrollView;
	}

	/**
	 * Receives currentValue after every adJust call.
	 */
	private RoundValueCallback callback;

	/**
	 * Receives each raw MotionEvent before the inner-circle check.
	 */
	private TouchModeCallback touchcallback;

	public RoundValueCallback getCallback() {
		return callback;
	}

	public void setCallback(RoundValueCallback callback) {
		this.callback = callback;
	}

	public static interface RoundValueCallback {

		public void onCallback(float currentvalue);

	}

	public TouchModeCallback getTouchcallback() {
		return touchcallback;
	}

	public void setTouchcallback(TouchModeCallback touchcallback) {
		this.touchcallback = touchcallback;
	}

	public static interface TouchModeCallback {

		public void Touch(MotionEvent event) ;

	}

}
