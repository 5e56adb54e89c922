package com.dalrolio.android.ui.activities.deals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.DealRequest;
import com.dalrolio.android.appdata.webrequests.ResultApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.serializable.DealPurchase;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.serializable.YelpDeal;
import com.dalrolio.android.support.YelpActivity;

import java.util.List;

/**
 * One deal, loaded from the API by its id: its title, the business that sells it, and the user's
 * certificates of it still to use. "Redeem" opens the certificate's redemption (a chooser first
 * when there are several). Opened from the business page's deal cell and from a deal's push
 * ({@link #KEY_DEAL_ID}).
 */
public class ActivityDealDetail extends YelpActivity
        implements ResultApiRequest.ResultCallback<YelpDeal>, DialogDealPurchaseSelection.PurchaseSelectCallback {

    public static final String KEY_DEAL_ID = "deal_id";
    private static final String EXTRA_BUSINESS = "business";
    private static final int REQUEST_REDEEM = 1050;

    private String mDealId;
    private YelpBusiness mBusiness;
    private YelpDeal mDeal;
    private DealRequest mRequest;

    public static Intent intentForDeal(Context context, String dealId) {
        return new Intent(context, ActivityDealDetail.class).putExtra(KEY_DEAL_ID, dealId);
    }

    /** The deal of a business whose page it was opened from. */
    public static Intent intentForDealViaBusiness(Context context, YelpBusiness business, String dealId) {
        return intentForDeal(context, dealId).putExtra(EXTRA_BUSINESS, business);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_detail);
        mDealId = getIntent().getStringExtra(KEY_DEAL_ID);
        mBusiness = getIntent().getParcelableExtra(EXTRA_BUSINESS);
        findViewById(R.id.redeem_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                redeem();
            }
        });
        if (savedInstanceState != null) {
            mDeal = savedInstanceState.getParcelable("deal");
        }
        if (mDeal != null) {
            showDeal();
        } else {
            enableLoading();
            mRequest = new DealRequest(mDealId, this);
            mRequest.execute();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("deal", mDeal);
    }

    @Override
    public void onSuccess(ResultApiRequest<YelpDeal> request, YelpDeal deal) {
        disableLoading();
        mDeal = deal;
        showDeal();
    }

    @Override
    public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
        disableLoading();
        populateError(e);
    }

    private void showDeal() {
        ((TextView) findViewById(R.id.deal_title)).setText(mDeal.getTitle());
        String businessName = mDeal.getBusinessName();
        if (TextUtils.isEmpty(businessName) && mBusiness != null) {
            businessName = mBusiness.getName();
        }
        ((TextView) findViewById(R.id.business_name)).setText(businessName);
        int usable = mDeal.countUsablePurchases();
        TextView owned = (TextView) findViewById(R.id.deal_owned);
        owned.setVisibility(usable > 0 ? View.VISIBLE : View.GONE);
        owned.setText(getString(R.string.deal_certificates_to_use, usable));
        findViewById(R.id.redeem_button).setVisibility(usable > 0 ? View.VISIBLE : View.GONE);
    }

    /** One usable certificate opens its redemption; several are chosen from first. */
    private void redeem() {
        List<DealPurchase> usable = mDeal.getUsablePurchases();
        if (usable.size() == 1) {
            startRedemption(usable.get(0));
        } else if (usable.size() > 1) {
            DialogDealPurchaseSelection.create(this, mDeal, true, this).show();
        }
    }

    @Override
    public void onPurchaseSelected(DialogDealPurchaseSelection dialog) {
        startRedemption(dialog.getSelectedPurchase());
    }

    private void startRedemption(DealPurchase purchase) {
        startActivityForResult(ActivityDealRedemption.newIntent(this, mDeal, purchase), REQUEST_REDEEM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A redeemed certificate comes back in its deal: the deal shown counts it as used.
        if (requestCode == REQUEST_REDEEM && resultCode == Activity.RESULT_OK && data != null) {
            Pair<YelpDeal, DealPurchase> redeemed = ActivityDealRedemption.getPurchaseObjects(data);
            if (redeemed.first != null) {
                mDeal = redeemed.first;
                showDeal();
            }
        }
    }

    @Override
    public ViewIri getIri() {
        return null;
    }
}
