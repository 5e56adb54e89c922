/*
 * Toolbar view that shows the search term and location as one formatted line of text. Values
 * arrive through the setters or through an overlay broadcast receiver that is registered while the
 * view is attached, and both paths end in updateText. searchText is bound in onFinishInflate and
 * must be set before updateText runs.
 */
package com.dalrolio.android.search.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.permissions.PermissionHelper;
import com.dalrolio.android.search.analytics.SearchViewIri;
import com.dalrolio.android.searchlist.SearchToolbarView;

public class ToolbarSearch extends LinearLayout implements SearchToolbarView {
    public TextView searchText;
    public ActivitySearchOverlay.OverlayTermsBroadcastReceiver termsReceiver;
    /**
     * Copies both values from the current receiver, so it depends on termsReceiver having been
     * assigned in onAttachedToWindow.
     */
    public ActivitySearchOverlay.OverlayTermsBroadcastReceiver.TermsListener termsListener = new ActivitySearchOverlay.OverlayTermsBroadcastReceiver.TermsListener() {

        @Override
        public void onTermsChanged() {
            location = termsReceiver.location;
            term = termsReceiver.term;
            updateText();
        }
    };

    public CharSequence term;
    public CharSequence location;

    public ToolbarSearch(Context context) {
        this(context, null);
    }

    public ToolbarSearch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToolbarSearch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View getSearchTextView() {
        return this.searchText;
    }

    @Override
    public void setTerm(CharSequence term) {
        this.term = term;
        updateText();
    }

    @Override
    public void setLocation(CharSequence location) {
        this.location = location;
        updateText();
    }

    public void updateText() {
        CharSequence term = this.term;
        CharSequence location = this.location;
        // An empty location shows as blank when location permission is granted, because the
        // current location is then implied; without permission it shows the current_location
        // string.
        if (TextUtils.isEmpty(location)) {
            if (PermissionHelper.hasPermissions(getContext(), PermissionGroup.LOCATION)) {
                location = "";
            } else {
                location = getContext().getString(R.string.current_location);
            }
        }

        if (term == null) {
            term = "";
        }
        // Only the term is HTML-escaped before the template passes through fromHtml, so a query
        // such as "fish & chips" displays as typed, while the location string is inserted
        // unescaped.
        term = TextUtils.htmlEncode(term.toString());
        location = Html.fromHtml(getContext().getString(R.string.xsearch_xlocation, term, location));
        searchText.setText(location);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Any earlier receiver is unregistered so that reattaching never leaves two registered;
        // the new one is seeded with the current term and location.
        if (this.termsReceiver != null) {
            this.termsReceiver.unregister(getContext());
        }

        AppData.logIri(SearchViewIri.SearchFilter);
        this.termsReceiver = new ActivitySearchOverlay.OverlayTermsBroadcastReceiver(this.termsListener, this.term, this.location);
        this.termsReceiver.register(getContext());
    }

    @Override
    @SuppressLint("MissingSuperCall")
    public void onDetachedFromWindow() {

        // The field keeps the unregistered receiver, which is why onAttachedToWindow unregisters
        // it again before replacing it.
        if (this.termsReceiver != null) {
            this.termsReceiver.unregister(getContext());
        }

        super.onDetachedFromWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.searchText = (TextView) findViewById(R.id.toolbar_search_text);
    }
}
