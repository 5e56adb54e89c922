/*
 * A toolbar view showing the search terms and location as one formatted line, next to a filter
 * button. Child views are found in onFinishInflate. While the view is attached, it keeps a
 * broadcast receiver from the search overlay, seeded with the current terms and location, whose
 * callback copies new values back and redraws the text. The filter button's look and a tracked
 * view event depend on an experiment cohort.
 */
package com.dalrolio.android.ui.activities.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.appdata.PermissionRequester;
import com.dalrolio.android.appdata.experiment.TwoBucketExperiment;
import com.dalrolio.android.experiments.ExperimentChecks;
import com.dalrolio.android.R;

import java.util.Collections;

public class ToolbarSearch extends LinearLayout {
    private TextView textField;
    private Button filterButton;
    private CharSequence terms;
    private CharSequence location;
    private ActivitySearchOverlay.OverlayTermsBroadcastReceiver termsReceiver;

    public ToolbarSearch(Context context) {
        this(context, null);
    }

    public ToolbarSearch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarSearch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.textField = (TextView) this.findViewById(R.id.toolbar_search_text);
        this.filterButton = (Button) this.findViewById(R.id.toolbar_search_filter);
    }

    /**
     * A receiver left from an earlier attach is unregistered before a new one is made, so one
     * receiver at a time stays registered here.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.termsReceiver != null) {
            this.termsReceiver.unregister(this.getContext());
        }
        // In the enabled cohort the button gets a text label and loses its drawables; the tracked
        // view then records "filter_with_text", and otherwise "filter_with_image".
        if (ExperimentChecks.filterExperiment.isInCohort(TwoBucketExperiment.Cohort.enabled)) {
            this.filterButton.setText(this.getResources().getString(R.string.filter));
            this.filterButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        String showText = ExperimentChecks.filterExperiment.isInCohort(TwoBucketExperiment.Cohort.enabled) ? "filter_with_text" : "filter_with_image";
        AppData.trackView(ViewIri.SearchFilter, Collections.singletonMap("shows_filter_text", showText));

        this.termsReceiver = new ActivitySearchOverlay.OverlayTermsBroadcastReceiver(this.receiverCallback, this.terms, this.location);
        this.termsReceiver.register(this.getContext());
    }

    @Override
    @SuppressLint("MissingSuperCall")
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops the receiver from updating text while the view is off
        // screen.
        if (this.termsReceiver != null) {
            this.termsReceiver.unregister(this.getContext());
        }
        super.onDetachedFromWindow();
    }

    /**
     * Both setters redraw at once and use textField, so they need onFinishInflate to have run.
     */
    public void setTerms(CharSequence terms) {
        this.terms = terms;
        this.updateText();
    }

    public void setLocation(CharSequence location) {
        this.location = location;
        this.updateText();
    }

    public View getTextField() {
        return this.textField;
    }

    public View getFilterButton() {
        return this.filterButton;
    }

    /**
     * An empty location becomes an empty string while location permission still needs requesting,
     * and the current-location string otherwise; null terms become empty.
     */
    public void updateText() {
        CharSequence cachedTerms = this.terms;
        CharSequence cachedLocation = this.location;
        if (TextUtils.isEmpty(cachedLocation)) {
            if (PermissionRequester.shouldRequestPermission(this.getContext(), PermissionGroup.LOCATION)) {
                cachedLocation = "";
            } else {
                cachedLocation = this.getContext().getString(R.string.current_location);
            }
        }
        if (cachedTerms == null) {
            cachedTerms = "";
        }
        // Terms are HTML-escaped before going into the HTML template, so "fish & chips" becomes
        // "fish &amp; chips" and renders back as typed; the location is inserted unescaped.
        cachedTerms = TextUtils.htmlEncode(cachedTerms.toString());
        Spanned searchText = Html.fromHtml(this.getContext().getString(R.string.xsearch_xlocation, cachedTerms, cachedLocation));
        this.textField.setText(searchText);
    }

    /**
     * Replaces both local values with the receiver's current ones, then redraws.
     */
    private ActivitySearchOverlay.OverlayTermsBroadcastReceiver.OnTermsChangedListener receiverCallback = new ActivitySearchOverlay.OverlayTermsBroadcastReceiver.OnTermsChangedListener() {
        @Override
        public void onTermsChanged() {
            ToolbarSearch.this.location = ToolbarSearch.this.termsReceiver.getLocation();
            ToolbarSearch.this.terms = ToolbarSearch.this.termsReceiver.getTerms();
            ToolbarSearch.this.updateText();
        }
    };
}
