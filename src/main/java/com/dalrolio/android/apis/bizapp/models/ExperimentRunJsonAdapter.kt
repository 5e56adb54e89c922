/*
 * Converts ExperimentRun to and from a JSON object with keys cohorts, experiment_id and
 * experiment_run_id. fromJson reads the keys in any order and skips unknown ones. It sends cohorts
 * through a List<Cohort> adapter and both ids through one primitive int adapter, and it requires
 * all three. toJson writes them back in that fixed order.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ExperimentRunJsonAdapter(moshi: Moshi) : JsonAdapter<ExperimentRun>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("cohorts", "experiment_id", "experiment_run_id")
    private val listOfCohortAdapter: JsonAdapter<List<Cohort>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Cohort::class.java),
        emptySet(),
        "cohorts"
    )
    /**
     * Built for the primitive int type and shared by both id fields.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "experimentId")

    override fun fromJson(reader: JsonReader): ExperimentRun {
        var cohorts: List<Cohort>? = null
        // Nullable boxes record whether each id was seen, since 0 is a valid id and cannot mark
        // absence.
        var experimentId: Int? = null
        var experimentRunId: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch index follows the options order: 0 cohorts, 1 experiment_id, 2
            // experiment_run_id; -1 is any other key.
            when (reader.selectName(options)) {
                0 -> {
                    cohorts = listOfCohortAdapter.fromJson(reader)
                    if (cohorts == null) {
                        throw Util.unexpectedNull("cohorts", "cohorts", reader)
                    }
                }
                1 -> {
                    experimentId = intAdapter.fromJson(reader)
                    if (experimentId == null) {
                        throw Util.unexpectedNull("experimentId", "experiment_id", reader)
                    }
                }
                2 -> {
                    experimentRunId = intAdapter.fromJson(reader)
                    if (experimentRunId == null) {
                        throw Util.unexpectedNull("experimentRunId", "experiment_run_id", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in declaration order, so an object lacking both cohorts and
        // experiment_id reports cohorts.
        val cohortsLocal = cohorts ?: throw Util.missingProperty("cohorts", "cohorts", reader)
        val experimentIdLocal =
            experimentId ?: throw Util.missingProperty("experimentId", "experiment_id", reader)
        val experimentRunIdLocal = experimentRunId
            ?: throw Util.missingProperty("experimentRunId", "experiment_run_id", reader)
        return ExperimentRun(cohortsLocal, experimentIdLocal, experimentRunIdLocal)
    }

    override fun toJson(writer: JsonWriter, value: ExperimentRun?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("cohorts")
        listOfCohortAdapter.toJson(writer, value.cohorts)
        writer.name("experiment_id")
        intAdapter.toJson(writer, value.experimentId)
        writer.name("experiment_run_id")
        intAdapter.toJson(writer, value.experimentRunId)
        writer.endObject()
    }

    /**
     * Capacity 35 is the exact text length: 21 characters through the opening parenthesis, 13 for
     * ExperimentRun and 1 for the close.
     */
    override fun toString(): String = buildString(35) { append("GeneratedJsonAdapter(ExperimentRun)") }
}
