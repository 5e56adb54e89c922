package com.dalrolio.android.styleguide.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalrolio.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A text view that joins a list of items with the concatenation string and, if they don't fit,
 * hides trailing items and shows the remaining ones followed by a count of the hidden ones.
 */
@Deprecated
public class ListAsTextView extends AppCompatTextView {

    /**
     * Format string resource taking two items; it is applied repeatedly to join longer lists.
     */
    public final int concatenateResId;
    public final int ellipsizeResId;

    public final ArrayList<String> items = new ArrayList<>();
    /**
     * Both counts are read during measurement, so whatever fills items must keep visibleCount plus
     * hiddenCount equal to items.size().
     */
    public int visibleCount = 0;
    public int hiddenCount = 0;

    public ListAsTextView(final Context context, final AttributeSet attrs) {
        this(context, attrs, R.attr.listAsTextViewStyle);
    }

    public ListAsTextView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ListAsTextView, defStyle, R.style.ListAsTextView);

        concatenateResId = a.getResourceId(R.styleable.ListAsTextView_listAsTextView_concatenate, R.string.concatenate_with_comma);
        ellipsizeResId = a.getResourceId(R.styleable.ListAsTextView_listAsTextView_ellipsize, R.plurals.ellipsize_and_n_others);
        // The text attribute is read but not used.
        a.getText(R.styleable.ListAsTextView_listAsTextView_text);

        a.recycle();
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final Resources resources = getResources();

        // Nothing to collapse with at most one visible item.
        if (visibleCount <= 1) {
            // A single item can never be shortened into a count, so ellipsizing is left to the
            // TextView.
            return;
        }

        // Length of the separator added between two items.
        final String concatenator = resources.getString(concatenateResId, "", "");
        final int concatenatorLength = concatenator.length();

        // While the last line is ellipsized, hide trailing items and replace them with a count.
        for (Layout layout = getLayout(); layout.getEllipsisCount(layout.getLineCount() - 1) > 0; layout = getLayout()) {
            final int oldHiddenCount = hiddenCount;
            final int ellipsisCount = layout.getEllipsisCount(layout.getLineCount() - 1);
            final int shift;
            if (hiddenCount == 0) {
                // On the first pass also make room for the count suffix.
                shift = ellipsisCount + resources.getQuantityString(ellipsizeResId, 7, "", 7).length();
            } else {
                shift = ellipsisCount;
            }
            int countDirection = 0; // Number of chars hidden in this pass.
            // Stops at index 1 so the first item is never hidden; each hidden item frees its
            // length plus one separator.
            for (int index = items.size() - 1 - hiddenCount; index > 0 && countDirection < shift; index--) {
                countDirection += items.get(index).length() + concatenatorLength;
                hiddenCount++;
                visibleCount--;
            }

            if (hiddenCount > 0) {
                final List<String> visibleItems = items.subList(0, visibleCount);
                String text;
                if (visibleItems.isEmpty()) {
                    text = "";
                } else if (visibleItems.size() == 1) {
                    text = visibleItems.get(0);
                } else {
                    text = resources.getString(concatenateResId, visibleItems.get(0), visibleItems.get(1));
                    for (int index = 2; index < visibleItems.size(); index++) {
                        text = resources.getString(concatenateResId, text, visibleItems.get(index));
                    }
                }
                // Hidden items are replaced with the pluralized count, for example "A, B and 3
                // others" style text.
                text = resources.getQuantityString(ellipsizeResId, hiddenCount, text, hiddenCount);
                setText(text);
                // Re-measured so the next loop pass checks the new layout's ellipsis.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }

            // Stop when only one item is left or nothing more could be hidden.
            if (visibleCount == 1 || oldHiddenCount == hiddenCount) {
                return;
            }
        }
    }
}
