/*
 * Converts PaymentInstrumentInfoV2 to and from a JSON object with Moshi. fromJson walks the keys
 * in any order and passes each known key to its child adapter. It records in a bit mask which
 * properties appeared and then chooses between the plain constructor and the defaults constructor.
 * toJson writes both keys in a fixed order. Both child adapters are resolved once, from the Moshi
 * instance given to the constructor.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentInstrumentInfoV2JsonAdapter(moshi: Moshi) : JsonAdapter<PaymentInstrumentInfoV2>() {
    /**
     * The position of each key is the index selectName returns, so branch 0 is
     * payment_instrument_id and branch 1 is payment_tokens; reordering one side without the other
     * swaps fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payment_instrument_id", "payment_tokens")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet<Annotation>(), "paymentInstrumentId"
    )
    private val nullableListOfProviderTokenAdapter: JsonAdapter<List<ProviderToken>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ProviderToken::class.java),
        emptySet<Annotation>(),
        "paymentTokens"
    )

    @Volatile
    private var constructorRef: Constructor<PaymentInstrumentInfoV2>? = null

    override fun fromJson(reader: JsonReader): PaymentInstrumentInfoV2 {
        reader.beginObject()
        var paymentInstrumentId: String? = null
        var paymentTokens: List<ProviderToken>? = null
        // Each bit still set marks a property missing from the JSON, left to its default value
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its whole value, so extra fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    paymentInstrumentId = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is an explicit null, because the
                    // key was present.
                    mask0 = mask0 and 0xfffffffeL.toInt()
                }

                1 -> {
                    paymentTokens = nullableListOfProviderTokenAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffdL.toInt()
                }
            }
        }
        reader.endObject()
        // Worked case: when both keys are present, -1 loses bits 0 and 1 and becomes 0xfffffffc,
        // so the plain constructor runs. An object with only payment_tokens leaves bit 0 set
        // (0xfffffffd) and takes the defaults path.
        return if (mask0 == 0xfffffffcL.toInt()) {
            PaymentInstrumentInfoV2(
                paymentInstrumentId = paymentInstrumentId,
                paymentTokens = paymentTokens
            )
        } else {
            // Some properties were absent: use the synthetic constructor that applies the defaults
            val localConstructor = this.constructorRef
                ?: PaymentInstrumentInfoV2::class.java.getDeclaredConstructor(String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The mask tells the constructor which arguments to replace with their defaults, and
            // the trailing null fills the marker parameter.
            localConstructor.newInstance(
                paymentInstrumentId,
                paymentTokens,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PaymentInstrumentInfoV2?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_instrument_id")
        // A null property is written as JSON null, which JsonWriter drops together with its name
        // unless serializeNulls is enabled.
        nullableStringAdapter.toJson(writer, value.paymentInstrumentId)
        writer.name("payment_tokens")
        nullableListOfProviderTokenAdapter.toJson(writer, value.paymentTokens)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("PaymentInstrumentInfoV2").append(')')
    }
}
