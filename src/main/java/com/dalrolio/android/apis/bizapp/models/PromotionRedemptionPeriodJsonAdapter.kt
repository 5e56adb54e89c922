/*
 * Converts between a JSON object with integer keys first_time and last_time and a
 * PromotionRedemptionPeriod, using one Moshi Int adapter for both fields. fromJson reads the
 * object one name at a time and matches each against a fixed option table. It builds the result
 * only if both values were seen and neither was null. toJson writes both keys back in a fixed
 * order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

public class PromotionRedemptionPeriodJsonAdapter(moshi: Moshi) : JsonAdapter<PromotionRedemptionPeriod>()
    {
        /**
         * Each name's position here is its branch number in fromJson: first_time is 0 and
         * last_time is 1, so reordering this list means renumbering the branches.
         */
        private val options: JsonReader.Options = JsonReader.Options.of("first_time", "last_time")

        private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
                "firstTime")

        override fun fromJson(reader: JsonReader): PromotionRedemptionPeriod
    {
        var firstTime: Int? = null
        var lastTime: Int? = null
        reader.beginObject()
        while (reader.hasNext())
        {
            when (reader.selectName(this.options))
            {
                0 ->
                {
                    val value = this.intAdapter.fromJson(reader)
                    // An explicit null, as in {"first_time": null}, fails here, while a key that
                    // never appears is caught only after the loop; a repeated key overwrites the
                    // earlier value.
                    firstTime = value ?: throw Util.unexpectedNull("firstTime", "first_time", reader)
                }

                1 ->
                {
                    val value = this.intAdapter.fromJson(reader)
                    lastTime = value ?: throw Util.unexpectedNull("lastTime", "last_time", reader)
                }

                -1 ->
                {
// Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        val localFirstTime = firstTime
        // Checks run in field order, so for {"last_time": 5} the error names firstTime and
        // first_time.
        if (localFirstTime == null)
        {
            throw Util.missingProperty("firstTime", "first_time", reader)
        } else
        {
            firstTime = localFirstTime
        }
        val localLastTime = lastTime
        if (localLastTime == null)
        {
            throw Util.missingProperty("lastTime", "last_time", reader)
        } else
        {
            lastTime = localLastTime
        }
        return PromotionRedemptionPeriod(firstTime, lastTime)
    }

        override fun toJson(writer: JsonWriter, value_: PromotionRedemptionPeriod?)
    {
        if (value_ == null)
        {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("first_time")
        this.intAdapter.toJson(writer, value_.firstTime)
        writer.name("last_time")
        this.intAdapter.toJson(writer, value_.lastTime)
        writer.endObject()
    }

        /**
         * The capacity 47 is the exact length: 21 characters of prefix, 25 of class name and 1
         * closing parenthesis.
         */
        override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("PromotionRedemptionPeriod")
        append(')') }
    }
