/*
 * Holds one local user's answers to a survey, keyed by question, with JSON field names for Moshi
 * and a Parcel form for passing between Android components. writeToParcel and
 * LocalUserSurveyAnswersCreator must keep the same order: three strings, the answer count, then a
 * question string and an answer string for each entry. Completeness is checked against a count
 * that all instances share through the companion.
 */
package com.dalrolio.android.model.sentimentsurvey.app

import android.os.Parcel
import android.os.Parcelable
import com.dalrolio.android.sentimentsurvey.UserSurveyAnswers
import com.squareup.moshi.Json
import java.util.LinkedHashMap

data class LocalUserSurveyAnswers(
    @Json(name = "survey_id") override val surveyId: String,
    @Json(name = "user_type") override val userType: String,
    @Json(name = "triggering_screen") val triggeringScreen: String,
    @Json(name = "response") override val answers: Map<String, String>
) : Parcelable, UserSurveyAnswers {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LocalUserSurveyAnswers> = LocalUserSurveyAnswersCreator()

        /**
         * Number of answers a local user response to a survey must have to count as complete
         */
        var requiredAnswerCount = Int.MIN_VALUE
    }

    class LocalUserSurveyAnswersCreator : Parcelable.Creator<LocalUserSurveyAnswers> {

        override fun createFromParcel(parcel: Parcel): LocalUserSurveyAnswers {
            val surveyId = parcel.readString()!!
            val userType = parcel.readString()!!
            val triggeringScreen = parcel.readString()!!

            val answersSize = parcel.readInt()
            // A LinkedHashMap sized by the written count keeps the answers in the order
            // writeToParcel sent them.
            val answers = LinkedHashMap<String?, String?>(answersSize)
            for (i in 0 until answersSize) {
                answers[parcel.readString()] = parcel.readString()
            }

            @Suppress("UNCHECKED_CAST")
            return LocalUserSurveyAnswers(surveyId, userType, triggeringScreen, answers as Map<String, String>)
        }

        override fun newArray(i: Int): Array<LocalUserSurveyAnswers?> = arrayOfNulls(i)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(surveyId)
        out.writeString(userType)
        out.writeString(triggeringScreen)
        out.writeInt(answers.size)
        answers.forEach { (question, answer) ->
            out.writeString(question)
            out.writeString(answer)
        }
    }

    /**
     * Compares against the shared requiredAnswerCount. While it still holds Int.MIN_VALUE, no map
     * size can match, so this returns false. With the count set to 3, two answers give false and
     * three give true.
     */
    override fun isComplete(): Boolean = answers.size == requiredAnswerCount

    /**
     * Answers that contain only whitespace count as blank, so a map of q1 to "Yes" and q2 to " "
     * gives 1.
     */
    override fun countNonBlankAnswers(): Int = answers.values.count { !it.isBlank() }

    override fun isEmpty(): Boolean = answers.isEmpty()
}
