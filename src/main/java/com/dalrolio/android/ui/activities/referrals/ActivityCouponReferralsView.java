/*
 * Shows the refer-a-friend coupon screen for a ReferralsPresenter. onCreate inflates the layout,
 * wires each tap target to a listener built with this activity, and obtains a presenter holding a
 * new or restored view model. The presenter then calls back through the ReferralsView methods to
 * fill in the code and message, show the details dialog, launch share intents and toggle the
 * loading indicator.
 */
package com.dalrolio.android.ui.activities.referrals;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.ui.dialogs.AlertDialogFragment;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.presenter.BasePresenter;
import com.dalrolio.android.model.network.CouponReferral;
import com.dalrolio.android.model.network.CouponReferralsViewModel;
import com.dalrolio.android.referrals.DetailsClickListener;
import com.dalrolio.android.referrals.ReferralContainerClickListener;
import com.dalrolio.android.referrals.ReferralsPresenter;
import com.dalrolio.android.referrals.ReferralsView;
import com.dalrolio.android.referrals.ShareMessengerClickListener;
import com.dalrolio.android.referrals.ShareMoreOptionsClickListener;
import com.dalrolio.android.referrals.ShareTextClickListener;
import com.dalrolio.android.referrals.ShareWhatsAppClickListener;
import com.dalrolio.android.services.share.ShareFormatter;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.parcelgen.JsonParser;

public class ActivityCouponReferralsView extends YelpActivity implements ReferralsView {

    public ReferralsPresenter mPresenter;
    public TextView mReferralsCodeView;

    @Override
    public void onCreate(Bundle savedState) {
        // Called before super.onCreate, so the requirement is already set when the base class's
        // onCreate runs.
        setBottomSheetContainerRequired();
        super.onCreate(savedState);

        setContentView(R.layout.referrals);
        setTitle(R.string.refer_friends);

        // Every listener gets this activity as its only argument; the lookups come after
        // setContentView because findViewById finds nothing before a layout is set.
        findViewById(R.id.referral_container).setOnClickListener(new ReferralContainerClickListener(this));
        findViewById(R.id.details).setOnClickListener(new DetailsClickListener(this));

        findViewById(R.id.share_text).setOnClickListener(new ShareTextClickListener(this));
        findViewById(R.id.share_messenger).setOnClickListener(new ShareMessengerClickListener(this));
        findViewById(R.id.share_whatsapp).setOnClickListener(new ShareWhatsAppClickListener(this));

        findViewById(R.id.share_more_options).setOnClickListener(new ShareMoreOptionsClickListener(this));

        // Cached for showReferralInfo, which therefore depends on onCreate having run first.
        mReferralsCodeView = (TextView) findViewById(R.id.referrals_code);

        CouponReferralsViewModel mViewModel;
        // A first launch starts with an empty view model, while a recreated activity takes the one
        // stored in the bundle under "ReferralsViewModel".
        if (savedState == null) {
            mViewModel = new CouponReferralsViewModel();
        } else {
            JsonParser.DualCreator<CouponReferralsViewModel> creator = CouponReferralsViewModel.CREATOR;
            mViewModel = (CouponReferralsViewModel) savedState.getParcelable("ReferralsViewModel");
        }

        // The factory ties the presenter to this view and the chosen model; setPresenter then
        // hands the same presenter to the base activity.
        mPresenter = AppData.getInstance().getPresenterFactory().createReferralsPresenter(this, mViewModel);
        setPresenter(mPresenter);

        ((BasePresenter) mPresenter).isActive = true;
    }

    @Override
    public void showReferralInfo(CouponReferral info) {
        mReferralsCodeView.setText(info.getCode());

        TextView referralsTextView = (TextView) findViewById(R.id.referrals_text);
        // The layout may lack referrals_text, so the message is set only when that view exists.
        if (referralsTextView != null) {
            // The cast drops any fraction, so an amount of 12.75 is shown as "$12"; the dollar
            // sign is fixed regardless of locale.
            String price = '$' + Integer.toString((int) info.getAmount());
            referralsTextView.setText(getString(R.string.share_this_special_code, price));
        }
    }

    @Override
    public void showDetailsDialog(CouponReferral info) {
        String price = '$' + Integer.toString((int) info.getAmount());
        // The same price string fills all three format arguments of the legal text.
        String details = getString(R.string.your_friends_will_get_legal, price, price, price);
        AlertDialogFragment.newInstance(getString(R.string.details), details).show(getSupportFragmentManager());
    }

    @Override
    public void startShareIntent(Intent shareIntent, String failureMessage, EventIri successEventType, EventIri failureEventType) {
        try {
            // startActivity throws ActivityNotFoundException when no app can handle the intent, so
            // the success event is tracked only after a launch that did not throw.
            startActivity(shareIntent);
            AppData.trackEvent(successEventType);
        } catch (ActivityNotFoundException exception) {
            // On that failure the user briefly sees the supplied message, and the failure event is
            // tracked in place of the success event.
            Toast.makeText(ActivityCouponReferralsView.this, failureMessage, Toast.LENGTH_SHORT).show();
            AppData.trackEvent(failureEventType);
        }
    }

    @Override
    public void showReferralShareSheet(ShareFormatter<?> shareContent) {
        // Forwards to the base activity's share sheet; the two loading methods below likewise
        // forward to its enable and disable calls.
        showShareSheet(shareContent);
    }

    @Override
    public void showLoading() {
        enableLoading();
    }

    @Override
    public void hideLoading() {
        disableLoading();
    }

    @Override
    public Iri getIri() {
        // Identifies this screen to analytics as IncentivesCouponPage.
        return ViewIri.IncentivesCouponPage;
    }

}
