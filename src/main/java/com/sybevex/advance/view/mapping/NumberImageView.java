/*
 * Draws a rounded key tile with two text labels fetched from MicroMappingImage.getImageAno for the
 * keyboard code, and reports its mark to a listener when a touch ends inside it. ano decides which
 * label gets the primary colour pair, and touch switches the background and both labels to
 * highlight colours while the tile is pressed. onTouchEvent sets touch, invalidates to trigger a
 * redraw and calls click on release. setAno also invalidates, so a new emphasis shows at once.
 */
package com.sybevex.advance.view.mapping;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.sybevex.advance.mode.mapping.MicroMappingImage;
import com.sybevex.advance.utils.ColorUtils;
import com.sybevex.advance.utils.UIUtils;

public class NumberImageView extends View {

	Paint paint, painttext;
	Paint painttext1;
	Context m_context;
	int keyboard;
	int ano = 0;
	int touch = 0;
	public int mark;
	public onNumberImageKeyBoardClick onNumberImageKeyBoardClick;
	public interface onNumberImageKeyBoardClick {
		void onNumberImageMark(int mark);
	}
	int height,width;
	
	public NumberImageView(Context context, int keyboard, int mark,int width , int height) {
		this(context, null, 0, keyboard, mark,width,height);
	}
	
	/**
	 * Inflated instances get keyboard, mark, width and height of 0, so the background is drawn
	 * with zero size.
	 */
	public NumberImageView(Context context, AttributeSet attrs) {
		this(context, attrs,0,0,0,0,0);
	}
	
	public NumberImageView(Context context, AttributeSet attrs, int defStyleAttr,int keyboard, int mark,int width , int height) {
		super(context, attrs, defStyleAttr);
		this.keyboard = keyboard;
		this.mark=mark;
		this.width = width;
		this.height = height;
		m_context = context;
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
		// The background uses the width and height passed to the constructor, while the label
		// placement and the tap area use fixed getCWidth sizes.
		r.set(0, 0,width, height);
		Path path = new Path();
		path.addRoundRect(r, corners, android.graphics.Path.Direction.CW);
		canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG));
		canvas.drawPath(path, paint);
		
		String inmame = MicroMappingImage.getImageAno(keyboard, 0, m_context);
		
		painttext = new Paint();
		painttext.setStyle(Paint.Style.FILL);
		if (ano == 0) {
			painttext.setColor(ColorUtils.getMenuDarkGreyBackground);
			if (touch == 1)
				painttext.setColor(ColorUtils.title_Highlight_Color);
		} else {
			painttext.setColor(ColorUtils.getMenuDarkGreyBackground1);
			if (touch == 1)
				painttext.setColor(ColorUtils.title_Highlight_Color1);
		}
		painttext.setTextSize(UIUtils.getCWidth(15));
		float textWidth = painttext.measureText(inmame);
		// Centres the main label in a getCWidth(54) by getCWidth(56) box. x subtracts half the
		// text width from half the box width, and y places the baseline so the glyph height sits
		// on the centre. For example, ascent -12 and descent 4 give (4 + 12) / 2 - 4 = 4, a
		// baseline 4 below the centre; the integer divisions truncate odd values.
		float xStr = (UIUtils.getCWidth(54) / 2) - textWidth / 2;
		Paint.FontMetricsInt fm = painttext.getFontMetricsInt();
		float yStr = UIUtils.getCWidth(56) / 2 + (fm.descent - fm.ascent) / 2 - fm.descent;
		canvas.drawText(inmame, xStr, yStr, painttext);
		
		
		String inmame1 =MicroMappingImage.getImageAno(keyboard, 1, m_context);
		
		painttext1 = new Paint();
		painttext1.setStyle(Paint.Style.FILL);
		// This mirrors the check for the first label. With ano 0 or 1 exactly one label uses the
		// primary pair, and any other value gives both labels the secondary pair.
		if (ano == 1) {
			painttext1.setColor(ColorUtils.getMenuDarkGreyBackground);
			if (touch == 1)
				painttext1.setColor(ColorUtils.title_Highlight_Color);
		} else {
			painttext1.setColor(ColorUtils.getMenuDarkGreyBackground1);
			if (touch == 1)
				painttext1.setColor(ColorUtils.title_Highlight_Color1);
		}
		painttext1.setTextSize(UIUtils.getCWidth(14));
		canvas.drawText(inmame1, UIUtils.getCWidth(5), UIUtils.getCWidth(15), painttext1);
		
	
	}
	
	
	public void setAno(int ano) {
		this.ano = ano;
		invalidate();
	}
	

	/**
	 * Returning true on ACTION_DOWN keeps the rest of the gesture coming to this view. On
	 * ACTION_UP the pressed state clears, and click fires only when the release point lies
	 * strictly inside the getCWidth(54) by getCWidth(56) area from the origin, whatever width and
	 * height are.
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

	private void click() {
		if (onNumberImageKeyBoardClick!= null) {
			onNumberImageKeyBoardClick.onNumberImageMark(mark);
		}
	}

}
