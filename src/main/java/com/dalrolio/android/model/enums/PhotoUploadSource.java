/*
 * Lists the places a photo upload can start from, each with the lowercase value that getValue
 * reports.
 */
package com.dalrolio.android.model.enums;

public enum PhotoUploadSource {
  BIZ_BUTTON_BAR("biz_button_bar"),
  BIZ_MENU("menu"),
  BIZ_PHOTOS_GRID("biz_photos_grid"),
  BIZ_SLIDESHOW("biz_slideshow"),
  CHECK_IN("check_in"),
  FEATURED_PHOTOS_EMAIL("featured_photos_email"),
  INSTAGRAM_CHECK_IN("instagram_check_in"),
  MEDIA_SWIPE_BAR("media_swipe_bar"),
  MY_IMPACT("my_impact"),
  PROFILE_CONTRIBUTION_BAR("profile_contribution_bar"),
  REVIEW("review"),
  REVIEW_COMPOSE("review_compose"),
  TAB_ADD_PHOTO("tab_add_photo"),
  REVIEW_SUGGESTIONS("review_suggestions"),
  POST_UPLOAD_UPLOAD_MORE("post_upload_upload_more"),
  UNKNOWN("unknown");

  private final String mValue;

  private PhotoUploadSource(String value) {
    mValue = value;
  }

  public final String getValue() {
    return mValue;
  }

  /**
   * Only "my_impact" is recognised; any other string, including "unknown", maps to UNKNOWN.
   */
  public static PhotoUploadSource getPhotoUpoadSourceFromUtmSource(String utmSource) {
    // A switch on a null String throws NullPointerException, so null is turned into UNKNOWN before
    // the switch.
    if (utmSource == null) return UNKNOWN;
    switch (utmSource) {
      case "my_impact":
        return MY_IMPACT;
      default:
        return UNKNOWN;
    }
  }
}
