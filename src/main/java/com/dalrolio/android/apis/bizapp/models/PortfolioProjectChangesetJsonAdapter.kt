/*
 * Converts PortfolioProjectChangeset to and from a JSON object whose eight snake_case keys map to
 * the model's nullable fields. fromJson reads keys in any order and records each key it sees by
 * clearing one bit of mask0. If all eight keys arrived, it calls the plain constructor. Otherwise
 * it calls a constructor found by reflection, passing the mask so that Kotlin fills each absent
 * parameter with its default. toJson always writes all eight keys in a fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.dalrolio.android.apis.bizapp.tools.XNullable
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PortfolioProjectChangesetJsonAdapter(moshi: Moshi) :
    JsonAdapter<PortfolioProjectChangeset>() {
    /**
     * Position in this list is the index that selectName returns, and each index picks both a when
     * branch and the bit 1 shl index in mask0, so reordering names means renumbering both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("completion_month",
            "completion_year", "cost_bucket", "cta_alias", "description", "duration_bucket", "name",
            "service_offerings")

    // Qualifier annotations are read back from this field by name.
    @field:XNullable
    private val nullableIntAtXNullableAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType,
            Types.getFieldJsonQualifierAnnotations(PortfolioProjectChangesetJsonAdapter::class.java,
            "nullableIntAtXNullableAdapter"), "completionMonth")

    /**
     * One qualified String adapter serves cost_bucket, description, duration_bucket and name, just
     * as the Int adapter above serves both completion keys.
     */
    @field:XNullable
    private val nullableStringAtXNullableAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java,
            Types.getFieldJsonQualifierAnnotations(PortfolioProjectChangesetJsonAdapter::class.java,
            "nullableStringAtXNullableAdapter"), "costBucket")

    private val nullablePortfolioCTAAliasAdapter: JsonAdapter<PortfolioCTAAlias?> =
            moshi.adapter(PortfolioCTAAlias::class.java, emptySet(), "ctaAlias")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "serviceOfferings")

    /**
     * Caches the reflective constructor after its first lookup; concurrent first calls may each
     * look it up, and whichever stores last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<PortfolioProjectChangeset>? = null

    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("PortfolioProjectChangeset").append(')')
        }

    override fun fromJson(reader: JsonReader) = reader.run {
        var result: PortfolioProjectChangeset? = null
        // -1 has every bit set, and each key read clears its own bit. A key present with JSON null
        // still clears its bit, so an explicit null is passed on as null rather than being
        // replaced by a default.
        var mask0 = -1
        var completionMonth: Int? = null
        var completionYear: Int? = null
        var costBucket: String? = null
        var ctaAlias: PortfolioCTAAlias? = null
        var description: String? = null
        var durationBucket: String? = null
        var name: String? = null
        var serviceOfferings: List<String>? = null

        beginObject()
        while (hasNext()) {
            // A repeated key is read again and overwrites the earlier value, and its bit stays
            // cleared.
            when (selectName(options)) {
                0 -> {
                    completionMonth = nullableIntAtXNullableAdapter.fromJson(this)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    completionYear = nullableIntAtXNullableAdapter.fromJson(this)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    costBucket = nullableStringAtXNullableAdapter.fromJson(this)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    ctaAlias = nullablePortfolioCTAAliasAdapter.fromJson(this)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    description = nullableStringAtXNullableAdapter.fromJson(this)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    durationBucket = nullableStringAtXNullableAdapter.fromJson(this)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    name = nullableStringAtXNullableAdapter.fromJson(this)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    serviceOfferings = nullableListOfStringAdapter.fromJson(this)
                    mask0 = mask0 and 128.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // Clearing bits 0 to 7 from -1 leaves 0xFFFFFF00, which means every key was present. If
        // name alone was absent, bit 6 (64) stays set, giving 0xFFFFFF40, and the reflective
        // branch runs.
        if (mask0 == 0xFFFFFF00.toInt()) {
            result = PortfolioProjectChangeset(completionMonth, completionYear, costBucket, ctaAlias,
                    description, durationBucket, name, serviceOfferings)
        } else {
            // Kotlin exposes parameter defaults through a constructor taking the eight values, an
            // int mask and a marker, and set bits in the mask mark the parameters to default.
            val localConstructor: Constructor<PortfolioProjectChangeset> =
                    this@PortfolioProjectChangesetJsonAdapter.constructorRef
                    ?: PortfolioProjectChangeset::class.java.getDeclaredConstructor(
                    java.lang.Integer::class.java, java.lang.Integer::class.java,
                    String::class.java, PortfolioCTAAlias::class.java, String::class.java,
                    String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this@PortfolioProjectChangesetJsonAdapter.constructorRef = it
                    }
            // The trailing null fills the marker parameter; the mask tells which of the eight
            // values to ignore.
            result = localConstructor.newInstance(completionMonth, completionYear, costBucket, ctaAlias, description, durationBucket, name, serviceOfferings, mask0, null)
        }
        // Both branches assign result, so this assertion does not fail.
        result!!
    }

    /**
     * A null value is rejected here, and wrapping the adapter with nullSafe handles nulls before
     * this point. Null fields go through the nullable adapters, so whether they appear as JSON
     * null depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PortfolioProjectChangeset?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable" +
                    " values.")
        }
        writer.beginObject()
        writer.name("completion_month")
        nullableIntAtXNullableAdapter.toJson(writer, value.completionMonth)
        writer.name("completion_year")
        nullableIntAtXNullableAdapter.toJson(writer, value.completionYear)
        writer.name("cost_bucket")
        nullableStringAtXNullableAdapter.toJson(writer, value.costBucket)
        writer.name("cta_alias")
        nullablePortfolioCTAAliasAdapter.toJson(writer, value.ctaAlias)
        writer.name("description")
        nullableStringAtXNullableAdapter.toJson(writer, value.description)
        writer.name("duration_bucket")
        nullableStringAtXNullableAdapter.toJson(writer, value.durationBucket)
        writer.name("name")
        nullableStringAtXNullableAdapter.toJson(writer, value.name)
        writer.name("service_offerings")
        nullableListOfStringAdapter.toJson(writer, value.serviceOfferings)
        writer.endObject()
    }
}
