/*
 * Converts ExperimentRunView to and from a JSON object with keys experiments and view. fromJson
 * collects both values in any order and skips unknown keys. It decodes experiments through a
 * List<ExperimentRun> adapter obtained from Moshi and then requires both fields. toJson writes
 * experiments, then view.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExperimentRunViewJsonAdapter(moshi: Moshi) : JsonAdapter<ExperimentRunView>() {
    private val options: JsonReader.Options = JsonReader.Options.of("experiments", "view")
    private val listOfExperimentRunAdapter: JsonAdapter<List<ExperimentRun>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ExperimentRun::class.java),
        emptySet(),
        "experiments"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "view")

    override fun fromJson(reader: JsonReader): ExperimentRunView {
        var experiments: List<ExperimentRun>? = null
        var view: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // 0 and 1 follow the options order, and -1 covers any other key, which is skipped
            // along with its value. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    experiments = listOfExperimentRunAdapter.fromJson(reader)
                    if (experiments == null) {
                        throw Util.unexpectedNull("experiments", "experiments", reader)
                    }
                }
                1 -> {
                    view = stringAdapter.fromJson(reader)
                    if (view == null) {
                        throw Util.unexpectedNull("view", "view", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absence can only be detected after the loop; a value present but null has already failed
        // above. Example: {"view":"x"} fails here for experiments.
        val experimentsLocal =
            experiments ?: throw Util.missingProperty("experiments", "experiments", reader)
        val viewLocal = view ?: throw Util.missingProperty("view", "view", reader)
        return ExperimentRunView(experimentsLocal, viewLocal)
    }

    override fun toJson(writer: JsonWriter, value: ExperimentRunView?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("experiments")
        listOfExperimentRunAdapter.toJson(writer, value.experiments)
        writer.name("view")
        stringAdapter.toJson(writer, value.view)
        writer.endObject()
    }

    /**
     * Capacity 39 is the exact text length: 21 characters through the opening parenthesis, 17 for
     * ExperimentRunView and 1 for the close.
     */
    override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(ExperimentRunView)") }
}
