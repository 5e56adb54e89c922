/*
 * Text view that shrinks its font in 2px steps until the text fits the space inside its compound
 * padding, and cuts the text with an ellipsis when it still overflows at the minimum size. A text
 * or size change sets a pending flag, and a text change also restores the base size. The next
 * layout pass, or a call to refitText, then runs resizeTextToFit. That method measures trial sizes
 * on a copied paint with StaticLayout and applies the chosen size through setTextSize. That
 * override also rewrites the base size, so the first nonzero size is kept on its own and later
 * passes can grow back toward it.
 */
package com.dalrolio.android.ui.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.RectF;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.dalrolio.android.R;

@SuppressLint("AppCompatCustomView")
public class AutoResizeTextView extends TextView {

    private OnResizeListener resizeListener;

    /**
     * Set by text and size changes and cleared only at the end of resizeTextToFit; while set,
     * onLayout refits even when the bounds did not change.
     */
    private boolean needsResize = false;
    /**
     * First nonzero base size in pixels, written once by setOriginTextSize and never reset.
     */
    private float originTextSize = 0;
    private float originHeight = 0;
    /**
     * Lower bound in pixels for the shrink loop, and the only size at which ellipsis truncation
     * can happen.
     */
    private float minTextSize = 20;
    /**
     * The setLineSpacing override keeps these two fields in step with the view, so that measuring
     * uses the same spacing as drawing.
     */
    private float lineSpacingMultiplier = 1.0f;
    private float lineSpacingExtra = 0.0f;
    private boolean addEllipsis = true;
    /**
     * Base size in pixels, refreshed by both setTextSize overloads, including the call
     * resizeTextToFit makes with the fitted size.
     */
    private float defaultTextSize;

    public interface OnResizeListener {
        public void onResize(TextView textView, float oldSize, float newSize);
    }

    public AutoResizeTextView(Context context) {
        this(context, null);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoResizeTextView(Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);
        defaultTextSize = getTextSize();
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        defaultTextSize = getTextSize();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        defaultTextSize = getTextSize();
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        lineSpacingMultiplier = mult;
        lineSpacingExtra = add;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        if (changed || needsResize) {
            // The limits are the new bounds minus compound padding, which includes any compound
            // drawables.
            int widthLimit = (right - left) - getCompoundPaddingLeft() - getCompoundPaddingRight();
            int heightLimit = (bottom - top) - getCompoundPaddingBottom() - getCompoundPaddingTop();
            resizeTextToFit(widthLimit, heightLimit);
        }
        // The fitted size is applied before the superclass lays out, so the layout uses it.
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int after) {
        // Re-layout and resize the text whenever the text has changed.
        needsResize = true;
        // Going back to the base size makes the next fit start from full size instead of a size
        // shrunk for the old text.
        restoreOriginalTextSize();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // We need to re-calculate the text size whenever the view size is changed
        if (w != oldw || h != oldh) {
            needsResize = true;
        }
    }

    public void setOnResizeListener(OnResizeListener resizeListener) {
        this.resizeListener = resizeListener;
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        requestLayout();
        invalidate();
    }

    public float getMinTextSize() {
        return minTextSize;
    }

    private void setOriginTextSize(float originTextSize) {
        // Write-once: only the first nonzero value is kept.
        if (this.originTextSize == 0) {
            this.originTextSize = originTextSize;
        }
    }

    private void setOriginHeight(int width) {
        if (originTextSize != 0 && originHeight == 0) {
            TextPaint paint = new TextPaint();
            originHeight = measureTextBounds(getText(), paint, width, originTextSize).height();
        }
    }

    public void setAddEllipsis(boolean add) {
        addEllipsis = add;
    }

    /**
     * Reset the text to the default size. Note: This sets size of a measured TextView
     * and does NOT set the size of a LayoutParam.
     */
    public void restoreOriginalTextSize() {
        if (defaultTextSize > 0) {
            // Calls the superclass directly and so bypasses the override, which leaves
            // defaultTextSize unchanged.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
            setOriginTextSize(defaultTextSize);
        }
    }

    /**
     * Resize the text to fit
     */
    public void refitText() {
        int heightLimit = getHeight() - getCompoundPaddingBottom() - getCompoundPaddingTop();
        int widthLimit = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        resizeTextToFit(widthLimit, heightLimit);
    }

    public void resizeTextToFit(int width, int height) {
        CharSequence text = getText();

        // There is nothing to fit with empty text or a zero or negative area, and nothing to start
        // from before a base size is known.
        if (text == null || text.length() == 0 || height <= 0 || width <= 0 || defaultTextSize == 0) {
            return;
        }

        setOriginHeight(width);

        float targetTextSize = defaultTextSize;
        // Trial sizes are set on a copy, so the paint the view draws with is not changed.
        // previousTextSize is read before any trial size is set.
        TextPaint paint = new TextPaint(getPaint());
        float previousTextSize = paint.getTextSize();

        if (originTextSize > 0) {
            // Example: the origin is 40px and an earlier pass shrank the view to 30px, which also
            // made defaultTextSize 30. This pass then starts at 40, so the text can grow again.
            targetTextSize = Math.max(defaultTextSize, originTextSize);
        }

        RectF bounds = measureTextBounds(text, paint, width, targetTextSize);
        float textHeight = bounds.height();
        float textWidth = bounds.width();

        // Shrinks in 2px steps, clamped at minTextSize. With a start of 30 and a minimum of 20 it
        // tries 28, 26 and so on, down to 20. Height is checked against the given height; width is
        // checked only for single-line views.
        while ((textHeight > height || getMaxLines() == 1 && textWidth > width)
                && targetTextSize > minTextSize) {
            targetTextSize = Math.max(targetTextSize - 2, minTextSize);
            bounds = measureTextBounds(text, paint, width, targetTextSize);
            textHeight = bounds.height();
            textWidth = bounds.width();
        }

        if (addEllipsis && targetTextSize == minTextSize && textHeight > height) {
            // At the minimum size and still too tall: truncate the text with an ellipsis.
            StaticLayout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier, lineSpacingExtra, false);
            if (layout.getLineCount() > 0) {
                // getLineForVertical gives the line that crosses the height limit, so the line
                // before it is the last one that fully fits. A result of -1 means not even the
                // first line fits, and the text is cleared.
                int lastLine = layout.getLineForVertical(height) - 1;
                if (lastLine < 0) {
                    setText("");
                } else {
                    String ellipsis = getContext().getString(R.string.ellipsis);

                    int start = layout.getLineStart(lastLine);
                    int end = layout.getLineEnd(lastLine);
                    float lineWidth = layout.getLineWidth(lastLine);
                    float ellipseWidth = paint.measureText(ellipsis);

                    // Check to see if it is possible to fit the ellipsis at all.
                    // If not, then don't modify the text.
                    if (width > ellipseWidth) {
                        // Drops one character at a time from the end of that line until the line
                        // and the ellipsis together fit the width.
                        while (width < lineWidth + ellipseWidth) {
                            --end;
                            lineWidth = paint.measureText(text.subSequence(start, end + 1).toString());
                        }
                        // Create a new SpannableStringBuilder
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        builder.append(text.subSequence(0, end));
                        builder.append(ellipsis);

                        // Reapply the original spans
                        reapplySpans(builder, end);
                        // setText calls onTextChanged, which sets needsResize and restores the
                        // base size. The setTextSize call below and the reset of needsResize at
                        // the end override both.
                        setText(builder);
                    }
                }
            }
        }

        // setTextSize(float) takes scaled pixels, so the pixel size is divided by scaledDensity.
        // For example, 26px at a scaledDensity of 2 becomes 13sp. The call goes through the
        // override, so defaultTextSize becomes the fitted size.
        setTextSize(targetTextSize / getResources().getDisplayMetrics().scaledDensity);
        setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);

        if (resizeListener != null) {
            // Both sizes are in pixels.
            resizeListener.onResize(this, previousTextSize, targetTextSize);
        }

        // Cleared last so that the setText and setTextSize calls above cannot leave it set.
        needsResize = false;
    }

    /**
     * Leaves the paint at the trial size, which the ellipsis code relies on. Height comes from a
     * layout wrapped to the width. Width is the whole text measured as one unwrapped line, so it
     * only shows whether a single line fits.
     */
    private RectF measureTextBounds(CharSequence source, TextPaint paint, int width, float targetTextSize) {
        paint.setTextSize(targetTextSize);
        StaticLayout layout = new StaticLayout(source, paint, width, Layout.Alignment.ALIGN_NORMAL,
            lineSpacingMultiplier, lineSpacingExtra, true);
        float w = paint.measureText(source.toString());
        float h = layout.getHeight();
        return new RectF(0, 0, w, h);
    }

    private void reapplySpans(SpannableStringBuilder builder, int end) {
        // Appending a Spanned copies its spans. Any span ending exactly at the cut point is
        // stretched to the new end so that it covers the ellipsis too. For example, a span over
        // 5..10 with end 10 becomes 5..11 after a one-character ellipsis.
        Object[] spans = builder.getSpans(0, end, Object.class);

        // Find the spans that need to be re-applied
        for (Object span : spans) {
            int spanEnd = builder.getSpanEnd(span);
            int spanStart = builder.getSpanStart(span);
            int spanFlags = builder.getSpanFlags(span);

            if (spanEnd == end) {
                // Remove and then re-apply
                builder.removeSpan(span);
                builder.setSpan(span, spanStart, builder.length(), spanFlags);
            }
        }
    }
}
