/*
 * Converts ServiceOfferingAliasAndDisplayName to and from a JSON object with two string fields,
 * matched by the snake_case keys localized_display_name and service_offering_alias. fromJson
 * collects the values into nullable locals while scanning keys, then requires both after
 * endObject. toJson writes both keys in the same order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util

class ServiceOfferingAliasAndDisplayNameJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceOfferingAliasAndDisplayName>() {
    private val options: JsonReader.Options = JsonReader.Options.of("localized_display_name",
            "service_offering_alias")

    /**
     * One String adapter is reused for both properties because both have the same type and no
     * qualifiers.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "localizedDisplayName")

    override fun fromJson(reader: JsonReader): ServiceOfferingAliasAndDisplayName {
        reader.beginObject()
        var localizedDisplayName: String? = null
        var serviceOfferingAlias: String? = null
        while (reader.hasNext()) {
            // Keys that are not among the options fall to -1 and are skipped along with their
            // value. A repeated key overwrites the value read earlier.
            when (reader.selectName(options)) {
                0 -> localizedDisplayName = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("localizedDisplayName", "localized_display_name", reader)
                1 -> serviceOfferingAlias = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("serviceOfferingAlias", "service_offering_alias", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ServiceOfferingAliasAndDisplayName(
            localizedDisplayName = localizedDisplayName ?: throw
                    Util.missingProperty("localizedDisplayName", "localized_display_name", reader),
            serviceOfferingAlias = serviceOfferingAlias ?: throw
                    Util.missingProperty("serviceOfferingAlias", "service_offering_alias", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ServiceOfferingAliasAndDisplayName?) {
        // A null value is rejected rather than written as JSON null, so a nullable use needs the
        // nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("localized_display_name")
        stringAdapter.toJson(writer, value.localizedDisplayName)
        writer.name("service_offering_alias")
        stringAdapter.toJson(writer, value.serviceOfferingAlias)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ServiceOfferingAliasAndDisplayName)"
}
