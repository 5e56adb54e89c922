package com.dalrolio.android.model.sentimentsurvey.app

import android.os.Parcel
import android.os.Parcelable
import com.dalrolio.android.sentimentsurvey.UserSurveyAnswers

/**
 * The answers a user gives to one sentiment survey while it runs, keyed by question id: each
 * question screen adds its answer to the same set.
 */
class SentimentAnswerSet(
    override val surveyId: String,
    override val userType: String,
    override val answers: MutableMap<String, String> = LinkedHashMap()
) : Parcelable, UserSurveyAnswers {

    override fun isComplete(): Boolean = answers.size == LocalUserSurveyAnswers.requiredAnswerCount

    override fun countNonBlankAnswers(): Int = answers.values.count { it.isNotBlank() }

    override fun isEmpty(): Boolean = answers.isEmpty()

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(surveyId)
        out.writeString(userType)
        out.writeInt(answers.size)
        answers.forEach { (question, answer) ->
            out.writeString(question)
            out.writeString(answer)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SentimentAnswerSet> = object : Parcelable.Creator<SentimentAnswerSet> {
            override fun createFromParcel(parcel: Parcel): SentimentAnswerSet {
                val surveyId = parcel.readString()!!
                val userType = parcel.readString()!!
                val answers = LinkedHashMap<String, String>()
                for (i in 0 until parcel.readInt()) {
                    answers[parcel.readString()!!] = parcel.readString()!!
                }
                return SentimentAnswerSet(surveyId, userType, answers)
            }

            override fun newArray(size: Int): Array<SentimentAnswerSet?> = arrayOfNulls(size)
        }
    }
}
