/*
 * Models a JSON object whose single "name" field holds one color token from a fixed set of
 * kebab-case strings, read and written through Moshi. The outer data class gets a generated
 * adapter that reads the "name" key and hands the string to the nested enum's adapter. That
 * adapter matches the string against each constant's @Json name. Each constant also keeps the same
 * string in its value property, so Kotlin callers can get the wire form without going through
 * Moshi. Most tokens come in families: a base name, then nine -alpha-NN variants from 10 to 90 in
 * steps of ten, kept in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen builds a JsonAdapter for this class that reads only the "name" key and skips any
 * other keys in the object. Because name is a non-null NameEnum with no default, an object where
 * "name" is absent or null fails with JsonDataException instead of producing an instance. As a
 * data class, two instances are equal exactly when they hold the same constant, so it behaves
 * predictably as a map key or set element. Writing an instance produces {"name": "<token>"}, with
 * the token taken from the enum adapter.
 */
@JsonClass(generateAdapter = true)
data class CookbookColorDataV1(
    @Json(name = "name")val name: NameEnum
) {
    @JsonClass(generateAdapter = false)
    enum class NameEnum(val value: kotlin.String){
        /**
         * Without this annotation Moshi would read and write the constant name REDMINUSDARK
         * instead of "red-dark". Constant names spell each hyphen as MINUS, so "red-dark-alpha-10"
         * becomes REDMINUSDARKMINUSALPHAMINUS10. Encoding writes the annotated string, so
         * REDMINUSDARK is emitted as "red-dark".
         */
        @Json(name = "red-dark")
        REDMINUSDARK("red-dark"),

        /**
         * Alpha variants follow each base token and run from 10 to 90 in steps of ten. No
         * -alpha-00, -alpha-05 or -alpha-100 entry exists, so such strings fail to decode.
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
         * Red has only the dark and extra-light tiers, so a token such as "red-regular" or
         * "red-light" matches no constant and is rejected.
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
         * pure-black and black-regular are separate constants with separate alpha families. A bare
         * "black" matches neither and fails to decode.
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
         * black-regular repeats the full pattern: its base token first, then -alpha-10 through
         * -alpha-90.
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
         * black-extra-light is the third black tier with a complete alpha family; no "black-dark"
         * or "black-light" tier exists here.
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
         * Gray is the only color with four tiers (dark, regular, light, extra-light), and each has
         * the full alpha family from 10 to 90.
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
         * gray-regular sits between gray-dark and gray-light in declaration order, so its
         * constants get ordinals between those two families.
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

        /**
         * gray-light is a tier that appears only for gray; "blue-light" or "red-light" would not
         * decode.
         */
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
         * gray-extra-light closes the gray group, and its alpha-90 entry is the last gray constant
         * by ordinal.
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
         * White has a bare base token with no tier word, so "white-regular" or "white-light" is
         * rejected, while "white-alpha-50" is accepted.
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
         * blue-dark begins the blue group with a full alpha family, followed by one standalone
         * extra-light token.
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
         * blue-dark-extra-light is a single constant with no alpha variants, placed between the
         * blue-dark and blue-regular families. "blue-dark-extra-light-alpha-10" is not a member.
         */
        @Json(name = "blue-dark-extra-light")
        BLUEMINUSDARKMINUSEXTRAMINUSLIGHT("blue-dark-extra-light"),

        /**
         * blue-regular has its own full alpha family, independent of blue-dark's variants.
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
         * blue-extra-light also stands alone with no alpha variants, and it is a different token
         * from blue-dark-extra-light above.
         */
        @Json(name = "blue-extra-light")
        BLUEMINUSEXTRAMINUSLIGHT("blue-extra-light"),

        /**
         * Green has a regular tier with alpha variants and a standalone extra-light, but no dark
         * tier, so "green-dark" fails to decode.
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

        /**
         * green-extra-light has no alpha variants, like the two blue extra-light tokens.
         */
        @Json(name = "green-extra-light")
        GREENMINUSEXTRAMINUSLIGHT("green-extra-light"),

        /**
         * Orange uses dark and mid tiers, each with the full alpha family. The mid tier word
         * appears only for orange, so "orange-regular" is rejected.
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

        /**
         * orange-mid follows the same base-plus-nine pattern as orange-dark, from 10 to 90.
         */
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
         * Yellow has only the dark tier, so "yellow-regular" or "yellow-light" matches nothing.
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
         * This black-alpha group has no base token and uses uneven two-digit suffixes (08, 15, 30,
         * 60, 80) instead of tens from 10 to 90. "black-alpha-10" is therefore rejected even
         * though pure-black-alpha-10 exists. The leading zero is part of the string, so
         * "black-alpha-8" does not match black-alpha-08.
         */
        @Json(name = "black-alpha-08")
        BLACKMINUSALPHAMINUS08("black-alpha-08"),

        @Json(name = "black-alpha-15")
        BLACKMINUSALPHAMINUS15("black-alpha-15"),

        @Json(name = "black-alpha-30")
        BLACKMINUSALPHAMINUS30("black-alpha-30"),

        @Json(name = "black-alpha-60")
        BLACKMINUSALPHAMINUS60("black-alpha-60"),

        /**
         * As the last constant, this one has the highest ordinal. Ordinal, compareTo and the order
         * of entries all follow declaration order, so inserting or moving constants changes them
         * for any code that sorts by or stores ordinals, while the JSON strings stay the same.
         */
        @Json(name = "black-alpha-80")
        BLACKMINUSALPHAMINUS80("black-alpha-80");
    }

}
