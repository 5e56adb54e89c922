package com.dalrolio.android.model.bizpage.network;

import android.os.Parcel;

import com.dalrolio.android.model.search.network.v1.GenericCarouselNetworkModel;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A business as the business page API returns it; also the item of a carousel of businesses.
 */
public class BizPageResponse extends _BizPageResponse implements GenericCarouselNetworkModel.SearchItem {

    public static final JsonParser.DualCreator<BizPageResponse> CREATOR = new JsonParser.DualCreator<BizPageResponse>() {
        @Override
        public BizPageResponse createFromParcel(Parcel source) {
            BizPageResponse object = new BizPageResponse();
            object.readFromParcel(source);
            return object;
        }

        @Override
        public BizPageResponse[] newArray(int size) {
            return new BizPageResponse[size];
        }

        @Override
        public BizPageResponse parse(JSONObject obj) throws JSONException {
            BizPageResponse object = new BizPageResponse();
            object.readFromJson(obj);
            return object;
        }
    };

}
