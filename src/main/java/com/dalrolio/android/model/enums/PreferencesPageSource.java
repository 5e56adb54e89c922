/*
 * Lists the screens that open the preferences page, each with a path-like value, and lets the
 * constant pass between components in a Parcel.
 */
package com.dalrolio.android.model.enums;

import android.os.Parcel;
import android.os.Parcelable;

public enum PreferencesPageSource implements Parcelable {
  NEARBY_SURVEY_END("nearby/survey_end"),
  NEARBY_OVERFLOW_MENU("nearby/overflow_menu"),
  SEARCH_SURVEY_END("search/survey_end"),
  SEARCH_OVERFLOW_MENU("search/overflow_menu"),
  USER_PROFILE("user_profile"),
  DEEPLINK("deeplink");

  public static final Parcelable.Creator<PreferencesPageSource> CREATOR =
      new Parcelable.Creator<PreferencesPageSource>() {

        @Override
        public PreferencesPageSource createFromParcel(Parcel source) {
          // Rebuilds the constant from the name written by writeToParcel; valueOf throws
          // IllegalArgumentException for any other string.
          return PreferencesPageSource.valueOf(source.readString());
        }

        @Override
        public PreferencesPageSource[] newArray(int size) {
          return new PreferencesPageSource[size];
        }
      };

  private String mValue;

  private PreferencesPageSource(String value) {
    mValue = value;
  }

  /**
   * Returns the path-like value, e.g. "nearby/overflow_menu" for NEARBY_OVERFLOW_MENU, not the
   * name stored in the Parcel.
   */
  public String getValue() {
    return mValue;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Only the constant name is written, and it is the one string createFromParcel reads back.
    dest.writeString(this.name());
  }
}
