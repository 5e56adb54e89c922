package com.dalrolio.android.hoodzcallbacks;

import com.dalrolio.android.neighborhoods.Neighborhood;
import com.dalrolio.android.ui.activities.urlcatcher.ActivityHoodzUrlCatcher;

import io.reactivex.rxjava3.functions.Consumer;

/** The neighborhood looked up for a confirm link: opened, as a new member's unless the link confirms by itself. */
public class NeighborhoodResultConsumer implements Consumer<Neighborhood> {
    private final ActivityHoodzUrlCatcher catcher;

    public NeighborhoodResultConsumer(ActivityHoodzUrlCatcher catcher) {
        this.catcher = catcher;
    }

    @Override
    public void accept(Neighborhood neighborhood) {
        ActivityHoodzUrlCatcher.launchNeighborhood(catcher, neighborhood, !ActivityHoodzUrlCatcher.isAutoConfirm(catcher));
    }
}
