package com.dalrolio.android.ui.panels.businesspage.bizattributes;

import android.app.Activity;
import android.os.Bundle;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.ApplicationSettings;
import com.dalrolio.android.appdata.Features;
import com.dalrolio.android.appdata.LocationService;
import com.dalrolio.android.appdata.webrequests.LoginManager;
import com.dalrolio.android.datalayer.DataRepository;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.model.bizpage.app.AttributeItem;
import com.dalrolio.android.model.bizpage.app.CheckinBusinessInfo;
import com.dalrolio.android.model.network.AttributeGroup;
import com.dalrolio.android.model.network.AttributeOption;
import com.dalrolio.android.model.network.CheckInAttributes;
import com.dalrolio.android.network.core.MetricsManager;
import com.dalrolio.android.schedulers.SchedulerProvider;
import com.dalrolio.android.util.ResourceProvider;
import com.dalrolio.android.writereview.WriteReviewIntents;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

/**
 * Loads the questions asked after the check-in and shows them one at a time; each answer is saved
 * and the next question follows. After the last, the business's reviews are offered (read or
 * write), or, when there are none to offer, the empty panel. A failed load shows the empty panel
 * with the error as its line.
 */
public class BizAttributesPresenterImpl implements BizAttributesContract.BizAttributesPresenter {
    private final SchedulerProvider schedulers;
    private final BizAttributesContract.BizAttributesView view;
    private final CheckinBusinessInfo checkinInfo;
    private final DataRepository dataRepository;
    private final Activity activity;
    private final ResourceProvider resources;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private CheckInAttributes attributes;
    private int question;

    public BizAttributesPresenterImpl(SchedulerProvider schedulers, BizAttributesContract.BizAttributesView view,
            CheckinBusinessInfo checkinInfo, DataRepository dataRepository, MetricsManager metricsManager,
            ApplicationSettings applicationSettings, LoginManager loginManager, Activity activity,
            ApplicationSettings settings, Features feature, ResourceProvider resources,
            LocationService locationService, SchedulerProvider schedulerProvider) {
        this.schedulers = schedulers;
        this.view = view;
        this.checkinInfo = checkinInfo;
        this.dataRepository = dataRepository;
        this.activity = activity;
        this.resources = resources;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void start() {
        disposables.add(dataRepository.getCheckInAttributes(checkinInfo.getCheckinId())
                .subscribeOn(schedulers.getIo())
                .observeOn(schedulers.getMain())
                .subscribe(loaded -> {
                    attributes = loaded;
                    question = 0;
                    showNext(false);
                }, error -> view.showEmpty(resources.getString(R.string.biz_attributes_error), false)));
    }

    @Override
    public void stop() {
        disposables.clear();
    }

    private void showNext(boolean animate) {
        if (question < attributes.questions.size()) {
            view.showOptions(attributes.questions.get(question), animate);
        } else if (attributes.review != null) {
            view.showReview(resources.getString(R.string.biz_attributes_review_suffix, checkinInfo.getBusinessName()),
                    animate, attributes.review, false);
        } else {
            view.showEmpty(resources.getString(R.string.biz_attributes_done), animate);
        }
    }

    @Override
    public void onOptionSelected(AttributeOption option) {
        AttributeGroup asked = attributes.questions.get(question);
        disposables.add(dataRepository.saveCheckInAttribute(checkinInfo.getCheckinId(), asked.getAlias(),
                option.getValue()).subscribeOn(schedulers.getIo()).subscribe(() -> { }, error -> { }));
        question++;
        showNext(true);
    }

    @Override
    public void onCloseClicked() {
        view.close(true);
    }

    @Override
    public void onAlertClicked() {
        view.close(true);
    }

    @Override
    public void onEmptyClicked() {
    }

    @Override
    public void onItemClicked(AttributeItem item) {
        activity.startActivity(BusinessIntentFactory.instance().createBusinessIntent(activity, item.getBusinessId()));
    }

    @Override
    public void onReviewClicked() {
        openReview(0);
    }

    @Override
    public void onNoticeClicked() {
        view.close(false);
    }

    @Override
    public void onRatingClicked() {
        openReview(0);
    }

    private void openReview(int rating) {
        activity.startActivity(WriteReviewIntents.getInstance().writeReviewIntent(activity,
                attributes.review.getBusinessId(), rating, "check_in_attributes", null, null));
        view.close(false);
    }
}
