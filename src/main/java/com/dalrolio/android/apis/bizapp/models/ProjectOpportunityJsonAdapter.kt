/*
 * Converts ProjectOpportunity values to and from JSON objects through Moshi. Four properties are
 * required, and three are optional with Kotlin defaults. While reading, fromJson clears one bit in
 * a mask for each optional key it sees. When all three were present, it calls the normal
 * constructor. Otherwise it calls the Kotlin default-argument constructor found by reflection,
 * passing the mask so the absent parameters take their declared defaults. That constructor is
 * looked up once and cached. toJson always writes all seven keys in a fixed order.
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

@Suppress("PARAMETER_NAME_CHANGED_ON_OVERRIDE")
public class ProjectOpportunityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProjectOpportunity>() {
    /**
     * The position of each key here is the index that selectName returns and that the when
     * branches in fromJson test.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("business_slots_remaining",
            "expiry_time", "is_expired", "project", "lead_price", "price_estimate_tips", "time_read")

    /**
     * This single adapter, for the primitive int type, decodes and encodes both
     * business_slots_remaining and expiry_time.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "businessSlotsRemaining")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "isExpired")

    private val projectAdapter: JsonAdapter<Project> = moshi.adapter(Project::class.java, emptySet(),
            "project")

    private val nullableMoneyAdapter: JsonAdapter<Money?> = moshi.adapter(Money::class.java, emptySet(),
            "leadPrice")

    // The qualifier annotation on this field is looked up by name when the adapter is created
    @field:XNullable
    private val nullablePriceEstimateTipsAtXNullableAdapter: JsonAdapter<PriceEstimateTips?> =
            moshi.adapter(PriceEstimateTips::class.java, Types.getFieldJsonQualifierAnnotations(ProjectOpportunityJsonAdapter::class.java,
            "nullablePriceEstimateTipsAtXNullableAdapter"), "priceEstimateTips")

    /**
     * Using the boxed Int type, unlike intAdapter, gives Moshi's nullable integer adapter, so a
     * JSON null for time_read comes back as null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "timeRead")

    /**
     * The reflected constructor is cached lazily; Volatile makes a value stored by one thread
     * visible to others, and two threads racing may both look it up and store the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ProjectOpportunity>? = null

    public override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ProjectOpportunity").append(')')
    }

    public override fun fromJson(reader: JsonReader): ProjectOpportunity {
        // All 32 bits start set; each optional key found clears the bit at its parameter position
        // (4, 5 or 6), so a set bit means "use the default".
        var mask0 = -1
        var businessSlotsRemaining: Int? = null
        var expiryTime: Int? = null
        var isExpired: Boolean? = null
        var project: Project? = null
        var leadPrice: Money? = null
        var priceEstimateTips: PriceEstimateTips? = null
        var timeRead: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    businessSlotsRemaining = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("businessSlotsRemaining", "business_slots_remaining", reader)
                }
                1 -> {
                    expiryTime = intAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("expiryTime", "expiry_time", reader)
                }
                2 -> {
                    isExpired = booleanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("isExpired", "is_expired", reader)
                }
                3 -> {
                    project = projectAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("project", "project", reader)
                }
                4 -> {
                    leadPrice = nullableMoneyAdapter.fromJson(reader)
                    // Clearing bit 4 (value 16) happens even when lead_price is an explicit JSON
                    // null, so the null read is kept rather than replaced by the default.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    priceEstimateTips = nullablePriceEstimateTipsAtXNullableAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    timeRead = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
            }
        }
        reader.endObject()
        // With all three optional keys present, -1 minus bits 16, 32 and 64 gives 0xffffff8f, and
        // the plain constructor can be used. If, say, only time_read arrived, the mask is
        // 0xffffffcf and the reflective path is taken.
        return if (mask0 == 0xffffff8f.toInt()) {
            ProjectOpportunity(
                businessSlotsRemaining = businessSlotsRemaining ?:
                        throw Util.missingProperty("businessSlotsRemaining", "business_slots_remaining", reader),
                expiryTime = expiryTime ?:
                        throw Util.missingProperty("expiryTime", "expiry_time", reader),
                isExpired = isExpired ?:
                        throw Util.missingProperty("isExpired", "is_expired", reader),
                project = project ?:
                        throw Util.missingProperty("project", "project", reader),
                leadPrice = leadPrice,
                priceEstimateTips = priceEstimateTips,
                timeRead = timeRead
            )
        } else {
            // The parameter list mirrors the seven properties, then an Int for the mask and the
            // marker type that Kotlin appends to default-argument constructors; the list must stay
            // in step with the data class's declaration.
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            val localConstructor: Constructor<ProjectOpportunity> = this.constructorRef ?:
                    ProjectOpportunity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Project::class.java,
                    Money::class.java, PriceEstimateTips::class.java, Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Required values are still checked here, so a missing required key fails the same way
            // on both paths; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                businessSlotsRemaining ?:
                        throw Util.missingProperty("businessSlotsRemaining", "business_slots_remaining", reader),
                expiryTime ?: throw Util.missingProperty("expiryTime", "expiry_time", reader),
                isExpired ?: throw Util.missingProperty("isExpired", "is_expired", reader),
                project ?: throw Util.missingProperty("project", "project", reader),
                leadPrice,
                priceEstimateTips,
                timeRead,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: ProjectOpportunity?) {
        // A null opportunity is rejected; nullable writing needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Optional properties are passed to their nullable adapters even when null, so all seven
        // keys are always named in the output.
        writer.name("business_slots_remaining")
        intAdapter.toJson(writer, value_.businessSlotsRemaining)
        writer.name("expiry_time")
        intAdapter.toJson(writer, value_.expiryTime)
        writer.name("is_expired")
        booleanAdapter.toJson(writer, value_.isExpired)
        writer.name("project")
        projectAdapter.toJson(writer, value_.project)
        writer.name("lead_price")
        nullableMoneyAdapter.toJson(writer, value_.leadPrice)
        writer.name("price_estimate_tips")
        nullablePriceEstimateTipsAtXNullableAdapter.toJson(writer, value_.priceEstimateTips)
        writer.name("time_read")
        nullableIntAdapter.toJson(writer, value_.timeRead)
        writer.endObject()
    }
}
