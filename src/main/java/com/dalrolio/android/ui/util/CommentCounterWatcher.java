package com.dalrolio.android.ui.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Shows how many characters a comment has left under its limit in a counter view, as it is typed.
 * With colours given, the counter turns to the warning colour once the characters left are at or
 * under the warning count.
 */
public class CommentCounterWatcher implements TextWatcher {

    private final TextView counter;
    private final int maxLength;
    private final int reservedLength;
    private final int warningCount;
    private final int normalColorRes;
    private final int warningColorRes;

    public CommentCounterWatcher(TextView counter, int maxLength) {
        this(counter, maxLength, 0, 0, 0, 0);
    }

    /**
     * @param reservedLength characters the comment carries besides its text (counted against the limit)
     * @param warningCount   at or under this many characters left, the counter takes the warning colour
     */
    public CommentCounterWatcher(TextView counter, int maxLength, int reservedLength, int warningCount,
            int normalColorRes, int warningColorRes) {
        this.counter = counter;
        this.maxLength = maxLength;
        this.reservedLength = reservedLength;
        this.warningCount = warningCount;
        this.normalColorRes = normalColorRes;
        this.warningColorRes = warningColorRes;
        update(0);
    }

    public int getMaxLength() {
        return maxLength;
    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        update(text.length());
    }

    @Override
    public void afterTextChanged(Editable text) {
    }

    private void update(int length) {
        int left = maxLength - reservedLength - length;
        counter.setText(String.valueOf(left));
        if (normalColorRes != 0 && warningColorRes != 0) {
            counter.setTextColor(ContextCompat.getColor(counter.getContext(),
                    left <= warningCount ? warningColorRes : normalColorRes));
        }
    }
}
