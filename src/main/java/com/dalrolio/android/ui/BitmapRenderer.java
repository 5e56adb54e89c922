/*
 * Renders a View into a Bitmap that is kept and reused between calls, and is replaced only when
 * the view's laid-out size changes.
 */
package com.dalrolio.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

class BitmapRenderer {
	
	private FrameLayout mContainer;
	private Bitmap mImage;
	private Canvas mCanvas;

	public BitmapRenderer(Context context) {
		mContainer = new FrameLayout(context);
	}
	
	public Bitmap renderView(View v) {
		//Measure and lay out the view inside a container to get its size
		mContainer.addView(v);
		// A raw 1024 carries no MeasureSpec mode bits, so it is read as UNSPECIFIED with size
		// 1024, which lets the view report its own size.
		mContainer.measure(1024, 1024);
		mContainer.layout(0, 0, 1024, 1024);
		mContainer.removeAllViews();
		int width = v.getWidth(), height = v.getHeight();
		if (mImage == null || mImage.getWidth() != width || mImage.getHeight() != height) {
			if (mImage != null) {
				mImage.recycle();
			}
			mImage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			mCanvas = new Canvas(mImage);
		}
		else {
			mImage.eraseColor(0);
		}
		v.measure(width, height);
		v.layout(0, 0, width, height);
		v.draw(mCanvas);
		// The same bitmap is returned on every call, so the next call either overwrites it or, on
		// a size change, recycles it.
		return mImage;
	}

}
