/*
 * Represents a search suggestion that can be made from plain text, a category, explicit fields,
 * JSON or a Parcel. It keeps a typed enum alongside the raw type string. The constructors that
 * take values and forText assign both, while readFromParcel and fromJson derive type after the
 * base class has read typeString. Equality and hashing ignore case in the text, so suggestions
 * differing only in case collapse together in hash-based collections.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.YelpBusiness;
import android.os.Parcel;
import android.text.SpannableString;

import com.dalrolio.android.annotations.Ownership;
import com.dalrolio.android.common.CategoryData;
import com.dalrolio.parcelgen.JsonParser;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

@Ownership
public class RichSearchSuggestion extends RichSearchSuggestionBase {

    public String secondaryText;
    protected SpannableString spannableText;
    /**
     * This field is kept in step with typeString by forText, the two field constructors,
     * readFromParcel and fromJson; getType and equals read it.
     */
    protected RichSearchSuggestionType type;

    /**
     * Creates a common suggestion whose text and query are both the given search text.
     * @param searchText the string that should be used to populate the text and query fields
     * @return a fully configured {@link RichSearchSuggestion} object
     */
    public static RichSearchSuggestion forText(String searchText) {
        // A plain text suggestion is COMMON, and the same string serves as both the shown text and
        // the query that is searched.
        RichSearchSuggestionType type = RichSearchSuggestionType.COMMON;
        RichSearchSuggestion suggestion = new RichSearchSuggestion();
        suggestion.text = searchText;
        suggestion.query = searchText;
        suggestion.typeString = type.getValue();
        suggestion.type = type;
        return suggestion;
    }

    public static final JsonParser.DualCreator<RichSearchSuggestion> CREATOR = new JsonParser.DualCreator<RichSearchSuggestion>() {

        public final RichSearchSuggestion createFromParcel(Parcel source) {
            RichSearchSuggestion suggestion = new RichSearchSuggestion();
            suggestion.readFromParcel(source);
            return suggestion;
        }

        public final RichSearchSuggestion[] newArray(int size) {
            return new RichSearchSuggestion[size];
        }

        public final RichSearchSuggestion parse(JSONObject json) throws JSONException {
            RichSearchSuggestion suggestion = new RichSearchSuggestion();
            suggestion.fromJson(json);
            return suggestion;
        }
    };

	public static enum RichSearchSuggestionType {
		COMMON("common"),
		CATEGORY("category"),
		BUSINESS("business"),
		CHAIN("chain"),
		RESERVATION("reservation"),
        PLATFORM("platform"),
        PLATFORM_DELIVERY("platform_delivery");

		private final String mTypeAsString;

		private RichSearchSuggestionType(final String suggestionType) {
			mTypeAsString = suggestionType;
		}
		
		/**
		 * Matching ignores case and falls back to COMMON for an unknown or null type string, so
		 * this never returns null.
		 */
		private static RichSearchSuggestionType parseRichSearchSuggestionType(final String suggestionType) {
			for (RichSearchSuggestionType type : values()) {
				if (type.mTypeAsString.equalsIgnoreCase(suggestionType)) {
					return type;
				}
			}
			return COMMON;
		}

        public final String getValue() {
            return mTypeAsString;
        }
	}

    public RichSearchSuggestion() {
    }

    public RichSearchSuggestion(RichSearchSuggestionType type, String text, Integer resultCount, String id, String query) {
        this.typeString = type.getValue();
        this.type = type;
        this.text = text;
        this.subtitle = null;
        // A null count is stored as 0.
        this.resultCount = resultCount == null ? 0 : resultCount;
        this.id = id;
        this.query = query;
        this.secondaryText = null;
    }

    public RichSearchSuggestion(CategoryData cat, int resultCount) {
        this.typeString = RichSearchSuggestionType.CATEGORY.getValue();
        this.type = RichSearchSuggestionType.CATEGORY;
        // The category id becomes the suggestion id, and the category name serves as both
        // displayed text and query.
        this.id = cat.categoryId;
        this.query = cat.categoryName;
        this.text = cat.categoryName;
        this.resultCount = resultCount;
    }

    @Override
	public final YelpBusiness getSource() {
		return super.getSource();
	}
	
	@Override
	public final String getText() {
		return super.getText();
	}

    @Override
	public final String getSubtitle() {
		return super.getSubtitle();
	}

    @Override
    public final void readFromParcel(Parcel source) {
		super.readFromParcel(source);
		// The base class restores typeString first; type is derived from it here.
		type = RichSearchSuggestionType.parseRichSearchSuggestionType(typeString);
	}
	
	@Override
	public final void fromJson(JSONObject json) throws JSONException {
		super.fromJson(json);
		type = RichSearchSuggestionType.parseRichSearchSuggestionType(typeString);		
	}

	@Override
	public final String getDescription() {
		return super.getDescription();
	}

    public final RichSearchSuggestionType getType() {
        return type;
    }

    public final SpannableString getSpannableText() {
        return spannableText;
    }

    public final void setSpannableText(SpannableString spannableText) {
        this.spannableText = spannableText;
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
        // When this suggestion has text, the texts are compared ignoring case; otherwise the
        // suggestion names must match exactly.
        boolean namesAreEqual = super.getText() != null ?
                super.getText().equalsIgnoreCase(that.getText()) :
                super.getSuggestionName().equals(that.getSuggestionName());
        // Both must also share a type, and a BUSINESS suggestion is never equal to a different
        // instance, even with the same text.
        return namesAreEqual && type.equals(that.type) && !type.equals(RichSearchSuggestionType.BUSINESS);
    }

    @Override
    public int hashCode() {
        // Folds each character of the text the same way equalsIgnoreCase compares it, so texts
        // that are equal ignoring case give matching hashes.
        int result = super.getText() != null ?
                caseInsensitiveHash(super.getText()) :
                super.getSuggestionName().hashCode();
        return result;
    }

    /**
     * Mirrors equalsIgnoreCase by folding each char through upper then lower case before the usual
     * 31-based string hash. For example, "Ab" and "aB" both fold to "ab", which gives 31*97+98 =
     * 3105.
     */
    private static int caseInsensitiveHash(String text) {
        int hash = 0;
        for (int i = 0; i < text.length(); i++) {
            hash = 31 * hash + Character.toLowerCase(Character.toUpperCase(text.charAt(i)));
        }
        return hash;
    }
}
