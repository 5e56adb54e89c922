/*
 * Converts CTAMobileResponse to and from JSON with Moshi, handing each field to a child adapter
 * fetched once in the constructor. Reading walks the object's keys, matches them by index against
 * the options table, and records in a bit mask whether running_cta was seen. If it was, the
 * primary constructor is called directly. Otherwise the Kotlin defaults constructor is looked up
 * by reflection, cached and given the mask so it supplies null. Writing emits all three keys in
 * declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CTAMobileResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CTAMobileResponse>() {
    /**
     * The order of keys here fixes the indices selectName returns, so 0, 1 and 2 must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
	        "default_action_type", "text_prompts", "running_cta")
	    private val stringAdapter: JsonAdapter<String> =
	        moshi.adapter(String::class.java, emptySet(), "defaultActionType")
	    private val listOfMobileCTAPromptAdapter: JsonAdapter<List<MobileCTAPrompt>> = moshi.adapter(Types.newParameterizedType(
	        List::class.java, MobileCTAPrompt::class.java), emptySet(), "textPrompts")
	    private val nullableRunningCTAAdapter: JsonAdapter<RunningCTA?> =
	        moshi.adapter(RunningCTA::class.java, emptySet(), "runningCta")
	    @Volatile
	    private var constructorRef: Constructor<CTAMobileResponse>? = null

    override fun fromJson(reader: JsonReader): CTAMobileResponse {
        var defaultActionType: String? = null
		    var textPrompts: List<MobileCTAPrompt>? = null
		    var runningCta: RunningCTA? = null
        // Bit 2 is cleared once running_cta has been read
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key gives -1, and its name and value are skipped. An explicit JSON null
            // for a required field throws here, before the object ends.
            when (reader.selectName(options)) {
                0 -> defaultActionType = stringAdapter.fromJson(reader)
					 ?: throw Util.unexpectedNull("defaultActionType", "default_action_type", reader)
                1 -> textPrompts = listOfMobileCTAPromptAdapter.fromJson(reader)
					 ?: throw Util.unexpectedNull("textPrompts", "text_prompts", reader)
                2 -> {
                    // The bit is cleared by the key's presence, not its value, so "running_cta":
                    // null still takes the direct constructor path with runningCta set to null.
                    runningCta = nullableRunningCTAAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The mask equals this only when running_cta appeared: -1 and ~4 gives -5. If the key is
        // absent the mask stays -1 and falls through to the reflective path. Missing required keys
        // throw missingProperty on either path.
        if (mask == (1 shl 2).inv()) {
            return CTAMobileResponse(
	            defaultActionType = defaultActionType ?: throw
					                               Util.missingProperty("defaultActionType", "default_action_type", reader),
	            textPrompts = textPrompts ?: throw
					            Util.missingProperty("textPrompts", "text_prompts", reader),
	            runningCta = runningCta)
        }
        // Missing defaulted values are filled in by the synthetic defaults constructor
        val localConstructor: Constructor<CTAMobileResponse> = constructorRef
            ?: CTAMobileResponse::class.java.getDeclaredConstructor(String::class.java, List::class.java,
                RunningCTA::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { constructorRef = it }
        // The trailing int is the mask, where a set bit 2 makes the defaults constructor use the
        // declared null default for runningCta. The final null fills the marker parameter.
        return localConstructor.newInstance(
            defaultActionType ?: throw Util.missingProperty("defaultActionType", "default_action_type", reader),
            textPrompts ?: throw Util.missingProperty("textPrompts", "text_prompts", reader),
            runningCta,
            mask,
            null)
    }

    /**
     * A null value throws rather than writing JSON null, and callers wrap the adapter with
     * nullSafe() to get that.
     */
    override fun toJson(writer: JsonWriter, value: CTAMobileResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("default_action_type")
        stringAdapter.toJson(writer, value.defaultActionType)
        writer.name("text_prompts")
        listOfMobileCTAPromptAdapter.toJson(writer, value.textPrompts)
        // The key is written even when runningCta is null, and whether it survives depends on the
        // writer's serializeNulls setting.
        writer.name("running_cta")
        nullableRunningCTAAdapter.toJson(writer, value.runningCta)
        writer.endObject()
    }

    /**
     * The capacity of 39 is exactly 21 + 17 + 1, the lengths of the three appended pieces.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("CTAMobileResponse").append(')')
    }
}
