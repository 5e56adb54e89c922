/*
 * Maps a search result's flags to one of a fixed set of map pin styles. Each style holds a
 * drawable for the normal state and one for the selected state, and some numbered styles also hold
 * text colors for the rank drawn on the pin. resolve picks the style, and callers read its
 * resources through the getters.
 */
package com.dalrolio.android.search.ui

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.dalrolio.android.R

/**
 * Both text colors default to null. Values that set neither, such as SponsoredNumberedPrideMapPin,
 * return null from both color getters, so callers must handle a nullable Int.
 */
enum class MapPinType private constructor(
    private val defaultIconResource: Int,
    private val iconResourceOnSelect: Int,
    private val defaultPinTextColor: Int? = null,
    private val pinTextColorOnSelect: Int? = null
) {
    SponsoredNumberedMapPin(
        defaultIconResource = R.drawable.map_pins_ad_empty,
        iconResourceOnSelect = R.drawable.map_pins_ad_empty_hover,
        defaultPinTextColor = Color.WHITE,
        pinTextColorOnSelect = Color.parseColor("#00B6CC"),
    ),
    SponsoredNumberedPrideMapPin(
        R.drawable.map_pins_pride_ad, R.drawable.map_pins_pride_ad_hover
    ),
    UnSponsoredNumberedPrideMapPin(
        defaultIconResource = R.drawable.map_pins_pride_default_empty,
        iconResourceOnSelect = R.drawable.map_pins_pride_default_dot_hover,
        pinTextColorOnSelect = Color.BLACK,
    ),
    UnSponsoredNumberedMapPin(
        defaultIconResource = R.drawable.map_pins_default_empty,
        iconResourceOnSelect = R.drawable.map_pins_default_empty_hover,
        pinTextColorOnSelect = Color.RED,
    ),
    /**
     * Both states use the same drawable, so selecting this pin does not change its icon.
     */
    SeparatedSearchMapPin(R.drawable.map_marker_dot, R.drawable.map_marker_dot),
    SponsoredMapPin(R.drawable.map_pins_ad, R.drawable.map_pins_ad_hover),
    /**
     * Uses the same drawables as SponsoredNumberedPrideMapPin. resolve picks one or the other
     * depending on showRank.
     */
    SponsoredPrideMapPin(
        R.drawable.map_pins_pride_ad, R.drawable.map_pins_pride_ad_hover
    ),
    UnSponsoredMapPin(
        R.drawable.map_pins_annotation, R.drawable.map_pins_annotation_hover
    ),
    UnSponsoredPrideMapPin(
        R.drawable.map_pins_pride_annotation, R.drawable.map_pins_pride_annotation_hover
    ),
    LocationPin(
        R.drawable.map_pins_search_near, R.drawable.map_pins_search_near_hover
    );

    @DrawableRes
    fun getDefaultIconResource() = this.defaultIconResource

    @DrawableRes
    fun getIconResourceOnSelect() = this.iconResourceOnSelect

    @ColorInt
    fun getDefaultPinTextColor() = this.defaultPinTextColor

    @ColorInt
    fun getPinTextColorOnSelect() = this.pinTextColorOnSelect

    companion object {
        fun resolve(
            showRank: Boolean,
            sponsored: Boolean,
            separatedMapPins: Boolean,
            isOpenToAll: Boolean,
            isLocation: Boolean
        ): MapPinType {
            // separatedMapPins wins over every other flag, and isLocation wins over the rest, so a
            // sponsored location still gets LocationPin.
            return if (separatedMapPins) {
                SeparatedSearchMapPin
            } else if (isLocation) {
                LocationPin
            } else if (sponsored && !showRank && isOpenToAll) {
                SponsoredPrideMapPin
            } else if (sponsored && !showRank && !isOpenToAll) {
                SponsoredMapPin
            } else if (sponsored && showRank && isOpenToAll) {
                SponsoredNumberedPrideMapPin
            } else if (sponsored && showRank && !isOpenToAll) {
                SponsoredNumberedMapPin
            } else if (!sponsored && !showRank && isOpenToAll) {
                UnSponsoredPrideMapPin
            } else if (!sponsored && !showRank && !isOpenToAll) {
                UnSponsoredMapPin
            } else if (!sponsored && showRank && isOpenToAll) {
                UnSponsoredNumberedPrideMapPin
            } else if (!sponsored && showRank && !isOpenToAll) {
                UnSponsoredNumberedMapPin
            } else {
                error("Invalid state sponsored: $sponsored, showRank: $showRank, openToAll: $isOpenToAll")
            }
        }
    }
}
