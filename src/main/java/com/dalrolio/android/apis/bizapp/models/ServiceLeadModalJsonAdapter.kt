/*
 * Converts ServiceLeadModal to and from a JSON object with Moshi, passing the content list and the
 * title string to adapters built once from the given Moshi instance. fromJson reads keys in any
 * order into local nullable holders and builds the object only after the closing brace. toJson
 * always writes both keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ServiceLeadModalJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceLeadModal>() {
    /**
     * selectName returns the index of a matching key in this list, 0 for content and 1 for title,
     * or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content", "title")

    private val listOfUserInterfaceViewAdapter:
            JsonAdapter<List<UserInterfaceView>> = moshi.adapter(Types.newParameterizedType(MutableList::class.java, UserInterfaceView::class.java), emptySet(), "content")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): ServiceLeadModal {
        reader.beginObject()
        var content: List<UserInterfaceView>? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> content = listOfUserInterfaceViewAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", "content", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that is present with a JSON null throws unexpectedNull while it is being read. A
        // key that is absent altogether throws missingProperty here.
        return ServiceLeadModal(
            content = content ?: throw Util.missingProperty("content", "content", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ServiceLeadModal?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content")
        listOfUserInterfaceViewAdapter.toJson(writer, value.content)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ServiceLeadModal)"
}
