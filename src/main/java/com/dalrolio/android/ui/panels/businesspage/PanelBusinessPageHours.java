package com.dalrolio.android.ui.panels.businesspage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.R;

import java.util.Collections;
import java.util.List;

/**
 * Panel to display the static hours UI panel for a ActivityBusinessPage.
 */
public class PanelBusinessPageHours extends LinearLayout {
    private TextView mTextViewHours;

    public PanelBusinessPageHours(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUp();
    }

    public PanelBusinessPageHours(Context context) {
        super(context);
        setUp();
    }

    public void setUp() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.panel_business_hours, this);

        mTextViewHours = (TextView) findViewById(R.id.businesspage_hours);
    }

    /**
     * Resets the view to its initial state.
     */
    public void clear() {
        // Passing an empty list makes clear() hide the panel, rather than leaving old text
        // visible.
        setHours(Collections.<String>emptyList());
    }

    /**
     * The list must not be null. An empty list hides the whole panel, and each entry becomes one
     * line of text.
     */
    public void setHours(List<String> dayOfWeekStrings) {
        if (!dayOfWeekStrings.isEmpty()) {
            mTextViewHours.setText(TextUtils.join("\n", dayOfWeekStrings));
            setVisibility(View.VISIBLE);
        } else {
            // Not showing the hours panel when there are no listed business hours.
            setVisibility(View.GONE);
        }
    }

    /**
     * This is a hook for when there is a service error on ActivityBusinessPage.
     * In that case, we do not want to show the hours panel like everything else that has a hardcoded title.
     */
    public void populateError() {
        // The whole layout is hidden, so the panel does not stay visible.
        setVisibility(View.GONE);
    }
}
