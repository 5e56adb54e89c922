/*
 * Reads and writes UserInterfaceItemIcon as a JSON object through Moshi. fromJson walks the names
 * with selectName and keeps a required default string and an optional selected string in locals,
 * clearing a mask bit when selected appears. After endObject the mask picks the path. If selected
 * was read, the plain constructor runs. Otherwise a default-arguments constructor, found by
 * reflection and cached in constructorRef, applies the class's own default for selected.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UserInterfaceItemIconJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserInterfaceItemIcon>() {
    /**
     * The order here fixes what selectName returns: 0 for default, 1 for selected, -1 for any
     * other name, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("default", "selected")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "default")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "selected")

    @Volatile
    private var constructorRef: Constructor<UserInterfaceItemIcon>? = null

    public override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("UserInterfaceItemIcon").append(')') }

    public override fun fromJson(reader: JsonReader): UserInterfaceItemIcon {
        reader.beginObject()

        var default0: String? = null
        var selected1: String? = null
        // One bit per parameter with a default value; the bit is cleared once that value is read.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    default0 = stringAdapter.fromJson(reader)
                    // A present but null default fails here with unexpectedNull, separate from the
                    // missingProperty error raised for an absent name.
                    if (default0 == null) {
                        throw Util.unexpectedNull("default", "default",
                                reader)
                    }
                }
                1 -> {
                    selected1 = nullableStringAdapter.fromJson(reader)
                    // This is an optional property. We should not fail if it is missing or
                    // has the unexpected null value.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        // Example: with selected present, -1 and 0xfffffffd gives 0xfffffffd, so this direct path
        // runs; with selected absent, mask0 stays -1 and the reflective path runs.
        if (mask0 == 0xfffffffd.toInt()) {
            // Every parameter with a default value was read, so the constructor is called directly.
            if (default0 == null) {
                throw Util.missingProperty("default", "default",
                        reader)
            }
            return UserInterfaceItemIcon(
                    `default` = default0,
                    selected = selected1
            )
        } else {
            // Missing values fall back to their defaults through the synthetic constructor.
            val localConstructor: Constructor<UserInterfaceItemIcon> = this.constructorRef
                    ?: UserInterfaceItemIcon::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            if (default0 == null) {
                throw Util.missingProperty("default", "default",
                        reader)
            }
            // Bit 1 is still set in mask0, which tells the Kotlin default-arguments constructor to
            // ignore the null selected1 and use the declared default; the final null fills the
            // DefaultConstructorMarker slot.
            return localConstructor.newInstance(
                    default0,
                    selected1,
                    mask0,
                    null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: UserInterfaceItemIcon?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("default")
        // Both names are always written, in a fixed order, and a null selected goes through the
        // nullable adapter.
        stringAdapter.toJson(writer, value_.default)
        writer.name("selected")
        nullableStringAdapter.toJson(writer, value_.selected)
        writer.endObject()
    }
}
