/*
 * Holds a list of title strings and a rank number, written to a Parcel as the list and then the
 * int, and read back in that same order. The nested Rank enum ties each rank to string resources
 * for a male name, a female name and a detail text. It orders ranks by their declaration position
 * and parses rank names without regard to case. It also builds a localized display title from a
 * person's full name.
 */
package com.dalrolio.android.model.contributions.network;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Locale;

public final class RankTitle implements Parcelable {
	private final List<String> titles;
	public final int rank;
	
	public static final Parcelable.Creator<RankTitle> CREATOR = new Parcelable.Creator<RankTitle>() {

        public RankTitle createFromParcel(Parcel in) {
            // Read order must match writeToParcel, string list first and then the int, or the
            // values are misread.
            return new RankTitle(in.createStringArrayList(), in.readInt());
        }

        public RankTitle[] newArray(int size) {
            return new RankTitle[size];
        }
    };
	
	public RankTitle(List<String> titles, int rank) {
		this.titles = titles;
		this.rank = rank;
	}

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(titles);
        dest.writeInt(rank);
    }

    public int describeContents() {
        return 0;
    }

	public static enum Rank {
		TOP_CITY_USER(
                com.dalrolio.android.resources.R.string.rank_top_city_user_male,
                com.dalrolio.android.resources.R.string.rank_top_city_user_female,
				com.dalrolio.android.resources.R.string.rank_top_city_user_detail),
        TOP_HOOD_USER (
                com.dalrolio.android.resources.R.string.rank_top_hood_user_male,
                com.dalrolio.android.resources.R.string.rank_top_hood_user_female,
                com.dalrolio.android.resources.R.string.rank_top_hood_user_detail),
        TOP_USER(
                com.dalrolio.android.resources.R.string.rank_top_user_male,
                com.dalrolio.android.resources.R.string.rank_top_user_female,
                com.dalrolio.android.resources.R.string.rank_top_user_detail),
       REGULAR(
                com.dalrolio.android.resources.R.string.rank_regular,
                com.dalrolio.android.resources.R.string.rank_regular,
                com.dalrolio.android.resources.R.string.rank_regular_detail),
	    USER (0, 0, 0),;

        private final int mMaleWord;
        private final int mFemaleWord;
        private final int mDetailText;

	    private Rank(int maleWord, int femaleWord, int detailText) {
	    	mMaleWord = maleWord;
	    	mFemaleWord = femaleWord;
            mDetailText = detailText;
	    }

        public final int getDetailText() {
            return mDetailText;
        }

        // Ranks are declared from highest to lowest, so a larger ordinal is a lower rank.
        public final boolean lessThan(Rank rank) {
            return this.ordinal() > rank.ordinal();
        }

        public final boolean greaterThan(Rank rank) {
            // Lower ordinal means higher rank, e.g. TOP_CITY_USER (0) is greater than REGULAR (3).
            return this.ordinal() < rank.ordinal();
        }

	    /**
	     * Upper-cases with Locale.US so "top_user" maps to TOP_USER whatever the device locale is;
	     * null gives null, and a name valueOf rejects is caught and also gives null.
	     */
	    public static Rank rankForString(String rankString) {
	    	Rank rank = null;
	    	try {
	    		if (rankString != null) {
	    		    rank = Rank.valueOf(rankString.toUpperCase(java.util.Locale.US));
                }
	    	} catch (IllegalArgumentException e) {
	    		return null;
	    	}
	    	return rank;
	    }
	    
	    /**
	     * The Boolean is unboxed, so the argument must be non-null or a NullPointerException is
	     * thrown.
	     */
	    public final int getRankNameResource(Boolean male) {
	    	return male ? mMaleWord : mFemaleWord;
	    }
	    
	    public final String getTitle(Context context, String fullName, boolean isMale) {
	    	// REGULAR formats only the full name into its own gendered template. Every other rank
	    	// formats the localized rank name and then the full name into the ranked template; for
	    	// TOP_USER and a male user, that is the male rank word followed by the name.
	    	if (this == REGULAR) {
	    		return context.getString(isMale ? com.dalrolio.android.resources.R.string.regular_title_male : com.dalrolio.android.resources.R.string.regular_title_female, fullName);
	    	}

            Rank rank = this;
	    	return context.getString(
                    isMale ? com.dalrolio.android.resources.R.string.ranked_title_male : com.dalrolio.android.resources.R.string.ranked_title_female,
                    context.getString(rank.getRankNameResource(isMale)),
                    fullName);
	    }
	}
}
