/*
 * Converts LogoPhotosForBusinesses to and from JSON, where the only key, business_photos, is
 * optional and nullable. fromJson records in a bitmask whether the key was read. If it was, the
 * data class is built directly; if not, a constructor found by reflection takes the mask and
 * supplies the declared default. That constructor is looked up once and cached in constructorRef
 * for later reads.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LogoPhotosForBusinessesJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LogoPhotosForBusinesses>() {
    /**
     * Volatile, so a constructor cached by one thread is seen by others. Threads that race here
     * may each look it up, and either result ends up stored.
     */
    @Volatile
    private var constructorRef: Constructor<LogoPhotosForBusinesses>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("business_photos")

    private val nullableListOfLogoPhotosForBusinessItemAdapter: JsonAdapter<List<LogoPhotosForBusinessItem>?> = moshi.adapter(Types.newParameterizedType(List::class.java, LogoPhotosForBusinessItem::class.java), emptySet(), "businessPhotos")

    override fun fromJson(reader: JsonReader): LogoPhotosForBusinesses {
        var businessPhotos: List<LogoPhotosForBusinessItem>? = null
        // Cleared bits mark the properties present in the JSON
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // There is no null check here, so a JSON null is stored as null, which matches
                    // the default, and it still clears the bit.
                    businessPhotos = nullableListOfLogoPhotosForBusinessItemAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
            }
        }
        reader.endObject()
        // For example, with business_photos present mask0 goes from -1 to -2, which equals
        // 0xfffffffe, so the plain constructor runs. If the key is absent, mask0 stays -1, and its
        // set bit 0 makes the constructor use the default.
        if (mask0 == 0xfffffffe.toInt()) {
            return LogoPhotosForBusinesses(
                businessPhotos = businessPhotos
            )
        } else {
            // Missing properties take their defaults through the synthetic constructor
            val localConstructor: Constructor<LogoPhotosForBusinesses> = this.constructorRef
                ?: LogoPhotosForBusinesses::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            return localConstructor.newInstance(
                businessPhotos,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LogoPhotosForBusinesses?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("business_photos")
        nullableListOfLogoPhotosForBusinessItemAdapter.toJson(writer, value_.businessPhotos)
        writer.endObject()
    }

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(")
        append("LogoPhotosForBusinesses")
        append(')')
    }
}
