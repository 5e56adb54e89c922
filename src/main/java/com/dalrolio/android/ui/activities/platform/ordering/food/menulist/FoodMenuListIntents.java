package com.dalrolio.android.ui.activities.platform.ordering.food.menulist;

import android.content.Intent;
import android.net.Uri;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.app.CartDetails;
import com.dalrolio.android.model.enums.BackBehavior;
import com.dalrolio.android.model.enums.WebViewFeature;
import com.dalrolio.android.ordering.R;
import com.dalrolio.android.ui.activities.support.PlatformWebViewActivity;

import java.util.EnumSet;
import java.util.HashMap;

/**
 * A business's menu: the app shows it, as a business's ordering, in the platform web view (the
 * page's path, {@code ordering/menu}, is the app's choice), with the cart and the item to show first.
 */
public class FoodMenuListIntents {
    public static Intent createIntent(String businessId, String searchRequestId, CartDetails cartDetails,
            String cartId, String menuItemToHighlight) {
        AppData appData = AppData.instance();
        Uri uri = Uri.parse(appData.settings().getApiRoot(true)).buildUpon().appendEncodedPath("ordering/menu")
                .appendQueryParameter("business_id", businessId).build();
        HashMap<String, String> params = new HashMap<>();
        if (cartId != null) {
            params.put("cart_id", cartId);
        }
        if (menuItemToHighlight != null) {
            params.put("menu_item", menuItemToHighlight);
        }
        return PlatformWebViewActivity.createIntent(appData, uri, appData.getString(R.string.loading), ViewIri.OpenURL,
                EnumSet.of(WebViewFeature.EVENTS), BackBehavior.FINISH_ON_UP, R.string.you_havent_submitted_your_order_yet,
                null, null, null, null, searchRequestId, businessId, params, false);
    }
}
