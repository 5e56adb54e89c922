/*
 * Describes a user's rank: RankTitle parcels a list of title words with a rank index, and the Rank
 * enum maps each rank to string and drawable resources. Ranks are declared from highest to lowest,
 * so comparisons invert ordinal order. getTitle fills a location into a rank-specific format
 * string for the given gender.
 */
package com.dalrolio.android.model.network;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.resources.R;

import java.util.List;
import java.util.Locale;

public final class RankTitle implements Parcelable {
    public static final Creator<RankTitle> CREATOR = new Creator<RankTitle>() {
        @Override
        public final RankTitle createFromParcel(Parcel in) {
            // Reads the list first and the int second, the same order writeToParcel writes them.
            return new RankTitle(in.createStringArrayList(), in.readInt());
        }

        @Override
        public final RankTitle[] newArray(int size) {
            return new RankTitle[size];
        }
    };
    private final List<String> titleWords;
    /**
     * Package-private, with no getter here; written to and read from the parcel after the title
     * words.
     */
    final int rankIndex;

    public enum Rank {
        TOP_CITY_USER(R.string.top_city_user_male, R.string.top_city_user_female, R.string.top_city_user_detail),
        TOP_HOOD_USER(R.string.top_hood_user_male, R.string.top_hood_user_female, R.string.top_hood_user_detail),
        TOP_USER(R.string.top_user_male, R.string.top_user_female, R.string.top_user_detail),
        REGULAR(R.string.regular_user, R.string.regular_user, R.string.regular_user_detail),
        /**
         * All resource ids are 0, so this rank has no name, detail text or icon.
         */
        USER(0, 0, 0);

        private final int mMaleWord;
        private final int mFemaleWord;
        private final int mDetailText;

        private Rank(int male, int female, int detailText) {
            this.mMaleWord = male;
            this.mFemaleWord = female;
            this.mDetailText = detailText;
        }

        /**
         * Uppercases with Locale.US so that, for example, "top_user" becomes TOP_USER under any
         * device locale; null or unknown names give null instead of throwing.
         */
        public static Rank rankForString(String rankString) {
            if (rankString != null) {
                try {
                    return valueOf(rankString.toUpperCase(Locale.US));
                } catch (IllegalArgumentException e) {
                }
            }
            return null;
        }

        /**
         * isMale is unboxed, so passing null throws a NullPointerException.
         */
        public final int getRankNameResource(Boolean isMale) {
            return isMale.booleanValue() ? this.mMaleWord : this.mFemaleWord;
        }

        public final int getDetailText() {
            return this.mDetailText;
        }

        /** The small icon shown beside a user's check-in count for the rank; none for a plain user. */
        public final int getRankIcon() {
            switch (this) {
                case TOP_CITY_USER:
                    return R.drawable.top_city_user_rank_icon;
                case TOP_HOOD_USER:
                    return R.drawable.top_hood_user_rank_icon;
                case TOP_USER:
                    return R.drawable.top_user_rank_icon;
                case REGULAR:
                    return R.drawable.regular_user_rank_icon;
                default:
                    return 0;
            }
        }

        /**
         * REGULAR uses its own format with only the location; other ranks put the gendered rank
         * name first and the location second.
         */
        public final String getTitle(Context context, String location, boolean isMale) {
            if (this == REGULAR) {
                return context.getString(isMale ? R.string.regular_title_male : R.string.regular_title_female, new Object[]{location});
            }
            return context.getString(isMale ? R.string.rank_title_male : R.string.rank_title_female, new Object[]{context.getString(getRankNameResource(Boolean.valueOf(isMale))), location});
        }

        /**
         * A larger ordinal means a lower rank. For example, TOP_USER.lessThan(TOP_CITY_USER)
         * checks 2 > 0, which is true.
         */
        public final boolean lessThan(Rank rank) {
            return ordinal() > rank.ordinal();
        }

        /**
         * Also inverted: TOP_CITY_USER.greaterThan(REGULAR) checks 0 < 3, which is true.
         */
        public final boolean greaterThan(Rank rank) {
            return ordinal() < rank.ordinal();
        }
    }

    public RankTitle(List<String> titleWords, int rankIndex) {
        this.titleWords = titleWords;
        this.rankIndex = rankIndex;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The order must match CREATOR's reads: list first, then rankIndex.
        out.writeStringList(this.titleWords);
        out.writeInt(this.rankIndex);
    }
}
