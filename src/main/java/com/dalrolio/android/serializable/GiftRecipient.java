/*
 * Holds gift recipient details plus a UUID that is the recipient's identity: equality and hashing
 * use only the UUID. The public constructor draws a random UUID. The edit constructor reuses the
 * old one, so the edited recipient still equals the one it replaces. The UUID travels as a string
 * after the superclass fields in the Parcel and is read back from the same position.
 */
package com.dalrolio.android.serializable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class GiftRecipient extends _GiftRecipient {

    private UUID uuid;

    public static final Parcelable.Creator<GiftRecipient> CREATOR = new Parcelable.Creator<GiftRecipient>() {
        @Override
        public GiftRecipient createFromParcel(Parcel in) {
            GiftRecipient result = new GiftRecipient();
            result.readFromParcel(in);
            return result;
        }

        @Override
        public GiftRecipient[] newArray(int i) {
            return new GiftRecipient[i];
        }
    };

    public GiftRecipient(String name, String email, String imageUrl, String message) {
        // The superclass takes name, email, message, imageUrl, which is not this constructor's
        // parameter order.
        super(name,  email, message, imageUrl);
        uuid = UUID.randomUUID();
    }

    /**
     * Creates a gift recipient with new details that keeps the UUID of the former one.
     *
     * @param oldGiftRecipient the former gift recipient whose UUID is reused
     */
    public GiftRecipient(GiftRecipient oldGiftRecipient, String newName, String newEmail, String newImageUrl,
            String newMessage) {
        super(newName, newEmail, newMessage, newImageUrl);
        uuid = oldGiftRecipient.uuid;
    }

    /**
     * Used only by CREATOR, which calls readFromParcel right after to set the fields and UUID.
     */
    private GiftRecipient() {
        super();
    }

    @Override
    public void readFromParcel(Parcel src) {
        super.readFromParcel(src);

        // Must stay after super.readFromParcel, mirroring writeToParcel, because Parcel values
        // come back in the order they were written.
        uuid = UUID.fromString(src.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        // uuid.toString() requires a non-null UUID, which the public constructor always sets.
        dest.writeString(uuid.toString());
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // A null UUID hashes to 31, matching equals treating two null UUIDs as equal.
        result = prime * result + ((uuid == null) ? 0 : uuid.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (!(obj instanceof GiftRecipient)) {
            return false;
        }
        GiftRecipient other = (GiftRecipient) obj;
        if (uuid == null) {
            if (other.uuid != null) {
                return false;
            }
        } else if (!uuid.equals(other.uuid)) {
            return false;
        }
        return true;
    }

    public UUID getUuid() {
        return uuid;
    }
}
