/*
 * ListView that paints an overlay after its rows: a bitmap centered horizontally at a vertical
 * offset, with a vertical line at the center from lineStartY to that offset. Callers move both
 * through setOffsets, which redraws; until then both offsets are 0. It also keeps the scroll
 * listener it is given so getOnScrollListener can return it.
 */
package com.dalrolio.android.views.dino;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dalrolio.android.appdata.AppConstants;
import com.dalrolio.android.R;

public class DinoListView extends ListView {
    private float dinoOffsetY;

    private final int strokeWidth = AppConstants.STROKE_WIDTH;

    private AbsListView.OnScrollListener scrollListener;

    private Paint paint;
    private Bitmap dinoBitmap;
    private float lineStartY;

    public DinoListView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        final Resources resources = context.getResources();
        paint = new Paint();
        paint.setColor(resources.getColor(R.color.black_extra_light_interface));
        paint.setStrokeWidth(strokeWidth);
        // Decoded once here and reused on every draw.
        dinoBitmap = BitmapFactory.decodeResource(resources, R.drawable.dino_animation_carmen_in_elevator);
    }

    public DinoListView(final Context context) {
        this(context, null);
    }

    public DinoListView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Drawn after the rows so the overlay sits on top of them.
        super.dispatchDraw(canvas);
        // Horizontally centered dino at its offset, with a pole from lineStartY down to it
        int dinoWidth = dinoBitmap.getWidth();
        // Integer halves: width 1081 and bitmap 201 give 540 - 100 = 440.
        int dinoPositionX = (getMeasuredWidth()/2) - (dinoWidth/2);

        canvas.drawBitmap(dinoBitmap, dinoPositionX, dinoOffsetY, null);
        canvas.drawLine(getMeasuredWidth()/2, lineStartY, getMeasuredWidth()/2, dinoOffsetY, paint);
    }


    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener scrollListener) {
        super.setOnScrollListener(scrollListener);
        // Stored as well, since getOnScrollListener returns this copy.
        this.scrollListener = scrollListener;
    }

    public void setOffsets(float offsetY, float lineStartY) {
        this.dinoOffsetY = offsetY;
        this.lineStartY = lineStartY;
        // Requests a redraw so dispatchDraw uses the new offsets.
        invalidate();
    }

    public OnScrollListener getOnScrollListener() {
        return this.scrollListener;
    }
}
