package com.dalrolio.android.collectiondialog;

import android.os.Bundle;

import com.dalrolio.android.model.bizpage.network.BizPageResponse;
import com.dalrolio.android.model.collections.app.CollectionItem;
import com.dalrolio.android.serializable.YelpBusiness;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the profile's add-to-collection dialog for the business of a business page answer, with
 * the source the caller names; the dialog loads the user's collections itself.
 */
public final class MeTabDialogFactory {

    private MeTabDialogFactory() {
    }

    public static MeTabDialog create(BizPageResponse response, String source) {
        YelpBusiness business;
        try {
            business = YelpBusiness.CREATOR.parse(new JSONObject().put("id", response.getId()));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        MeTabDialog dialog = new MeTabDialog();
        Bundle args = new Bundle();
        args.putParcelable("collection_item", new CollectionItem(null, business));
        args.putParcelableArrayList("collection_list", null);
        args.putString("event_iri_source", source);
        dialog.setArguments(args);
        return dialog;
    }
}
