/*
 * Shows a business's service offerings and acts as the view half of a presenter contract. The
 * presenter is built from the business-page request state carried in the launch intent. It pushes
 * data and decisions in through the View methods, and user actions from the header, menu, dialogs
 * and list fragment flow back to it. The offerings list lives in a ServiceOfferingListFragment
 * that starts hidden, is shown once offerings arrive and is hidden again on error. mClaimable is
 * shared by showClaimSection, populateError and the options menu, which shows the edit item only
 * while it is true.
 */
package com.dalrolio.android.ui.activities.businesspage.serviceofferings;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.app.BusinessPageRequestState;
import com.dalrolio.android.model.enums.MessageTheBusinessSource;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.model.network.MessageTheBusinessHeader;
import com.dalrolio.android.model.network.ReviewHighlight;
import com.dalrolio.android.model.network.v2.ServiceOffering;
import com.dalrolio.android.styleguide.widgets.YelpDialog;
import com.dalrolio.android.ui.R;
import com.dalrolio.android.ui.activities.ClaimBizDialog;
import com.dalrolio.android.ui.activities.messaging.ActivityMTBDelegate;
import com.dalrolio.android.ui.activities.reviewpage.ActivityReviewsFilteredByHighlightPage;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.util.BizClaimSourceButton;
import com.dalrolio.android.util.BizClaimTracker;
import com.dalrolio.android.utils.PhoneCallUtils;

import org.apache.commons.lang3.builder.CompareToBuilder;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class ActivityServiceOfferings extends YelpActivity
        implements ClaimBizDialog.Listener, ServiceOfferingsContract.View {

    /**
     * Created in onCreate from the presenter factory. Every click and dialog callback forwards
     * here, so it must be set before any listener can fire.
     */
    private ServiceOfferingsContract.Presenter mPresenter;
    private ViewGroup mHeader;
    private ServiceOfferingListFragment mFragment;
    /**
     * Controls whether the edit menu item is visible. showClaimSection sets it true and
     * populateError sets it false; each then invalidates the menu so onPrepareOptionsMenu runs
     * again.
     */
    private boolean mClaimable = false;

    /**
     * Both header variants share this listener, which showHeader attaches. The presenter, not the
     * view, decides what a tap does.
     */
    private View.OnClickListener mHeaderClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mPresenter.onHeaderClicked();
        }
    };

    /**
     * Attached only to the unverified-services dialog. Showing the dialog logs the learn-more view
     * event, and its single button reports back to the presenter.
     */
    private YelpDialog.DialogListener mClaimDialogListener = new YelpDialog.DialogListener() {
        @Override
        public void onShown() {
            AppData.sendEvent(ViewIri.ServiceOfferingsLearnMoreModal);
        }
        @Override
        public void onButtonClicked() {
            mPresenter.onUnverifiedDialogButtonClicked();
        }
        @Override
        public void onDismissed() {
        }
    };

    private Comparator<ServiceOffering> mServiceComparator = new Comparator<ServiceOffering>() {
        @Override
        public int compare(ServiceOffering lhs, ServiceOffering rhs) {
            // A null highlight list counts as zero, so such offerings sink below any that have
            // highlights. For example, Roofing (3), Gutters (3) and Painting (null) sort as
            // Gutters, Roofing, Painting, because the 3-3 tie falls through to the name
            // comparison.
            int lhsReviewCount = (lhs.getHighlights() != null) ? lhs.getHighlights().size() : 0;
            int rhsReviewCount = (rhs.getHighlights() != null) ? rhs.getHighlights().size() : 0;

            // Descending by highlight count, then ascending by name
            return new CompareToBuilder()
                    .append(rhsReviewCount, lhsReviewCount)
                    .append(lhs.getName(), rhs.getName())
                    .toComparison();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_offerings);

        mHeader = (ViewGroup) findViewById(R.id.mtb_header);

        // The request state travels in the launching intent, and the presenter receives both this
        // view and that state.
        BusinessPageRequestState bizPageRequestState = ServiceOfferingsIntents.getRequestState(getIntent());
        mPresenter = getAppData().getPresenterFactory().newServiceOfferingsPresenter(this, bizPageRequestState);
        setPresenter(mPresenter);

        // A recreated screen keeps the list the system restored instead of stacking a second one.
        ServiceOfferingListFragment fragment = (ServiceOfferingListFragment) getSupportFragmentManager()
                .findFragmentById(R.id.service_offerings_fragment);
        if (fragment == null) {
            fragment = new ServiceOfferingListFragment();
            // The new fragment is added hidden so an empty list is not visible while data loads.
            // showServiceOfferings shows it and populateError hides it again.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.service_offerings_fragment, fragment)
                    .hide(fragment)
                    .commit();
        }
        mFragment = fragment;

        // Runs last because the presenter may call straight back into methods such as setVerified
        // or showClaimSection, which use mFragment and mHeader.
        mPresenter.onCreate();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.service_offerings, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        MenuItem menuItem = menu.findItem(R.id.edit_service_offerings);
        // The edit action is offered only for a claimable business.
        menuItem.setVisible(mClaimable);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;

        // Only the edit item is handled here; every other item goes to the base activity.
        if (item.getItemId() == R.id.edit_service_offerings) {
            handled = true;
            mPresenter.onEditServiceOfferingsClicked();
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public ViewIri getIri() {
        return null;
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri parameters) {
        return null;
    }

    @Override
    public void populateError(YelpException error) {
        // Clears the claimable flag and redraws the menu so the edit item disappears. It also
        // hides the list before the base activity renders the error.
        mClaimable = false;
        invalidateOptionsMenu();
        getSupportFragmentManager().beginTransaction()
               .hide(mFragment)
               .commit();
        super.populateError(error);
    }

    @Override
    public void hideHeader() {
        mHeader.setVisibility(View.GONE);
    }

    @Override
    public void showMessageHeader(MessageTheBusinessHeader mtbData) {
        showHeader(mtbData);

        AppData.sendEvent(ViewIri.ServiceOfferingsClaimServiceListMessageCta);
    }

    @Override
    public void showCallHeader(String phoneNumber) {
        // Builds the header object locally from the call label, a bundled phone icon URI and the
        // number. The call variant then renders through the same showHeader path as the message
        // variant.
        MessageTheBusinessHeader mtbData = new MessageTheBusinessHeader(
                "MTB",
                getString(R.string.call_business),
                ImageLoader.getResourceUri(this, R.drawable.phone_24x24).toString(),
                phoneNumber,
                null,
                null,
                false,
                null);

        showHeader(mtbData);

        AppData.sendEvent(ViewIri.ServiceOfferingsClaimServiceListCallCta);
    }

    /**
     * Fills the header from mtbData and makes the whole header clickable.
     */
    private void showHeader(MessageTheBusinessHeader mtbData) {
        mHeader.setVisibility(View.VISIBLE);

        TextView titleText = (TextView) mHeader.findViewById(R.id.title);
        TextView subtitleText = (TextView) mHeader.findViewById(R.id.subtitle);
        ImageView icon = (ImageView) mHeader.findViewById(R.id.icon);

        titleText.setText(mtbData.getTitle());
        // A null or empty subtitle falls back to the default ask-about-services prompt; any other
        // subtitle is parsed as HTML.
        if (TextUtils.isEmpty(mtbData.getSubtitle())) {
            subtitleText.setText(R.string.ask_this_business_about_services);
        } else {
            subtitleText.setText(Html.fromHtml(mtbData.getSubtitle()));
        }

        // The icon is made visible only when a URL is present; without one, the icon view keeps
        // whatever visibility it had.
        if (mtbData.getIconUrl() != null) {
            ImageLoader.with(this)
                    .load(mtbData.getIconUrl())
                    .resize(Integer.MIN_VALUE, Integer.MIN_VALUE)
                    .into(icon);
            icon.setVisibility(View.VISIBLE);
        }

        // The array is read as red, green and blue at indexes 0 to 2, so it needs at least three
        // entries, each in 0 to 255.
        if (mtbData.getSubtitleColor() != null) {
            int[] subtitleColor = mtbData.getSubtitleColor();
            subtitleText.setTextColor(Color.rgb(subtitleColor[0], subtitleColor[1], subtitleColor[2]));
        }

        mHeader.setOnClickListener(mHeaderClickListener);
    }

    @Override
    public void openMessageTheBusiness(YelpBusiness business) {
        // Opens the messaging screen for this business, tagged with the service-offerings source,
        // and waits for a result.
        Intent askBizIntent = ActivityMTBDelegate.createIntent(this,
                business.getId(), MessageTheBusinessSource.SERVICE_OFFERINGS, null, null);

        startActivityForResult(askBizIntent, 1047);
    }

    @Override
    public void callBusiness(String phoneNumber) {
        Intent callIntent = PhoneCallUtils.createCallIntent(phoneNumber);

        // resolveActivity returns null when no installed app can handle the call intent. Starting
        // it then would throw ActivityNotFoundException, so an info dialog is shown instead.
        if (callIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(callIntent);
        } else {
            showInfoDialog(R.string.call, R.string.error_dialer);
        }
    }

    @Override
    public void showServiceOfferings(boolean isVerified, List<ServiceOffering> serviceOfferings) {
        getSupportFragmentManager().beginTransaction()
                .show(mFragment)
                .commit();
        // Collections.sort reorders the caller's list in place before it is handed to the
        // fragment, so the presenter's list is reordered too.
        Collections.sort(serviceOfferings, mServiceComparator);
        mFragment.setServiceOfferings(serviceOfferings);

        AppData.sendEvent(ViewIri.ServiceOfferings, "is_verified", isVerified);
    }

    /**
     * A public entry outside the View contract that passes a chosen offering to the presenter.
     */
    public void onServiceSelected(ServiceOffering serviceOffering) {
        mPresenter.onServiceOfferingSelected(serviceOffering);
    }

    @Override
    public void setVerified(boolean isVerified, long lastVerifiedTimeDaysAgo) {
        mFragment.setVerified(isVerified, lastVerifiedTimeDaysAgo);
    }

    @Override
    public void showUnverifiedDialog() {
        YelpDialog.create(this, R.string.unverified_services_dialog_title)
                .setMessage(getString(R.string.unverified_services_dialog_body))
                .setButtonText(getString(R.string.close))
                .setListener(mClaimDialogListener)
                .show();
    }

    /**
     * The fragment calls this when its verification panel is tapped, whether or not the business
     * is verified.
     */
    public void onVerifiedTimeClicked() {
        mPresenter.onVerifiedTimeClicked();
    }

    @Override
    public void showClaimSection(String bizId) {
        // The flag is set before invalidating so the rebuilt menu shows the edit item. The
        // fragment's claim panel is then revealed and the business id is logged.
        mClaimable = true;

        supportInvalidateOptionsMenu();

        mFragment.setClaimVisible(true);

        AppData.sendEvent(ViewIri.ServiceOfferingsClaimBottom, "id", bizId);
    }

    @Override
    public void showClaimBizDialog(String claimToken) {
        // This activity implements ClaimBizDialog.Listener; its onClaimClicked and
        // onLearnMoreClicked callbacks are defined below.
        ClaimBizDialog dialog = ClaimBizDialog.newInstance(claimToken);
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void startBizClaim(YelpBusiness biz, BizClaimSourceButton sourceButton) {
        // Records which button started the claim.
        BizClaimTracker.track(this, sourceButton);
    }

    @Override
    public void openHighlightedReviews(YelpBusiness business, ServiceOffering service) {
        // Filters reviews by the offering's first highlight, so the offering must have a non-empty
        // highlight list.
        Intent intent = ActivityReviewsFilteredByHighlightPage.newIntent(
                this,
                service.getId(),
                business.getId(),
                ReviewHighlight.ReviewHighlightType.SERVICE_ATTRIBUTE,
                service.getHighlights().get(0),
                service.getName());

        startActivity(intent);
    }

    /**
     * Handles a tap on the fragment's claim panel. It differs from onClaimClicked below, which is
     * the dialog's confirm callback and maps to onClaimConfirmed.
     */
    public void onClaimSectionClicked() {
        mPresenter.onClaimClicked();
    }

    @Override
    public void onClaimClicked() {
        mPresenter.onClaimConfirmed();
    }

    @Override
    public void onLearnMoreClicked() {
        mPresenter.onLearnMoreClicked();
    }

}
