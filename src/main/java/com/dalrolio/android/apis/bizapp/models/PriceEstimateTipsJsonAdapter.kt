/*
 * Moshi adapter that parses and writes the four-property tips model. fromJson matches keys by
 * their index in options, rejects JSON null for the two required properties, and clears one mask
 * bit for each optional property it meets. After the object closes, the mask decides between
 * calling the constructor directly and calling the Kotlin default-argument constructor through
 * cached reflection. Required properties that are still missing raise missingProperty on either
 * path. toJson writes all four keys in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ADAPTER: PriceEstimateTips
 */
public class PriceEstimateTipsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<PriceEstimateTips>() {
    /**
     * Index order here must match the when branches below: 0 is the string, 1 the required
     * boolean, and 2 and 3 the optional booleans.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("biz_price_rate_month_str", "",
            "show_price_modal_post_nmi", "show_tip_before_quote")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "bizPriceRateMonthStr")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "")

    /**
     * Uses the boxed Boolean type so that a JSON null can be read as a Kotlin null for the two
     * optional properties.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "showPriceModalPostNmi")

    @Volatile
    private var constructorRef: Constructor<PriceEstimateTips>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PriceEstimateTips)"

    override fun fromJson(reader: JsonReader): PriceEstimateTips {
        var bizPriceRateMonthStr: String? = null
        var showTipForNmi: Boolean? = null
        var showPriceModalPostNmi: Boolean? = null
        var showTipBeforeQuote: Boolean? = null
        // Starts with all bits set, and bit i stands for constructor parameter i. Only bits 2 and
        // 3 are ever cleared, because only those parameters have defaults.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    val _value = this.stringAdapter.fromJson(reader)
                    if (_value == null) {
                        throw Util.unexpectedNull("bizPriceRateMonthStr",
                                "biz_price_rate_month_str", reader)
                    } else {
                        bizPriceRateMonthStr = _value
                    }
                }
                1 -> {
                    val _value = this.booleanAdapter.fromJson(reader)
                    // A JSON null for the required boolean is rejected rather than stored.
                    if (_value == null) {
                        throw Util.unexpectedNull("", "",
                                reader)
                    } else {
                        showTipForNmi = _value
                    }
                }
                2 -> {
                    showPriceModalPostNmi = this.nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 2, the third parameter, even for an explicit null, which marks
                    // the value as supplied.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    showTipBeforeQuote = this.nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 3, the fourth parameter, in the same way.
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown keys are skipped along with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 is -1 with bits 2 and 3 cleared, meaning both optional keys appeared.
        // Example: JSON with only show_price_modal_post_nmi leaves 0xfffffffb. Bit 3 stays set, so
        // the reflective path gives showTipBeforeQuote its default of null.
        if (mask0 == 0xfffffff3.toInt()) {
            return PriceEstimateTips(
                bizPriceRateMonthStr ?: throw Util.missingProperty("bizPriceRateMonthStr",
                        "biz_price_rate_month_str", reader),
                showTipForNmi ?: throw Util.missingProperty("", "", reader),
                showPriceModalPostNmi,
                showTipBeforeQuote
            )
        } else {
            // Parameter types must match the synthetic constructor exactly. They are the primitive
            // boolean for the required flag, boxed Booleans for the nullable ones, then the int
            // mask and the marker class. The result is cached in constructorRef for later calls.
            val localConstructor: Constructor<PriceEstimateTips> =
                this.constructorRef ?: PriceEstimateTips::class.java.getDeclaredConstructor(java.lang.String::class.java,
                    Boolean::class.javaPrimitiveType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // Required values are checked before the call, so a missing one raises missingProperty
            // here just as on the direct path. The trailing null fills the marker argument.
            val `instance` =
                localConstructor.newInstance(bizPriceRateMonthStr ?: throw
                    Util.missingProperty("bizPriceRateMonthStr", "biz_price_rate_month_str",
                        reader), showTipForNmi ?: throw Util.missingProperty("", "", reader),
                        showPriceModalPostNmi, showTipBeforeQuote, mask0, null)
            return `instance`
        }
    }

    override fun toJson(writer: JsonWriter, value: PriceEstimateTips?) {
        // Passing null throws; wrap the adapter with nullSafe() to write null values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("biz_price_rate_month_str")
        this.stringAdapter.toJson(writer, value.bizPriceRateMonthStr)
        writer.name("")
        this.booleanAdapter.toJson(writer, value.showTipForNmi)
        writer.name("show_price_modal_post_nmi")
        // Nullable values go to the nullable adapter; whether a null pair is emitted depends on
        // the writer's null-serialization setting.
        this.nullableBooleanAdapter.toJson(writer, value.showPriceModalPostNmi)
        writer.name("show_tip_before_quote")
        this.nullableBooleanAdapter.toJson(writer, value.showTipBeforeQuote)
        writer.endObject()
    }
}
