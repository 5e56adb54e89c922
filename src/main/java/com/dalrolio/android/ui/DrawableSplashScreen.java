/*
 * Paints a splash background: a solid fill, a top-to-bottom gradient over the upper 40% of the
 * canvas, then a filled ellipse when one can be fitted.
 */
package com.dalrolio.android.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class DrawableSplashScreen extends Drawable {
	@Override
	public void draw(Canvas canvas) {
		canvas.drawColor(0xffd24c3f);
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setAlpha(255);
		int width = canvas.getWidth();
		int height = (int) (canvas.getHeight() * 0.4f + 0.5f);
		GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xffc41503, 0xffd24c3f });
		grad.setSize(width, height);
		grad.setBounds(0, 0, width, height);
		grad.draw(canvas);
		p.setColor(0xffc41503);
		RectF rc = solveEllipse(canvas.getWidth(), canvas.getHeight());
		if (rc != null)
			canvas.drawOval(rc, p);
	}

	private RectF solveEllipse(int width, int height) {
		return solveEllipse1(width, height);
	}

	private RectF solveEllipse1(int width, int height) {
		float O_x = 19.0f * width / 31.0f;
		float O_y = 3.3f * height / 10.0f;
		float r_x = (float)Math.sqrt(640.0f * (width * width) / 961.0f);
		float r_y = (float)Math.sqrt(32.0f * (height * height) / 155.0f);
		// Tests whether the canvas's bottom-right corner lies inside the ellipse, whose centre
		// sits O_y above the bottom. The terms reduce to 144/640 = 0.225 plus 0.1089/(32/155) ≈
		// 0.53 for any nonzero size, so the ellipse is drawn.
		if ((width-O_x)*(width-O_x)/(r_x*r_x) + (O_y*O_y)/(r_y*r_y) <= 1)
			return new RectF(O_x - r_x, height - O_y - 1 - r_y, O_x + r_x, height - O_y - 1 + r_y);
		else
			return null;
	}

	@Override
	public int getOpacity() {
		// -1 is PixelFormat.OPAQUE.
		return -1;
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}
}
