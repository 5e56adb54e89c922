package com.dalrolio.android.recipients;

import android.os.Parcel;
import android.os.Parcelable;

/** Someone a message can be sent to: a user's id and the name shown. */
public class Recipient implements Parcelable {
    public static final Creator<Recipient> CREATOR = new Creator<Recipient>() {
        @Override
        public Recipient createFromParcel(Parcel in) {
            return new Recipient(in.readString(), in.readString());
        }

        @Override
        public Recipient[] newArray(int size) {
            return new Recipient[size];
        }
    };

    private final String id;
    private final String name;

    public Recipient(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(name);
    }
}
