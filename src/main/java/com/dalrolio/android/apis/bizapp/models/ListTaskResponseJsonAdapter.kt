/*
 * Reads and writes ListTaskResponse as a JSON object whose only known key, onboarding_tasks, holds
 * an array decoded through Moshi's adapter for List<OnboardingTask>. fromJson ignores other keys
 * and requires this one to be present and non-null. toJson writes it back as the object's only
 * key.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ListTaskResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ListTaskResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("onboarding_tasks")
    /**
     * Types.newParameterizedType builds the full List<OnboardingTask> type, so Moshi returns a
     * list adapter that decodes each array element with the OnboardingTask adapter instead of as
     * an untyped value.
     */
    private val listOfOnboardingTaskAdapter: JsonAdapter<List<OnboardingTask>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, OnboardingTask::class.java), emptySet(), "onboardingTasks")

    override fun fromJson(reader: JsonReader): ListTaskResponse {
        reader.beginObject()
        var onboardingTasks: List<OnboardingTask>? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    onboardingTasks = this.listOfOnboardingTaskAdapter.fromJson(reader)
                    if (onboardingTasks == null) {
                        throw Util.unexpectedNull("onboardingTasks", "onboarding_tasks", reader)
                    }
                }
            }
        }
        reader.endObject()
        // An empty array is accepted and yields an empty list; only a missing key or a null value
        // fails.
        if (onboardingTasks != null) return ListTaskResponse(onboardingTasks)
        throw Util.missingProperty("onboardingTasks", "onboarding_tasks", reader)
    }

    override fun toJson(writer: JsonWriter, value: ListTaskResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("onboarding_tasks")
        this.listOfOnboardingTaskAdapter.toJson(writer, value.onboardingTasks)
        writer.endObject()
    }

    override fun toString(): String {
        val capacity = 38
        return StringBuilder(capacity).apply { append("GeneratedJsonAdapter(ListTaskResponse)") }.toString()
    }
}
