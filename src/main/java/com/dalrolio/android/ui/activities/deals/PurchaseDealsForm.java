package com.dalrolio.android.ui.activities.deals;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.billing.DealBilling;
import com.dalrolio.android.serializable.YelpDeal;
import com.dalrolio.android.serializable.YelpDealOption;
import com.dalrolio.android.subscribers.RequestSubscriber;
import com.dalrolio.android.support.YelpActivity;

/**
 * The purchase form of a deal: the option chooser opens it with the business, the deal and the
 * option picked (its id and its place in the deal's options). It shows the option with the
 * quantity for oneself, kept within the deal's limits; buying pays through the billing service and
 * shows its answer.
 */
public class PurchaseDealsForm extends YelpActivity {

    private UserQuantityView quantityView;

    public static Intent createIntent(Context context, String businessId, String dealId, String dealOptionId,
            int optionPosition) {
        return new Intent(context, PurchaseDealsForm.class)
                .putExtra("business_id", businessId)
                .putExtra("deal_id", dealId)
                .putExtra("deal_option_id", dealOptionId)
                .putExtra("deal_option_position", optionPosition);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.purchase_deals_form);
        quantityView = new UserQuantityView(this);
        ((ViewGroup) findViewById(R.id.quantities)).addView(quantityView);
        enableLoading();
        subscribe(AppData.instance().getDataRepository().getDeal(getIntent().getStringExtra("deal_id")),
                new RequestSubscriber() {
                    @Override
                    public void onNext(Object result) {
                        disableLoading();
                        showDeal((YelpDeal) result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        disableLoading();
                        populateError(e instanceof YelpException ? (YelpException) e
                                : new YelpException(YelpException.ERROR_UNKNOWN));
                    }
                });
    }

    private void showDeal(final YelpDeal deal) {
        final YelpDealOption option = deal.getOptions().get(getIntent().getIntExtra("deal_option_position", 0));
        setTitle(deal.getTitle());
        ((TextView) findViewById(R.id.deal_option_title)).setText(option.getTitle());
        DealQuantityValidator validator = new DealQuantityValidator(deal, option);
        quantityView.setQuantity(validator.normalizeQuantity(0, 0), validator.getMinimum(0), validator.getLimit(0));
        View purchase = findViewById(R.id.purchase);
        purchase.setEnabled(validator.getLimit(0) >= validator.getMinimum(0));
        purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean paid = DealBilling.purchase(deal.getId(), option.getId(), quantityView.getQuantity());
                ((TextView) findViewById(R.id.purchase_status))
                        .setText(paid ? R.string.deal_purchase_paid : R.string.deal_purchase_unpaid);
            }
        });
    }
}
