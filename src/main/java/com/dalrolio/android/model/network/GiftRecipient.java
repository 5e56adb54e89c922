/*
 * Gift recipient with name, email and phone fields, whose identity is a UUID rather than its
 * contact details. A new recipient gets a random UUID and an edited copy keeps the old one. The
 * UUID travels through the Parcel after the fields the superclass writes.
 */
package com.dalrolio.android.model.network;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class GiftRecipient extends _GiftRecipient {

	/**
	 * Plain Parcelable creator with no JSON path. It uses the private no-argument constructor, so
	 * the uuid comes only from the parcel.
	 */
	public static final Parcelable.Creator<GiftRecipient> CREATOR = new Parcelable.Creator<GiftRecipient>() {

		@Override
		public GiftRecipient createFromParcel(Parcel source) {
			GiftRecipient recipient = new GiftRecipient();
			recipient.readFromParcel(source);
			return recipient;
		}

		@Override
		public GiftRecipient[] newArray(int size) {
			return arrayOf(size);
		}

		public GiftRecipient[] arrayOf(int size) {
			return new GiftRecipient[size];
		}
	};


    private UUID uuid;

	public GiftRecipient(String firstName, String lastName, String email, String phone) {
		super(firstName, lastName, phone, email);
        uuid = UUID.randomUUID();
	}

    /**
     * Takes the old recipient's UUID, so the edited recipient equals the old one and can replace
     * it in sets or lists matched by equals.
     */
    public GiftRecipient(GiftRecipient oldRecipient, String firstName, String lastName,
            String email, String phone) {
        super(firstName, lastName, phone, email);
        uuid = oldRecipient.getUuid();
    }

    private GiftRecipient() {
		super();
	}

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        // Read after the superclass fields, in the same order writeToParcel writes them; swapping
        // the order would misread the parcel.
        uuid = UUID.fromString(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(uuid.toString());
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((uuid == null) ? 0 : uuid.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof GiftRecipient))
            return false;
        GiftRecipient other = (GiftRecipient) obj;
        if (uuid == null) {
            if (other.uuid != null)
                return false;
        } else if (!uuid.equals(other.uuid))
            return false;
        return true;
    }

    public UUID getUuid() {
        return uuid;
    }
}
