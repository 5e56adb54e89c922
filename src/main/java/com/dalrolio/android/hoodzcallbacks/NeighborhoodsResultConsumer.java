package com.dalrolio.android.hoodzcallbacks;

import com.dalrolio.android.neighborhoods.Neighborhood;
import com.dalrolio.android.ui.activities.urlcatcher.ActivityHoodzUrlCatcher;

import java.util.List;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The user's neighborhoods for a neighborhood link: none leads to talk; a confirm link looks the
 * first one up to confirm it; any other link opens the neighborhood's categories.
 */
public class NeighborhoodsResultConsumer implements Consumer<List<Neighborhood>> {
    private final ActivityHoodzUrlCatcher catcher;

    public NeighborhoodsResultConsumer(ActivityHoodzUrlCatcher catcher) {
        this.catcher = catcher;
    }

    @Override
    public void accept(List<Neighborhood> neighborhoods) {
        if (neighborhoods.isEmpty()) {
            ActivityHoodzUrlCatcher.launchTalk(catcher);
        } else if (ActivityHoodzUrlCatcher.isConfirmOnly(catcher)) {
            ActivityHoodzUrlCatcher.startLookup(catcher, neighborhoods.get(0).getId());
        } else {
            ActivityHoodzUrlCatcher.launchCategories(catcher);
        }
    }
}
