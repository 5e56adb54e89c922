package com.dalrolio.android.ui.activities.deals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.DealRedeemRequest;
import com.dalrolio.android.appdata.webrequests.ResultlessApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.serializable.DealPurchase;
import com.dalrolio.android.serializable.YelpDeal;
import com.dalrolio.android.support.YelpActivity;

import java.text.DateFormat;
import java.util.Date;

/**
 * One purchased deal certificate: its title, code, holder and expiry. While usable it can be
 * redeemed at the business, after a confirmation; the redeemed purchase (and its deal) go back to
 * the caller as the result, read with {@link #getPurchaseObjects(Intent)}.
 */
public class ActivityDealRedemption extends YelpActivity implements ResultlessApiRequest.ResultlessCallback {

    private static final String EXTRA_DEAL = "deal";
    private static final String EXTRA_PURCHASE = "deal_purchase";

    private YelpDeal mDeal;
    private DealPurchase mPurchase;
    private View mRedeemButton;
    private TextView mStatusText;

    public static Intent newIntent(Context context, YelpDeal deal, DealPurchase purchase) {
        return new Intent(context, ActivityDealRedemption.class)
                .putExtra(EXTRA_DEAL, deal)
                .putExtra(EXTRA_PURCHASE, purchase);
    }

    public static Intent intentForDeal(Context context, YelpDeal deal, DealPurchase purchase) {
        return newIntent(context, deal, purchase);
    }

    /** The deal and the purchase of a redemption's result. */
    public static Pair<YelpDeal, DealPurchase> getPurchaseObjects(Intent data) {
        return new Pair<YelpDeal, DealPurchase>(data.<YelpDeal>getParcelableExtra(EXTRA_DEAL),
                data.<DealPurchase>getParcelableExtra(EXTRA_PURCHASE));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_redemption);
        mDeal = getIntent().getParcelableExtra(EXTRA_DEAL);
        mPurchase = getIntent().getParcelableExtra(EXTRA_PURCHASE);

        ((TextView) findViewById(R.id.deal_title)).setText(mPurchase.getRedemptionTitle(this, mDeal));
        ((TextView) findViewById(R.id.redemption_code)).setText(mPurchase.getRedemptionCode());
        ((TextView) findViewById(R.id.customer_name)).setText(mPurchase.getCustomerName());
        TextView expiration = (TextView) findViewById(R.id.expiration);
        if (mPurchase.getTimeExpires() != null) {
            expiration.setText(getString(R.string.deal_expires_on, format(mPurchase.getTimeExpires())));
        } else {
            expiration.setVisibility(View.GONE);
        }
        mStatusText = (TextView) findViewById(R.id.redeemed_text);
        mRedeemButton = findViewById(R.id.redeem_button);
        mRedeemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppData.logEvent(EventIri.DealRedeem);
                showYesNoDialog(R.string.deal_redeem_confirmation, R.string.redeem, android.R.string.cancel, 0);
            }
        });
        showState();
    }

    @Override
    public void onYesNoDialogSelection(boolean yes, int requestCode) {
        if (!yes) {
            AppData.logEvent(EventIri.DealRedeemCancelled);
            return;
        }
        AppData.logEvent(EventIri.DealRedeemConfirmed);
        DealRedeemRequest request = new DealRedeemRequest(mPurchase.getId(), getAppData().getHttpClient(), this);
        showLoadingDialog(request, R.string.redeeming);
        request.execute();
    }

    @Override
    public void onSuccess(ResultlessApiRequest request) {
        hideLoadingDialog();
        Date now = new Date();
        mPurchase.setRedeemed(now);
        // The deal's own copy of the purchase changes too, so the caller counts it as used.
        if (mDeal != null && mDeal.getPurchases() != null) {
            for (DealPurchase purchase : mDeal.getPurchases()) {
                if (purchase.getId() != null && purchase.getId().equals(mPurchase.getId())) {
                    purchase.setRedeemed(now);
                }
            }
        }
        Intent data = new Intent().putExtra(EXTRA_DEAL, mDeal).putExtra(EXTRA_PURCHASE, mPurchase);
        setIntent(getIntent().putExtras(data));
        setResult(Activity.RESULT_OK, data);
        showState();
    }

    @Override
    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
        hideLoadingDialog();
        Toast.makeText(this, R.string.redeem_failed, Toast.LENGTH_LONG).show();
    }

    /** A usable purchase offers the redeem button; a redeemed one says when it was redeemed. */
    private void showState() {
        if (mPurchase.isUsable()) {
            mRedeemButton.setVisibility(View.VISIBLE);
            mStatusText.setVisibility(View.GONE);
        } else {
            mRedeemButton.setVisibility(View.GONE);
            mStatusText.setVisibility(View.VISIBLE);
            mStatusText.setText(mPurchase.getTimeRedeemed() == null ? getString(R.string.deal_redeemed)
                    : getString(R.string.deal_redeemed_on, format(mPurchase.getTimeRedeemed())));
        }
    }

    private String format(Date date) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }

    @Override
    public ViewIri getIri() {
        return null;
    }
}
