package com.dalrolio.android.phototeaser;

import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.addphoto.ActivityPhotoTeaser;

import io.reactivex.rxjava3.observers.DisposableSingleObserver;

/** The photo teaser's business: its name becomes the screen's title; without it the title stays. */
public class BusinessSubscriber extends DisposableSingleObserver<YelpBusiness> {
    private final ActivityPhotoTeaser screen;

    public BusinessSubscriber(ActivityPhotoTeaser screen) {
        this.screen = screen;
    }

    @Override
    public void onSuccess(YelpBusiness business) {
        screen.setTitle(business.getName());
    }

    @Override
    public void onError(Throwable e) {
    }
}
