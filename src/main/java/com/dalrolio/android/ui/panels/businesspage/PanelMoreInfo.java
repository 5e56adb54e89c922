/*
 * Fills a table with label/value rows of extra details about one business. Each setter inflates a
 * row through getNewRow, puts its label in the first cell and its value in the second, and appends
 * the row in call order. For link values it adds clickable spans plus LinkMovementMethod so taps
 * reach them. URL rows record an analytics event built from mRequestId and the business id, so
 * setAnalyticsRequestId has to run before setBusinessUrl or setMenuUrl, or the event carries
 * whatever id was stored earlier (null at first). clear removes every row.
 */
package com.dalrolio.android.ui.panels.businesspage;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.IriAnalytic;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.ScreenDensity;
import com.dalrolio.android.appdata.webrequests.BusinessSearchRequest;
import com.dalrolio.android.appdata.webrequests.SearchRequestBuilder;
import com.dalrolio.android.serializable.Category;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.search.SearchBusinessesByList;
import com.dalrolio.android.ui.util.AnalyticsSpan;

import java.net.URLDecoder;
import java.util.List;

public class PanelMoreInfo extends TableLayout {
    /**
     * Prefix for the web viewer; the encoded menu URL is appended directly after "url=".
     */
    private static final String GOOGLE_DOCS_URL = "http://docs.google.com/gview?embedded=true&url=";

    /**
     * Analytics request id passed to every IriAnalytic built here; null until
     * setAnalyticsRequestId is called.
     */
    private String mRequestId;

    public PanelMoreInfo(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void clear() {
        removeAllViews();
    }

    /**
     * Relies on the row layout holding the label at child index 0 and the value at index 1.
     */
    private TextView getValueView(TableRow row) {
        return (TextView) row.getChildAt(1);
    }

    public TextView getLabelView(TableRow row) {
        return (TextView) row.getChildAt(0);
    }

    /**
     * Inflated with attachToRoot false so the row gets this table's layout params, then appended
     * explicitly as the last row.
     */
    public TableRow getNewRow() {
        TableRow row = (TableRow) LayoutInflater.from(getContext()).inflate(
                R.layout.panel_businesspage_details, this, false);
        addView(row);
        return row;
    }

    public void addExtra(final String label, final CharSequence value) {
        TableRow row = getNewRow();

        getLabelView(row).setText(label);
        TextView valueRow = getValueView(row);
        valueRow.setText(value);

        // Only a Spanned value carrying at least one ClickableSpan becomes tappable and
        // link-coloured; plain strings keep the default colour and ignore taps.
        if (value instanceof Spanned) {
            ClickableSpan[] spans = ((Spanned)value).getSpans(0, value.length(), ClickableSpan.class);
            if (null != spans && spans.length > 0) {
                valueRow.setMovementMethod(LinkMovementMethod.getInstance());
                valueRow.setTextColor(getContext().getResources().getColorStateList(R.color.link_color));
            }
        }
    }

    /**
     * The shown text falls back to busUrl when displayUrl is null or empty, but the span always
     * opens busUrl, whatever text is displayed.
     */
    public void setBusinessUrl(final YelpBusiness business, String displayUrl, final String busUrl) {
        if (TextUtils.isEmpty(displayUrl)) {
            displayUrl = busUrl;
        }

        TableRow url = getNewRow();

        getLabelView(url).setText(R.string.label_url);

        TextView value = getValueView(url);
        value.setPadding(ScreenDensity._2dip, ScreenDensity._2dip, ScreenDensity._2dip, ScreenDensity._2dip);
        TableRow.LayoutParams params = (TableRow.LayoutParams) value.getLayoutParams();
        params.leftMargin = ScreenDensity._4dip;

        value.setFocusable(true);
        // The span covers offsets 0 to length, so the whole text acts as one link.
        SpannableString stylableString = SpannableString.valueOf(displayUrl);

        stylableString.setSpan(new AnalyticsSpan(new IriAnalytic(EventIri.BusinessOpenURL, mRequestId, business.getId()),
                busUrl), 0, stylableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        value.setText(stylableString);
        value.setMovementMethod(LinkMovementMethod.getInstance());
        value.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.list_selector_background));

    }

    /**
     * menuUrl must be non-null, since endsWith and SpannableString.valueOf are called on it
     * directly.
     */
    public void setMenuUrl(final YelpBusiness business, final String menuUrl) {
        TableRow url = getNewRow();

        getLabelView(url).setText(R.string.label_menu_url);

        TextView value = getValueView(url);
        value.setPadding(ScreenDensity._2dip, ScreenDensity._2dip, ScreenDensity._2dip, ScreenDensity._2dip);
        TableRow.LayoutParams params = (TableRow.LayoutParams) value.getLayoutParams();
        params.leftMargin = ScreenDensity._4dip;

        value.setFocusable(true);
        SpannableString stylableString = SpannableString.valueOf(menuUrl);

        IriAnalytic iri = new IriAnalytic(EventIri.BusinessOpenMenuURL, mRequestId, business.getId());

        AnalyticsSpan span;

        // The match is case-sensitive and needs ".pdf" as the final characters: "menu.pdf" takes
        // this branch, "MENU.PDF" or "menu.pdf?x=1" does not.
        if (menuUrl.endsWith(".pdf")) {
            // Open the PDF in a local viewer, or in Google Docs if none is installed
            span = new AnalyticsSpan(iri, menuUrl, new OnClickListener() {
                public void onClick(View v) {
                    Uri path = Uri.parse(menuUrl);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(path, "application/pdf");
                    // With flags 0 this lists every activity able to handle the typed PDF intent;
                    // an empty list triggers the web fallback.
                    List<ResolveInfo> list = AppData.instance().getPackageManager()
                            .queryIntentActivities(intent, 0);
                    // With no app able to take application/pdf, the URL is encoded, appended to
                    // the viewer URL and opened as an ordinary web page.
                    if (list.size() == 0) {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(GOOGLE_DOCS_URL + Uri.encode(menuUrl)));
                    }
                    // setFlags replaces any flags already on whichever intent was chosen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    v.getContext().startActivity(intent);
                }
            });
        } else {
            span = new AnalyticsSpan(iri, menuUrl);
        }

        stylableString.setSpan(span, 0, stylableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        value.setText(stylableString);
        value.setMovementMethod(LinkMovementMethod.getInstance());
        value.setBackgroundDrawable(getResources().getDrawable(android.R.drawable.list_selector_background));

    }

    /**
     * Joins the category names with ", " and gives each name its own ClickableSpan, leaving the
     * separators out. For "Pizza" and "Bars" the text is "Pizza, Bars", with spans over [0,5) and
     * [7,11).
     */
    public void setCategories(List<Category> set, final YelpBusiness business) {
        final SpannableStringBuilder builder = new SpannableStringBuilder();

        for (final Category category : set) {
            String categoryString = category.getName();
            int start = builder.length();

            // A zero start means nothing has been appended yet, so the first name gets no
            // separator.
            if (start != 0) {
                builder.append(", ");
                start += ", ".length();
            }

            builder.append(categoryString);

            ClickableSpan clickable = new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    Context context = widget.getContext();
                    SearchRequestBuilder requestBuilder = new SearchRequestBuilder();
                    if (category != null) {
                        requestBuilder.setCategory(category);
                    }
                    // Each tap starts a list-mode search in the tapped category near the business
                    // address, which is URL-decoded first.
                    requestBuilder.setSearchMode(BusinessSearchRequest.SearchMode.LIST).setTermNear(
                            URLDecoder.decode(business.getAddressForDrivingDirections()));
                    Intent intent = SearchBusinessesByList.intentForSearch(context,
                            requestBuilder.getSearchRequest());
                    // Clears only FLAG_ACTIVITY_CLEAR_TOP from whatever flags intentForSearch set
                    // and keeps the rest.
                    intent.setFlags(intent.getFlags() & ~(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    context.startActivity(intent);
                }
            };

            builder.setSpan(clickable, start, builder.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        // An empty list still adds a category row, with an empty value.
        addExtra(getContext().getString(R.string.label_category), builder);
    }

    public void setAnalyticsRequestId(String uuid) {
        mRequestId = uuid;
    }
}
