/*
 * Draws a vertical selector strip along the right edge of the view and turns taps on it into
 * button selections. onMeasure stores the measured size. onDraw builds the strip geometry from
 * that size and from the selected index. onTouchEvent reuses the sizes onDraw last computed to map
 * a tap to a slot, redraw and run the matching Runnable. Labels are drawn bottom to top, so slot k
 * counted from the top shows mButtons[n-1-k] and runs mActions[n-1-k], which means buttons and
 * actions must be paired by index.
 */
package com.dalrolio.android.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.view.MotionEvent;
import android.view.View;

class ActivityMonocleButtonView extends View {

	private static final int[] buttonCanvasColors = new int[] {Color.rgb(0x2f, 0x2f, 0x2f), Color.BLACK, Color.BLACK};
	private static final int[] blackToGrayColors = new int[] {Color.BLACK, Color.rgb(0x6a, 0x6a, 0x6a)};
	private static final int[] selectedButtonColors = new int[] {Color.rgb(0x32, 0x32, 0x32), Color.BLACK, Color.BLACK};
	private static final int[] buttonColors = new int[] {Color.rgb(0x6a, 0x6a, 0x6a), Color.BLACK, Color.BLACK};
	private static final int textColor = Color.rgb(0xdc, 0xdc, 0xdc);
	private static final int selectedTextColor = Color.rgb(0x96, 0x96, 0x96);
	private static final float[] center = new float[] {0, 0, 0, 0, 0, 0, 0, 0};
	/**
	 * Corner radii for RoundRectShape run top-left, top-right, bottom-right, bottom-left as x,y
	 * pairs, so right rounds only the top corners and left rounds only the bottom ones.
	 */
	private static final float[] right = new float[] {10, 10, 10, 10, 0, 0, 0, 0};
	private static final float[] left = new float[] {0, 0, 0, 0, 10, 10, 10, 10};

	/**
	 * Vertical distance from the top of the button column to the highlighted slot, recomputed in
	 * onDraw and in onTouchEvent.
	 */
	private float mButtonOffset = 0;
	private int mButtonSelected = 0;
	/**
	 * Height in pixels of the whole button column (mHeight - 20), set in onDraw; this starting 1
	 * and the count of 0 below only hold until the first draw.
	 */
	private int mButtonWidth = 1;
	private int mButtonCount = 0;
	private int mHeight;
	private int mWidth;
	private String[] mButtons;
	private Runnable[] mActions;
	
	public ActivityMonocleButtonView(Context context, String[] buttons_, Runnable[] actions_) {
		super(context);
		mButtons = buttons_;
		mActions = actions_;
	}
	
	public int getButtonSelected() {
		return mButtonSelected;
	}
	
	/**
	 * Only moves the highlight and redraws; unlike a tap, it does not run the matching action.
	 */
	public void setButtonSelected(int index) {
		mButtonSelected = index;
		this.invalidate();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec,heightMeasureSpec);
		mWidth = this.getMeasuredWidth();
		mHeight = this.getMeasuredHeight();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		Paint colorPaint, shaderPaint;
		Shader shader;
		RectShape bgrect;
		RoundRectShape rrect, deactivated;
		// Horizontal sizes are in units of mWidth / 854, so the strip is 84 units wide and flush
		// with the right edge, while vertical sizes are plain pixels.
		float baseWidth = mWidth / 854.0f, rrectWidth;
		
		//Offset of the selected button
		mButtonWidth = mHeight - 20;
		mButtonCount = mButtons.length;
		// With mHeight 480 and three buttons, mButtonWidth is 460, so selecting index 1 gives an
		// offset of 153.33, exactly one slot height below the top.
		mButtonOffset = mButtonWidth * mButtonSelected / (float) mButtonCount;
		
		//Global Paints
		colorPaint = new Paint();
		shaderPaint = new Paint();

		//Draw background
		bgrect = new RectShape();
		bgrect.resize(84 * baseWidth, mHeight);
		shader = new LinearGradient(0, 0, 84, 0, buttonCanvasColors, null, Shader.TileMode.CLAMP);
		shaderPaint.setShader(shader);
		canvas.save();
		canvas.translate(mWidth - 84 * baseWidth, 0);
		bgrect.draw(canvas, shaderPaint);
		canvas.restore();
		
		//Draw Border
		bgrect.resize(2, mHeight);
		colorPaint.setColor(Color.rgb(0x37, 0x37, 0x37));
		canvas.save();
		canvas.translate(mWidth - 84 * baseWidth, 0);
		bgrect.draw(canvas, colorPaint);
		canvas.restore();
		
		//Draw Inactive Drawer
		rrect = new RoundRectShape(new float[] {10, 10, 10, 10, 10, 10, 10, 10}, null, null);
		rrect.resize(64 * baseWidth, mHeight - 16.0f);
		shader = new LinearGradient(0, 0, 84, 0, blackToGrayColors, null, Shader.TileMode.CLAMP);
		shaderPaint.setShader(shader);
		canvas.save();
		canvas.translate(mWidth - 84 * baseWidth, 0);
		canvas.translate(8 * baseWidth, 8);
		rrect.draw(canvas, shaderPaint);
		canvas.restore();
		
		mButtonWidth = mHeight - 20;
		mButtonCount = mButtons.length;
		
		//Draw Active Drawer
		rrectWidth = 60;
		rrect.resize(rrectWidth * baseWidth, mHeight-20.0f);
		shader = new LinearGradient(0, 0, 84, 0, buttonColors, null, Shader.TileMode.CLAMP);
		shaderPaint.setShader(shader);
		canvas.save();
		canvas.translate(mWidth - 84 * baseWidth, 0);
		canvas.translate(10 * baseWidth, 10);
		rrect.draw(canvas, shaderPaint);
		canvas.restore();

		//Draw Selected
		deactivated = new RoundRectShape(mButtonSelected == 0 ? right : mButtonSelected == mButtonCount-1 ? left : center, null, null);
		deactivated.resize(rrectWidth * baseWidth, mButtonWidth / (float) mButtonCount);
		shader = new LinearGradient(0, 0, 84, 0, selectedButtonColors, null, Shader.TileMode.CLAMP);
		shaderPaint.setShader(shader);
		canvas.save();
		canvas.translate(mWidth - 84 * baseWidth, 0);
		canvas.translate(10 * baseWidth, 10+mButtonOffset);
		deactivated.draw(canvas, shaderPaint);
		canvas.restore();

		//Draw Separators
		RectShape rect = new RectShape();
		rect.resize(rrectWidth * baseWidth, 2);
		shader = new LinearGradient(0, 0, 84 * baseWidth, 0, blackToGrayColors, null, Shader.TileMode.CLAMP);
		shaderPaint.setShader(shader);
		for (int i = 0; i < mButtonCount-1; i++) {
			canvas.save();
			// Separator i sits on the boundary below slot i, and the int product is divided with
			// truncation, so with 460 pixels and three buttons the separators land at 163 and 316.
			canvas.translate(mWidth - 84 * baseWidth + 10 * baseWidth, mButtonWidth * (i+1) / mButtonCount + 10.0f);
			rect.draw(canvas, shaderPaint);
			canvas.restore();
		}
		
		//Draw Text
		Paint grayTextPaint = new Paint();
		grayTextPaint.setColor(textColor);
		grayTextPaint.setTextSize(19 * (float) mHeight / 480f);
		grayTextPaint.setSubpixelText(true);
		grayTextPaint.setAntiAlias(true);
		grayTextPaint.setFlags(Paint.DEV_KERN_TEXT_FLAG | Paint.SUBPIXEL_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		grayTextPaint.setTextAlign(Paint.Align.CENTER);
		// After the -90 rotation and the translate, a text x becomes screen y = mHeight - x and a
		// text y becomes screen x = mWidth - 84*baseWidth + y, so labels run bottom to top along
		// the strip.
		canvas.rotate(-90);
		canvas.translate(-mHeight, mWidth - 84 * baseWidth);
		for (int i = 0; i < mButtonCount; i++) {
			// Label i lies in slot n-1-i counted from the top, so it gets textColor only when that
			// slot is the selected one.
			if (mButtonCount - i - 1 == mButtonSelected) {
				grayTextPaint.setColor(textColor);
			}
			else {
				grayTextPaint.setColor(selectedTextColor);
			}
			// Each label is centred in its slot along the rotated axis, with its baseline 48 units
			// in from the strip's left edge.
			canvas.drawText(mButtons[i], 10 + mButtonWidth * (i+0.5f) / mButtonCount, 48 * baseWidth, grayTextPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Reacts only to ACTION_DOWN inside the active drawer, meaning x between 74 and 10 units
		// left of the right edge and y more than 10 pixels from both the top and the bottom.
		float baseWidth = mWidth / 854.0f;
		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& event.getX() > mWidth - (84 * baseWidth - 10 * baseWidth)
				&& event.getX() < mWidth - 10 * baseWidth
				&& event.getY() > 10
				&& event.getY() < mHeight - 10) {
			// Subtracting the remainder floors the offset to whole slots of the integer slot
			// height mButtonWidth / mButtonCount. For example, with slot height 153 (460/3), a tap
			// at y = 320 gives (310 - 4) / 153 = 2.
			int newButtonSelected = (int) ((event.getY() - 10 - ((event.getY() - 10) % (mButtonWidth / mButtonCount))) / (mButtonWidth / mButtonCount));
			// The rounded-down button height can leave a strip below the last button
			if (newButtonSelected > mButtonCount - 1) {
				newButtonSelected = mButtonCount - 1;
			}
			if (mButtonSelected != newButtonSelected) {
				mButtonSelected = newButtonSelected;
				mButtonOffset = mButtonWidth * mButtonSelected / (float) mButtonCount;
				this.invalidate();
				// Runs the action paired with the label drawn in the tapped slot, and only when
				// the selection changed; tapping the slot that is already selected just consumes
				// the event.
				mActions[mButtonCount - mButtonSelected - 1].run();
			}
			return true;
		}
		return false;
	}
}
