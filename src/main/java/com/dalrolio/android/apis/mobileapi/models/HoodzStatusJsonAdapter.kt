/*
 * Reads and writes HoodzStatus. It has four required properties (three booleans and a list of
 * HoodzNeighborhood) and two optional ones (holdout_group and neighborhood). While reading,
 * fromJson records in a bitmask which optional keys were present. If both were present, it calls
 * the normal constructor. Otherwise it calls a constructor that takes the mask, looked up once by
 * reflection and cached in constructorRef. toJson always writes all six keys in a fixed order.
 */
package com.dalrolio.android.apis.mobileapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class HoodzStatusJsonAdapter(moshi: Moshi) : JsonAdapter<HoodzStatus>() {
    /**
     * Each key's position here must match its branch number in fromJson. Positions 4 and 5 are
     * also the bit numbers that fromJson clears in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enrolled", "should_see_onboarding_dialog",
            "should_see_prepopulation_survey", "suggested_neighborhoods", "holdout_group", "neighborhood")

    /**
     * This adapter works on the primitive boolean type, so a JSON null read through it comes back
     * as null. fromJson turns that null into an unexpectedNull error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "enrolled")

    private val listOfHoodzNeighborhoodAdapter: JsonAdapter<List<HoodzNeighborhood>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, HoodzNeighborhood::class.java),
                    emptySet(), "suggestedNeighborhoods")

    /**
     * This adapter uses the boxed Boolean type, so an explicit JSON null is accepted as a real
     * value. It is not treated as a missing key.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "holdoutGroup")

    private val nullableHoodzNeighborhoodAdapter: JsonAdapter<HoodzNeighborhood?> =
            moshi.adapter(HoodzNeighborhood::class.java, emptySet(), "neighborhood")

    /**
     * The constructor lookup is done lazily, only the first time fromJson meets an object that
     * lacks an optional key. If two threads do this at the same moment, each may look it up and
     * store it, and either result can be used.
     */
    @Volatile
    private var constructorRef: Constructor<HoodzStatus>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("HoodzStatus").append(')')
    }

    override fun fromJson(reader: JsonReader): HoodzStatus {
        var enrolled: Boolean? = null
        var shouldSeeOnboardingDialog: Boolean? = null
        var shouldSeePrepopulationSurvey: Boolean? = null
        var suggestedNeighborhoods: List<HoodzNeighborhood>? = null
        var holdoutGroup: Boolean? = null
        var neighborhood: HoodzNeighborhood? = null
        // Bits are cleared for the optional properties that were present in the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> enrolled = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("enrolled", "enrolled", reader)
                1 -> shouldSeeOnboardingDialog = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("shouldSeeOnboardingDialog", "should_see_onboarding_dialog", reader)
                2 -> shouldSeePrepopulationSurvey = booleanAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("shouldSeePrepopulationSurvey", "should_see_prepopulation_survey", reader)
                3 -> suggestedNeighborhoods = listOfHoodzNeighborhoodAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("suggestedNeighborhoods", "suggested_neighborhoods", reader)
                4 -> {
                    holdoutGroup = nullableBooleanAdapter.fromJson(reader)
                    // Bit 4 matches holdoutGroup, the fifth constructor parameter. The bit is
                    // cleared even when the JSON value is null, so an explicit null is kept and
                    // the default is not used.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    neighborhood = nullableHoodzNeighborhoodAdapter.fromJson(reader)
                    // Bit 5 matches neighborhood, the sixth parameter. 0xffffffdf is -1 with only
                    // that bit cleared.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffcf is -1 with bits 4 and 5 both cleared, so this branch runs only when both
        // optional keys were present. For example, if only holdout_group was present, mask0 is
        // 0xffffffef, bit 5 is still set, and the else branch gives neighborhood its default.
        if (mask0 == 0xffffffcf.toInt()) {
            return HoodzStatus(
                    enrolled = enrolled ?: throw Util.missingProperty("enrolled", "enrolled", reader),
                    shouldSeeOnboardingDialog = shouldSeeOnboardingDialog ?: throw
                            Util.missingProperty("shouldSeeOnboardingDialog", "should_see_onboarding_dialog", reader),
                    shouldSeePrepopulationSurvey = shouldSeePrepopulationSurvey ?: throw
                            Util.missingProperty("shouldSeePrepopulationSurvey", "should_see_prepopulation_survey", reader),
                    suggestedNeighborhoods = suggestedNeighborhoods ?: throw
                            Util.missingProperty("suggestedNeighborhoods", "suggested_neighborhoods", reader),
                    holdoutGroup = holdoutGroup,
                    neighborhood = neighborhood
            )
        } else {
            // Some optional properties are absent; the synthetic constructor fills in their defaults.
            val localConstructor: Constructor<HoodzStatus> = this.constructorRef
                    ?: HoodzStatus::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
                            Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, List::class.java,
                            Boolean::class.javaObjectType, HoodzNeighborhood::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // The required values are checked for null before the call, just as in the direct
            // branch. mask0 is then passed unchanged, so only the optional parameters whose bits
            // are still set take defaults.
            return localConstructor.newInstance(
                    enrolled ?: throw Util.missingProperty("enrolled", "enrolled", reader),
                    shouldSeeOnboardingDialog ?: throw
                            Util.missingProperty("shouldSeeOnboardingDialog", "should_see_onboarding_dialog", reader),
                    shouldSeePrepopulationSurvey ?: throw
                            Util.missingProperty("shouldSeePrepopulationSurvey", "should_see_prepopulation_survey", reader),
                    suggestedNeighborhoods ?: throw
                            Util.missingProperty("suggestedNeighborhoods", "suggested_neighborhoods", reader),
                    holdoutGroup,
                    neighborhood,
                    mask0,
                    /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * All six keys are written every time, including the two optional ones. A null holdoutGroup or
     * neighborhood is handed to the writer as a JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: HoodzStatus?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enrolled")
        booleanAdapter.toJson(writer, value_.enrolled)
        writer.name("should_see_onboarding_dialog")
        booleanAdapter.toJson(writer, value_.shouldSeeOnboardingDialog)
        writer.name("should_see_prepopulation_survey")
        booleanAdapter.toJson(writer, value_.shouldSeePrepopulationSurvey)
        writer.name("suggested_neighborhoods")
        listOfHoodzNeighborhoodAdapter.toJson(writer, value_.suggestedNeighborhoods)
        writer.name("holdout_group")
        nullableBooleanAdapter.toJson(writer, value_.holdoutGroup)
        writer.name("neighborhood")
        nullableHoodzNeighborhoodAdapter.toJson(writer, value_.neighborhood)
        writer.endObject()
    }
}
