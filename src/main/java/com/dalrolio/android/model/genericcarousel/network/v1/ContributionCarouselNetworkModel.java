/*
 * Holds a carousel whose items arrive as raw JSON strings, together with a header, a content type
 * and an identifier. CREATOR builds an instance from a Parcel or from JSON. getContentItems later
 * turns the stored strings into ContentItem objects, using the parser chosen by the content type,
 * and caches that list.
 */
package com.dalrolio.android.model.genericcarousel.network.v1;

import android.os.Parcel;

import com.dalrolio.android.contributions.ContributionSuggestion;
import com.dalrolio.android.carousel.CarouselHeader;
import com.dalrolio.android.carousel.CarouselNetworkModel;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.util.YelpLog;
import com.dalrolio.parcelgen.JsonParser;
import com.dalrolio.parcelgen.JsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ContributionCarouselNetworkModel extends CarouselNetworkModel {

    public static enum ItemContentType {
        CONTRIBUTION_SUGGESTION("contribution_suggestion");

        public String apiString;
        private ItemContentType(String apiString) {
            this.apiString = apiString;
        }
        /**
         * Matches the API string exactly, using the constant as the receiver, so a null argument
         * returns null without throwing.
         */
        public static ItemContentType fromApiString(String apiString) {
            for (ItemContentType type : ItemContentType.values()) {
                if (type.apiString.equals(apiString)) {
                    return type;
                }
            }
            return null;
        }
    }
    /**
     * Lazily built cache. It is left null by both creators and filled on the first call to
     * getContentItems.
     */
    private List<GenericCarouselNetworkModel.ContentItem> mContentItems;

    public static final JsonParser.DualCreator<ContributionCarouselNetworkModel> CREATOR = new JsonParser.DualCreator<ContributionCarouselNetworkModel>() {

        @Override
        public ContributionCarouselNetworkModel createFromParcel(Parcel source) {
            ContributionCarouselNetworkModel carousel = new ContributionCarouselNetworkModel();
            // Parcel reads are sequential, so the order header, content type, items, identifier
            // has to match the order in which they were written.
            carousel.mCarouselHeader = source.readParcelable(CarouselHeader.class.getClassLoader());
            carousel.mItemContentType = (ItemContentType) source.readSerializable();
            carousel.mItems = source.createStringArrayList();
            carousel.mIdentifier = (String) source.readValue(String.class.getClassLoader());
            return carousel;
        }

        @Override
        public ContributionCarouselNetworkModel parse(JSONObject jsonObject) throws JSONException {
            ContributionCarouselNetworkModel obj = new ContributionCarouselNetworkModel();
            // isNull is true both for a missing key and for a JSON null, so either case leaves the
            // header null.
            if (!jsonObject.isNull("carousel_header")) {
                obj.mCarouselHeader = CarouselHeader.CREATOR.parse(jsonObject.getJSONObject("carousel_header"));
            }
            if (!jsonObject.isNull("item_content_type")) {
                // An unknown string gives a null type, which later makes getContentItems return
                // null.
                obj.mItemContentType = ItemContentType.fromApiString(jsonObject.optString("item_content_type"));
            }
            if (!jsonObject.isNull("items")) {
                obj.mItems = JsonUtil.getStringList(jsonObject.optJSONArray("items"));
            } else {
                // mItems is never left null by parse. For example, "items": null with a known type
                // gives an empty ArrayList from getContentItems rather than null.
                obj.mItems = Collections.emptyList();
            }
            if (!jsonObject.isNull("identifier")) {
                obj.mIdentifier = jsonObject.optString("identifier");
            }
            return obj;
        }

        @Override
        public ContributionCarouselNetworkModel[] newArray(int size) {
            return new ContributionCarouselNetworkModel[size];
        }
    };

    // Returns null when the content type is missing or unrecognized;
    // debug builds crash on an unrecognized content type
    public List<GenericCarouselNetworkModel.ContentItem> getContentItems() {
        if (mContentItems == null) {
            List<GenericCarouselNetworkModel.ContentItem> contentItems = null;
            JsonParser<? extends GenericCarouselNetworkModel.ContentItem> parser = null;
            // Each ItemContentType constant needs a case that sets a parser; a constant without
            // one falls to default.
            if(mItemContentType != null) {
                switch(mItemContentType)   {
                    case CONTRIBUTION_SUGGESTION:
                        parser = ContributionSuggestion.CREATOR;
                        break;
                    default:
                        if (AppData.instance().isDebug()) {
                            throw new IllegalArgumentException("DEBUG CRASH: Unexpected 'Contribution Carousel' content type: " + mItemContentType);
                        } else {
                            YelpLog.e(this, "Unrecognized contentType: " + mItemContentType);
                        }
                }
            }
            if (parser != null) {
                contentItems = new ArrayList<GenericCarouselNetworkModel.ContentItem>();
                for (String item : mItems) {
                    try {
                        // Each stored string is parsed again as a fresh JSONObject on every cache
                        // build.
                        contentItems.add(parser.parse(new JSONObject(item)));
                    } catch (JSONException e) {
                        // One malformed item aborts the whole list. Because this throws before the
                        // assignment below, the cache stays null and the next call tries again.
                        throw new IllegalStateException(e.getMessage());
                    }
                }
            }
            // A null result cannot be told apart from the unset state, so while no parser applies,
            // every call repeats the switch and, in release builds, logs again.
            mContentItems = contentItems;
        }
        return mContentItems;
    }
}
