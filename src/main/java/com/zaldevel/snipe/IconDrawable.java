/*
 * Draws small stroked icons into a Drawable's bounds through a pluggable callback. The static
 * helpers draw a refresh arrow, a cross or a left chevron. Each helper sets the colour, stroke
 * width and cap on the paint, and the cross and chevron shrink the rectangle they receive in
 * place. draw passes a fresh copy of the stored bounds on every call, so that shrinking never
 * builds up across redraws.
 */
package com.zaldevel.snipe;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class IconDrawable extends Drawable {
	/**
	 * Gets the canvas, a copy of the bounds it may modify, and the drawable's shared paint, which
	 * already carries any alpha or colour filter set on the drawable.
	 */
	public interface DrawCallback {
		void drawInto(Canvas c, RectF bounds, Paint paint);
	};
	
	/**
	 * 画刷新箭头
	 * @param canvas
	 * @param bounds
	 * @param paint
	 * @param fStrokeWidth
	 * @param color
	 */
	public static void drawRefreshArrow(Canvas canvas, RectF bounds, Paint paint, float fStrokeWidth, String color) {
		// The String overloads parse the colour with Color.parseColor, which throws
		// IllegalArgumentException for a string it cannot parse.
		drawRefreshArrow(canvas, bounds, paint, fStrokeWidth, Color.parseColor(color));
	}
	

	/**
	 * 画刷新箭头
	 * @param canvas
	 * @param bounds
	 * @param paint
	 * @param fStrokeWidth
	 * @param color
	 */
	public static void drawRefreshArrow(Canvas canvas, RectF bounds, Paint paint, float fStrokeWidth, int color) {
		paint.setColor(color);
		paint.setStrokeWidth(fStrokeWidth);
		paint.setStrokeCap(Cap.BUTT);
        paint.setStyle(Style.STROKE);

        // The radius is half the bounds width, so the arc is a circle only when the bounds are
        // square.
        float fRadius = (bounds.right - bounds.left) / 2.0f;
        float x2 = (float) (bounds.centerX() + fRadius * Math.cos(5.495f));
        // The arrowhead side length is the horizontal gap between the right edge and the circle
        // point at angle 5.495 radians.
        float fSideLength = bounds.right - x2; 
        // 5.8875 radians is about 337.3 degrees, close to where the arc below ends (22.5 + 315 =
        // 337.5), so the head sits on the open end of the arc.
        float x = (float) (bounds.centerX() + fRadius * Math.cos(5.8875f));
        float y = (float) (bounds.centerY() + fRadius * Math.sin(5.8875f));
        // Leaves a 45-degree gap around the right side: the arc spans 22.5 to 337.5 degrees.
        canvas.drawArc(bounds, 22.5f, 315.0f, false, paint);
        paint.setStyle(Style.FILL_AND_STROKE);
        {
        	Path path = new Path();
        	// A right triangle with its corner at the arc end and legs of fSideLength going up and
        	// to the left, filled because the style was just switched.
        	path.moveTo(x, y);
        	path.lineTo(x, y - fSideLength);
        	path.lineTo(x - fSideLength, y);
        	path.close();
        	canvas.drawPath(path, paint);
        }
	}
	
	/**
	 * 画叉
	 * @param canvas
	 * @param bounds
	 * @param paint
	 * @param fStrokeWidth
	 * @param color
	 */
	public static void drawCross(Canvas canvas, RectF bounds, Paint paint, float fStrokeWidth, String color) {
		drawCross(canvas, bounds, paint, fStrokeWidth, Color.parseColor(color));
	}

	/**
	 * 画叉
	 * @param canvas
	 * @param bounds
	 * @param paint
	 * @param fStrokeWidth
	 * @param color
	 */
	public static void drawCross(Canvas canvas, RectF bounds, Paint paint, float fStrokeWidth, int color) {
		paint.setColor(color);
		paint.setStrokeWidth(fStrokeWidth);
		paint.setStrokeCap(Cap.ROUND);

		// Removes a third from each side, leaving the middle third. Bounds of 0..30 become 10..20.
		bounds.inset(bounds.width() / 3, bounds.height() / 3);
 		// Two segments, the diagonals of the shrunken box, drawn as one drawLines call of four
 		// points.
 		float[] arrowPath = {bounds.left, bounds.top, bounds.right, bounds.bottom, bounds.right, bounds.top, bounds.left, bounds.bottom};
 		canvas.drawLines(arrowPath, paint);
	}

	/**
	 * 画左箭头
	 * @param canvas
	 * @param bounds
	 * @param paint
	 * @param fStrokeWidth
	 * @param color
	 */
	public static void drawChevron(Canvas canvas, RectF bounds, Paint paint, float fStrokeWidth, String color) {
		drawChevron(canvas, bounds, paint, fStrokeWidth, Color.parseColor(color));
	}

	/**
	 * 画一个<符合
	 * @param canvas 画布
	 * @param bounds 边界
	 * @param paint 画笔
	 * @param fStrokeWidth 线宽
	 * @param color 颜色
	 */
	public static void drawChevron(Canvas canvas, RectF bounds, Paint paint, float fStrokeWidth, int color) {
		// Same middle-third shrink as drawCross. Bounds of 0..30 become 10..20, and the width
		// becomes 10.
		bounds.inset(bounds.width() / 3, bounds.height() / 3);
		// Shifts left by a quarter of the shrunken width: 10..20 becomes 7.5..17.5, which visually
		// centres the point-left shape.
		bounds.offset(bounds.width() / 4 * -1, 0);
		paint.setStrokeWidth(fStrokeWidth);
		paint.setStrokeCap(Cap.ROUND);

		// Two segments meeting at the centre: from (17.5,10) to (12.5,15) and from (12.5,15) to
		// (17.5,20) in the example above.
		float[] chevronPath = {bounds.right, bounds.top, bounds.centerX(), bounds.centerY(), bounds.centerX(), bounds.centerY(), bounds.right, bounds.bottom};
		paint.setColor(color);
		canvas.drawLines(chevronPath, paint);
	}

	private DrawCallback callback = null;
	private RectF bounds = null;
	/**
	 * Reused scratch rectangle handed to the callback, so helpers can inset or offset it without
	 * touching the stored bounds.
	 */
	private RectF boundsCopy = new RectF(0, 0, 0, 0);
	private Paint paint = new Paint();
			
	public IconDrawable(DrawCallback callback) {
    	paint.setARGB(255, 0, 0, 0);
    	paint.setStrokeWidth(1.0f);
    	paint.setAntiAlias(true);
		this.callback = callback;
	}

	@Override
	public void setBounds(int left, int top, int right, int bottom) {
		super.setBounds(left, top, right, bottom);
		
		// Stores a float copy used by draw. draw reads it without a null check, so setBounds must
		// run before the first draw.
		bounds = new RectF(left, top, right, bottom);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		paint.setColorFilter(cf);
	}

	@Override
	public void setAlpha(int alpha) {
		paint.setAlpha(alpha);
	}

	@Override
	public int getOpacity() {
		// Reported as translucent because the icons cover only part of their bounds.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public void draw(Canvas canvas) {
		if (callback != null) {
			// Reset on every draw because the helpers modify the rectangle they receive.
			boundsCopy.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
			callback.drawInto(canvas, this.boundsCopy, paint);
		}
	}

}
