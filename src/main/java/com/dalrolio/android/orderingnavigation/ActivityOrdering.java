package com.dalrolio.android.orderingnavigation;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.app.FulfillmentInfo;
import com.dalrolio.android.model.app.PlatformCartResponse;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.platform.postorder.orderdetails.ActivityOrderDetails;

/**
 * The native ordering screen of a business's platform (opened through {@link OrderingIntents}): it
 * loads the business's cart and shows what it holds; "Place order" places it, for delivery when the
 * platform's vertical types deliver to the customer, else for pickup at the business, and the
 * placed order's details open in its place.
 */
public class ActivityOrdering extends YelpActivity {

    private String mBusinessId;
    private String mPlatformId;
    private String mCartId;
    private TextView mCartSummary;
    private View mPlaceOrderButton;

    private final ApiRequest.Callback<PlatformCartResponse> mCartCallback = new ApiRequest.Callback<PlatformCartResponse>() {
        @Override
        public void onSuccess(ApiRequest<?, ?, ?> request, PlatformCartResponse cart) {
            getHelper().unlockScreen();
            if (cart.getCart() != null) {
                mCartId = cart.getCart();
            }
            mCartSummary.setText(cart.getMessage());
            mPlaceOrderButton.setEnabled(true);
        }

        @Override
        public void onError(ApiRequest<?, ?, ?> request, YelpException error) {
            getHelper().unlockScreen();
            Toast.makeText(ActivityOrdering.this, error.getMessage(ActivityOrdering.this), Toast.LENGTH_SHORT).show();
        }
    };

    private final ApiRequest.Callback<String> mOrderCallback = new ApiRequest.Callback<String>() {
        @Override
        public void onSuccess(ApiRequest<?, ?, ?> request, String orderId) {
            getHelper().unlockScreen();
            startActivity(new Intent(ActivityOrdering.this, ActivityOrderDetails.class)
                    .putExtra("extra.order_id", orderId));
            finish();
        }

        @Override
        public void onError(ApiRequest<?, ?, ?> request, YelpException error) {
            getHelper().unlockScreen();
            Toast.makeText(ActivityOrdering.this, error.getMessage(ActivityOrdering.this), Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ordering);
        Intent intent = getIntent();
        mBusinessId = intent.getStringExtra(OrderingIntents.EXTRA_BUSINESS_ID);
        mPlatformId = intent.getStringExtra(OrderingIntents.EXTRA_PLATFORM_ID);
        mCartId = intent.getStringExtra(OrderingIntents.EXTRA_CART_ID);
        mCartSummary = (TextView) findViewById(R.id.cart_summary);
        mPlaceOrderButton = findViewById(R.id.place_order_button);
        mPlaceOrderButton.setEnabled(false);
        mPlaceOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeOrder();
            }
        });
        OrderingCartRequest request = new OrderingCartRequest(getAppData().getHttpClient(), mBusinessId, mPlatformId,
                mCartId, mCartCallback);
        request.execute();
        getHelper().lockScreen(request);
    }

    void placeOrder() {
        PlaceOrderRequest request = new PlaceOrderRequest(getAppData().getHttpClient(), mBusinessId, mPlatformId,
                mCartId, fulfillmentType(getIntent().getStringExtra(OrderingIntents.EXTRA_SUPPORTED_VERTICAL_TYPES)),
                getIntent().getStringExtra(OrderingIntents.EXTRA_REORDER_ID), mOrderCallback);
        request.execute();
        getHelper().lockScreen(request);
    }

    /** Delivery when the platform's vertical types deliver to the customer, else pickup at the business. */
    static String fulfillmentType(String verticalTypes) {
        FulfillmentInfo.VerticalOption option = !TextUtils.isEmpty(verticalTypes)
                && verticalTypes.contains(FulfillmentInfo.VerticalOption.AT_CUSTOMER.apiString)
                ? FulfillmentInfo.VerticalOption.AT_CUSTOMER : FulfillmentInfo.VerticalOption.AT_BUSINESS;
        return option.apiString;
    }

    @Override
    public ViewIri getIri() {
        return null;
    }
}
