package com.dalrolio.android.model.app;

import android.os.Bundle;

import com.dalrolio.android.bundle.BundleSaveable;

import java.util.ArrayList;

/**
 * What the opportunity modal opens with: the business and its ordering partners, the search and
 * cart it came from, the address typed so far and where the user came from. Saved under the same
 * keys as the launch intent's extras.
 */
public class OpportunityArgs implements BundleSaveable {
    public final ArrayList<String> partnerIds;
    public final String businessId;
    public final String searchRequestId;
    public final String cartId;
    public String localizedStreetAddress;
    public final String orderType;
    public final boolean isDeliveryAndPickup;
    public int togglePosition;
    public final String nativeSource;
    public final String platformWebViewSource;

    public OpportunityArgs(ArrayList<String> partnerIds, String businessId, String searchRequestId, String cartId,
            String localizedStreetAddress, String orderType, boolean isDeliveryAndPickup, int togglePosition,
            String nativeSource, String platformWebViewSource) {
        this.partnerIds = partnerIds;
        this.businessId = businessId;
        this.searchRequestId = searchRequestId;
        this.cartId = cartId;
        this.localizedStreetAddress = localizedStreetAddress;
        this.orderType = orderType;
        this.isDeliveryAndPickup = isDeliveryAndPickup;
        this.togglePosition = togglePosition;
        this.nativeSource = nativeSource;
        this.platformWebViewSource = platformWebViewSource;
    }

    public static OpportunityArgs fromBundle(Bundle bundle) {
        return new OpportunityArgs(bundle.getStringArrayList("partner_ids"), bundle.getString("businessId"),
                bundle.getString("searchRequestId"), bundle.getString("cartId"),
                bundle.getString("localizedStreetAddress"), bundle.getString("orderType"),
                bundle.getBoolean("isDeliveryAndPickup", false), bundle.getInt("togglePosition", 0),
                bundle.getString("native_source"), bundle.getString("platform_web_view_source"));
    }

    @Override
    public void saveToBundle(Bundle bundle) {
        bundle.putStringArrayList("partner_ids", partnerIds);
        bundle.putString("businessId", businessId);
        bundle.putString("searchRequestId", searchRequestId);
        bundle.putString("cartId", cartId);
        bundle.putString("localizedStreetAddress", localizedStreetAddress);
        bundle.putString("orderType", orderType);
        bundle.putBoolean("isDeliveryAndPickup", isDeliveryAndPickup);
        bundle.putInt("togglePosition", togglePosition);
        bundle.putString("native_source", nativeSource);
        bundle.putString("platform_web_view_source", platformWebViewSource);
    }
}
