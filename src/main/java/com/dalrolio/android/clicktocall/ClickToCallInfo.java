package com.dalrolio.android.clicktocall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * How a business takes calls through its call sheet: the sheet's title and the numbers it offers,
 * each with its icon (a {@code ClickToCallIcon} alias), its text and its phone number.
 */
public class ClickToCallInfo implements Parcelable {

    public static final Parcelable.Creator<ClickToCallInfo> CREATOR = new Parcelable.Creator<ClickToCallInfo>() {
        @Override
        public ClickToCallInfo createFromParcel(Parcel in) {
            return new ClickToCallInfo(in.readString(), in.createTypedArrayList(Option.CREATOR));
        }

        @Override
        public ClickToCallInfo[] newArray(int size) {
            return new ClickToCallInfo[size];
        }
    };

    public final String title;
    public final List<Option> options;

    public ClickToCallInfo(String title, List<Option> options) {
        this.title = title;
        this.options = options;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(title);
        parcel.writeTypedList(options);
    }

    /** A number the sheet offers to call. */
    public static class Option implements Parcelable {

        public static final Parcelable.Creator<Option> CREATOR = new Parcelable.Creator<Option>() {
            @Override
            public Option createFromParcel(Parcel in) {
                return new Option(in.readString(), in.readString(), in.readString());
            }

            @Override
            public Option[] newArray(int size) {
                return new Option[size];
            }
        };

        public final String icon;
        public final String text;
        public final String phoneNumber;

        public Option(String icon, String text, String phoneNumber) {
            this.icon = icon;
            this.text = text;
            this.phoneNumber = phoneNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(icon);
            parcel.writeString(text);
            parcel.writeString(phoneNumber);
        }
    }
}
