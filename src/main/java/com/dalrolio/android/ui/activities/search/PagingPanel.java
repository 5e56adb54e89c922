/*
 * A footer bar with previous and next buttons for paging through results. Callers set each
 * button's listener and count, which decide whether that button is shown, then call updateButtons
 * to size the whole panel and label the buttons from those stored counts.
 */
package com.dalrolio.android.ui.activities.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dalrolio.android.R;

public class PagingPanel extends LinearLayout {
    private Button previousButton;
    private Button nextButton;
    private int previousCount;
    private int nextCount;

    public PagingPanel(Context context) {
        super(context);
        this.initViews();
    }

    public PagingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    /**
     * Inflates the footer layout into this panel and caches both buttons; each constructor runs
     * it, so the setters can assume the buttons exist.
     */
    public void initViews() {
        LayoutInflater.from(this.getContext()).inflate(R.layout.panel_navigation_footer, this);
        this.previousButton = (Button)this.findViewById(R.id.previous_button);
        this.nextButton = (Button)this.findViewById(R.id.next_button);
    }

    public void setNextButton(View.OnClickListener onClickListener, int nextCount) {
        this.nextCount = nextCount;
        this.nextButton.setOnClickListener(onClickListener);
        // Next shows only with both a listener and a positive count, so a count of 0 hides it even
        // with a listener; previous, below, depends on the listener alone.
        this.nextButton.setVisibility(onClickListener != null && nextCount > 0 ? View.VISIBLE : View.GONE);
    }

    public void setPreviousButton(View.OnClickListener onClickListener, int previousCount) {
        this.previousCount = previousCount;
        this.previousButton.setOnClickListener(onClickListener);
        this.previousButton.setVisibility(onClickListener == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Reads the visibilities the two setters left, so it must run after them; the whole panel is
     * hidden only when both buttons are gone.
     */
    public void updateButtons() {
        int previousVisibility = this.previousButton.getVisibility();
        int nextVisibility = this.nextButton.getVisibility();
        if (previousVisibility == View.GONE && nextVisibility == View.GONE) {
            this.setVisibility(GONE);
        } else {
            this.setVisibility(VISIBLE);
        }
        // With both buttons visible each gets the short label with its count; with one visible
        // only that button gets the long label, and the hidden one keeps its old text.
        if (previousVisibility == nextVisibility && previousVisibility == View.VISIBLE) {
            this.previousButton.setText(getContext().getString(R.string.button_previous_results, previousCount));
            this.nextButton.setText(getContext().getString(R.string.button_next_results, nextCount));
        } else if (previousVisibility == View.VISIBLE) {
            this.previousButton.setText(getContext().getString(R.string.button_previous_results_long, previousCount));
        } else if (nextVisibility == View.VISIBLE) {
            this.nextButton.setText(getContext().getString(R.string.button_next_results_long, nextCount));
        }
    }
}
