/*
 * Shows a check-in offer that has a redemption, as a dialog-themed screen, and lets the user
 * redeem, save, discard or mark it used. onCreate reads the offer from the intent and picks the
 * starting view: used (stamp and date), redeemed (timer and mark-used button) or unredeemed
 * (redeem, save and discard buttons). Redeeming sends a RedeemOfferRequest whose onSuccess/onError
 * callbacks return here, and the resulting offer is written back into the intent and the activity
 * result. Every redeem or use is also broadcast to this app's own package so other screens showing
 * the offer can refresh. The expiration countdown runs only between onResume and onPause.
 */
package com.dalrolio.android.ui.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiException;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.network.MarkOfferRequest;
import com.dalrolio.android.network.MarkOfferRequest.MarkOfferRequestType;
import com.dalrolio.android.appdata.webrequests.RedeemOfferRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.serializable.Offer;
import com.dalrolio.android.serializable.Offer.OfferState;
import com.dalrolio.android.model.network.OfferRedemption;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.dialogs.TwoButtonDialog;
import com.dalrolio.android.ui.util.TextCountDownTimer;
import com.dalrolio.android.util.StringUtils;

import java.text.SimpleDateFormat;

public class ActivityCheckInOffer extends YelpActivity implements View.OnClickListener, ApiRequest.Callback {

    private static final String TAG = "ActivityCheckInOffer";
    private static final String EXTRA_OFFER = "offer";
    private static final String EXTRA_BUSINESS_NAME = "business_name";
    private static final String EXTRA_BUSINESS_ID = "business_id";
    private static final String EXTRA_SHOW_DISCARD = "show_discard";
    private static final String DISCARD_TAG = "dialog_discard_offer";

    /**
     * Current offer; replaced by updateOffer after a successful redeem, and read by the timer and
     * the used-state date.
     */
    Offer offer;
    TextView hintHelpText;
    View offerTimerBox;
    TextView offerTimer;
    TextView offerUsedText;
    ImageView stampImage;
    Button markUsedButton;
    Button redeemButton;
    Button saveButton;
    Button discardButton;
    TwoButtonDialog discardDialog;
    /**
     * Countdown for a redeemed offer; recreated by every startTimer call, so cancelTimer must run
     * first to stop the previous one.
     */
    CountDownTimer expirationTimer;
    /**
     * Non-null only while a redeem started from this screen is pending; handleOfferResponse uses
     * that to choose the animated path.
     */
    RedeemOfferRequest redeemRequest;

    public static Intent createIntent(Context context, Offer offer,
            YelpBusiness business) {
        // Defaults showDiscard to true, whereas onCreate treats a missing extra as false.
        return createIntent(context, offer, business, true);
    }

    public static Intent createIntent(Context context, Offer offer,
            YelpBusiness business, boolean showDiscard) {
        Intent intent = new Intent(context, ActivityCheckInOffer.class);
        intent.putExtra(EXTRA_OFFER, (Parcelable) offer);
        intent.putExtra(EXTRA_BUSINESS_NAME, business.getName());
        intent.putExtra(EXTRA_BUSINESS_ID, business.getId());
        intent.putExtra(EXTRA_SHOW_DISCARD, showDiscard);
        return intent;
    }

    public static void broadcastRedeemed(Context context, Offer offer,
            String businessId) {
        Intent intent = new Intent("com.dalrolio.android.offer_redeemed");
        intent.putExtra(EXTRA_OFFER, (Parcelable) offer);
        intent.putExtra(EXTRA_BUSINESS_ID, businessId);
        // setPackage limits delivery to receivers in this app's own package.
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView so the dialog theme applies to this window.
        setTheme(R.style.Theme_Dialog_Light);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_in_offer);

        offer = (Offer) getIntent().getParcelableExtra(EXTRA_OFFER);

        OfferRedemption redemption = offer.getRedemption();
        if (redemption == null) {
            //This should have been filtered out before the user was sent here
            Log.w(TAG, "Called with unredeemed offer. Don't do that!");
            finish();
            return;
        }

        String titleText;
        int checkInCount = redemption.getTotalCheckIns();
        // A single check-in uses the plain title string; any other count, including zero, goes
        // through the plural resource with the count and the business name.
        if (1 == checkInCount) {
            titleText = getString(R.string.redemption_title, getIntent()
                    .getStringExtra(EXTRA_BUSINESS_NAME));
        } else {
            titleText = StringUtils.formatPlural(this, R.plurals.redemption_title_count,
                    checkInCount, new Object[]{true,
                    getIntent().getStringExtra(EXTRA_BUSINESS_NAME)});
        }
        TextView checkInCountTitle = (TextView) findViewById(R.id.check_in_count_title);
        checkInCountTitle.setText(titleText);

        TextView bigText = (TextView) findViewById(R.id.big_offer_text);
        bigText.setText(redemption.getDiscountText());

        TextView lowerText = (TextView) findViewById(R.id.lower_offer_text);
        lowerText.setText(redemption.getItemText());

        TextView finePrint = (TextView) findViewById(R.id.fine_print);
        if (redemption.getFinePrint() != null) {
            finePrint.setText(redemption.getFinePrint());
        } else {
            finePrint.setVisibility(View.GONE);
        }

        stampImage = (ImageView) findViewById(R.id.stamp_image);
        hintHelpText = (TextView) findViewById(R.id.hint_help_text);
        markUsedButton = (Button) findViewById(R.id.mark_used_button);
        offerTimerBox = findViewById(R.id.offer_timer_box);
        // Hidden until showActiveOffer reveals it for a redeemed offer.
        offerTimerBox.setVisibility(View.GONE);
        offerTimer = (TextView) offerTimerBox.findViewById(R.id.offer_timer);
        offerUsedText = (TextView) findViewById(R.id.offer_used_text);
        View offerContent = findViewById(R.id.offer_coupon_box);

        // Stacking order: the coupon box is raised, then the stamp above it, so the stamp draws
        // over the coupon.
        offerContent.bringToFront();
        stampImage.bringToFront();

        redeemButton = (Button) findViewById(R.id.redeem_offer_button);
        redeemButton.setOnClickListener(this);

        saveButton = (Button) findViewById(R.id.save_offer_button);
        saveButton.setOnClickListener(this);

        discardButton = (Button) findViewById(R.id.discard_offer_button);
        boolean showDiscard = getIntent().getBooleanExtra(EXTRA_SHOW_DISCARD,
                false);
        // When the extra is absent the discard button is removed rather than left without a click
        // listener.
        if (showDiscard) {
            discardButton.setOnClickListener(this);
        } else {
            discardButton.setVisibility(View.GONE);
        }

        markUsedButton.setOnClickListener(this);

        // A used offer takes priority over redeemed; an unredeemed offer keeps the default layout
        // with the action buttons.
        if (offer.isUsed()) {
            showUsedState();
        } else if (offer.isRedeemed()) {
            showRedeemedOffer(offer, false);
        }

        // After recreation a discard dialog may still be shown under DISCARD_TAG; it gets this
        // instance's listener so its clicks reach the live activity.
        discardDialog = (TwoButtonDialog) getSupportFragmentManager()
                .findFragmentByTag(DISCARD_TAG);
        if (discardDialog != null) {
            discardDialog.setOnClickListener(dialogClickListener);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a redeemed, unused offer has a live countdown; onPause cancels it so it doesn't
        // tick while the screen is hidden.
        if (!offer.isUsed() && offer.isRedeemed()) {
            startTimer();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == redeemButton) {
            redeemOffer();
        } else if (v == saveButton) {
            saveOffer();
        } else if (v == markUsedButton) {
            markUsed();
        } else if (v == discardButton) {
            showDiscardDialog();
        }
    }

    private final Animation.AnimationListener dropAnimationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void onAnimationEnd(Animation animation) {
            // View.setAlpha exists only from Honeycomb on, so older versions just hide the
            // buttons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                redeemButton.setAlpha(0);
                saveButton.setAlpha(0);
                discardButton.setAlpha(0);
            }
            redeemButton.setVisibility(View.GONE);
            saveButton.setVisibility(View.GONE);
            discardButton.setVisibility(View.GONE);
            // Runs once the drop animation ends, so the buttons fall away before the active-offer
            // view appears.
            showActiveOffer();
        }
    };

    /**
     * Stores the new offer in this instance's intent, so later getIntent reads see it, and sets it
     * as the OK result for the caller.
     */
    public void updateOffer(Offer offer) {
        this.offer = offer;

        Intent data = getIntent();
        data.putExtra(EXTRA_OFFER, (Parcelable) offer);
        setIntent(data);
        setResult(Activity.RESULT_OK, data);
    }

    public void showRedeemedOffer(Offer offer, boolean animated) {
        updateOffer(offer);
        // A null instruction text leaves the hint as laid out.
        if (offer.getRedemption().getInstructionText() != null) {
            hintHelpText.setText(offer.getRedemption().getInstructionText());
        }
        if (animated) {
            if (redeemButton.getVisibility() == View.VISIBLE) {
                // One Animation instance drives both buttons, so its listener ends the transition
                // for both together.
                Animation anim = AnimationUtils.loadAnimation(this,
                        R.anim.offer_button_drop);
                anim.setAnimationListener(dropAnimationListener);
                redeemButton.startAnimation(anim);
                saveButton.startAnimation(anim);
            }
        } else {
            showActiveOffer();
        }
    }

    public void showActiveOffer() {
        redeemButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
        discardButton.setVisibility(View.GONE);
        hintHelpText.setVisibility(View.VISIBLE);
        markUsedButton.setVisibility(View.VISIBLE);
        offerTimerBox.setVisibility(View.VISIBLE);
        // Shown views also need the countdown, which startTimer restarts from the current
        // redemption.
        startTimer();
    }

    public void showUsedState() {
        redeemButton.setVisibility(View.GONE);
        saveButton.setVisibility(View.GONE);
        discardButton.setVisibility(View.GONE);
        stampImage.setVisibility(View.VISIBLE);
        // The redemption date is formatted with the pattern from resources and inserted into the
        // used-on message.
        String dateString = new SimpleDateFormat(
                getString(R.string.purchase_expiration_dateformat))
                .format(offer.getRedemption().getDateRedeemed());
        String usedText = getString(R.string.offer_used_on_format, dateString);
        offerUsedText.setText(usedText);
        offerUsedText.setVisibility(View.VISIBLE);
    }

    void cancelTimer() {
        if (expirationTimer != null) {
            expirationTimer.cancel();
        }
    }

    void startTimer() {
        cancelTimer();
        // Remaining time is the redemption's expiration on the elapsed-realtime clock minus now;
        // e.g. expiration 5,000,000 ms and now 4,400,000 ms gives 600,000 ms, a ten-minute
        // countdown shown in offerTimer.
        expirationTimer = new TextCountDownTimer(offer.getRedemption()
                .getSystemClockExpiration() - SystemClock.elapsedRealtime(),
                offerTimer);
        expirationTimer.start();
    }

    public void markUsed() {
        // No callback is registered, so the local state change and broadcast below go ahead right
        // after execute, not after a server reply.
        new MarkOfferRequest(MarkOfferRequestType.MARK_USED, offer.getId(),
                null).execute();

        offer.setState(OfferState.USED);
        broadcastRedeemed(this, offer, getIntent().getStringExtra(
                EXTRA_BUSINESS_ID));

        stampImage.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(this,
                R.anim.offer_stamp_animation);
        anim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The stamp animation ends by switching to the used view with the redemption date.
                ActivityCheckInOffer.this.showUsedState();
            }
        });
        stampImage.startAnimation(anim);
    }


    public void showDiscardDialog() {
        // An existing dialog, including one restored in onCreate, is reused instead of building a
        // second.
        if (discardDialog == null) {
            discardDialog = TwoButtonDialog.newInstance(R.string.yelp_deals,
                    R.string.check_in_offer_discard, android.R.string.no,
                    R.string.discard);
        }
        discardDialog.setOnClickListener(dialogClickListener);
        discardDialog.setCancelable(true);
        discardDialog.show(getSupportFragmentManager(), DISCARD_TAG);

    }


    void redeemOffer() {
        redeemRequest = new RedeemOfferRequest(offer.getId(), this);

        // The loading dialog is given the request; onSuccess and onError both hide it again.
        showLoadingDialog(redeemRequest, R.string.redeeming);
        // The analytics event is sent before execute, so it is recorded for every attempt,
        // including ones that fail.
        AppData.sendEvent(EventIri.CheckInOfferRedeem, "check_in_offer_id", offer.getId());
        redeemRequest.execute();
    }


    void saveOffer() {
        // A fresh result intent carries the unchanged offer back to the caller before the screen
        // closes.
        Intent resultIntent = new Intent();
        resultIntent.putExtra(EXTRA_OFFER, (Parcelable) offer);
        setResult(Activity.RESULT_OK, resultIntent);
        Toast.makeText(this, R.string.offer_save_toast, Toast.LENGTH_SHORT)
                .show();
        AppData.sendEvent(EventIri.CheckInOfferSave, "check_in_offer_id", offer.getId());
        finish();
    }


    @Override
    public ViewIri getIri() {
        return ViewIri.CheckInOfferView;
    }

    @Override
    public void onYesNoDialogSelection(boolean confirmed, int requestCode) {
        // Answers the error dialog from onError, whose buttons are retry and save: confirming
        // retries the redeem, declining saves and closes.
        if (confirmed) {
            redeemOffer();
        } else {
            saveOffer();
        }
    }

    private DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the positive button closes the screen with RESULT_OK and no data; the other
            // button just dismisses the dialog.
            if (which == AlertDialog.BUTTON_POSITIVE) {
                setResult(RESULT_OK);
                finish();
            }
            dialog.dismiss();
        }
    };

    @Override
    public void onSuccess(ApiRequest request, Object response) {
        // The response is cast to Offer, so the request must deliver an Offer on success.
        this.handleOfferResponse(request, (Offer) response);
    }

    @Override
    public void onError(ApiRequest request, YelpException e) {
        hideLoadingDialog();
        if (e instanceof ApiException
                && ((ApiException) e).getResultCode().getIntCode() == 1018) {
            setResult(100);
            finish();
        } else {
            // Any other error shows its message with retry and save choices, answered in
            // onYesNoDialogSelection.
            this.showYesNoDialog(e.getMessage(this), R.string.retry,
                    R.string.save_offer_button, 0);
        }
    }

    public void handleOfferResponse(ApiRequest request, final Offer offer) {

        hideLoadingDialog();
        // update the ui
        getHandler().post(new Runnable() {

            @Override
            public void run() {
                // A redeem started here animates the buttons away; redeemRequest is then cleared
                // so a later call shows the offer without animation.
                showRedeemedOffer(offer, redeemRequest != null);
                redeemRequest = null;
            }
        });
        broadcastRedeemed(this, offer, getIntent().getStringExtra(
                EXTRA_BUSINESS_ID)); // update other showings of this offer.
    }
}
