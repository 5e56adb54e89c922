package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A button that shows an image left of its text, the two centred together; the text may come from the layout.
 */
public class LeftDrawableButton extends LinearLayout {

    public final ImageView imageView;
    public final TextView textView;

    public LeftDrawableButton(Context context) {
        this(context, null);
    }

    public LeftDrawableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        imageView = new ImageView(context);
        textView = new TextView(context);
        int gap = Math.round(8 * context.getResources().getDisplayMetrics().density);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = gap;
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, textParams);
        imageView.setVisibility(GONE);
        TypedArray layout = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.text});
        textView.setText(layout.getText(0));
        layout.recycle();
    }

    /** The image left of the text; null hides it. */
    public void setImage(Drawable image) {
        imageView.setImageDrawable(image);
        imageView.setVisibility(image == null ? GONE : VISIBLE);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setLabel(CharSequence label) {
        setText(label);
    }

    public void setButtonText(CharSequence text) {
        setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    public void setTextAllCaps(boolean allCaps) {
        textView.setAllCaps(allCaps);
    }
}
