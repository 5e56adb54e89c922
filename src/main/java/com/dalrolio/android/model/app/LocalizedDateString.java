/*
 * Pairs a timestamp string with a localized template and offers two views of it. getDate parses
 * the timestamp with the shared DATE_FORMAT, and formatDate puts caller-supplied text into the
 * template's ${date} placeholder.
 */
package com.dalrolio.android.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LocalizedDateString extends _LocalizedDateString {
    /**
     * Expects a numeric offset such as +0000 after the seconds; Locale.US keeps digit and field
     * parsing independent of the device locale.
     */
    public static final SimpleDateFormat DATE_FORMAT = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
    public static final Parcelable.Creator<LocalizedDateString> CREATOR = new Parcelable.Creator<LocalizedDateString>() {
        @Override
        public LocalizedDateString createFromParcel(Parcel parcel) {
            return readFromParcel(parcel);
        }

        @Override
        public LocalizedDateString[] newArray(int size) {
            return newTypedArray(size);
        }

        public LocalizedDateString[] newTypedArray(int size) {
            return new LocalizedDateString[size];
        }

        public LocalizedDateString readFromParcel(Parcel source) {
            LocalizedDateString localizedDateString = new LocalizedDateString();
            localizedDateString.populateFromParcel(source);
            return localizedDateString;
        }
    };

    public LocalizedDateString(final String dateString,
                               final String localizedFormat) {
        super(dateString, localizedFormat);
    }

    private LocalizedDateString() {
    }

    /**
     * Throws ParseException when the stored string does not match DATE_FORMAT; the parsed offset
     * is applied, so the result is an absolute instant.
     */
    public Date getDate() throws ParseException {
        return DATE_FORMAT.parse(getDateString());
    }

    public String formatDate(String dateFormat) {
        // Every ${date} occurrence is replaced, so the template "Opened ${date}" with "yesterday"
        // gives "Opened yesterday". replaceAll reads $ and \ in the replacement text specially, so
        // those characters in dateFormat alter the output or throw.
        return getLocalizedFormat().replaceAll("\\$\\{date\\}", dateFormat);
    }
}
