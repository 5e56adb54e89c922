package com.dalrolio.android.appdata.rewards;

import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.app.RewardsCashbackStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the signed-in user's cash-back status (the drawer's and the rewards dashboard's balance)
 * and loads it again from the API when asked; those listening hear of each answer.
 */
public class RewardsCashbackStatusManager implements ResultApiRequest.ResultCallback<RewardsCashbackStatus> {

    /** Hears of the status each time it is loaded, or of why it could not be. */
    public interface StatusListener {
        void onStatusLoaded(RewardsCashbackStatus status);

        void onStatusError(YelpException error);
    }

    private final List<StatusListener> mListeners = new ArrayList<>();
    private RewardsCashbackStatus mStatus;
    private RewardsCashbackStatusRequest mRequest;

    /** The status last loaded, or null before the first answer. */
    public RewardsCashbackStatus getStatus() {
        return mStatus;
    }

    public void addListener(StatusListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(StatusListener listener) {
        mListeners.remove(listener);
    }

    /** Loads the status again; a load already on its way answers for this one too. */
    public void refreshStatus() {
        if (mRequest != null && mRequest.isFetching()) {
            return;
        }
        mRequest = new RewardsCashbackStatusRequest(this);
        mRequest.execute();
    }

    @Override
    public void onSuccess(ResultApiRequest<RewardsCashbackStatus> request, RewardsCashbackStatus status) {
        mStatus = status;
        for (StatusListener listener : new ArrayList<>(mListeners)) {
            listener.onStatusLoaded(status);
        }
    }

    @Override
    public void onError(ApiRequest<?, ?, ?> request, YelpException error) {
        for (StatusListener listener : new ArrayList<>(mListeners)) {
            listener.onStatusError(error);
        }
    }
}
