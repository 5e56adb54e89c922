/*
 * A dismissible panel shows an alternative-search alert and, when tapped, reruns the search with
 * the alert's suggested query. setAlternativeSearchAlert renders the title and a subtitle whose
 * <a>-marked part is colored, and stores the alert that both click handlers later read. A tap on
 * the content clears the search cache, builds a new request from the host's current one and
 * launches it through the host. A tap on the close button fades the panel out and notifies the
 * DismissListener when the fade ends. Both taps log an analytics event carrying the alert's
 * suggestion fields.
 */
package com.dalrolio.android.ui.panels.businesssearch;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.network.AlternativeSearchAlert;
import com.dalrolio.android.model.network.AlternativeSearchSuggestion;
import com.dalrolio.android.network.SearchRequest;
import com.dalrolio.android.network.SearchRequestBuilder;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.search.SearchHost;
import com.dalrolio.android.ui.util.ViewAnimations;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class AlternativeSearchAlertPanel extends FrameLayout {

    public interface DismissListener {
        void onDismiss();
    }

    private LinearLayout contentLayout;
    private TextView titleView;
    private TextView subtitleView;
    private View closeButton;
    private SearchHost searchHost;
    private AlternativeSearchAlert alert;
    private DismissListener dismissListener;

    public AlternativeSearchAlertPanel(Context context) {
        this(context, null, 0);
    }

    public AlternativeSearchAlertPanel(Context context, DismissListener dismissListener) {
        this(context, null, 0);
        this.dismissListener = dismissListener;
    }

    public AlternativeSearchAlertPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlternativeSearchAlertPanel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The hosting context must implement SearchHost, or this cast throws ClassCastException;
        // the host supplies the current request and creates the intent for the new search.
        searchHost = (SearchHost) context;
        LayoutInflater.from(context).inflate(R.layout.panel_alternative_search, this);
        contentLayout = (LinearLayout) findViewById(R.id.panel_content);
        contentLayout.setOnClickListener(searchClickListener);
        titleView = (TextView) findViewById(R.id.title);
        subtitleView = (TextView) findViewById(R.id.subtitle);
        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(dismissClickListener);
    }

    public void setAlternativeSearchAlert(AlternativeSearchAlert alert) {
        // remove the <a> html tags and create a SpannableString.
        String html = alert.getSubtitle();
        // start is taken before any tag is removed, while end is taken after "<a>" is gone, so
        // both index into the final stripped text; for "Try <a>pizza</a> now", start is 4, end is
        // 9, and the span covers "pizza".
        int start = html.indexOf("<a>");
        html = html.replace("<a>", "");
        int end = html.indexOf("</a>");
        html = html.replace("</a>", "");

        // set the blue color on the link text of the subtitle.
        Spannable linkSpan = new SpannableString(html);
        linkSpan.setSpan(new ForegroundColorSpan(
                getContext().getResources().getColor(R.color.blue_regular_interface)),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        subtitleView.setText(linkSpan);

        // set the title and keep the alert.
        titleView.setText(Html.fromHtml(alert.getTitle()));
        // The content tap reads this alert's suggestion and URL, so this method must run before
        // the panel can be tapped.
        this.alert = alert;
    }

    @Override
    public void setVisibility(int aVisibility) {
        // Only the inner content layout changes visibility; the FrameLayout itself is left as it
        // is.
        contentLayout.setVisibility(aVisibility);
    }

    private final OnClickListener dismissClickListener = new OnClickListener() {
        @Override
        public void onClick(View aView) {
            AppData.logEvent(EventIri.SearchAlternativeSearchAlertDismiss, getIriParams());
            // The fade runs on the whole panel while the content is hidden at once; the
            // DismissListener is called from animationListener only when the fade ends.
            ViewAnimations.animate(AlternativeSearchAlertPanel.this, ViewAnimations.fadeOut, true, animationListener);
            setVisibility(View.GONE);
        }
    };

    private final OnClickListener searchClickListener = new OnClickListener() {
        @Override
        public void onClick(View aView) {
            AppData.logEvent(EventIri.SearchAlternativeSearchAlertTap, getIriParams());

            AppData.getInstance().getSearchManager().getSearchCache().clear();

            AlternativeSearchSuggestion suggestion = alert.getSuggestion();
            // For an automatic spelling correction search the alert's text, otherwise its suggestion.
            String query = suggestion.getSuggest();
            if (suggestion.getAlertType().equals("auto_spelling_correction")) {
                query = suggestion.getText();
            }
            Uri uri = Uri.parse(alert.getUrl());
            // The "dt" query parameter of the alert URL is carried into the new request;
            // Uri.getQueryParameter returns null when the URL has no such parameter.
            String deal = uri.getQueryParameter("dt");
            // Built from the host's current request, with only the search terms and dt value set
            // on it here.
            SearchRequest request = new SearchRequestBuilder(searchHost.getSearchRequest())
                    .setSearchTerms(query)
                    .setDtParam(deal)
                    .build();

            Intent intent = searchHost.createSearchIntent(getContext(), request);
            setVisibility(View.GONE);
            getContext().startActivity(intent);
        }
    };

    private final ViewAnimations.AnimationCallback animationListener = new ViewAnimations.AnimationCallback() {
        @Override
        public void onAnimationEnd(Animation aAnimation) {
            super.onAnimationEnd(aAnimation);
            // A listener is optional; with none set, the dismiss only hides the panel.
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        }
    };

    private Map<String, Object> getIriParams() {
        Map<String, Object> iriAuxParams;
        // With no alert or no suggestion, events are logged with an empty immutable map rather
        // than null.
        if ((alert != null) && (alert.getSuggestion() != null)) {
            iriAuxParams = new HashMap<String, Object>();
            iriAuxParams.put("alert_type", alert.getSuggestion().getAlertType());
            iriAuxParams.put("text", alert.getSuggestion().getText());
            iriAuxParams.put("suggest", alert.getSuggestion().getSuggest());
        } else {
            iriAuxParams = Collections.<String, Object>emptyMap();
        }
        return iriAuxParams;
    }

    public void setDismissListener(DismissListener aDimissLisener) {
        dismissListener = aDimissLisener;
    }
}
