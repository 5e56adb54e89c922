/*
 * Converts BusinessMediaUpdateList to and from a JSON object with the keys demoted_media,
 * updated_media_order and promoted_media, passing each list to Moshi's adapter for
 * List<BusinessMedia>. fromJson accepts the keys in any order and skips unknown ones. It then
 * builds the object with the plain constructor, or, when promoted_media was absent, with a
 * constructor found by reflection that lets the Kotlin default apply. That constructor is looked
 * up once and kept in constructorRef. toJson writes the three keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [BusinessMediaUpdateList].
 */

public class BusinessMediaUpdateListJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessMediaUpdateList>() {
    private val options = JsonReader.Options.of("demoted_media", "updated_media_order", "promoted_media")
    private val listOfBusinessMediaAdapter = moshi.adapter<List<BusinessMedia>>(Types.newParameterizedType(List::class.java, BusinessMedia::class.java), emptySet(), "demotedMedia")
    private val nullableListOfBusinessMediaAdapter = moshi.adapter<List<BusinessMedia>?>(Types.newParameterizedType(List::class.java, BusinessMedia::class.java), emptySet(), "promotedMedia")

    @Volatile
    private var constructorRef: Constructor<BusinessMediaUpdateList>? = null


    override fun fromJson(reader: JsonReader): BusinessMediaUpdateList {
        var demotedMedia: List<BusinessMedia>? = null
        var updatedMediaOrder: List<BusinessMedia>? = null
        var promotedMedia: List<BusinessMedia>? = null
        // Bit n stands for constructor parameter n. All bits start set, and a bit is cleared when
        // that defaulted parameter's key is read. promotedMedia is parameter 2 (bit value 4), so
        // reading it leaves 0xfffffffb.
        var mask = 0xffffffff.toInt()
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    demotedMedia = listOfBusinessMediaAdapter.fromJson(reader)
                    // A key given with JSON null fails here, while an absent key is caught later
                    // by missingProperty. A repeated key overwrites the earlier value.
                    if (demotedMedia == null) throw Util.unexpectedNull("demotedMedia", "demoted_media", reader)
                }
                1 -> {
                    updatedMediaOrder = listOfBusinessMediaAdapter.fromJson(reader)
                    if (updatedMediaOrder == null) throw Util.unexpectedNull("updatedMediaOrder", "updated_media_order", reader)
                }
                2 -> {
                    // An explicit JSON null is accepted and still marks the parameter present, so
                    // null is passed instead of the default.
                    promotedMedia = nullableListOfBusinessMediaAdapter.fromJson(reader)

                    // Mark this defaulted parameter as present
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()
        val _result: BusinessMediaUpdateList

        // This holds only when promoted_media was read, e.g.
        // {"demoted_media":[],"updated_media_order":[],"promoted_media":null}. Every argument is
        // then known, so the ordinary constructor runs.
        if (mask == 0xfffffffb.toInt()) {
            // Call fast-constructor
            if (demotedMedia == null) throw Util.missingProperty("demotedMedia", "demoted_media", reader)
            if (updatedMediaOrder == null) throw Util.missingProperty("updatedMediaOrder", "updated_media_order", reader)

            @Suppress("UNCHECKED_CAST")
            _result = BusinessMediaUpdateList(
                demotedMedia = demotedMedia,
                updatedMediaOrder = updatedMediaOrder,
                promotedMedia = promotedMedia)
        } else {
            // Call slow-constructor
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // These are the Kotlin default-argument constructor's types: the three List
                // parameters in declaration order, then the Int mask and the marker. Adding or
                // reordering a property means changing this array and the newInstance arguments
                // together, or getDeclaredConstructor throws NoSuchMethodException.
                val parameterTypes = arrayOf(List::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                localConstructor = BusinessMediaUpdateList::class.java.getDeclaredConstructor(
                    *parameterTypes)
                constructorRef = localConstructor
            }
            if (demotedMedia == null) throw Util.missingProperty("demotedMedia", "demoted_media", reader)
            if (updatedMediaOrder == null) throw Util.missingProperty("updatedMediaOrder", "updated_media_order", reader)

            // Create a new instance passing the constructor arguments
            _result = localConstructor.newInstance(demotedMedia, updatedMediaOrder, promotedMedia, mask, null)
        }
        return _result
    }

    override fun toJson(writer: JsonWriter, value: BusinessMediaUpdateList?) {
        // A null value throws instead of being written. Wrapping with nullSafe() gives an adapter
        // that writes JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("demoted_media")
        listOfBusinessMediaAdapter.toJson(writer, value.demotedMedia)
        writer.name("updated_media_order")
        listOfBusinessMediaAdapter.toJson(writer, value.updatedMediaOrder)
        writer.name("promoted_media")
        // A null promotedMedia is written as a null value, and whether the key then appears
        // depends on the writer's serializeNulls setting.
        nullableListOfBusinessMediaAdapter.toJson(writer, value.promotedMedia)
        writer.endObject()
    }

    /**
     * Capacity 45 is the exact length: a 21-character prefix, a 23-character class name and 1
     * parenthesis.
     */
    override public fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("BusinessMediaUpdateList").append(')')
        }
}
