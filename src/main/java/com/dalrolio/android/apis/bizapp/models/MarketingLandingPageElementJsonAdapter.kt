/*
 * Converts MarketingLandingPageElement to and from JSON, where each of eight optional members
 * holds a different kind of page content. fromJson reads members in any order into locals and
 * records in a bit mask which ones appeared. It then picks a constructor: the plain one when all
 * eight appeared, otherwise the Kotlin default-arguments constructor, found by reflection and
 * cached in constructorRef. toJson always writes all eight names in a fixed order. The mask and
 * locals live within one call, and the cached constructor is the only state shared across calls.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ADAPTER FOR [MarketingLandingPageElement]
 */
class MarketingLandingPageElementJsonAdapter(moshi: Moshi) : JsonAdapter<MarketingLandingPageElement>() {
    /**
     * Filled lazily on the first read that lacks some member, and volatile so other threads see
     * the stored constructor. Two threads may both look it up at once, and each then stores an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<MarketingLandingPageElement>? = null
    /**
     * Position in this list is also the bit index in mask0: call_to_action is bit 0 and text_block
     * is bit 7.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("call_to_action", "divider", "icon_row", "image", "sample_ad", "single_value", "table", "text_block")
    private val nullableMarketingLandingPageCallToActionAdapter: JsonAdapter<MarketingLandingPageCallToAction?> =
        moshi.adapter(MarketingLandingPageCallToAction::class.java, emptySet(), "callToAction")
    /**
     * java.lang.Void has no instances, so the only value divider can carry through this adapter is
     * null.
     */
    private val nullableVoidAdapter: JsonAdapter<Void?> =
        moshi.adapter(Void::class.java, emptySet(), "divider")
    private val nullableMarketingLandingPageIconRowAdapter: JsonAdapter<MarketingLandingPageIconRow?> =
        moshi.adapter(MarketingLandingPageIconRow::class.java, emptySet(), "iconRow")
    private val nullableMarketingLandingPageImageAdapter: JsonAdapter<MarketingLandingPageImage?> =
        moshi.adapter(MarketingLandingPageImage::class.java, emptySet(), "image")
    private val nullableMarketingLandingPageSampleAdAdapter: JsonAdapter<MarketingLandingPageSampleAd?> =
        moshi.adapter(MarketingLandingPageSampleAd::class.java, emptySet(), "sampleAd")
    private val nullableMarketingLandingPageSingleValueAdapter: JsonAdapter<MarketingLandingPageSingleValue?> =
        moshi.adapter(MarketingLandingPageSingleValue::class.java, emptySet(), "singleValue")
    private val nullableMarketingLandingPageTableAdapter: JsonAdapter<MarketingLandingPageTable?> =
        moshi.adapter(MarketingLandingPageTable::class.java, emptySet(), "table")
    private val nullableMarketingLandingPageTextBlockAdapter: JsonAdapter<MarketingLandingPageTextBlock?> =
        moshi.adapter(MarketingLandingPageTextBlock::class.java, emptySet(), "textBlock")

    override fun fromJson(reader: JsonReader): MarketingLandingPageElement {
        var callToActionValue: MarketingLandingPageCallToAction? = null
        var dividerValue: Void? = null
        var iconRowValue: MarketingLandingPageIconRow? = null
        var imageValue: MarketingLandingPageImage? = null
        var sampleAdValue: MarketingLandingPageSampleAd? = null
        var singleValueValue: MarketingLandingPageSingleValue? = null
        var tableValue: MarketingLandingPageTable? = null
        var textBlockValue: MarketingLandingPageTextBlock? = null
        // Each property read clears its bit; bits still set mark properties left to their defaults
        var mask0 = -1
        reader.run {
            beginObject()
            while (hasNext()) {
                when (selectName(options)) {
                    0 -> {
                        // A JSON null here is stored and still clears the bit, so the member
                        // counts as present with a null value.
                        callToActionValue = nullableMarketingLandingPageCallToActionAdapter.fromJson(reader)
                        // 0xfffffffe has only bit 0 clear, so the AND marks call_to_action as
                        // read; a repeated key clears the same bit again with no further effect.
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                    1 -> {
                        dividerValue = nullableVoidAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                    2 -> {
                        iconRowValue = nullableMarketingLandingPageIconRowAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                    3 -> {
                        imageValue = nullableMarketingLandingPageImageAdapter.fromJson(reader)
                        mask0 = mask0 and 0xfffffff7.toInt()
                    }
                    4 -> {
                        sampleAdValue = nullableMarketingLandingPageSampleAdAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffffffef.toInt()
                    }
                    5 -> {
                        singleValueValue = nullableMarketingLandingPageSingleValueAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffffffdf.toInt()
                    }
                    6 -> {
                        tableValue = nullableMarketingLandingPageTableAdapter.fromJson(reader)
                        mask0 = mask0 and 0xffffffbf.toInt()
                    }
                    7 -> {
                        textBlockValue = nullableMarketingLandingPageTextBlockAdapter.fromJson(reader)
                        // For example, an object holding only image leaves mask0 at 0xfffffff7,
                        // with bits 0-2 and 4-7 still set for the seven absent members.
                        mask0 = mask0 and 0xffffff7f.toInt()
                    }
                    -1 -> {
                        // Unrecognised members are skipped and leave every bit unchanged.
                        skipName()
                        skipValue()
                    }
                }
            }
            endObject()
        }
        val callToAction = callToActionValue
        val divider = dividerValue
        val iconRow = iconRowValue
        val image = imageValue
        val sampleAd = sampleAdValue
        val singleValue = singleValueValue
        val table = tableValue
        val textBlock = textBlockValue
        // The upper 24 bits are never touched, so 0xffffff00 means all eight low bits were
        // cleared. Only then is every argument known and the ordinary constructor usable.
        if (mask0 == 0xffffff00.toInt()) {
            return MarketingLandingPageElement(callToAction, divider, iconRow, image, sampleAd, singleValue, table, textBlock)
        } else {
            // Some properties were absent: use the synthetic defaults constructor
            val localConstructor: Constructor<MarketingLandingPageElement> = this.constructorRef
                ?: MarketingLandingPageElement::class.java.getDeclaredConstructor(
                    MarketingLandingPageCallToAction::class.java, Void::class.java,
                    MarketingLandingPageIconRow::class.java, MarketingLandingPageImage::class.java,
                    MarketingLandingPageSampleAd::class.java, MarketingLandingPageSingleValue::class.java,
                    MarketingLandingPageTable::class.java, MarketingLandingPageTextBlock::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The synthetic constructor receives the eight values, the mask and null for the
            // marker parameter. The set bits in the mask tell it which parameters to replace with
            // their declared defaults. With 0xfffffff7 from the example above, only image keeps
            // its parsed value and the other seven become null.
            return localConstructor.newInstance(
                callToAction, divider, iconRow, image, sampleAd, singleValue, table, textBlock, mask0, null
            )
        }
    }

    /**
     * Null members are still named here; whether they appear in the output depends on the writer's
     * null-serialization setting.
     */
    override fun toJson(writer: JsonWriter, value: MarketingLandingPageElement?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("call_to_action")
        nullableMarketingLandingPageCallToActionAdapter.toJson(writer, value.callToAction)
        writer.name("divider")
        nullableVoidAdapter.toJson(writer, value.divider)
        writer.name("icon_row")
        nullableMarketingLandingPageIconRowAdapter.toJson(writer, value.iconRow)
        writer.name("image")
        nullableMarketingLandingPageImageAdapter.toJson(writer, value.image)
        writer.name("sample_ad")
        nullableMarketingLandingPageSampleAdAdapter.toJson(writer, value.sampleAd)
        writer.name("single_value")
        nullableMarketingLandingPageSingleValueAdapter.toJson(writer, value.singleValue)
        writer.name("table")
        nullableMarketingLandingPageTableAdapter.toJson(writer, value.table)
        writer.name("text_block")
        nullableMarketingLandingPageTextBlockAdapter.toJson(writer, value.textBlock)
        writer.endObject()
    }

    /**
     * Capacity 49 equals the length of the appended text.
     */
    override fun toString(): String =
        buildString(49) { append("GeneratedJsonAdapter(MarketingLandingPageElement)") }
}
