/*
 * Lists where the preference survey was opened from, each with a path-like value, and lets the
 * constant travel in a Parcel.
 */
package com.dalrolio.android.model.enums;

import android.os.Parcel;
import android.os.Parcelable;

public enum PreferenceSurveySource implements Parcelable {
  NEARBY("nearby"),
  SEARCH_LIST("search/list");

  private final String mValue;

  public static final Parcelable.Creator<PreferenceSurveySource> CREATOR =
      new Parcelable.Creator<PreferenceSurveySource>() {

        @Override
        public PreferenceSurveySource createFromParcel(Parcel in) {
          // Reads the single string writeToParcel wrote; valueOf throws IllegalArgumentException
          // if the name matches no constant.
          return PreferenceSurveySource.valueOf(in.readString());
        }

        @Override
        public PreferenceSurveySource[] newArray(int size) {
          return new PreferenceSurveySource[size];
        }
      };

  private PreferenceSurveySource(String value) {
    mValue = value;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes the constant name, not mValue, so createFromParcel can rebuild it with valueOf;
    // SEARCH_LIST is written as "SEARCH_LIST" while getValue returns "search/list".
    dest.writeString(this.name());
  }

  /**
   * @return The value for the source.
   */
  public final String getValue() {
    return mValue;
  }
}
