/*
 * Draws a fixed-size rounded key tile showing an image that MicroMappingImage.getImage picks from
 * the keyboard code and the pressed state, and reports its mark to a listener when a touch ends
 * inside it. onTouchEvent sets touch and invalidates, so onDraw repaints with the pressed
 * background colour and the image for touch 1. On release it resets touch, redraws and calls click
 * if the point is inside the tile.
 */
package com.sybevex.advance.view.mapping;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sybevex.advance.mode.mapping.MicroMappingImage;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.ResourcesUtil;
import com.sybevex.advance.utils.UIUtils;

public class RoudImageView extends View {

	Paint paint, painttext;
	public int mark;
	public onImageKeyBoardClick onImageKeyBoardClick;
	public interface onImageKeyBoardClick {
		void onImageMark(int mark);
	}
	int keyboard;
	
	int touch = 0;
	
	public RoudImageView(Context context, int keyboard, int mark) {
		this(context, null, 0, keyboard, mark);
	}
	
	/**
	 * Inflated instances get keyboard and mark of 0.
	 */
	public RoudImageView(Context context, AttributeSet attrs) {
		this(context, attrs,0,0,0);
	}
	
	public RoudImageView(Context context, AttributeSet attrs, int defStyleAttr,int keyboard, int mark) {
		super(context, attrs, defStyleAttr);
		this.keyboard = keyboard;
		this.mark=mark;
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(ColorUtils.button_bg);
		if (touch == 1)
			paint.setColor(ColorUtils.ThemeColor);
		float radius = UIUtils.getCWidth(5);
		float[] corners = new float[] { radius, radius, radius, radius, radius, radius, radius, radius };
		RectF r = new RectF();
		r.set(0, 0, UIUtils.getCWidth(54), UIUtils.getCWidth(56));
		Path path = new Path();
		path.addRoundRect(r, corners, android.graphics.Path.Direction.CW);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
		canvas.drawPath(path, paint);
		
		painttext = new Paint();
		painttext.setStyle(Paint.Style.FILL);
		

		// The image goes into a rect inset by getCWidth(2) inside the 54 by 56 background. Because
		// the source rect is null, the whole bitmap is scaled to fit. It is decoded from resources
		// again on every draw, so a change in touch picks the other image.
		Rect rect = new Rect();
		rect.left = UIUtils.getCWidth(2);
		rect.top = UIUtils.getCWidth(2);
		rect.right = UIUtils.getCWidth(52);
		rect.bottom = UIUtils.getCWidth(54);
		android.graphics.Bitmap bitmap = BitmapFactory.decodeResource(getResources(),ResourcesUtil.getResources(MicroMappingImage.getImage(keyboard,touch)));
		canvas.drawBitmap(bitmap, null, rect, null);

	}

	
	/**
	 * Returning true on ACTION_DOWN keeps the gesture's later events coming here. On ACTION_UP
	 * click fires only if the release point lies strictly inside the tile's getCWidth(54) by
	 * getCWidth(56) area.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:		
			touch = 1;
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			
			touch = 0;
			invalidate();
			if (event.getX() < UIUtils.getCWidth(54) && event.getX() > 0 && event.getY() < UIUtils.getCWidth(56) && event.getY() > 0)
				click();
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Nothing happens when no listener has been assigned to onImageKeyBoardClick.
	 */
	private void click() {
		if (onImageKeyBoardClick!= null) {
			onImageKeyBoardClick.onImageMark(mark);
		}
	}

}
