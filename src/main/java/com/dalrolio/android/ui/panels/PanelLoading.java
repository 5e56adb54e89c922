package com.dalrolio.android.ui.panels;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.ScreenDensity;
import com.dalrolio.android.ui.util.SlightlyLessBrokenLinearLayout;

/** A class that is a simple, textual progress panel. */
public class PanelLoading extends SlightlyLessBrokenLinearLayout {

    private String mText;
    private boolean mHasBuiltUi;
    private LinearLayout mLayoutWrap;
    private ProgressBar mProgressBar;
    private boolean mUseProgress = true;
    private TextView mTitle;

    public PanelLoading(Context c) {
        this(c,null);
    }

    public PanelLoading(Context c, AttributeSet attrSet) {
        this(c, attrSet, R.attr.panelLoadingStyle);
    }

    public PanelLoading(Context c, AttributeSet attrSet, int defStyle) {
        super(c, attrSet, defStyle);

        // The UI is built before the styled message is read, because populate() calls reinit(),
        // which needs mLayoutWrap and mTitle to exist.
        buildUI();

        // Reads the message from the PanelLabelValue styleable, not a styleable of this class;
        // index 0 is taken as the loading text, and a missing value is passed on as null.
        TypedArray typed = c.obtainStyledAttributes(attrSet, R.styleable.PanelLabelValue, defStyle, defStyle);
        String loadMsg = typed.getString(0);
        populate(loadMsg);
        typed.recycle();
    }

    public void buildUI() {
        // Guarded so that the constructor, reinit() and setStyleLight() can all call this without
        // adding a second set of child views.
        if(!mHasBuiltUi) {
            setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
            // Without a listener the panel would not consume clicks, and taps would fall through
            // to the views underneath while loading is shown.
            setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // Empty listener so that clicks are swallowed by the panel.
                }
            });

            mLayoutWrap = new LinearLayout(getContext());
            mLayoutWrap.setOrientation(LinearLayout.HORIZONTAL);
            mLayoutWrap.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mLayoutWrap.setPadding(0, ScreenDensity._10dip, 0, ScreenDensity._10dip);

            mProgressBar = new ProgressBar(getContext());
            mProgressBar.setIndeterminate(true);
            mProgressBar.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mLayoutWrap.addView(mProgressBar);

            mTitle = new TextView(getContext());
            mTitle.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
            mTitle.setGravity(Gravity.CENTER_VERTICAL);
            mTitle.setPadding(ScreenDensity._10dip, 0, ScreenDensity._10dip, 0);
            mTitle.setTextSize(18.0f);
            mTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mTitle.setTextColor(getContext().getResources().getColor(R.color.list_panel_text));
            mTitle.setMinHeight(ScreenDensity.sfd(46));
            mTitle.setGravity(Gravity.CENTER);
            mLayoutWrap.addView(mTitle);

            addView(mLayoutWrap);
            mHasBuiltUi = true;
        }
    }

    /** @param resid The id of the message to use. */
    public void populate(int resid) {
        populate(getContext().getString(resid));
    }

    /** @param title The message to store. */
    public void populate(String title) {
       mText = title;
       reinit();
    }

    /**
     * Turns on or off the usage of a progress spinner.
     * @param showProgress true if the bar should be spinning
     * @return Chainable.
     */
    public PanelLoading setProgress(boolean showProgress) {
        // Takes effect only on the next populate() call, because the views are rearranged only
        // inside reinit().
        mUseProgress = showProgress; 
        return this;
    }

    /** Actually populates the panel after caching the data */
    private void reinit() {
        if(!mHasBuiltUi)
            buildUI();
        // Children are cleared and re-added so that the spinner's presence follows mUseProgress at
        // the time of the latest populate() call.
        mLayoutWrap.removeAllViews();

        if(mUseProgress) {
            // A new ProgressBar is made on each call instead of reusing the old one; the old
            // instance is dropped with the cleared children.
            mProgressBar = new ProgressBar(getContext());
            mProgressBar.setIndeterminate(true);
            mProgressBar.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mLayoutWrap.addView(mProgressBar);
        }

        mTitle.setText(mText);
        mLayoutWrap.addView(mTitle);
    }

    /** Enforces a style where the background is a transparent black and the title is white. */
    public void setStyleLight() {
        if(!mHasBuiltUi)
            buildUI();
        mTitle.setTextColor(getContext().getResources().getColor(R.color.text_white));
        // The high byte 0xaa makes the black background partly transparent, so the content below
        // stays faintly visible.
        setBackgroundColor(0xaa000000);
    }

    /** Shows the spinning progress with the message it holds (a list's last row while a page loads). */
    public void startLoadingAnimation() {
        mUseProgress = true;
        reinit();
    }
}
