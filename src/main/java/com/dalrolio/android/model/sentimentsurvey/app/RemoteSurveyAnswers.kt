/*
 * Holds one survey's answers and metadata, read from JSON under the survey_id, metadata and
 * answers keys, and passed between Android components as a Parcelable. Completion and the survey
 * name come from companion fields that every instance shares, so those fields must be set before
 * isComplete or surveyName is read. writeToParcel and ParcelCreator must keep the same field
 * order: the id, then the metadata count and pairs, then the answers count and pairs.
 */
package com.dalrolio.android.model.sentimentsurvey.app

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.dalrolio.android.surveyanswers.SurveyAnswers

data class RemoteSurveyAnswers(
    @Json(name = "survey_id") override val surveyId: String,
    @Json(name = "metadata") val metadata: Map<String, String>,
    @Json(name = "answers") override val answers: Map<String, String>
) : Parcelable, SurveyAnswers {
    override val surveyName: String
        get() = Companion.surveyName

    override val isEmpty: Boolean
        get() = answers.isEmpty()

    /**
     * Counts only non-blank values, while isEmpty and isComplete count every entry. For example,
     * answers of q1 to "yes" and q2 to " " give 1 here but a size of 2.
     */
    override val answeredCount: Int
        get() = answers.count { it.value.isNotBlank() }

    /**
     * While questionCount keeps its Int.MIN_VALUE start, this is false, because a map size is
     * never negative.
     */
    override val isComplete: Boolean
        get() = questionCount == answers.size

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(surveyId)
        dest.writeInt(metadata.size)
        for ((key, value) in metadata) {
            dest.writeString(key)
            dest.writeString(value)
        }
        dest.writeInt(answers.size)
        for ((key, value) in answers) {
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    companion object {
        // Number of answers at which a survey counts as complete.
        @JvmField
        var questionCount: Int = Int.MIN_VALUE

        @JvmField
        var surveyName: String = ""

        @JvmField
        val CREATOR: Parcelable.Creator<RemoteSurveyAnswers> = ParcelCreator()
    }

    class ParcelCreator() : Parcelable.Creator<RemoteSurveyAnswers> {
        public override fun createFromParcel(parcel: Parcel): RemoteSurveyAnswers {
            return RemoteSurveyAnswers(
                parcel.readString()!!,
                LinkedHashMap<String, String>().apply {
                    // The count is read once, when the range is built. Each pass then reads a key
                    // and then a value, matching the order in writeToParcel.
                    for (i in 0 until parcel.readInt()) {
                        this[parcel.readString()!!] = parcel.readString()!!
                    }
                },
                LinkedHashMap<String, String>().apply {
                    for (i in 0 until parcel.readInt()) {
                        this[parcel.readString()!!] = parcel.readString()!!
                    }
                }
            )
        }

        public override fun newArray(size: Int): Array<RemoteSurveyAnswers?> {
            return arrayOfNulls<RemoteSurveyAnswers?>(size)
        }
    }
}
