/*
 * Button with a fixed text appearance that registers itself as the callback of each of its four
 * compound drawables. Each setter that replaces compound drawables first clears the callback on
 * the current ones, installs the new set, and then registers itself on the new ones.
 * verifyDrawable and invalidateDrawable recognise those drawables, so a change in any of them
 * redraws the whole button.
 */
package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.dalrolio.android.R;

public class LabeledButton extends Button {

    public LabeledButton(Context context) {
        super(context);
        setCallbacks(this);
        setTextAppearance(getContext(), R.style.ActivityHome_ButtonText);
    }

    public LabeledButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setCallbacks(this);
        setTextAppearance(getContext(), R.style.ActivityHome_ButtonText);
    }

    public LabeledButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCallbacks(this);
        setTextAppearance(getContext(), R.style.ActivityHome_ButtonText);
    }

    @Override
    public void setCompoundDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        // Clearing first detaches the drawables about to be replaced, so only the new set ends up
        // calling back into this view.
        setCallbacks(null);
        super.setCompoundDrawables(left, top, right, bottom);
        setCallbacks(this);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(
            Drawable left,
            Drawable top,
            Drawable right,
            Drawable bottom) {
        setCallbacks(null);
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        setCallbacks(this);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(int left, int top, int right, int bottom) {
        setCallbacks(null);
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
        setCallbacks(this);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        boolean result;
        Drawable[] drawables = getCompoundDrawables();

        // getCompoundDrawables returns four slots (left, top, right, bottom), any of which may be
        // null; matching is by identity.
        for (int i = 0; i < 4; ++i) {
            Drawable d = drawables[i];

            if (d == who) {
                result = true;
                return result;
            }
        }

        result = super.verifyDrawable(who);
        return result;
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        Drawable[] drawables = getCompoundDrawables();

        for (int i = 0; i < 4; ++i) {
            Drawable d = drawables[i];
            if (d == drawable) {
                // A change in a compound drawable redraws the whole view rather than only that
                // drawable's area.
                invalidate();
                return;
            }
        }

        super.invalidateDrawable(drawable);
    }

    private void setCallbacks(Drawable.Callback cb) {
        Drawable drawables[] = getCompoundDrawables();
        int n = 4;
        for (int i = 0; i < n; ++i) {
            Drawable d = drawables[i];

            // Empty slots are skipped.
            if (d != null) {
                d.setCallback(cb);
            }
        }
    }
}
