/*
 * Search suggestion that keeps both the raw type string held by its generated base and a resolved
 * RichSearchSuggestionType. Every construction path shown sets both: the constructors and
 * fromCommonText assign them together, and readFromParcel and parseJson derive the enum from
 * typeString after the base has read its fields. Identity rests on the title compared without
 * case, falling back to the id when the title is null, and the types must also match.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.text.SpannableString;

import com.dalrolio.parcelgen.JsonParser;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class RichSearchSuggestion extends _RichSearchSuggestion {

    public enum RichSearchSuggestionType {
        COMMON("common"), CATEGORY("category"), BUSINESS("business"), CHAIN("chain"),
        RESERVATION("reservation"), PLATFORM("platform"), TRENDING("trending"), PLATFORM_DELIVERY("platform_delivery");

        private final String mTypeAsString;

        private RichSearchSuggestionType(String typeAsString) {
            mTypeAsString = typeAsString;
        }

        /**
         * Compares each constant's wire string with the input, ignoring case. equalsIgnoreCase
         * returns false for null, so a null or unrecognised value ends at COMMON instead of
         * throwing.
         */
        private static RichSearchSuggestionType parseRichSearchSuggestionType(String type) {
            for (RichSearchSuggestionType richSearchSuggestionType : RichSearchSuggestionType.values()) {
                if (richSearchSuggestionType.mTypeAsString.equalsIgnoreCase(type)) {
                    return richSearchSuggestionType;
                }
            }
            return COMMON;
        }
    }

    public static final JsonParser.DualCreator<RichSearchSuggestion> CREATOR = new JsonParser.DualCreator<RichSearchSuggestion>() {
        @Override
        public RichSearchSuggestion createFromParcel(Parcel parcel) {
            RichSearchSuggestion object = new RichSearchSuggestion();
            object.readFromParcel(parcel);
            return object;
        }

        @Override
        public RichSearchSuggestion parse(JSONObject source) throws JSONException {
            RichSearchSuggestion object = new RichSearchSuggestion();
            object.parseJson(source);
            return object;
        }

        @Override
        public RichSearchSuggestion[] newArray(int size) {
            return new RichSearchSuggestion[size];
        }
    };

    /**
     * Kept in step with the inherited typeString. After readFromParcel or parseJson it is
     * recomputed from that string.
     */
    protected RichSearchSuggestionType type;
    /**
     * UI formatting state, set only through setSpannableText. No parse or parcel path in this
     * class reads or writes it.
     */
    protected SpannableString spannableText;

    public RichSearchSuggestion() {}

    /**
     * Basic constructor without a subtitle. For common text see {@link #fromCommonText(String)}
     */
    public RichSearchSuggestion(RichSearchSuggestionType type, String title, Integer count, String redirectUrl,
            String query) {
        this(type, title, null, count, redirectUrl, query);
    }

    /**
     * More complete constructor that includes a subtitle value
     */
    public RichSearchSuggestion(RichSearchSuggestionType type, String title, String subtitle, Integer count,
            String redirectUrl, String query) {
        // Writes the wire string alongside the enum so that the two agree for any code that reads
        // typeString.
        typeString = type.mTypeAsString;
        this.type = type;
        this.title = title;
        this.subtitle = subtitle;
        // A null count is stored as 0.
        this.count = count == null ? 0 : count;
        this.redirectUrl = redirectUrl;
        this.query = query;
    }

    /**
     * Convenience constructor for {@link RichSearchSuggestionType#CATEGORY}
     */
    public RichSearchSuggestion(Category category, int biz_count) {
        // The category alias goes into redirectUrl and its name into query and title, so hashing
        // and equality use the name.
        typeString = RichSearchSuggestionType.CATEGORY.mTypeAsString;
        // A category suggestion with 12 businesses gets count 12.
        this.type = RichSearchSuggestionType.CATEGORY;
        this.title = category.getName();
        this.redirectUrl = category.getCategoryFilter();
        this.query = category.getName();
        this.count = biz_count;
    }

    @Override
    public YelpBusiness getBusiness() {
        return super.getBusiness();
    }

    @Override
    public String getTitle() {
        return super.getTitle();
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Has to follow super.readFromParcel, because typeString is only filled once the base has
        // read its fields.
        type = RichSearchSuggestionType.parseRichSearchSuggestionType(typeString);
    }

    @Override
    public void parseJson(JSONObject json) throws JSONException {
        super.parseJson(json);
        // Same ordering as readFromParcel: the base sets typeString first, then the enum is
        // derived from it.
        type = RichSearchSuggestionType.parseRichSearchSuggestionType(typeString);
    }

    /**
     * Creates a suggestion for use as a common text.
     */
    public static RichSearchSuggestion fromCommonText(String suggestion) {
        // Only title, query and the type are set. count, redirectUrl, subtitle and the rest keep
        // their field defaults.
        RichSearchSuggestion commonText = new RichSearchSuggestion();
        commonText.title = suggestion;
        commonText.query = suggestion;
        commonText.typeString = RichSearchSuggestionType.COMMON.mTypeAsString;
        commonText.type = RichSearchSuggestionType.COMMON;
        return commonText;
    }

    public RichSearchSuggestionType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Has to stay consistent with equals, which compares titles ignoring case. So "Pizza" and
        // "PIZZA" must hash alike. With a null title the id's hash is used, matching the id
        // comparison in equals.
        return getTitle() != null ? foldedHash(getTitle()) : getId().hashCode();
    }

    /** Folds case per character as equalsIgnoreCase does, whatever the device locale. */
    private static int foldedHash(String s) {
        int h = 0;
        for (int i = 0; i < s.length(); i++) {
            // Folding each char to upper and then to lower gives the same code to chars that
            // equalsIgnoreCase treats as equal, such as 'K' and 'k'. The 31 multiplier follows the
            // scheme of String.hashCode.
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(s.charAt(i)));
        }
        return h;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        RichSearchSuggestion that = (RichSearchSuggestion) o;

        // A non-null title here is compared ignoring case with the other title, so a null title on
        // the other side is simply unequal. A null title here switches the check to ids.
        if (getTitle() != null ? !getTitle().equalsIgnoreCase(that.getTitle()) : !getId().equals(that.getId())) {
            return false;
        }

        // Two distinct BUSINESS suggestions are never equal, even with the same title. Other types
        // need both the same title (or id) and the same type.
        return getType().equals(that.getType()) && !getType().equals(RichSearchSuggestionType.BUSINESS);

    }

    @Override
    public boolean isPlaceholder() {
        return super.isPlaceholder();
    }

    @Override
    public String getTypeString() {
        return super.getTypeString();
    }

    public SpannableString getSpannableText() {
        return spannableText;
    }

    public void setSpannableText(SpannableString spannableText) {
        this.spannableText = spannableText;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
