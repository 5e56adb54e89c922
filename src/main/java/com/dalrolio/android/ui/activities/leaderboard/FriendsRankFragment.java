/*
 * Fills in the three hooks of RankFragment for the friends leaderboard: the adapter shows
 * friends-mode rows, the rankings request searches among friends, and an empty result shows the
 * no-friend-checkins error.
 */
package com.dalrolio.android.ui.activities.leaderboard;

import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.network.CheckInRankingsRequest;
import com.dalrolio.android.support.CheckinRankAdapter;

public class FriendsRankFragment extends RankFragment {
    @Override
    protected final CheckinRankAdapter.RankMode getRankMode() {
        return CheckinRankAdapter.RankMode.FRIENDS;
    }

    @Override
    protected final CheckInRankingsRequest.SearchMode getSearchMode() {
        return CheckInRankingsRequest.SearchMode.FRIENDS;
    }

    @Override
    protected final ErrorType getEmptyErrorType() {
        return ErrorType.NO_FRIEND_CHECKINS;
    }
}
