/*
 * Extends a reservation with the place-in-line details of a wait list: two highlighted cells, a
 * progress bar title, the line position and educational content. Each of these fields is read from
 * and written to JSON under fixed keys, and to a parcel after the superclass data. Both the JSON
 * and the parcel paths call the superclass first, so the extra data always follows the base
 * reservation data. The parcel reads must stay in the same order as the writes.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;

import com.dalrolio.android.serializable.JsonParcelCreator;

import org.json.JSONException;
import org.json.JSONObject;

public class WaitListReservation extends Reservation {
    public static final JsonParcelCreator<WaitListReservation> CREATOR = new JsonParcelCreator<WaitListReservation>() {
        @Override
        public WaitListReservation createFromParcel(Parcel source) {
            WaitListReservation waitListReservation = new WaitListReservation();
            waitListReservation.readFromParcel(source);
            return waitListReservation;
        }

        @Override
        public WaitListReservation parse(JSONObject jsonObject) throws JSONException {
            WaitListReservation waitListReservation = new WaitListReservation();
            waitListReservation.readFromJson(jsonObject);
            return waitListReservation;
        }

        @Override
        public WaitListReservation[] newArray(int i) {
            return new WaitListReservation[i];
        }
    };
    private PlaceInLineCell leftCell;
    private PlaceInLineCell rightCell;
    private String progressBarTitle;
    private int linePosition;
    private PlaceInLineEducationalContent educationalContent;

    @Override
    public void readFromJson(JSONObject obj) throws JSONException {
        super.readFromJson(obj);
        // The org.json getters throw JSONException when a key is missing, so all five of these
        // keys are required and one missing key fails the whole parse.
        this.progressBarTitle = obj.getString("progress_bar_title");
        this.leftCell = PlaceInLineCell.CREATOR.parse(obj.getJSONObject("left_highlighted_cell"));
        this.rightCell = PlaceInLineCell.CREATOR.parse(obj.getJSONObject("right_highlighted_cell"));
        this.linePosition = obj.getInt("line_position");
        this.educationalContent = PlaceInLineEducationalContent.CREATOR.parse(obj.getJSONObject("educational_content"));
    }

    @Override
    public JSONObject toJson() throws JSONException {
        // The keys written here are the ones readFromJson reads, so the output can be parsed back
        // by that method.
        JSONObject jsonObject = super.toJson();
        jsonObject.put("progress_bar_title", this.progressBarTitle);
        jsonObject.put("left_highlighted_cell", this.leftCell.toJson());
        jsonObject.put("right_highlighted_cell", this.rightCell.toJson());
        jsonObject.put("line_position", this.linePosition);
        jsonObject.put("educational_content", this.educationalContent.toJson());
        return jsonObject;
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // This order must match writeToParcel: left cell, right cell, title, position, then
        // educational content. A change on one side must be made on the other.
        this.leftCell = in.readParcelable(PlaceInLineCell.class.getClassLoader());
        this.rightCell = in.readParcelable(PlaceInLineCell.class.getClassLoader());
        // readValue pairs with writeValue on the write side and can carry a null title.
        this.progressBarTitle = (String) in.readValue(String.class.getClassLoader());
        this.linePosition = in.readInt();
        this.educationalContent = in.readParcelable(PlaceInLineEducationalContent.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The nested parcelables get flags of 0 rather than the incoming flags.
        dest.writeParcelable(this.leftCell, 0);
        dest.writeParcelable(this.rightCell, 0);
        dest.writeValue(this.progressBarTitle);
        dest.writeInt(this.linePosition);
        dest.writeParcelable(this.educationalContent, 0);
    }

    public PlaceInLineCell getLeftCell() {
        return this.leftCell;
    }

    public PlaceInLineCell getRightCell() {
        return this.rightCell;
    }

    public String getProgressBarTitle() {
        return this.progressBarTitle;
    }

    public int getLinePosition() {
        return this.linePosition;
    }

    public PlaceInLineEducationalContent getEducationalContent() {
        return this.educationalContent;
    }
}
