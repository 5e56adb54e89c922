package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.json.JsonWriter
import com.dalrolio.android.jsonutil.JsonUtil

public class BusinessPostsImageJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessPostsImage>() {
    private val options: JsonReader.Options = JsonReader.Options.of("encid")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "encid")

    public override fun fromJson(reader: JsonReader): BusinessPostsImage {
        reader.c()
        var string: String? = null
        while (reader.hasNext()) {
            when (reader.o(options)) {
                -1 -> {
                    // Unknown name: skip it together with its value
                    reader.r()
                    reader.S()
                }
                0 -> string = stringAdapter.fromJson(reader) ?: throw JsonUtil.unexpectedNull("encid", "encid", reader)
            }
        }
        reader.g()
        return BusinessPostsImage(string ?: throw JsonUtil.missingProperty("encid", "encid", reader))
    }

    public override fun toJson(writer: JsonWriter, value_: BusinessPostsImage?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.j("encid")
        val value_0 = value_.encid
        stringAdapter.toJson(writer, value_0)
        writer.h()
    }

    public override fun toString(): String {
        return StringBuilder(40).apply {
            append("GeneratedJsonAdapter(")
            append("BusinessPostsImage")
            append(')')
        }.toString()
    }
}
