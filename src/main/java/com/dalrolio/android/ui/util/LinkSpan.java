package com.dalrolio.android.ui.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A text that is one link: drawn in its colour, a tap on it tells its listener. Being text itself,
 * it goes where a template's placeholder stands (TextUtils.expandTemplate keeps its span).
 */
public class LinkSpan extends SpannableString {

    public interface OnClickListener {
        void onClick();
    }

    public LinkSpan(CharSequence text, int color, OnClickListener listener) {
        super(text);
        setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                listener.onClick();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                super.updateDrawState(paint);
                paint.setColor(color);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
