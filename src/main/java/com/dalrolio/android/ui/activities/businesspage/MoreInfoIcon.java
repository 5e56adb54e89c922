package com.dalrolio.android.ui.activities.businesspage;

import com.dalrolio.android.ui.AppResources;

/**
 * Maps icon alias strings to drawable resources. Each alias is the drawable name with the "24x24"
 * size moved to the front.
 */
public enum MoreInfoIcon {
    CLOCK("24x24_clock", AppResources.Drawable2.clock_24x24),
    CHECKMARK("24x24_checkmark", AppResources.Drawable2.checkmark_24x24),
    INSURANCE("24x24_insurance", AppResources.Drawable2.insurance_24x24),
    AGES_ALLOWED("24x24_ages_allowed", AppResources.Drawable2.ages_allowed_24x24),
    NIGHTLIFE("24x24_nightlife", AppResources.Drawable2.nightlife_24x24),
    AMBIENCE("24x24_ambience", AppResources.Drawable2.ambience_24x24),
    CASUAL("24x24_casual", AppResources.Drawable2.casual_24x24),
    NIGHT("24x24_night", AppResources.Drawable2.night_24x24),
    BICYCLE("24x24_bicycle", AppResources.Drawable2.bicycle_24x24),
    RESERVATION("24x24_reservation", AppResources.Drawable2.reservation_24x24),
    ORDER("24x24_order", AppResources.Drawable2.order_24x24),
    BONE("24x24_bone", AppResources.Drawable2.bone_24x24),
    DRIVE_THRU("24x24_drive_thru", AppResources.Drawable2.drive_thru_24x24),
    GENDER_NEUTRAL("24x24_gender_neutral", AppResources.Drawable2.gender_neutral_24x24),
    DANCING("24x24_dancing", AppResources.Drawable2.dancing_24x24),
    GROUPS("24x24_groups", AppResources.Drawable2.groups_24x24),
    KIDS("24x24_kids", AppResources.Drawable2.kids_24x24),
    LIKE("24x24_like", AppResources.Drawable2.like_24x24),
    PROFESSIONAL("24x24_professional", AppResources.Drawable2.professional_24x24),
    BEAUTY("24x24_beauty", AppResources.Drawable2.beauty_24x24),
    HAPPY_HOUR("24x24_happy_hour", AppResources.Drawable2.happy_hour_24x24),
    BILLIARDS("24x24_billiards", AppResources.Drawable2.billiards_24x24),
    TELEVISION("24x24_television", AppResources.Drawable2.television_24x24),
    MEDICAL("24x24_medical", AppResources.Drawable2.medical_24x24),
    OUTDOOR_SEATING("24x24_outdoor_seating", AppResources.Drawable2.outdoor_seating_24x24),
    FOOD("24x24_food", AppResources.Drawable2.food_24x24),
    MUSIC("24x24_music", AppResources.Drawable2.music_24x24),
    SOUND_ON("24x24_sound_on", AppResources.Drawable2.sound_on_24x24),
    NOPE("24x24_nope", AppResources.Drawable2.nope_24x24),
    PARKING("24x24_parking", AppResources.Drawable2.parking_24x24),
    PHONE("24x24_phone", AppResources.Drawable2.phone_24x24),
    SMOKING("24x24_smoking", AppResources.Drawable2.smoking_24x24),
    WAITER("24x24_waiter", AppResources.Drawable2.waiter_24x24),
    SHOPPING("24x24_shopping", AppResources.Drawable2.shopping_24x24),
    CLIPBOARD_ADD("24x24_clipboard_add", AppResources.Drawable2.clipboard_add_24x24),
    EXTERNAL_LINK("24x24_external_link", AppResources.Drawable2.external_link_24x24),
    WHEELCHAIR("24x24_wheelchair", AppResources.Drawable2.wheelchair_24x24),
    WIFI("24x24_wifi", AppResources.Drawable2.wifi_24x24);

    private final String mAlias;
    private final int mResource;

    MoreInfoIcon(String alias, int resource) {
        mAlias = alias;
        mResource = resource;
    }

    /**
     * Linear scan over all values comparing aliases exactly, case included. An unknown alias
     * returns the generic info icon instead of failing. A null alias also falls through to it,
     * because equals returns false for null.
     */
    public static int getDrawable(String alias) {
        for (MoreInfoIcon i : values()) {
            if (i.mAlias.equals(alias)) {
                return i.mResource;
            }
        }

        return AppResources.Drawable2.info_24x24;
    }
}
