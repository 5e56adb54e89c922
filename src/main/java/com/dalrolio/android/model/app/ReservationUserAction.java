/*
 * Button-like user action for reservations. It is built either directly from a type, label and
 * style, or through the DualCreator from a Parcel or a JSON object into a blank instance. Type and
 * Style map the API's lowercase strings to constants.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;

import com.dalrolio.parcelgen.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @see ReservationActionBase
 */
public class ReservationUserAction extends ReservationActionBase {
    public static final JsonParser.DualCreator<ReservationUserAction> CREATOR = new JsonParser.DualCreator<ReservationUserAction>() {
        @Override
        public ReservationUserAction[] newArray(final int size) {
            return new ReservationUserAction[size];
        }

        @Override
        public ReservationUserAction createFromParcel(final Parcel in) {
            ReservationUserAction reservationUserAction = new ReservationUserAction();
            reservationUserAction.readFromParcel(in);
            return reservationUserAction;
        }

        @Override
        public ReservationUserAction parse(final JSONObject jsonObject) throws JSONException {
            ReservationUserAction reservationUserAction = new ReservationUserAction();
            reservationUserAction.readFromJson(jsonObject);
            return reservationUserAction;
        }
    };

    /**
     * This constructor is protected, so only subclasses and this package can create an empty
     * instance; the creator fills it afterwards.
     */
    protected ReservationUserAction() {}

    /**
     * Writes the inherited fields directly instead of calling a base constructor, and stores nulls
     * as given.
     */
    public ReservationUserAction(final Type type, String label, Style style) {
        this.type = type;
        this.label = label;
        this.style = style;
    }

    public enum Type {
        CANCEL("cancel"),
        CLOSE("close"),
        CONFIRM("confirm"),
        SMS("sms"),
        ADD_TO_CALENDAR("add_to_calendar");

        public String apiString;

        Type(final String str) {
            apiString = str;
        }

        /**
         * Case-sensitive match: "confirm" gives CONFIRM, while "Confirm", an unknown action or
         * null gives null.
         */
        public static Type fromApiString(final String input) {
            for (Type c : values()) {
                if (c.apiString.equals(input)) {
                    return c;
                }
            }
            return null;
        }
    }

    public enum Style {
        LIGHT("light"),
        BLUE("blue");

        public String apiString;

        Style(final String str) {
            apiString = str;
        }

        /**
         * Only "light" and "blue" match; anything else yields null.
         */
        public static Style fromApiString(final String input) {
            for (Style c : values()) {
                if (c.apiString.equals(input)) {
                    return c;
                }
            }
            return null;
        }
    }
}
