/*
 * Maps icon alias strings to drawable resource ids, so a text alias can be turned into an icon.
 * Each constant pairs one alias with one drawable, and getDrawable looks an alias up across all of
 * them, falling back to a generic info icon.
 */
package com.dalrolio.android.ui.activities.businesspage;

import com.dalrolio.android.R;

public enum MoreInfoIcon {
    CLOCK("24x24_clock", R.drawable.clock_24x24),
    CHECKMARK("24x24_checkmark", R.drawable.checkmark_24x24),
    INSURANCE("24x24_insurance", R.drawable.insurance_24x24),
    AGES_ALLOWED("24x24_ages_allowed", R.drawable.ages_allowed_24x24),
    NIGHTLIFE("24x24_nightlife", R.drawable.nightlife_24x24),
    AMBIENCE("24x24_ambience", R.drawable.ambience_24x24),
    CASUAL("24x24_casual", R.drawable.casual_24x24),
    NIGHT("24x24_night", R.drawable.night_24x24),
    BICYCLE("24x24_bicycle", R.drawable.bicycle_24x24),
    RESERVATION("24x24_reservation", R.drawable.reservation_24x24),
    ORDER("24x24_order", R.drawable.order_24x24),
    BONE("24x24_bone", R.drawable.bone_24x24),
    DRIVE_THRU("24x24_drive_thru", R.drawable.drive_thru_24x24),
    GENDER_NEUTRAL("24x24_gender_neutral", R.drawable.gender_neutral_24x24),
    DANCING("24x24_dancing", R.drawable.dancing_24x24),
    GROUPS("24x24_groups", R.drawable.groups_24x24),
    KIDS("24x24_kids", R.drawable.kids_24x24),
    LIKE("24x24_like", R.drawable.like_24x24),
    PROFESSIONAL("24x24_professional", R.drawable.professional_24x24),
    BEAUTY("24x24_beauty", R.drawable.beauty_24x24),
    HAPPY_HOUR("24x24_happy_hour", R.drawable.happy_hour_24x24),
    BILLIARDS("24x24_billiards", R.drawable.billiards_24x24),
    TELEVISION("24x24_television", R.drawable.television_24x24),
    MEDICAL("24x24_medical", R.drawable.medical_24x24),
    OUTDOOR_SEATING("24x24_outdoor_seating", R.drawable.outdoor_seating_24x24),
    FOOD("24x24_food", R.drawable.food_24x24),
    MUSIC("24x24_music", R.drawable.music_24x24),
    SOUND_ON("24x24_sound_on", R.drawable.sound_on_24x24),
    NOPE("24x24_nope", R.drawable.nope_24x24),
    PARKING("24x24_parking", R.drawable.parking_24x24),
    PHONE("24x24_phone", R.drawable.phone_24x24),
    SMOKING("24x24_smoking", R.drawable.smoking_24x24),
    WAITER("24x24_waiter", R.drawable.waiter_24x24),
    SHOPPING("24x24_shopping", R.drawable.shopping_24x24),
    CLIPBOARD_ADD("24x24_clipboard_add", R.drawable.clipboard_add_24x24),
    EXTERNAL_LINK("24x24_external_link", R.drawable.external_link_24x24),
    WHEELCHAIR("24x24_wheelchair", R.drawable.wheelchair_24x24),
    WIFI("24x24_wifi", R.drawable.wifi_24x24);

    /**
     * The exact string that getDrawable matches against.
     */
    private final String mAlias;
    /**
     * Drawable resource id returned for this alias.
     */
    private final int mResource;

    MoreInfoIcon(String alias, int resource) {
        mAlias = alias;
        mResource = resource;
    }

    /**
     * Scans every constant in declaration order and returns the resource of the first exact,
     * case-sensitive alias match. For example, "24x24_wifi" returns wifi_24x24, while
     * "24x24_WIFI", an unknown alias or null returns info_24x24.
     */
    public static int getDrawable(String alias) {
        for (MoreInfoIcon i : values()) {
            if (i.mAlias.equals(alias)) {
                return i.mResource;
            }
        }

        return R.drawable.info_24x24;
    }
}
