package com.dalrolio.android.ui.activities.leaderboard;

import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.network.CheckInRankingsRequest;
import com.dalrolio.android.support.CheckinRankAdapter;

/**
 * Leaderboard page ranking check-ins for the week; it shows the nearby-check-ins empty error when
 * no rows come back.
 */
public class WeekRankFragment extends RankFragment {
    @Override
    protected final CheckinRankAdapter.RankMode getRankMode() {
        return CheckinRankAdapter.RankMode.WEEK;
    }

    @Override
    protected final CheckInRankingsRequest.SearchMode getSearchMode() {
        return CheckInRankingsRequest.SearchMode.WEEK;
    }

    @Override
    protected final ErrorType getEmptyErrorType() {
        return ErrorType.NO_NEARBY_CHECKINS;
    }
}
