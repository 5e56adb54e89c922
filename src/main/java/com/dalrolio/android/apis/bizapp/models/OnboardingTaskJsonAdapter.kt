/*
 * Turns JSON objects into OnboardingTask values and back, field by field. fromJson matches each
 * key against a fixed options list, reads values through three shared delegate adapters, and
 * records in a bitmask which optional keys appeared. It then builds the task with the primary
 * constructor, or with Kotlin's synthetic defaults constructor when a default is needed, caching
 * that constructor in constructorRef. toJson writes the same ten keys in declaration order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OnboardingTaskJsonAdapter(moshi: Moshi) : JsonAdapter<OnboardingTask>() {
    /**
     * Key order here fixes the indexes that selectName returns, so it must stay in step with the
     * when branches in fromJson: "description" is 0 and "title" is 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description",
        "destination_text", "destination_uri", "icon", "icon_url", "is_dismissible",
        "state", "task_type", "on_click_event", "title")

    /**
     * One String delegate serves all eight required text fields; nullability is enforced by the
     * checks in fromJson, not by this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "description")

    /**
     * Looked up with the primitive boolean type, which matches the constructor's Boolean
     * parameter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "isDismissible")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "onClickEvent")

    @Volatile
    private var constructorRef: Constructor<OnboardingTask>? = null

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("OnboardingTask").append(')') }

    override fun fromJson(reader: JsonReader): OnboardingTask {
        var description: String? = null
        var destinationText: String? = null
        var destinationUri: String? = null
        var icon: String? = null
        var iconUrl: String? = null
        var isDismissible: Boolean? = null
        var state: String? = null
        var taskType: String? = null
        var onClickEvent: String? = null
        var title: String? = null
        // All bits start set, meaning "use the default" for every parameter. Bit 8 (0x100) belongs
        // to onClickEvent and bit 9 (0x200) to title, matching their parameter positions, and a
        // bit is cleared once its key is read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of a known key in options, or -1 for any other key; a
            // repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    description = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required field fails here at once. A key that
                    // never appears is caught only after endObject, through c.missingProperty.
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
                1 -> {
                    destinationText = stringAdapter.fromJson(reader)
                    if (destinationText == null) {
                        throw Util.unexpectedNull("destinationText", "destination_text", reader)
                    }
                }
                2 -> {
                    destinationUri = stringAdapter.fromJson(reader)
                    if (destinationUri == null) {
                        throw Util.unexpectedNull("destinationUri", "destination_uri", reader)
                    }
                }
                3 -> {
                    icon = stringAdapter.fromJson(reader)
                    if (icon == null) {
                        throw Util.unexpectedNull("icon", "icon", reader)
                    }
                }
                4 -> {
                    iconUrl = stringAdapter.fromJson(reader)
                    if (iconUrl == null) {
                        throw Util.unexpectedNull("iconUrl", "icon_url", reader)
                    }
                }
                5 -> {
                    isDismissible = booleanAdapter.fromJson(reader)
                    if (isDismissible == null) {
                        throw Util.unexpectedNull("isDismissible", "is_dismissible", reader)
                    }
                }
                6 -> {
                    state = stringAdapter.fromJson(reader)
                    if (state == null) {
                        throw Util.unexpectedNull("state", "state", reader)
                    }
                }
                7 -> {
                    taskType = stringAdapter.fromJson(reader)
                    if (taskType == null) {
                        throw Util.unexpectedNull("taskType", "task_type", reader)
                    }
                }
                8 -> {
                    onClickEvent = nullableStringAdapter.fromJson(reader)
                    // Cleared even when the value is JSON null, so an explicit null is passed as
                    // given rather than treated as missing.
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                -1 -> {
                    // Extra keys are dropped together with their whole value, nested objects
                    // included, so they never reach the task.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both optional properties were present: the primary constructor can be used directly
        if (mask0 == 0xfffffcff.toInt()) {
            val description1 = description ?: throw Util.missingProperty("description", "description",
                reader)
            val destinationText1 = destinationText ?: throw Util.missingProperty("destinationText",
                "destination_text", reader)
            val destinationUri1 = destinationUri ?: throw Util.missingProperty("destinationUri",
                "destination_uri", reader)
            val icon1 = icon ?: throw Util.missingProperty("icon", "icon", reader)
            val iconUrl1 = iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader)
            val isDismissible1 = isDismissible ?: throw Util.missingProperty("isDismissible",
                "is_dismissible", reader)
            val state1 = state ?: throw Util.missingProperty("state", "state", reader)
            val taskType1 = taskType ?: throw Util.missingProperty("taskType", "task_type", reader)

            return OnboardingTask(
                description = description1,
                destinationText = destinationText1,
                destinationUri = destinationUri1,
                icon = icon1,
                iconUrl = iconUrl1,
                isDismissible = isDismissible1,
                state = state1,
                taskType = taskType1,
                onClickEvent = onClickEvent,
                title = title
            )
        } else {
            // Reached when at least one optional key was absent. Example: if only title is
            // present, mask0 is 0xfffffdff with bit 8 still set, so the constructor applies
            // onClickEvent's default. Its parameters are the ten properties, the Int mask, and a
            // DefaultConstructorMarker, for which null is passed.
            val localConstructor = constructorRef ?: OnboardingTask::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                String::class.java, Boolean::class.javaPrimitiveType, String::class.java,
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Required values are still checked here in declaration order, so the error names the
            // earliest declared key that is absent.
            return localConstructor.newInstance(
                description ?: throw Util.missingProperty("description", "description", reader),
                destinationText ?: throw Util.missingProperty("destinationText", "destination_text", reader),
                destinationUri ?: throw Util.missingProperty("destinationUri", "destination_uri", reader),
                icon ?: throw Util.missingProperty("icon", "icon", reader),
                iconUrl ?: throw Util.missingProperty("iconUrl", "icon_url", reader),
                isDismissible ?: throw Util.missingProperty("isDismissible", "is_dismissible", reader),
                state ?: throw Util.missingProperty("state", "state", reader),
                taskType ?: throw Util.missingProperty("taskType", "task_type", reader),
                onClickEvent,
                title,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every property in declaration order, whatever keys the source JSON had; whether a
     * null onClickEvent or title shows up as a null entry depends on the writer's serializeNulls
     * setting. A null task is rejected, not written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: OnboardingTask?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("destination_text")
        stringAdapter.toJson(writer, value_.destinationText)
        writer.name("destination_uri")
        stringAdapter.toJson(writer, value_.destinationUri)
        writer.name("icon")
        stringAdapter.toJson(writer, value_.icon)
        writer.name("icon_url")
        stringAdapter.toJson(writer, value_.iconUrl)
        writer.name("is_dismissible")
        booleanAdapter.toJson(writer, value_.isDismissible)
        writer.name("state")
        stringAdapter.toJson(writer, value_.state)
        writer.name("task_type")
        stringAdapter.toJson(writer, value_.taskType)
        writer.name("on_click_event")
        nullableStringAdapter.toJson(writer, value_.onClickEvent)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
