/*
 * Shape that fills its bounds with the inner colour and then outlines them with the frame colour,
 * changing the caller's Paint colour and leaving its style set to STROKE.
 */
package com.dalrolio.android.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

public class DrawablePhotoLoading extends Shape {

	private int mColorFrame;
	private int mColorInner;
	
	public DrawablePhotoLoading(int colorFrame, int colorInner){
		super();
		mColorFrame = colorFrame;
		mColorInner = colorInner;
	}
	
	@Override
	public void draw(Canvas canvas, Paint paint) {
		paint.setColor(mColorInner);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		
		paint.setColor(mColorFrame);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
	}

}
