/*
 * Shows one moment: a headline, a header photo and an info block about its author. onCreate builds
 * a MomentRequest from the moment_id extra and hands it to a presenter from the app-wide factory.
 * That presenter then drives the screen through the MomentView callbacks: loading, showMoment,
 * displayError and openBusiness. Retry from the error panel goes back through the same presenter.
 */
package com.dalrolio.android.ui.activities.moments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.moment.InfoBlockClickListener;
import com.dalrolio.android.moment.MomentPresenter;
import com.dalrolio.android.moment.MomentPresenterImpl;
import com.dalrolio.android.moment.MomentView;
import com.dalrolio.android.moment.ViewReviewClickListener;
import com.dalrolio.android.momentmodel.MomentRequest;
import com.dalrolio.android.momentmodel.MomentViewModel;
import com.dalrolio.android.ui.panels.ErrorPanel;
import com.dalrolio.android.styleguide.widgets.UserPassport;
import com.dalrolio.android.styleguide.widgets.YelpToggle;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.ui.util.ImageRequest;
import com.dalrolio.parcelgen.R;

import java.util.Collections;
import java.util.Date;

/**
 * MomentView supplies the callbacks the presenter uses to update this screen. ErrorPanelListener
 * supplies onRetry.
 */
public class ActivityMoment extends YelpActivity implements MomentView, ErrorPanel.ErrorPanelListener {
    public MomentPresenter mPresenter;

    @Override
    public void openBusiness(YelpBusiness business) {
        startActivity(BusinessIntentFactory.instance().forBusiness(this, business.getId()));
    }

    @Override
    public void showLoading() {
        enableLoading();
    }

    @Override
    public void hideLoading() {
        disableLoading();
    }

    /**
     * Lets code outside this class, given the activity, reach its presenter.
     */
    public static MomentPresenter presenterOf(ActivityMoment moment) {
        return moment.mPresenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment);
        // This value is passed through unchecked; with no extra it is null.
        String momentId = getIntent().getStringExtra("moment_id");
        MomentRequest request = new MomentRequest(momentId);
        // The layout is already set, so views looked up in later callbacks exist. The presenter is
        // registered with the base activity before its onCreate starts work.
        this.mPresenter = AppData.instance().getPresenterFactory().createMomentPresenter(this, request, this);
        setPresenter(this.mPresenter);
        this.mPresenter.onCreate();
    }

    @Override
    public void onRetry() {
        // The error panel is cleared before retrying. The cast requires the factory's presenter to
        // be a MomentPresenterImpl, or a ClassCastException is thrown.
        clearError();
        ((MomentPresenterImpl) this.mPresenter).retry();
    }

    @Override
    public void displayError(ErrorType error) {
        populateError(error, this);
        // This background is applied after populateError, so it replaces whatever that call set.
        getErrorPanel().setBackgroundResource(R.color.gray_dark_interface);
    }

    @Override
    public void showMoment(MomentViewModel momentResult) {
        // The headline's display name is resolved for the app's current locale settings.
        getSupportActionBar().setTitle(momentResult.headline.getDisplayName(AppData.instance().getLocaleSettings()));
        ImageLoader.with(this).loadPhoto(momentResult.photo.getUrl(), momentResult.photo).into((ImageView) findViewById(R.id.header_image));
        View infoBlock = findViewById(R.id.info_block);
        View reviewButton = findViewById(R.id.view_review_button);
        // The bottom region becomes visible only once a moment has loaded.
        findViewById(R.id.bottom_region).setVisibility(View.VISIBLE);
        UserPassport author = (UserPassport) infoBlock.findViewById(R.id.info_block_passport);
        YelpToggle saveButton = (YelpToggle) infoBlock.findViewById(android.R.id.text1);
        ImageButton favoriteButton = (ImageButton) infoBlock.findViewById(R.id.action_bar_favorite);
        Collections.emptyMap();
        User authorModel = momentResult.user;
        CharSequence userName = authorModel.getName();
        int numReviews = authorModel.getReviewCount();
        int numFriends = authorModel.getFriendCount();
        int numPhotos = authorModel.getPhotoCount();
        String userImageUrl = authorModel.getPhotoUrl();
        author.setUserName(userName.toString());
        // Time-ago and description are cleared explicitly, so values from an earlier bind do not
        // remain.
        author.setTimeAgo(null);
        author.setDescription(null);
        author.setReviewCount(numReviews);
        author.setFriendCount(numFriends);
        // The photo count goes in both the first and third positions. For example, 12 photos gives
        // setMediaCounts(12, 0, 12).
        author.setMediaCounts(numPhotos, 0, numPhotos);
        ImageRequest.Builder builder = ImageLoader.with(this).load(userImageUrl);
        // Error and placeholder use the same drawable, so a failed load looks the same as one
        // still loading.
        builder.error(R.drawable.loading_light);
        builder.placeholder(R.drawable.loading_light);
        builder.into(author.userPhoto);
        // Both listeners hold this activity, so a click can reach it and its presenter.
        infoBlock.setOnClickListener(new InfoBlockClickListener(this));
        reviewButton.setOnClickListener(new ViewReviewClickListener(this));
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.Moment;
    }
}
