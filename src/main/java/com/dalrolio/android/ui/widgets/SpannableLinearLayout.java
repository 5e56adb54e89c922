package com.dalrolio.android.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A tile of a row of options that knows whether it stands at the row's left and right edges: an
 * edge tile keeps its outer margin, an inner one shares the gap with its neighbour.
 */
public class SpannableLinearLayout extends LinearLayout {

    private boolean mLeft;
    private boolean mRight;

    public SpannableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLeft(boolean left) {
        mLeft = left;
        updateMargins();
    }

    public void setRight(boolean right) {
        mRight = right;
        updateMargins();
    }

    private void updateMargins() {
        if (!(getLayoutParams() instanceof MarginLayoutParams)) {
            return;
        }
        MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
        int gap = Math.round(4 * getResources().getDisplayMetrics().density);
        params.leftMargin = mLeft ? 2 * gap : gap;
        params.rightMargin = mRight ? 2 * gap : gap;
        setLayoutParams(params);
    }
}
