/*
 * Shows the current search terms and location as one formatted line in the action bar, and keeps
 * it in step with edits made in the search overlay. Setters and the overlay callback both store
 * the values and then redraw through updateText. While the view is attached, a broadcast receiver
 * is registered with the current values and calls back into this view. It is unregistered on
 * detach.
 */
package com.dalrolio.android.ui.activities.search;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrolio.android.R;

public class ActionBarSearch extends RelativeLayout implements SearchRefreshListener {

    private TextView searchText;
    private View filterButton;

    private CharSequence terms;
    private CharSequence location;

    private SearchOverlay.OverlayTermsBroadcastReceiver overlayTermsReceiver;

    public ActionBarSearch(Context context) {
        this(context, null);
    }

    public ActionBarSearch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ActionBarSearch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // These lookups must run before updateText, because updateText writes straight into
        // searchText.
        searchText = (TextView) findViewById(R.id.search_text);
        filterButton = findViewById(R.id.filter_button);
    }

    public void setTerms(CharSequence terms) {
        this.terms = terms;
        updateText();
    }

    public void setLocation(CharSequence location) {
        this.location = location;
        updateText();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering stops the receiver from calling back into a view that is no longer on
        // screen.
        if (overlayTermsReceiver != null) {
            overlayTermsReceiver.unregister(getContext());
        }
        super.onDetachedFromWindow();
    }

    public void updateText() {
        CharSequence terms = this.terms;
        CharSequence location = this.location;

        // Null values become empty strings, so the formatted line shows nothing instead of the
        // word null.
        if (location == null) {
            location = "";
        }

        if (terms == null) {
            terms = "";
        }
        terms = TextUtils.htmlEncode(terms.toString());

        // The formatted string is parsed as HTML; the terms are escaped first, so they show
        // literally.
        Spanned s = Html.fromHtml(
                getContext().getString(R.string.xsearch_xlocation, terms, location));

        searchText.setText(s);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any earlier receiver is dropped first, so reattaching never leaves two registered at
        // once.
        if (overlayTermsReceiver != null) {
            overlayTermsReceiver.unregister(getContext());
        }

        // Listens for search terms and location changes made in the search overlay
        overlayTermsReceiver = new SearchOverlay.OverlayTermsBroadcastReceiver(this, this.terms,
                this.location);
        overlayTermsReceiver.register(getContext());
    }

    @Override
    public void reloadFromReceiver() {
        // overlayTermsReceiver is only assigned in onAttachedToWindow, so this callback needs the
        // view to have been attached at least once.
        location = overlayTermsReceiver.getLocation();
        terms = overlayTermsReceiver.getTerms();
        updateText();
    }

    public View getFilterButton() {
        return filterButton;
    }
}
