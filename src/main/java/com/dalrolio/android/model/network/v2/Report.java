/*
 * Report entry holding a report type and an array of detail strings, rebuilt only from a Parcel.
 * Its CREATOR is a plain Parcelable.Creator with no JSON parse path, unlike the other models here.
 * The public no-arg constructor serves both the creator and callers.
 */
package com.dalrolio.android.model.network.v2;

import android.os.Parcel;
import android.os.Parcelable;

public final class Report extends ReportBase {
    public static final Parcelable.Creator<Report> CREATOR = new Parcelable.Creator<Report>() {
        @Override
        public final Report createFromParcel(Parcel in) {
            Report obj = new Report();
            obj.readFromParcel(in);
            return obj;
        }

        @Override
        public final Report[] newArray(int size) {
            return new Report[size];
        }
    };

    public enum ReportType {
        HIRED("HIRED"),
        HIRED_ANOTHER_PRO("HIRED_ANOTHER_PRO"),
        STILL_LOOKING_FOR_A_PRO("STILL_LOOKING_FOR_A_PRO"),
        PROJECT_NO_LONGER_NEEDED("PROJECT_NO_LONGER_NEEDED");

        public String apiString;

        /**
         * Exact match on the upper-case names; unknown or null strings return null.
         */
        public static ReportType fromApiString(String apiString) {
            for (ReportType enumValue : values()) {
                if (enumValue.apiString.equals(apiString)) {
                    return enumValue;
                }
            }
            return null;
        }

        private ReportType(String apiString) {
            this.apiString = apiString;
        }
    }

    /**
     * Passes the array reference to the base constructor, and no copy is made here.
     */
    public Report(ReportType reportType, String[] reportDetails) {
        super(reportType, reportDetails);
    }

    public Report() {}
}
