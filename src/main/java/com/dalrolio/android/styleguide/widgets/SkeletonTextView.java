package com.dalrolio.android.styleguide.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalrolio.android.R;
import androidx.core.content.ContextCompat;

/**
 * <p>Displays a placeholder while content is loading.
 * If the text is empty, a skeleton bar is drawn whose width is {@link #skeletonWeight} times the
 * width of the canvas. Setting text hides the bar.</p>
 *
 * <p>Styled attributes: skeleton color (default gray_light_interface), inset (default 0) and
 * skeleton weight (default 1, must be in the range of [0, 1]).</p>
 */
@Deprecated
public class SkeletonTextView extends AppCompatTextView {

    public final Paint paint;
    public final float inset;
    public final float skeletonWeight;

    public boolean placeholder;

    public SkeletonTextView(Context context, AttributeSet attrs) {
        // Passing 0 means no default style attribute applies.
        this(context, attrs, 0);
    }

    public SkeletonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SkeletonTextView);

        // Show the placeholder while there is no text.
        placeholder = TextUtils.isEmpty(getText());

        paint = new Paint();
        paint.setColor(a.getColor(R.styleable.SkeletonTextView_skeletonTextView_color, ContextCompat.getColor(getContext(), R.color.gray_light_interface)));
        // The inset is in pixels and used on every side of the bar.
        inset = a.getDimensionPixelSize(R.styleable.SkeletonTextView_skeletonTextView_inset, 0);

        float weight = a.getFloat(R.styleable.SkeletonTextView_skeletonTextView_weight, 1F);
        // Values outside 0..1 fail at inflation rather than drawing a bar wider than the view.
        if (weight < 0 || weight > 1) {
            throw new IllegalArgumentException("skeletonWeight must be in the range of [0, 1]");
        }
        skeletonWeight = weight;

        a.recycle();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw the placeholder bar scaled by the skeleton weight.
        if (placeholder) {
            // The right and bottom edges subtract twice the inset; for example, width 200, weight
            // 0.5 and inset 10 give a right edge at 80.
            canvas.drawRect(inset,
                    inset,
                    canvas.getWidth() * skeletonWeight - inset * 2,
                    canvas.getHeight() - inset * 2,
                    paint);
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Text changes flip the placeholder in either direction, so clearing the text shows the
        // bar again.
        placeholder = TextUtils.isEmpty(text);
        invalidate();
    }
}
