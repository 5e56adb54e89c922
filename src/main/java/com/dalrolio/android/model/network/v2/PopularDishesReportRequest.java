/*
 * Request body holding a report category, free-text details and a user id. Callers build it
 * through the public constructor, or the CREATOR rebuilds it from a Parcel or JSON. The creator
 * paths use the private empty constructor and let the base read methods fill the fields.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;

import com.dalrolio.android.network.RequestPayload;
import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class PopularDishesReportRequest extends PopularDishesReportRequestBase implements RequestPayload {
    public static final JsonParser.DualCreator<PopularDishesReportRequest> CREATOR = new JsonParser.DualCreator<PopularDishesReportRequest>() {
        @Override
        public final PopularDishesReportRequest createFromParcel(Parcel in) {
            PopularDishesReportRequest obj = new PopularDishesReportRequest();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public final PopularDishesReportRequest parse(JSONObject in) throws JSONException {
            PopularDishesReportRequest obj = new PopularDishesReportRequest();
            obj.readFromJson(in);
            return obj;
        }

        @Override
        public final PopularDishesReportRequest[] newArray(int size) {
            return new PopularDishesReportRequest[size];
        }
    };

    /**
     * Each apiString is the constant's name in lower case, so WRONG_PRICE sends "wrong_price".
     */
    public enum ReportCategory {
        NOT_FOOD("not_food"),
        NOT_ON_THE_MENU("not_on_the_menu"),
        POOR_PHOTO_QUALITY("poor_photo_quality"),
        WRONG_PRICE("wrong_price"),
        OTHER("other");

        public String apiString;

        /**
         * Unknown or null strings return null; OTHER is not used as a fallback.
         */
        public static ReportCategory fromApiString(String apiString) {
            for (ReportCategory enumValue : values()) {
                if (enumValue.apiString.equals(apiString)) {
                    return enumValue;
                }
            }
            return null;
        }

        private ReportCategory(String apiString) {
            this.apiString = apiString;
        }
    }

    private PopularDishesReportRequest() {}

    /**
     * Arguments go straight to the base constructor, with no null or empty checks here.
     */
    public PopularDishesReportRequest(ReportCategory category, String details, String userId) {
        super(category, details, userId);
    }
}
