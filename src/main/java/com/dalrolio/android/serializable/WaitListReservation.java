package com.dalrolio.android.serializable;

import com.dalrolio.android.model.network.Reservation;
import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;
import com.dalrolio.android.model.network.PlaceInLineCell;

/**
 * Reservation for a wait list, adding the progress bar title, two highlighted place in line cells
 * and the line position.
 */
public class WaitListReservation extends Reservation {
    public static final JsonParcelCreator<WaitListReservation> CREATOR =
            new JsonParcelCreator<WaitListReservation>() {
        @Override
        public WaitListReservation createFromParcel(Parcel in) {
            WaitListReservation obj = new WaitListReservation();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public WaitListReservation parse(JSONObject in) throws JSONException {
            WaitListReservation obj = new WaitListReservation();
            obj.parseFromJson(in);
            return obj;
        }

        @Override
        public WaitListReservation[] newArray(int size) {
            return new WaitListReservation[size];
        }
    };
    /**
     * These extra fields are set only by parseFromJson; an instance built from a Parcel keeps them
     * null or zero unless the base class reads them.
     */
    private String progressBarTitle;
    private PlaceInLineCell leftCell, rightCell;
    private int linePosition;

    @Override
    public void parseFromJson(JSONObject in) throws JSONException {
        // The base fields must be parsed first, then the wait list keys, which are all required: a
        // missing one throws JSONException.
        super.parseFromJson(in);
        progressBarTitle = in.getString("progress_bar_title");
        leftCell = PlaceInLineCell.CREATOR.parse(in.getJSONObject("left_highlighted_cell"));
        rightCell = PlaceInLineCell.CREATOR.parse(in.getJSONObject("right_highlighted_cell"));
        linePosition = in.getInt("line_position");
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // Adds to the base JSON with the same keys parseFromJson reads, so output can be parsed back;
        // both cells must be non-null here.
        JSONObject json = super.toJson();
        json.put("progress_bar_title", progressBarTitle);
        json.put("left_highlighted_cell", leftCell.toJson());
        json.put("right_highlighted_cell", rightCell.toJson());
        json.put("line_position", linePosition);
        return json;
    }

    public PlaceInLineCell getLeftCell() {
        return leftCell;
    }

    public PlaceInLineCell getRightCell() {
        return rightCell;
    }

    public String getProgressBarTitle() {
        return progressBarTitle;
    }

    public int getLinePosition() {
        return linePosition;
    }
}
