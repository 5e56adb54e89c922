/*
 * Models an announcement read from JSON or a Parcel, adding a display type and lazily built HTML
 * spans to the generated _YelpAnnouncement fields. The raw type string is mapped onto the
 * AnnouncementType enum, whose constants each carry a label string and an icon resource, and OTHER
 * catches any value it cannot map. Parceling appends the type's ordinal after the parent's fields,
 * and createFromParcel reads it back from that same position.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.text.Html;
import android.text.Spanned;

import com.dalrolio.android.R;
import com.dalrolio.parcelgen.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an announcement, as stored from a query
 */
public class YelpAnnouncement extends _YelpAnnouncement {
	
    public static final JsonParcelCreator<YelpAnnouncement> CREATOR = new JsonParcelCreator<YelpAnnouncement>() {
        @Override
        public YelpAnnouncement[] newArray(int size) {
            return new YelpAnnouncement[size];
        }

        @Override
        public YelpAnnouncement createFromParcel(Parcel source) {
            YelpAnnouncement out = new YelpAnnouncement();
            out.readFromParcel(source);
            // This must run after readFromParcel because writeToParcel appends the ordinal after
            // the parent's data. The ordinal ties a parcel to constant order, so reordering
            // AnnouncementType changes what a parcel decodes to.
            out.mType = YelpAnnouncement.AnnouncementType.values()[source.readInt()];
            return out;
        }

        @Override
        public YelpAnnouncement parse(JSONObject object) throws JSONException {
            return new YelpAnnouncement(object);
        }
    };

    /**
     * Alias of CREATOR, so both names refer to one instance.
     */
    public static final JsonParcelCreator<YelpAnnouncement> LAZY_CREATOR = CREATOR;
 // for html model
    private Spanned spanText; 
    private Spanned spanTitle;
    
 // we've translated a string type into a type to be displayed
    private AnnouncementType mType; 

    /**
     * Converts the HTML text on the first call and returns the cached Spanned after that.
     */
    public Spanned getSpan() {
    	if (spanText == null) {
    		spanText = Html.fromHtml(getText());
    	}
    	return spanText;
    }
    
    public Spanned getSpanTitle() {
    	if (spanTitle == null) {
    		spanTitle = Html.fromHtml(getTitle());
    	}
    	return spanTitle;
    }

    public YelpAnnouncement(JSONObject yelpBusiness) {
        mId = YelpJsonUtil.getString("id", yelpBusiness);
        mText = YelpJsonUtil.getString("text", yelpBusiness);
        mTypeString = YelpJsonUtil.getString("type", yelpBusiness);
        mDateModified = JsonUtil.parseTimestamp(yelpBusiness, "time_modified");
        mTitle = YelpJsonUtil.getString("title", yelpBusiness);

        AnnouncementType result;
        // valueOf is case-sensitive and throws on an unknown or null string. For example, "SALE"
        // maps to SALE, while "sale", an unlisted type or null all become OTHER.
        try {
             result = AnnouncementType.valueOf(mTypeString);
        } catch (Exception e) {
             result = AnnouncementType.OTHER;
        }
        mType = result;
    }

    protected YelpAnnouncement() {}

    /**
     * We only present the types known in AnnouncementType. If there's a new type coming down, we will present it as "OTHER.".
     */
    public AnnouncementType getTypeForPresentation() {
        return mType;
    }

    @Override
    public void writeToParcel(Parcel dest,int typeFlags) {
        super.writeToParcel(dest, typeFlags);
        dest.writeInt(mType.ordinal());
    }

    public static enum AnnouncementType {
        HAPPY_HOUR(R.string.announcement_label_happy_hour, R.drawable.announcements_happy_hour),
        LIVE_MUSIC(R.string.announcement_label_live_music, R.drawable.announcements_live_music),
        NEW_MERCHANDISE(R.string.announcement_label_new_merchandise, R.drawable.announcements_new_merchandise),
        /**
         * SALE reuses the special offer icon, so the two constants differ only by label.
         */
        SALE(R.string.announcement_label_sale, R.drawable.announcements_special_offer),
        SPECIAL_OFFER(R.string.announcement_label_special_offer, R.drawable.announcements_special_offer),
        TRIVIA_NIGHT(R.string.announcement_label_trivia_night, R.drawable.announcements_trivia_night),
        UPCOMING_EVENT(R.string.announcement_label_upcoming_event, R.drawable.announcements_special_event),
        OTHER(R.string.announcement_label_other, R.drawable.announcements_other);

        public final int stringRes;
        public final int iconRes;

        private AnnouncementType(int stringRes, int iconRes) {
            this.stringRes = stringRes;
            this.iconRes = iconRes;
        }
    };
    
}
