/*
 * Converts BizUserEvent to and from JSON; its single biz_user_event key is optional and may be
 * null. fromJson records in a bit mask whether the key was seen. If it was, fromJson uses the
 * plain constructor; if not, it uses a reflectively found defaults constructor so the class's own
 * default applies. That constructor is looked up once and cached in a volatile field shared by
 * later calls. toJson always writes the key, passing null through when the property is null.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * A [JsonAdapter] for [BizUserEvent].
 */
@Suppress("unused")
public class BizUserEventJsonAdapter(moshi: Moshi) : JsonAdapter<BizUserEvent>() {

	private val options: JsonReader.Options = JsonReader.Options.of("biz_user_event")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "bizUserEvent")

    /**
     * Set on first use of the defaults constructor; volatile makes the stored reference visible to
     * other threads.
     */
    @Volatile
    private var constructorRef: Constructor<BizUserEvent>? = null

    /**
     * Capacity 34 is the 21-character prefix plus 13 for BizUserEvent and the parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(")
        append("BizUserEvent)")
    }

    override fun fromJson(reader: JsonReader): BizUserEvent {
        var bizUserEvent: String? = null
        // All bits set means every defaulted parameter is still missing; bit 0 stands for
        // bizUserEvent.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    bizUserEvent = nullableStringAdapter.fromJson(reader)
                    // Bit 0 is cleared even when the value was JSON null, so an explicit null is
                    // kept rather than replaced by the default.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is -1 with bit 0 cleared, meaning the key appeared and no default is needed.
        return if (mask0 == 0xfffffffe.toInt()) {
            BizUserEvent(
                bizUserEvent = bizUserEvent,
            )
        } else {
            val localConstructor: Constructor<BizUserEvent> =
                this.constructorRef ?: BizUserEvent::class.java.getDeclaredConstructor(
                        String::class.java, Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Here mask0 is still -1, so bit 0 is set and the constructor substitutes the declared
            // default; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                bizUserEvent,
                mask0,
                null
            )
        }
    }

	override fun toJson(writer: JsonWriter, value_: BizUserEvent?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("biz_user_event")
        nullableStringAdapter.toJson(writer, value_.bizUserEvent)
        writer.endObject()
    }
}
