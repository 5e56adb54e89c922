/*
 * Models a reservation that can be built from a party size and time, parceled, or parsed from
 * JSON, and shifts its time between server time and local time on the way in and out. The
 * CREATOR's parse reads the vertical field to choose between a LineInfo for the waitlist vertical
 * and a plain Reservation, then lets that object fill itself. Sorting goes by time, with
 * reservations lacking a time placed first. Equality requires a time plus matching user ids.
 */
package com.dalrolio.android.model.network;

import com.dalrolio.android.serializable.YelpBusiness;
import android.os.Parcel;
import android.text.TextUtils;

import com.dalrolio.android.serializable.JsonParcelCreator;
import com.dalrolio.android.datetime.DateConverter;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Reservation extends ReservationBase implements Comparable {

	public static enum Provider {
		OPENTABLE, SEATME, YELP, NONE;

		/**
		 * Maps a provider name to a local provider representation.
		 * @param type the <code>String</code> name of the provider
		 * @return the provider, {@link #NONE} for an empty name and {@link #YELP} for any unknown one
		 */
		public static Provider getProvider(String type) {
			// TextUtils.isEmpty treats null and "" alike, so both yield NONE; the later
			// comparisons are case-sensitive, so "OpenTable" falls through to YELP.
			if (TextUtils.isEmpty(type)) {
				return NONE;
			} else if ("opentable".equals(type)) {
				return OPENTABLE;
			} else if ("seatme".equals(type)) {
				return SEATME;
			}
			return YELP;
		}
	}

	public static final JsonParcelCreator<Reservation> CREATOR = new JsonParcelCreator<Reservation>() {

		public final Reservation createFromParcel(Parcel in) {
			Reservation reservation = new Reservation();
			reservation.readFromParcel(in);
			return reservation;
		}

		public final Reservation[] newArray(int size) {
			return new Reservation[size];
		}

		public final Reservation parse(JSONObject json) throws JSONException {
			String vertical = json.optString("vertical");
			final Reservation reservation;
			// Only restaurant_waitlist selects the LineInfo subclass; every other vertical yields
			// a plain Reservation.
			PlatformVertical platformVertical = PlatformVertical.getVertical(vertical);
			switch (platformVertical) {
			case restaurant_waitlist:
				LineInfo lineInfo = new LineInfo();
				reservation = lineInfo;
				break;
			default:
				reservation = new Reservation();
			}
			// fromJson is dispatched on the chosen object, so a LineInfo parses with its own
			// fromJson rather than this one.
			reservation.fromJson(json);
			return reservation;
		}
	};

    public Reservation() {
    }

    /** A reservation to search for: a party of this size at this time. */
    public Reservation(int partySize, Date time) {
        this.partySize = partySize;
        this.time = time;
    }

    public final void setConfirmationId(String id) {
        confirmationId = id;
    }

    public final void setBusinessId(String id) {
        businessId = id;
    }

    public final void setTime(Date date) {
        time = date;
    }


    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setNote(String note) {
        this.note = note;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    public final void setPartySize(int num) {
        partySize = num;
    }

    public final boolean hasConfirmationId() {
        // Null and empty confirmation ids both count as absent.
        return !TextUtils.isEmpty(confirmationId);
    }

    public final void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public final String getBusinessName() {
        return super.getBusinessName();
    }

    @Override
    public final String getBusinessId() {
        return super.getBusinessId();
    }

    public final void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public final String getDisplayName() {
        return super.getDisplayName();
    }

    @Override
    public final int getPartySize() {
        return super.getPartySize();
    }

    @Override
    public final YelpBusiness getSource() {
        return super.getSource();
    }

    public final void setSource(YelpBusiness source) {
        this.source = source;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject json = super.toJson();
        // The local time is converted to server time before export, and the payload carries whole
        // seconds: 1500000000123 ms is written as 1500000000.
        long unixTime = DateConverter.toServerTime(time).getTime();
        json.put("timestamp", unixTime / 1000);
        return json;
    }

    @Override
    public void fromJson(JSONObject json) throws JSONException {
        super.fromJson(json);
        // super.fromJson must run first because it fills time from the payload; this step then
        // shifts it from server time to local time, mirroring toJson.
        time = DateConverter.fromServerTime(time);
    }


    public final boolean isPending() {
        return super.hasPendingState();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Reservation)) {
            return false;
        }
        Reservation reservation = (Reservation) o;
        // Two distinct reservations without a time are never equal.
        // userId may be null, for instance when built from a party size and time.
        if (time != null) {
            return time.equals(reservation.time) && TextUtils.equals(userId, reservation.userId);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public int compareTo(Object obj) {
        Reservation res = (Reservation) obj;
        // This is a reference comparison: two null times give 0, and so does the same Date
        // instance; equal but distinct Dates fall through to compareTo below.
        if (time == res.time) {
            return 0;
        }
        if (time == null || res.time == null) {
            // A missing time sorts before any present one.
            if (time == null) {
                return -1;
            }
            if (res.time != null) {
                throw new IllegalStateException("What does it mean? What does it mean?");
            }
            return 1;
        }
        return time.compareTo(res.time);
    }
}
