/*
 * Lists award kinds, each bundling resource ids for title, subtitle, text color, background color
 * and icon, plus a starburst alpha and an AwardCategory. Body text comes from getBodyText, which
 * every constant overrides: the two first-to awards pick a random line from a string array, and
 * the check-in awards return one fixed string. Only the first-to awards carry a subtitle; the rest
 * pass 0, the value of NO_SUBTITLE.
 */
package com.dalrolio.android.ui.util;

import android.content.res.Resources;

import com.dalrolio.android.R;

import java.security.SecureRandom;

public enum AwardType {
    FirstToReview(R.string.first_to_review_at_business, R.string.youre_the_first_to_review, R.color.white_interface, R.color.blue_regular_interface, R.drawable.reward_firstreview, 0.1f, AwardCategory.FirstReview) {
        @Override
        public String getBodyText(Resources r) {
            // Each call builds a new SecureRandom and draws an index from 0 to length minus one,
            // so an array of four lines yields 0 to 3; an empty array makes nextInt throw
            // IllegalArgumentException.
            String[] firstToReviewResources = r.getStringArray(R.array.first_to_review_congratulations);
            return firstToReviewResources[new SecureRandom().nextInt(firstToReviewResources.length)];
        }
    },
    FirstToTip(R.string.first_to_tip_at_business, R.string.youre_the_first_to_tip, R.color.white_interface, R.color.blue_regular_interface, R.drawable.reward_firsttip, 0.1f, AwardCategory.FirstTip) {
        @Override
        public String getBodyText(Resources r) {
            // Same random pick as FirstToReview, drawn from the tipping array.
            String[] firsToTipResources = r.getStringArray(R.array.first_to_tip_congratulations);
            return firsToTipResources[new SecureRandom().nextInt(firsToTipResources.length)];
        }
    },
    /**
     * King and Queen share colors, icon, alpha and category and differ only in title and body
     * strings; the same pairing holds for Baron and Baroness, Duke and Duchess, and the two
     * regular awards.
     */
    King(R.string.youre_the_king_of_location, 0, R.color.white_interface, R.color.black_regular_interface, R.drawable.reward_king_queen, 0.05f, AwardCategory.CheckIn) {
        @Override
        public String getBodyText(Resources r) {
            return r.getString(R.string.as_the_duke_of_most_places_king);
        }
    },
    Queen(R.string.youre_the_queen_of_location, 0, R.color.white_interface, R.color.black_regular_interface, R.drawable.reward_king_queen, 0.05f, AwardCategory.CheckIn) {
        @Override
        public String getBodyText(Resources r) {
            return r.getString(R.string.as_the_duchess_of_most_places_queen);
        }
    },
    /**
     * Baron and Baroness use the highest starburst alpha, 0.2, and the only black text on a gray
     * background.
     */
    Baron(R.string.youre_the_baron_of_neighborhood, 0, R.color.black_regular_interface, R.color.gray_regular_interface, R.drawable.reward_baron_baroness, 0.2f, AwardCategory.CheckIn) {
        @Override
        public String getBodyText(Resources r) {
            return r.getString(R.string.as_the_duke_of_most_places_baron);
        }
    },
    Baroness(R.string.youre_the_baroness_of_neighborhood, 0, R.color.black_regular_interface, R.color.gray_regular_interface, R.drawable.reward_baron_baroness, 0.2f, AwardCategory.CheckIn) {
        @Override
        public String getBodyText(Resources r) {
            return r.getString(R.string.as_the_duchess_of_most_places_baroness);
        }
    },
    Duke(R.string.youre_the_duke_of_location, 0, R.color.white_interface, R.color.yellow_dark_interface, R.drawable.reward_duke_duchess, 0.1f, AwardCategory.CheckIn) {
        @Override
        public String getBodyText(Resources r) {
            return r.getString(R.string.congratulations_as_the_top_ranked_regular_duke);
        }
    },
    Duchess(R.string.youre_the_duchess_of_location, 0, R.color.white_interface, R.color.yellow_dark_interface, R.drawable.reward_duke_duchess, 0.1f, AwardCategory.CheckIn) {
        @Override
        public String getBodyText(Resources r) {
            return r.getString(R.string.congratulations_as_the_top_ranked_regular_duchess);
        }
    },
    RegularMale(R.string.youre_a_regular_at_x_male, 0, R.color.white_interface, R.color.yellow_dark_interface, R.drawable.reward_regular, 0.1f, AwardCategory.CheckIn) {
        @Override
        public String getBodyText(Resources r) {
            return r.getString(R.string.woohoo_because_you_checked_in_here_male);
        }
    },
    RegularFemale(R.string.youre_a_regular_at_x_female, 0, R.color.white_interface, R.color.yellow_dark_interface, R.drawable.reward_regular, 0.1f, AwardCategory.CheckIn) {
        @Override
        public String getBodyText(Resources r) {
            return r.getString(R.string.woohoo_because_you_checked_in_here_female);
        }
    };
    
    /**
     * Equals the literal 0 that the check-in awards pass as their subtitle.
     */
    public static final int NO_SUBTITLE = 0;
    public final AwardCategory awardCategory;
    public final int backgroundColorId;
    public final int iconId;
    /**
     * Ranges from 0.05 for King and Queen to 0.2 for Baron and Baroness.
     */
    public final float starBurstAlpha;
    public final int subTitleId;
    public final int textColorId;
    public final int titleId;

    public abstract String getBodyText(Resources resources);

    /**
     * Arguments arrive in the order each constant lists them: title, subtitle, text color,
     * background color, icon, alpha, category; swapping the two color ids would still compile but
     * swap text and background.
     */
    private AwardType(int title, int subTitle, int textColor, int backgroundColor, int icon, float starBurstAlpha, AwardCategory awardCategory) {
        this.titleId = title;
        this.subTitleId = subTitle;
        this.textColorId = textColor;
        this.backgroundColorId = backgroundColor;
        this.iconId = icon;
        this.starBurstAlpha = starBurstAlpha;
        this.awardCategory = awardCategory;
    }
}
