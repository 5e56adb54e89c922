/*
 * Models a search-result action that opens a platform web page for a business. It keeps any extra
 * key-value "params" from JSON in a map that also travels through a Parcel and is passed on to the
 * web view. performAction checks region support first. When the region is supported, it logs an
 * open event with the business and search details, optionally highlights the platform tab, and
 * then launches the web view for a result.
 */
package com.dalrolio.android.model.network;

import android.location.Address;
import android.net.Uri;
import android.os.Parcel;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.serializable.JsonParcelCreator;
import com.dalrolio.android.ui.activities.support.PlatformWebViewActivity;
import com.dalrolio.android.model.enums.BackBehavior;
import com.dalrolio.android.model.enums.WebViewFeature;
import com.dalrolio.android.ui.util.RegionSupportUtil;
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
     * Created empty with the instance, so parsing and unparceling add entries to an existing map.
     * Nothing shown sets it to null.
     */
    private HashMap<String, String> extraParams = new HashMap<String, String>();

    @Override
    public void parseFromJson(JSONObject input) throws JSONException {
        super.parseFromJson(input);
        // Each key under "params" is copied with getString, and a key already in the map has its
        // value overwritten. A missing or null "params" leaves the map unchanged.
        if (!input.isNull("params")) {
            JSONObject groupbyInfo = input.getJSONObject("params");
            Iterator<String> keys = groupbyInfo.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extraParams.put(key, groupbyInfo.getString(key));
            }
        }
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Reads the map after the parent's fields, matching the order in writeToParcel. The null
        // class loader is enough for the String keys and values the map holds.
        in.readMap(extraParams, null);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeMap(extraParams);
    }

    public static final JsonParcelCreator<PlatformSearchAction> CREATOR = new JsonParcelCreator<PlatformSearchAction>() {
        @Override
        public PlatformSearchAction createFromParcel(Parcel in) {
            PlatformSearchAction data = new PlatformSearchAction();
            data.readFromParcel(in);
            return data;
        }

        @Override
        public PlatformSearchAction parse(JSONObject jsonObject) throws JSONException {
            PlatformSearchAction data = new PlatformSearchAction();
            data.parseFromJson(jsonObject);
            return data;
        }

        @Override
        public PlatformSearchAction[] newArray(int size) {
            return new PlatformSearchAction[size];
        }
    };

    /**
     * In an unsupported region only a message is shown, so no event is logged and no page opens.
     * Otherwise the result comes back to the activity's onActivityResult with request code 1060.
     */
    @Override
    public void performAction(FragmentActivity activity, BusinessSearchResult owner,
            String searchRequestId, boolean highlightPlatformTab) {
        Address lastLocation =
                owner.getBusiness().getAddress();

        if (RegionSupportUtil.isUnsupported(availability, lastLocation)) {
            RegionSupportUtil.showUnsupportedMessage(availability,
                    activity);
        } else {
            // The dimension, vertical types and search request id are added only when non-empty.
            // The "id" key is always added, even when the business id is null.
            Map<String, Object> eventProperties = new com.dalrolio.android.collections.CompactMap<String, Object>();
            String dimension = owner.getBizDimension();
            if (!StringUtils.isEmpty(dimension)) {
                eventProperties.put("biz_dimension", dimension);
            }
            String bizId = owner.getBusiness().getId();
            eventProperties.put("id", bizId);

            if (!TextUtils.isEmpty(getSupportedVerticalTypes())) {
                // If there are verts passed, push them as a property.
                eventProperties.put("supported_vertical_types", getSupportedVerticalTypes());
            }
            if (!StringUtils.isEmpty(searchRequestId)) {
                eventProperties.put("search_request_id", searchRequestId);
            }

            AppData.logEvent(EventIri.SearchPlatformOpen, eventProperties);

            final String sourceScreen = "source_search_page";

            // The business id is stored on the tab state before highlight() is called, and the
            // same flag is also passed to the web view intent.
            if (highlightPlatformTab) {
                AppData.getInstance().getPlatformTabState().setBusinessId(owner.getBusiness().getId());
                AppData.getInstance().getPlatformTabState().highlight();
            }

            activity.startActivityForResult(PlatformWebViewActivity.createIntent(activity,
                    Uri.parse(getUrl()),
                    activity.getString(R.string.loading),
                    ViewIri.OpenURL,
                    EnumSet.of(WebViewFeature.EVENTS),
                    BackBehavior.FINISH_ON_UP,
                    R.string.you_havent_submitted_your_order_yet,
                    owner.getBizDimension(),
                    getSupportedVerticalTypes(), sourceScreen,
                    owner.getBusiness().getName(), searchRequestId,
                    bizId, getExtraParams(), highlightPlatformTab),
                    1060);
        }
    }

    @Override
    public BusinessSearchResult.SearchActionType getSearchActionType() {
        return BusinessSearchResult.SearchActionType.Platform;
    }

    public HashMap<String, String> getExtraParams() {
        return this.extraParams;
    }

    /**
     * Joins the supported verticals with commas, so ["a", "b"] becomes "a,b". An empty list gives
     * "", which makes performAction skip the vertical-types property.
     */
    public String getSupportedVerticalTypes() {
        return TextUtils.join(",", getSupportedVerticals());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlatformSearchAction that = (PlatformSearchAction) o;

        // Compares style, title, subtitle, url, the six arrays element by element, and the extra
        // params. Two null strings count as equal.
        return (getStyle() == that.getStyle()
                && (getTitle() == null ? that.getTitle() == null : TextUtils.equals(getTitle(),
                        that.getTitle()))
                && (getSubtitle() == null ? that.getSubtitle() == null : TextUtils.equals(getSubtitle(),
                        that.getSubtitle()))
                && (getUrl() == null ? that.getUrl() == null : TextUtils.equals(getUrl(),
                        that.getUrl()))
                && Arrays.equals(getBadges(), that.getBadges())
                && Arrays.equals(getTags(), that.getTags())
                && Arrays.equals(getCategories(), that.getCategories())
                && Arrays.equals(getAttributes(), that.getAttributes())
                && Arrays.equals(getHighlights(), that.getHighlights())
                && Arrays.equals(getIcons(), that.getIcons())
                && (extraParams == null ? that.extraParams == null : extraParams.equals(that.extraParams)));
    }

    @Override
    public int hashCode() {
        // Hashes only style, url and extraParams, a subset of the fields equals checks, so equal
        // objects still share a hash.
        return Arrays.hashCode(new Object[] {getStyle(), getUrl(), extraParams});
    }

}
