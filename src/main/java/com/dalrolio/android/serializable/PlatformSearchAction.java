/*
 * Search result action that opens a business's platform page in a web view, rebuilt from JSON or a
 * Parcel together with a string map of extra parameters. perform checks the business address
 * against the allowed countries and either shows the unsupported-region message or logs an open
 * event. In the second case it also records the click when asked and starts the web view for a
 * result. The parameters travel with the parcel and are handed to the web view intent. A lazily
 * created page provider supplies the icon and subtitle for the business page, and equals compares
 * the action's text, URL, arrays and parameters.
 */
package com.dalrolio.android.serializable;

import android.content.Context;
import android.location.Address;
import android.net.Uri;
import android.os.Parcel;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.collections.CompactMap;
import com.dalrolio.android.ui.activities.businesspage.BusinessPageFragment;
import com.dalrolio.android.ui.activities.businesspage.BusinessPageFragmentProvider;
import com.dalrolio.android.ui.activities.support.PlatformWebViewActivity;
import com.dalrolio.android.model.enums.BackBehavior;
import com.dalrolio.android.model.enums.WebViewFeature;
import com.dalrolio.android.ui.util.RegionSupportUtil;
import com.dalrolio.android.ui.util.ViewTreeUtils;
import com.dalrolio.android.util.StringUtils;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformSearchAction extends _PlatformSearchAction implements SearchAction {

    /**
     * Each creation path fills a fresh instance, so params is empty before readFromJson or
     * readFromParcel adds to it.
     */
    public static final JsonParcelCreator<PlatformSearchAction> CREATOR = new JsonParcelCreator<PlatformSearchAction>() {

        @Override
        public PlatformSearchAction[] newArray(int size) {
            return new PlatformSearchAction[size];
        }

        @Override
        public PlatformSearchAction createFromParcel(Parcel in) {
            PlatformSearchAction platformSearchAction = new PlatformSearchAction();
            platformSearchAction.readFromParcel(in);
            return platformSearchAction;
        }

        public PlatformSearchAction readFromJson(JSONObject source) throws JSONException {
            PlatformSearchAction error = new PlatformSearchAction();
            error.readFromJson(source);
            return error;
        }

        @Override
        public PlatformSearchAction parse(JSONObject source) throws JSONException {
            return readFromJson(source);
        }
    };

    /**
     * Never reassigned, so it is never null, and readFromJson and readFromParcel add entries to it
     * rather than replacing it.
     */
    private HashMap<String, String> params = new HashMap<String, String>();
    /**
     * Created on first use by getBusinessPageProvider and reused after that, and it is not written
     * to JSON or the Parcel.
     */
    private BusinessPageFragmentProvider businessPageProvider;

    @Override
    public BusinessPageFragment getPageFragment() {
        // Returns the same provider instance on every call after the first.
        return getBusinessPageProvider();
    }

    @Override
    public void readFromJson(JSONObject source) throws JSONException {
        super.readFromJson(source);

        if(!source.isNull("params")) {
            JSONObject paramJson = source.getJSONObject("params");

            // Copies each key of the "params" object together with its value read through
            // getString.
            Iterator<?> keys = paramJson.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                params.put(key, paramJson.getString(key));
            }
        }
    }

    @Override
    public void readFromParcel(Parcel source) {
        super.readFromParcel(source);
        // Reads the map at the position where writeToParcel wrote it, right after the superclass
        // data, and the string keys and values need no class loader.
        source.readMap(params, null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass fields, and readFromParcel depends on this order.
        dest.writeMap(params);
    }

    @Override
    public void perform(FragmentActivity activity, BusinessSearchResult business, String sourceRequestId, boolean isUrlClicked) {
        Address address = business.getBusiness().getAddress();
        // On an unsupported region only the message is shown, and nothing is logged or opened.
        if (RegionSupportUtil.isUnsupported(allowedCountries, address)) {
            RegionSupportUtil.showUnsupportedMessage(allowedCountries, activity);
        } else {
            // Optional properties are added only when they are non-empty, while the business id is
            // always added.
            Map<String, Object> props = new CompactMap<>();
            String bizDimension = business.getBizDimension();
            if (!StringUtils.isEmpty(bizDimension)) {
                props.put("biz_dimension", bizDimension);
            }

            String bizId = business.getBusiness().getId();
            props.put("id", bizId);

            if (!StringUtils.isEmpty(getSupportedVerticalTypes())) {
                props.put("supported_vertical_types", getSupportedVerticalTypes());
            }

            if (!StringUtils.isEmpty(sourceRequestId)) {
                props.put("search_request_id", sourceRequestId);
            }

            // Logged before click tracking and before the web view is started.
            AppData.logEvent(EventIri.SearchPlatformOpen, props);

            if (isUrlClicked) {
                // Tracks the click and flushes it right away, and this happens only when the URL
                // itself was clicked.
                AppData.getInstance().getBusinessClickTracker().track(business.getBusiness().getId());
                AppData.getInstance().getBusinessClickTracker().flush();
            }

            // The value of getUrl is parsed as it is into the URI that the web view loads.
            Uri platformUri = Uri.parse(getUrl());
            // Starts the web view with request code 1056, so a result handler in the activity has
            // to check for that code, and the params map and the click flag are passed along to
            // the web view.
            activity.startActivityForResult(PlatformWebViewActivity.createIntent(activity, platformUri,
                                                       activity.getString(R.string.loading),
                                                       ViewIri.OpenURL,
                                                       EnumSet.of(WebViewFeature.EVENTS),
                                                       BackBehavior.FINISH_ON_UP,
                                                       R.string.you_havent_submitted_your_order_yet,
                                                       business.getBizDimension(),
                                                       getSupportedVerticalTypes(), "source_search_page",
                                                       business.getBusiness().getName(), sourceRequestId, bizId, getParams(), isUrlClicked), 1056);
        }
    }

    @Override
    public BusinessSearchResult.SearchActionType getActionType() {
        return BusinessSearchResult.SearchActionType.Platform;
    }

    public BusinessPageFragmentProvider getBusinessPageProvider() {
        // Built on the first request, and the anonymous subclass keeps a reference to this action
        // so it can supply the subtitle.
        if(businessPageProvider == null) {
            businessPageProvider = new BusinessPageFragmentProvider(this) {
                @Override
                public CharSequence getSubtitle(Context context, YelpBusiness business) {
                    return getSubtitleText(context, business);
                }

                @Override
                public boolean shouldShow(YelpBusiness business) {
                    // Shown only for businesses that carry platform info.
                    return business.getPlatformInfo() != null;
                }

                @Override
                public int getIcon(Context context, YelpBusiness business) {
                    // Reads the icon name from the business's platform info, the same object that
                    // shouldShow requires to be non-null.
                    return ViewTreeUtils.getIconResource(context, business.getPlatformInfo().getIconName());
                }

                @Override
                public String getIconUrl(YelpBusiness business) {
                    return business.getPlatformInfo().getIconUrl();
                }

                @Override
                public String getSubtitleText(Context context, YelpBusiness business) {
                    // The subtitle is this action's display text and does not depend on the
                    // context or the business.
                    return PlatformSearchAction.this.getDisplayText();
                }
            };
        }

        return businessPageProvider;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlatformSearchAction that = (PlatformSearchAction) o;

        // Compares kind, title, description and URL with null-safe text checks, the six arrays by
        // content, and then the params maps, and other fields are not compared.
        if (getActionKind() != that.getActionKind()) return false;
        if (getTitle() != null ? !TextUtils.equals(getTitle(), that.getTitle()) : that.getTitle() != null) return false;
        if (getDescription() != null ? !TextUtils.equals(getDescription(), that.getDescription()) : that.getDescription() != null) return false;
        if (getUrl() != null ? !TextUtils.equals(getUrl(), that.getUrl()) : that.getUrl() != null) return false;
        if (!Arrays.equals(getSupportedLocales(), that.getSupportedLocales())) return false;
        if (!Arrays.equals(getSupportedCountries(), that.getSupportedCountries())) return false;
        if (!Arrays.equals(getSupportedLanguages(), that.getSupportedLanguages())) return false;
        if (!Arrays.equals(getSupportedCategories(), that.getSupportedCategories())) return false;
        if (!Arrays.equals(getExcludedCategories(), that.getExcludedCategories())) return false;
        if (!Arrays.equals(getExcludedCountries(), that.getExcludedCountries())) return false;
        return !(params != null ? !params.equals(that.params) : that.params != null);
    }

    public HashMap<String, String> getParams() {
        return params;
    }
}
