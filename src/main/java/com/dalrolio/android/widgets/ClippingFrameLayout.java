/*
 * Clips a frame layout and its children to one of four shapes: a plain square with no clip, a
 * circle, a rounded rectangle or a right triangle. The shape paths are rebuilt from the current
 * size whenever it changes. Both draw and dispatchDraw save the canvas, clip to the path for
 * frameShape, draw, then restore. Each click handled by onClick moves to the next shape and
 * redraws.
 */
package com.dalrolio.android.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dalrolio.android.R;
import com.dalrolio.android.display.DisplayMetricsUtil;

public class ClippingFrameLayout
  extends FrameLayout
  implements View.OnClickListener
{
  public Path circlePath;
  public FrameShape frameShape = FrameShape.SQUARE;
  public Path roundedSquarePath;
  public Path trianglePath;
  
  public ClippingFrameLayout(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
  }
  
  public ClippingFrameLayout(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
  }
  
  public final void updateClipPaths()
  {
    circlePath = new Path();
    // Centre and radius both come from the width, so the circle's diameter equals the width and it
    // touches the top edge: on a view 200 wide and 300 tall it covers only y 0 to 200.
    circlePath.addCircle(getWidth() / 2, getWidth() / 2, getWidth() / 2, Path.Direction.CW);
    Point origin = new Point(0, 0);
    Point bottomLeft = new Point(0, getHeight());
    Point bottomRight = new Point(getWidth(), getHeight());
    trianglePath = new Path();
    // A new Path starts at (0,0), so the triangle runs down the left edge, across the bottom and
    // back along the diagonal, with its right angle at the bottom-left corner.
    trianglePath.lineTo(bottomLeft.x, bottomLeft.y);
    trianglePath.lineTo(bottomRight.x, bottomRight.y);
    trianglePath.lineTo(origin.x, origin.y);
    trianglePath.close();
    roundedSquarePath = new Path();
    RectF bounds = new RectF(0.0F, 0.0F, getWidth(), getHeight());
    // The dimension is read already in pixels, so the radius is used as it is.
    int i = (int)getContext().getResources().getDimension(R.dimen.corner_radius);
    bounds.set(0.0F, 0.0F, getWidth(), getHeight());
    roundedSquarePath.reset();
    Path path = roundedSquarePath;
    // The cast to int drops any fraction of the pixel value, so a radius of 8.5 becomes 8.
    float f = i;
    path.addRoundRect(bounds, f, f, Path.Direction.CW);
  }
  
  @Override
  public final void dispatchDraw(Canvas paramCanvas)
  {
    paramCanvas.save();
    // SQUARE falls through to default and draws unclipped, and the save/restore pair keeps any
    // clip from reaching later drawing.
    switch (frameShape)
    {
    case CIRCLE: 
      paramCanvas.clipPath(circlePath);
      break;
    case TRIANGLE: 
      paramCanvas.clipPath(trianglePath);
      break;
    case ROUNDED_SQUARE: 
      paramCanvas.clipPath(roundedSquarePath);
      break;
    default: 
      break;
    }
    super.dispatchDraw(paramCanvas);
    paramCanvas.restore();
  }
  
  @Override
  public final void draw(Canvas paramCanvas)
  {
    paramCanvas.save();
    switch (frameShape)
    {
    case CIRCLE: 
      paramCanvas.clipPath(circlePath);
      break;
    case TRIANGLE: 
      paramCanvas.clipPath(trianglePath);
      break;
    case ROUNDED_SQUARE: 
      paramCanvas.clipPath(roundedSquarePath);
      break;
    default: 
      break;
    }
    super.draw(paramCanvas);
    paramCanvas.restore();
  }
  
  // Cycles to the next shape on each click.
  @Override
  public final void onClick(View paramView)
  {
    // Wraps around by ordinal: from TRIANGLE (3) it goes to (3 + 1) % 4 = 0, which is SQUARE, and
    // invalidate redraws with the new clip.
    frameShape = FrameShape.values()[((frameShape.ordinal() + 1) % FrameShape.values().length)];
    invalidate();
  }
  
  @Override
  public final void onSizeChanged(int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    super.onSizeChanged(paramInt1, paramInt2, paramInt3, paramInt4);
    // All three paths depend on width and height, so they are rebuilt after every size change.
    updateClipPaths();
  }
  
  public enum FrameShape
  {
    SQUARE,
    CIRCLE,
    ROUNDED_SQUARE,
    TRIANGLE
  }
}
