package com.dalrolio.android.hoodzcallbacks;

import com.dalrolio.android.ui.activities.urlcatcher.ActivityHoodzUrlCatcher;
import com.dalrolio.android.util.YelpLog;

import io.reactivex.rxjava3.functions.Consumer;

/** A failed neighborhood load for a neighborhood link: logged, and the link leads to talk. */
public class NeighborhoodsErrorConsumer implements Consumer<Throwable> {
    private final ActivityHoodzUrlCatcher catcher;

    public NeighborhoodsErrorConsumer(ActivityHoodzUrlCatcher catcher) {
        this.catcher = catcher;
    }

    @Override
    public void accept(Throwable error) {
        YelpLog.remoteError(error);
        ActivityHoodzUrlCatcher.launchTalk(catcher);
    }
}
