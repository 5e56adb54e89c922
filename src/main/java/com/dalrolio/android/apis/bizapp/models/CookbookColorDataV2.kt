/*
 * Models a JSON object with one required string field, "name", whose value must be one of a closed
 * set of hyphenated color tokens. Moshi's generated adapter for the data class reads and writes
 * that field. For the field's type it hands off to Moshi's standard enum adapter, which maps each
 * token to a constant through the @Json annotation on that constant. The constant's value property
 * holds the same string but takes no part in that mapping. With the standard enum adapter,
 * decoding fails with a JsonDataException when the field is absent, null, or holds a string not
 * listed here.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Setting generateAdapter to true makes Moshi's code generator emit a dedicated adapter for this
 * class at build time, so the build needs the Moshi codegen processor. The generated adapter
 * treats name as non-nullable because its Kotlin type has no question mark. As a data class,
 * equals, hashCode, copy and toString depend only on name, so two instances holding the same
 * constant are equal.
 */
@JsonClass(generateAdapter = true)
data class CookbookColorDataV2(
    @Json(name = "name")
    val name: NameEnum
) {
    @JsonClass(generateAdapter = false)
    enum class NameEnum(val value: kotlin.String) {
        @Json(name = "red-dark")
        REDMINUSDARK("red-dark"),
        /**
         * The suffixes run from -alpha-10 to -alpha-90 in steps of ten, giving nine variants per
         * base token, and most bases below follow the same pattern. Each variant is a separate
         * constant rather than a base plus a number, so code that needs the base or the number has
         * to map it itself.
         */
        @Json(name = "red-dark-alpha-10")
        REDMINUSDARKMINUSALPHAMINUS10("red-dark-alpha-10"),
        @Json(name = "red-dark-alpha-20")
        REDMINUSDARKMINUSALPHAMINUS20("red-dark-alpha-20"),
        @Json(name = "red-dark-alpha-30")
        REDMINUSDARKMINUSALPHAMINUS30("red-dark-alpha-30"),
        @Json(name = "red-dark-alpha-40")
        REDMINUSDARKMINUSALPHAMINUS40("red-dark-alpha-40"),
        @Json(name = "red-dark-alpha-50")
        REDMINUSDARKMINUSALPHAMINUS50("red-dark-alpha-50"),
        @Json(name = "red-dark-alpha-60")
        REDMINUSDARKMINUSALPHAMINUS60("red-dark-alpha-60"),
        @Json(name = "red-dark-alpha-70")
        REDMINUSDARKMINUSALPHAMINUS70("red-dark-alpha-70"),
        @Json(name = "red-dark-alpha-80")
        REDMINUSDARKMINUSALPHAMINUS80("red-dark-alpha-80"),
        @Json(name = "red-dark-alpha-90")
        REDMINUSDARKMINUSALPHAMINUS90("red-dark-alpha-90"),
        /**
         * red-light repeats the red-dark layout: one base constant followed by its nine suffixed
         * variants in steps of ten.
         */
        @Json(name = "red-light")
        REDMINUSLIGHT("red-light"),
        @Json(name = "red-light-alpha-10")
        REDMINUSLIGHTMINUSALPHAMINUS10("red-light-alpha-10"),
        @Json(name = "red-light-alpha-20")
        REDMINUSLIGHTMINUSALPHAMINUS20("red-light-alpha-20"),
        @Json(name = "red-light-alpha-30")
        REDMINUSLIGHTMINUSALPHAMINUS30("red-light-alpha-30"),
        @Json(name = "red-light-alpha-40")
        REDMINUSLIGHTMINUSALPHAMINUS40("red-light-alpha-40"),
        @Json(name = "red-light-alpha-50")
        REDMINUSLIGHTMINUSALPHAMINUS50("red-light-alpha-50"),
        @Json(name = "red-light-alpha-60")
        REDMINUSLIGHTMINUSALPHAMINUS60("red-light-alpha-60"),
        @Json(name = "red-light-alpha-70")
        REDMINUSLIGHTMINUSALPHAMINUS70("red-light-alpha-70"),
        @Json(name = "red-light-alpha-80")
        REDMINUSLIGHTMINUSALPHAMINUS80("red-light-alpha-80"),
        @Json(name = "red-light-alpha-90")
        REDMINUSLIGHTMINUSALPHAMINUS90("red-light-alpha-90"),
        /**
         * This base token has three hyphen-separated parts, so the constant name gains an extra
         * MINUS: "red-extra-light-alpha-50" maps to REDMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS50.
         */
        @Json(name = "red-extra-light")
        REDMINUSEXTRAMINUSLIGHT("red-extra-light"),
        @Json(name = "red-extra-light-alpha-10")
        REDMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS10("red-extra-light-alpha-10"),
        @Json(name = "red-extra-light-alpha-20")
        REDMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS20("red-extra-light-alpha-20"),
        @Json(name = "red-extra-light-alpha-30")
        REDMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS30("red-extra-light-alpha-30"),
        @Json(name = "red-extra-light-alpha-40")
        REDMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS40("red-extra-light-alpha-40"),
        @Json(name = "red-extra-light-alpha-50")
        REDMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS50("red-extra-light-alpha-50"),
        @Json(name = "red-extra-light-alpha-60")
        REDMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS60("red-extra-light-alpha-60"),
        @Json(name = "red-extra-light-alpha-70")
        REDMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS70("red-extra-light-alpha-70"),
        @Json(name = "red-extra-light-alpha-80")
        REDMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS80("red-extra-light-alpha-80"),
        @Json(name = "red-extra-light-alpha-90")
        REDMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS90("red-extra-light-alpha-90"),
        /**
         * pure-black is a different token from black-regular and from the black-alpha entries near
         * the end. The adapter compares whole strings, so "pure-black-alpha-30",
         * "black-regular-alpha-30" and "black-alpha-30" each select their own constant.
         */
        @Json(name = "pure-black")
        PUREMINUSBLACK("pure-black"),
        @Json(name = "pure-black-alpha-10")
        PUREMINUSBLACKMINUSALPHAMINUS10("pure-black-alpha-10"),
        @Json(name = "pure-black-alpha-20")
        PUREMINUSBLACKMINUSALPHAMINUS20("pure-black-alpha-20"),
        @Json(name = "pure-black-alpha-30")
        PUREMINUSBLACKMINUSALPHAMINUS30("pure-black-alpha-30"),
        @Json(name = "pure-black-alpha-40")
        PUREMINUSBLACKMINUSALPHAMINUS40("pure-black-alpha-40"),
        @Json(name = "pure-black-alpha-50")
        PUREMINUSBLACKMINUSALPHAMINUS50("pure-black-alpha-50"),
        @Json(name = "pure-black-alpha-60")
        PUREMINUSBLACKMINUSALPHAMINUS60("pure-black-alpha-60"),
        @Json(name = "pure-black-alpha-70")
        PUREMINUSBLACKMINUSALPHAMINUS70("pure-black-alpha-70"),
        @Json(name = "pure-black-alpha-80")
        PUREMINUSBLACKMINUSALPHAMINUS80("pure-black-alpha-80"),
        @Json(name = "pure-black-alpha-90")
        PUREMINUSBLACKMINUSALPHAMINUS90("pure-black-alpha-90"),
        /**
         * black-regular has the full set of nine suffixed variants, unlike the irregular
         * black-alpha group near the end of the enum.
         */
        @Json(name = "black-regular")
        BLACKMINUSREGULAR("black-regular"),
        @Json(name = "black-regular-alpha-10")
        BLACKMINUSREGULARMINUSALPHAMINUS10("black-regular-alpha-10"),
        @Json(name = "black-regular-alpha-20")
        BLACKMINUSREGULARMINUSALPHAMINUS20("black-regular-alpha-20"),
        @Json(name = "black-regular-alpha-30")
        BLACKMINUSREGULARMINUSALPHAMINUS30("black-regular-alpha-30"),
        @Json(name = "black-regular-alpha-40")
        BLACKMINUSREGULARMINUSALPHAMINUS40("black-regular-alpha-40"),
        @Json(name = "black-regular-alpha-50")
        BLACKMINUSREGULARMINUSALPHAMINUS50("black-regular-alpha-50"),
        @Json(name = "black-regular-alpha-60")
        BLACKMINUSREGULARMINUSALPHAMINUS60("black-regular-alpha-60"),
        @Json(name = "black-regular-alpha-70")
        BLACKMINUSREGULARMINUSALPHAMINUS70("black-regular-alpha-70"),
        @Json(name = "black-regular-alpha-80")
        BLACKMINUSREGULARMINUSALPHAMINUS80("black-regular-alpha-80"),
        @Json(name = "black-regular-alpha-90")
        BLACKMINUSREGULARMINUSALPHAMINUS90("black-regular-alpha-90"),
        /**
         * black-extra-light uses the three-part naming, giving constant names such as
         * BLACKMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS10.
         */
        @Json(name = "black-extra-light")
        BLACKMINUSEXTRAMINUSLIGHT("black-extra-light"),
        @Json(name = "black-extra-light-alpha-10")
        BLACKMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS10("black-extra-light-alpha-10"),
        @Json(name = "black-extra-light-alpha-20")
        BLACKMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS20("black-extra-light-alpha-20"),
        @Json(name = "black-extra-light-alpha-30")
        BLACKMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS30("black-extra-light-alpha-30"),
        @Json(name = "black-extra-light-alpha-40")
        BLACKMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS40("black-extra-light-alpha-40"),
        @Json(name = "black-extra-light-alpha-50")
        BLACKMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS50("black-extra-light-alpha-50"),
        @Json(name = "black-extra-light-alpha-60")
        BLACKMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS60("black-extra-light-alpha-60"),
        @Json(name = "black-extra-light-alpha-70")
        BLACKMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS70("black-extra-light-alpha-70"),
        @Json(name = "black-extra-light-alpha-80")
        BLACKMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS80("black-extra-light-alpha-80"),
        @Json(name = "black-extra-light-alpha-90")
        BLACKMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS90("black-extra-light-alpha-90"),
        /**
         * The gray tokens span four bases in this order: dark, regular, light and extra-light.
         * Each has nine suffixed variants, forty constants in all.
         */
        @Json(name = "gray-dark")
        GRAYMINUSDARK("gray-dark"),
        @Json(name = "gray-dark-alpha-10")
        GRAYMINUSDARKMINUSALPHAMINUS10("gray-dark-alpha-10"),
        @Json(name = "gray-dark-alpha-20")
        GRAYMINUSDARKMINUSALPHAMINUS20("gray-dark-alpha-20"),
        @Json(name = "gray-dark-alpha-30")
        GRAYMINUSDARKMINUSALPHAMINUS30("gray-dark-alpha-30"),
        @Json(name = "gray-dark-alpha-40")
        GRAYMINUSDARKMINUSALPHAMINUS40("gray-dark-alpha-40"),
        @Json(name = "gray-dark-alpha-50")
        GRAYMINUSDARKMINUSALPHAMINUS50("gray-dark-alpha-50"),
        @Json(name = "gray-dark-alpha-60")
        GRAYMINUSDARKMINUSALPHAMINUS60("gray-dark-alpha-60"),
        @Json(name = "gray-dark-alpha-70")
        GRAYMINUSDARKMINUSALPHAMINUS70("gray-dark-alpha-70"),
        @Json(name = "gray-dark-alpha-80")
        GRAYMINUSDARKMINUSALPHAMINUS80("gray-dark-alpha-80"),
        @Json(name = "gray-dark-alpha-90")
        GRAYMINUSDARKMINUSALPHAMINUS90("gray-dark-alpha-90"),
        /**
         * gray-regular sits between gray-dark and gray-light and has the same nine suffixed
         * variants.
         */
        @Json(name = "gray-regular")
        GRAYMINUSREGULAR("gray-regular"),
        @Json(name = "gray-regular-alpha-10")
        GRAYMINUSREGULARMINUSALPHAMINUS10("gray-regular-alpha-10"),
        @Json(name = "gray-regular-alpha-20")
        GRAYMINUSREGULARMINUSALPHAMINUS20("gray-regular-alpha-20"),
        @Json(name = "gray-regular-alpha-30")
        GRAYMINUSREGULARMINUSALPHAMINUS30("gray-regular-alpha-30"),
        @Json(name = "gray-regular-alpha-40")
        GRAYMINUSREGULARMINUSALPHAMINUS40("gray-regular-alpha-40"),
        @Json(name = "gray-regular-alpha-50")
        GRAYMINUSREGULARMINUSALPHAMINUS50("gray-regular-alpha-50"),
        @Json(name = "gray-regular-alpha-60")
        GRAYMINUSREGULARMINUSALPHAMINUS60("gray-regular-alpha-60"),
        @Json(name = "gray-regular-alpha-70")
        GRAYMINUSREGULARMINUSALPHAMINUS70("gray-regular-alpha-70"),
        @Json(name = "gray-regular-alpha-80")
        GRAYMINUSREGULARMINUSALPHAMINUS80("gray-regular-alpha-80"),
        @Json(name = "gray-regular-alpha-90")
        GRAYMINUSREGULARMINUSALPHAMINUS90("gray-regular-alpha-90"),
        @Json(name = "gray-light")
        GRAYMINUSLIGHT("gray-light"),
        @Json(name = "gray-light-alpha-10")
        GRAYMINUSLIGHTMINUSALPHAMINUS10("gray-light-alpha-10"),
        @Json(name = "gray-light-alpha-20")
        GRAYMINUSLIGHTMINUSALPHAMINUS20("gray-light-alpha-20"),
        @Json(name = "gray-light-alpha-30")
        GRAYMINUSLIGHTMINUSALPHAMINUS30("gray-light-alpha-30"),
        @Json(name = "gray-light-alpha-40")
        GRAYMINUSLIGHTMINUSALPHAMINUS40("gray-light-alpha-40"),
        @Json(name = "gray-light-alpha-50")
        GRAYMINUSLIGHTMINUSALPHAMINUS50("gray-light-alpha-50"),
        @Json(name = "gray-light-alpha-60")
        GRAYMINUSLIGHTMINUSALPHAMINUS60("gray-light-alpha-60"),
        @Json(name = "gray-light-alpha-70")
        GRAYMINUSLIGHTMINUSALPHAMINUS70("gray-light-alpha-70"),
        @Json(name = "gray-light-alpha-80")
        GRAYMINUSLIGHTMINUSALPHAMINUS80("gray-light-alpha-80"),
        @Json(name = "gray-light-alpha-90")
        GRAYMINUSLIGHTMINUSALPHAMINUS90("gray-light-alpha-90"),
        /**
         * gray-extra-light is the last gray base. Appending new constants at the end keeps every
         * existing ordinal. Inserting one earlier shifts the ordinal of every later constant and
         * changes the order returned by values().
         */
        @Json(name = "gray-extra-light")
        GRAYMINUSEXTRAMINUSLIGHT("gray-extra-light"),
        @Json(name = "gray-extra-light-alpha-10")
        GRAYMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS10("gray-extra-light-alpha-10"),
        @Json(name = "gray-extra-light-alpha-20")
        GRAYMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS20("gray-extra-light-alpha-20"),
        @Json(name = "gray-extra-light-alpha-30")
        GRAYMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS30("gray-extra-light-alpha-30"),
        @Json(name = "gray-extra-light-alpha-40")
        GRAYMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS40("gray-extra-light-alpha-40"),
        @Json(name = "gray-extra-light-alpha-50")
        GRAYMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS50("gray-extra-light-alpha-50"),
        @Json(name = "gray-extra-light-alpha-60")
        GRAYMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS60("gray-extra-light-alpha-60"),
        @Json(name = "gray-extra-light-alpha-70")
        GRAYMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS70("gray-extra-light-alpha-70"),
        @Json(name = "gray-extra-light-alpha-80")
        GRAYMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS80("gray-extra-light-alpha-80"),
        @Json(name = "gray-extra-light-alpha-90")
        GRAYMINUSEXTRAMINUSLIGHTMINUSALPHAMINUS90("gray-extra-light-alpha-90"),
        /**
         * white is a single-word base, so its constants carry only the ALPHA suffix parts, as in
         * WHITEMINUSALPHAMINUS70 for "white-alpha-70".
         */
        @Json(name = "white")
        WHITE("white"),
        @Json(name = "white-alpha-10")
        WHITEMINUSALPHAMINUS10("white-alpha-10"),
        @Json(name = "white-alpha-20")
        WHITEMINUSALPHAMINUS20("white-alpha-20"),
        @Json(name = "white-alpha-30")
        WHITEMINUSALPHAMINUS30("white-alpha-30"),
        @Json(name = "white-alpha-40")
        WHITEMINUSALPHAMINUS40("white-alpha-40"),
        @Json(name = "white-alpha-50")
        WHITEMINUSALPHAMINUS50("white-alpha-50"),
        @Json(name = "white-alpha-60")
        WHITEMINUSALPHAMINUS60("white-alpha-60"),
        @Json(name = "white-alpha-70")
        WHITEMINUSALPHAMINUS70("white-alpha-70"),
        @Json(name = "white-alpha-80")
        WHITEMINUSALPHAMINUS80("white-alpha-80"),
        @Json(name = "white-alpha-90")
        WHITEMINUSALPHAMINUS90("white-alpha-90"),
        /**
         * blue-dark has nine suffixed variants. The entry after them is a separate base with no
         * suffixed variants of its own.
         */
        @Json(name = "blue-dark")
        BLUEMINUSDARK("blue-dark"),
        @Json(name = "blue-dark-alpha-10")
        BLUEMINUSDARKMINUSALPHAMINUS10("blue-dark-alpha-10"),
        @Json(name = "blue-dark-alpha-20")
        BLUEMINUSDARKMINUSALPHAMINUS20("blue-dark-alpha-20"),
        @Json(name = "blue-dark-alpha-30")
        BLUEMINUSDARKMINUSALPHAMINUS30("blue-dark-alpha-30"),
        @Json(name = "blue-dark-alpha-40")
        BLUEMINUSDARKMINUSALPHAMINUS40("blue-dark-alpha-40"),
        @Json(name = "blue-dark-alpha-50")
        BLUEMINUSDARKMINUSALPHAMINUS50("blue-dark-alpha-50"),
        @Json(name = "blue-dark-alpha-60")
        BLUEMINUSDARKMINUSALPHAMINUS60("blue-dark-alpha-60"),
        @Json(name = "blue-dark-alpha-70")
        BLUEMINUSDARKMINUSALPHAMINUS70("blue-dark-alpha-70"),
        @Json(name = "blue-dark-alpha-80")
        BLUEMINUSDARKMINUSALPHAMINUS80("blue-dark-alpha-80"),
        @Json(name = "blue-dark-alpha-90")
        BLUEMINUSDARKMINUSALPHAMINUS90("blue-dark-alpha-90"),
        /**
         * blue-dark-extra-light stands alone: there is no blue-dark-extra-light-alpha entry, so
         * any such string fails to decode.
         */
        @Json(name = "blue-dark-extra-light")
        BLUEMINUSDARKMINUSEXTRAMINUSLIGHT("blue-dark-extra-light"),
        /**
         * blue-regular carries the usual nine suffixed variants, alpha-10 through alpha-90.
         */
        @Json(name = "blue-regular")
        BLUEMINUSREGULAR("blue-regular"),
        @Json(name = "blue-regular-alpha-10")
        BLUEMINUSREGULARMINUSALPHAMINUS10("blue-regular-alpha-10"),
        @Json(name = "blue-regular-alpha-20")
        BLUEMINUSREGULARMINUSALPHAMINUS20("blue-regular-alpha-20"),
        @Json(name = "blue-regular-alpha-30")
        BLUEMINUSREGULARMINUSALPHAMINUS30("blue-regular-alpha-30"),
        @Json(name = "blue-regular-alpha-40")
        BLUEMINUSREGULARMINUSALPHAMINUS40("blue-regular-alpha-40"),
        @Json(name = "blue-regular-alpha-50")
        BLUEMINUSREGULARMINUSALPHAMINUS50("blue-regular-alpha-50"),
        @Json(name = "blue-regular-alpha-60")
        BLUEMINUSREGULARMINUSALPHAMINUS60("blue-regular-alpha-60"),
        @Json(name = "blue-regular-alpha-70")
        BLUEMINUSREGULARMINUSALPHAMINUS70("blue-regular-alpha-70"),
        @Json(name = "blue-regular-alpha-80")
        BLUEMINUSREGULARMINUSALPHAMINUS80("blue-regular-alpha-80"),
        @Json(name = "blue-regular-alpha-90")
        BLUEMINUSREGULARMINUSALPHAMINUS90("blue-regular-alpha-90"),
        /**
         * blue-extra-light has no suffixed variants, and neither does green-extra-light below. By
         * contrast, red-extra-light, black-extra-light and gray-extra-light each have nine.
         */
        @Json(name = "blue-extra-light")
        BLUEMINUSEXTRAMINUSLIGHT("blue-extra-light"),
        /**
         * green-regular has nine suffixed variants. Green has no dark or light base here, so
         * tokens such as "green-dark" are rejected.
         */
        @Json(name = "green-regular")
        GREENMINUSREGULAR("green-regular"),
        @Json(name = "green-regular-alpha-10")
        GREENMINUSREGULARMINUSALPHAMINUS10("green-regular-alpha-10"),
        @Json(name = "green-regular-alpha-20")
        GREENMINUSREGULARMINUSALPHAMINUS20("green-regular-alpha-20"),
        @Json(name = "green-regular-alpha-30")
        GREENMINUSREGULARMINUSALPHAMINUS30("green-regular-alpha-30"),
        @Json(name = "green-regular-alpha-40")
        GREENMINUSREGULARMINUSALPHAMINUS40("green-regular-alpha-40"),
        @Json(name = "green-regular-alpha-50")
        GREENMINUSREGULARMINUSALPHAMINUS50("green-regular-alpha-50"),
        @Json(name = "green-regular-alpha-60")
        GREENMINUSREGULARMINUSALPHAMINUS60("green-regular-alpha-60"),
        @Json(name = "green-regular-alpha-70")
        GREENMINUSREGULARMINUSALPHAMINUS70("green-regular-alpha-70"),
        @Json(name = "green-regular-alpha-80")
        GREENMINUSREGULARMINUSALPHAMINUS80("green-regular-alpha-80"),
        @Json(name = "green-regular-alpha-90")
        GREENMINUSREGULARMINUSALPHAMINUS90("green-regular-alpha-90"),
        @Json(name = "green-extra-light")
        GREENMINUSEXTRAMINUSLIGHT("green-extra-light"),
        /**
         * orange-dark and orange-mid each have nine suffixed variants; the mid part appears only
         * in the orange family.
         */
        @Json(name = "orange-dark")
        ORANGEMINUSDARK("orange-dark"),
        @Json(name = "orange-dark-alpha-10")
        ORANGEMINUSDARKMINUSALPHAMINUS10("orange-dark-alpha-10"),
        @Json(name = "orange-dark-alpha-20")
        ORANGEMINUSDARKMINUSALPHAMINUS20("orange-dark-alpha-20"),
        @Json(name = "orange-dark-alpha-30")
        ORANGEMINUSDARKMINUSALPHAMINUS30("orange-dark-alpha-30"),
        @Json(name = "orange-dark-alpha-40")
        ORANGEMINUSDARKMINUSALPHAMINUS40("orange-dark-alpha-40"),
        @Json(name = "orange-dark-alpha-50")
        ORANGEMINUSDARKMINUSALPHAMINUS50("orange-dark-alpha-50"),
        @Json(name = "orange-dark-alpha-60")
        ORANGEMINUSDARKMINUSALPHAMINUS60("orange-dark-alpha-60"),
        @Json(name = "orange-dark-alpha-70")
        ORANGEMINUSDARKMINUSALPHAMINUS70("orange-dark-alpha-70"),
        @Json(name = "orange-dark-alpha-80")
        ORANGEMINUSDARKMINUSALPHAMINUS80("orange-dark-alpha-80"),
        @Json(name = "orange-dark-alpha-90")
        ORANGEMINUSDARKMINUSALPHAMINUS90("orange-dark-alpha-90"),
        @Json(name = "orange-mid")
        ORANGEMINUSMID("orange-mid"),
        @Json(name = "orange-mid-alpha-10")
        ORANGEMINUSMIDMINUSALPHAMINUS10("orange-mid-alpha-10"),
        @Json(name = "orange-mid-alpha-20")
        ORANGEMINUSMIDMINUSALPHAMINUS20("orange-mid-alpha-20"),
        @Json(name = "orange-mid-alpha-30")
        ORANGEMINUSMIDMINUSALPHAMINUS30("orange-mid-alpha-30"),
        @Json(name = "orange-mid-alpha-40")
        ORANGEMINUSMIDMINUSALPHAMINUS40("orange-mid-alpha-40"),
        @Json(name = "orange-mid-alpha-50")
        ORANGEMINUSMIDMINUSALPHAMINUS50("orange-mid-alpha-50"),
        @Json(name = "orange-mid-alpha-60")
        ORANGEMINUSMIDMINUSALPHAMINUS60("orange-mid-alpha-60"),
        @Json(name = "orange-mid-alpha-70")
        ORANGEMINUSMIDMINUSALPHAMINUS70("orange-mid-alpha-70"),
        @Json(name = "orange-mid-alpha-80")
        ORANGEMINUSMIDMINUSALPHAMINUS80("orange-mid-alpha-80"),
        @Json(name = "orange-mid-alpha-90")
        ORANGEMINUSMIDMINUSALPHAMINUS90("orange-mid-alpha-90"),
        /**
         * yellow-dark is the only yellow base and again has nine suffixed variants.
         */
        @Json(name = "yellow-dark")
        YELLOWMINUSDARK("yellow-dark"),
        @Json(name = "yellow-dark-alpha-10")
        YELLOWMINUSDARKMINUSALPHAMINUS10("yellow-dark-alpha-10"),
        @Json(name = "yellow-dark-alpha-20")
        YELLOWMINUSDARKMINUSALPHAMINUS20("yellow-dark-alpha-20"),
        @Json(name = "yellow-dark-alpha-30")
        YELLOWMINUSDARKMINUSALPHAMINUS30("yellow-dark-alpha-30"),
        @Json(name = "yellow-dark-alpha-40")
        YELLOWMINUSDARKMINUSALPHAMINUS40("yellow-dark-alpha-40"),
        @Json(name = "yellow-dark-alpha-50")
        YELLOWMINUSDARKMINUSALPHAMINUS50("yellow-dark-alpha-50"),
        @Json(name = "yellow-dark-alpha-60")
        YELLOWMINUSDARKMINUSALPHAMINUS60("yellow-dark-alpha-60"),
        @Json(name = "yellow-dark-alpha-70")
        YELLOWMINUSDARKMINUSALPHAMINUS70("yellow-dark-alpha-70"),
        @Json(name = "yellow-dark-alpha-80")
        YELLOWMINUSDARKMINUSALPHAMINUS80("yellow-dark-alpha-80"),
        @Json(name = "yellow-dark-alpha-90")
        YELLOWMINUSDARKMINUSALPHAMINUS90("yellow-dark-alpha-90"),
        /**
         * This group breaks the steps-of-ten pattern: only 08, 15, 30, 60 and 80 exist, and there
         * is no plain black base. The two-digit form with a leading zero is part of the string, so
         * "black-alpha-8" and "black-alpha-10" do not decode. The leading zero also appears in the
         * constant name, BLACKMINUSALPHAMINUS08.
         */
        @Json(name = "black-alpha-08")
        BLACKMINUSALPHAMINUS08("black-alpha-08"),
        @Json(name = "black-alpha-15")
        BLACKMINUSALPHAMINUS15("black-alpha-15"),
        @Json(name = "black-alpha-30")
        BLACKMINUSALPHAMINUS30("black-alpha-30"),
        @Json(name = "black-alpha-60")
        BLACKMINUSALPHAMINUS60("black-alpha-60"),
        @Json(name = "black-alpha-80")
        BLACKMINUSALPHAMINUS80("black-alpha-80"),
        /**
         * promo-green has a base and a single suffixed variant, alpha-10. Any other promo-green
         * suffix fails to decode.
         */
        @Json(name = "promo-green")
        PROMOMINUSGREEN("promo-green"),
        @Json(name = "promo-green-alpha-10")
        PROMOMINUSGREENMINUSALPHAMINUS10("promo-green-alpha-10")
    }
}
