package com.dalrolio.android.ranks;

import com.dalrolio.android.model.network.RankTitle;

/**
 * The resources shown for a rank.
 */
public final class RankResources {

    private RankResources() {
    }

    /** The string that heads the rank's section. */
    public static int getTitleResId(RankTitle.Rank rank) {
        return rank.getDetailText();
    }
}
