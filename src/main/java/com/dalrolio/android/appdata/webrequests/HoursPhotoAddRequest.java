/*
 * Builds a photo upload to the "business/update" endpoint that sends the picture under the
 * open_hours_image field together with the business id, and discards the JSON reply.
 */
package com.dalrolio.android.appdata.webrequests;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalrolio.android.serializable.YelpBusiness;

import java.io.File;
import java.io.FileNotFoundException;

import org.json.JSONObject;

/**
 * Uploads a photo of a business's opening hours.
 */
public class HoursPhotoAddRequest extends PhotoUploadRequestBase<Void> implements Parcelable {

    public static final String OPEN_HOURS_IMAGE_PARAM = "open_hours_image";

    private final String mBusinessId;

    /**
     * Android's Parcelable machinery looks up this static CREATOR field to rebuild instances from
     * a parcel.
     */
    public static Parcelable.Creator<HoursPhotoAddRequest> CREATOR = new HoursPhotoAddRequestCreator();

    /**
     * Only the business's id is kept, so a null business throws NullPointerException here.
     */
    public HoursPhotoAddRequest(File pictureFile, YelpBusiness business)
        throws FileNotFoundException {
        this(pictureFile, business.getId());
    }

    protected HoursPhotoAddRequest(File pictureFile, String businessId)
        throws FileNotFoundException {
        super(null, "business/update", null, pictureFile);
        mBusinessId = businessId;
        // The id goes out as the "business_id" POST field alongside the image.
        addPostParam("business_id", mBusinessId);
        setImageParamName(OPEN_HOURS_IMAGE_PARAM);

        // Sets the key names handed to the base class for longitude, latitude and accuracy.
        setLongitudeKey("user_longitude");
        setLatitudeKey("user_latitude");
        setAccuracyKey("user_accuracy");
    }


    @Override
    public Void process(JSONObject jsonResult) {
        // nothing is read from the response
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeMoreToParcel(Parcel dest, int flags) {
        // Only the business id is added here, so whatever reads the parcel must take it back at
        // the matching position.
        dest.writeString(mBusinessId);
    }
}
