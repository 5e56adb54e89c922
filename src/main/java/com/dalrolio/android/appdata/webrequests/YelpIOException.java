/*
 * IOException that keeps its error code and reported flag in a wrapped YelpException and forwards
 * every code, message, type and flag call to it, so it can travel through IO-typed paths while
 * behaving like that exception. Parceling writes only the code and the flag; the cause given to
 * the constructor is not written.
 */
package com.dalrolio.android.appdata.webrequests;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.IOException;

public class YelpIOException extends IOException implements Parcelable {

    private YelpException exception;

    public YelpIOException(final int errorCode) {
        exception = new YelpException(errorCode);
    }

    /**
     * The cause goes to IOException, the code to a delegate built without a cause.
     */
    public YelpIOException(final Throwable throwable, final int errorCode) {
        super(throwable);
        exception = new YelpException(errorCode);
    }

    public int getErrorCode() {
        return exception.getErrorCode();
    }

    /**
     * @return A human-readable message describing this error, in the user's current language.
     */
    public String getDisplayMessage(Context context) {
        return exception.getDisplayMessage(context);
    }

    /**
     * The message to show for this error; subclasses that carry a server message give that one.
     */
    public String getMessage(Context context) {
        // Goes through getDisplayMessage, so an override there changes this too.
        return getDisplayMessage(context);
    }

    public String getErrorType() {
        return exception.getErrorType();
    }

    public boolean isReported() {
        return exception.isReported();
    }

    public void setReported(boolean reported) {
        exception.setReported(reported);
    }

    @Override
    public int describeContents() {
        return exception.describeContents();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order, int then byte, must match the reads in createFromParcel.
        dest.writeInt(getErrorCode());
        dest.writeByte((byte) (isReported() ? 1 : 0));
    }

    public static final Parcelable.Creator<YelpIOException> CREATOR = new Creator<YelpIOException>() {
        @Override
        public YelpIOException[] newArray(final int i) {
            return new YelpIOException[i];
        }

        @Override
        public YelpIOException createFromParcel(final Parcel parcel) {
            final YelpIOException errorList = new YelpIOException(parcel.readInt());
            // Any nonzero byte reads as reported; writeToParcel writes only 1 or 0.
            errorList.setReported(parcel.readByte() == 0 ? false : true);
            return errorList;
        }
    };
}
