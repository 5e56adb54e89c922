/*
 * Describes a survey as a list of questions, each with a type, a title and selectable options, and
 * carries it through Android Parcels. Writing is nested: SurveyQuestions writes its question count
 * and then each SurveyQuestion, which writes its own fields, an option count and then each
 * SurveyOption. Reading follows the same order through the CREATOR objects, so a change on one
 * side needs the matching change on the other. SurveyVariant pairs each variant with the survey id
 * it uses.
 */
package com.dalrolio.android.model.sentimentsurvey.app

import android.os.Parcel
import android.os.Parcelable

class SurveyQuestions(val questions: List<SurveyQuestion>) : Parcelable {

    data class SurveyQuestion(
        val questionId: String,
        val questionType: QuestionType,
        val questionTitle: String,
        val options: List<SurveyOption>
    ) : Parcelable {

        // Creates a question with an empty id
        constructor(
            questionType: QuestionType,
            questionTitle: String,
            options: List<SurveyOption>
        ) : this("", questionType, questionTitle, options)

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SurveyQuestion> = SurveyQuestionCreator()
        }

        override fun describeContents(): Int = 0

        class SurveyQuestionCreator : Parcelable.Creator<SurveyQuestion> {

            override fun createFromParcel(parcel: Parcel): SurveyQuestion {

                val questionId = parcel.readString()!!
                // Throws IllegalArgumentException if the name read matches no QuestionType
                // constant, so renaming a constant breaks reading any parcel written under the old
                // name.
                val type = QuestionType.valueOf(parcel.readString()!!)
                val questionTitle = parcel.readString()!!

                val optionsSize = parcel.readInt()
                val options = mutableListOf<SurveyOption>()
                // Each option reads itself from the parcel's current position, which lies right
                // after the count, and moves the position past its own fields.
                for (i in 0 until optionsSize) {
                    options.add(SurveyOption.CREATOR.createFromParcel(parcel))
                }

                return SurveyQuestion(questionId, type, questionTitle, options)
            }

            override fun newArray(i: Int): Array<SurveyQuestion?> = arrayOfNulls(i)
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(questionId)
            // The type goes out as its enum name, which createFromParcel turns back into a
            // constant with valueOf.
            out.writeString(questionType.name)
            out.writeString(questionTitle)
            out.writeInt(options.size)
            options.forEach {
                it.writeToParcel(out, flags)
            }
        }

        class SurveyOption(
            val backendOptionId: String,
            val text: String,
            val resource: Int?,
            val optionAlias: String?
        ) : Parcelable {
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<SurveyOption> = object : Parcelable.Creator<SurveyOption> {
                    // The resource integer is read only after a non-zero flag, matching the 0 or 1
                    // prefix written by writeToParcel. optionAlias is read with readString, which
                    // can return null, so a null alias comes back as null.
                    override fun createFromParcel(parcel: Parcel): SurveyOption = SurveyOption(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        if (parcel.readInt() != 0) parcel.readInt() else null,
                        parcel.readString()
                    )

                    override fun newArray(i: Int): Array<SurveyOption?> = arrayOfNulls(i)
                }
            }

            override fun describeContents(): Int = 0

            /**
             * Compares all four fields, so the generated equals of SurveyQuestion compares option
             * lists by content rather than by identity.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true

                if (other !is SurveyOption) return false

                if (backendOptionId != other.backendOptionId) return false
                if (text != other.text) return false
                if (resource != other.resource) return false
                if (optionAlias != other.optionAlias) return false

                return true
            }

            override fun hashCode(): Int {
                var result = backendOptionId.hashCode()
                result = 31 * result + text.hashCode()
                // A null resource hashes like a resource of 0. This keeps hashCode consistent with
                // equals, although equals still tells the two apart.
                result = 31 * result + (resource ?: 0)
                result = 31 * result + (optionAlias?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String =
                "SelectionItem(backendOptionId=$backendOptionId, text=$text, resource=$resource, optionAlias=$optionAlias)"

            override fun writeToParcel(out: Parcel, flags: Int) {
                out.run {
                    writeString(backendOptionId)
                    writeString(text)
                    // A flag tells whether a resource value follows
                    if (resource == null) {
                        writeInt(0)
                    } else {
                        writeInt(1)
                        writeInt(resource)
                    }
                    writeString(optionAlias)
                }
            }
        }
    }

    class SurveyQuestionsCreator : Parcelable.Creator<SurveyQuestions> {
        override fun createFromParcel(parcel: Parcel): SurveyQuestions {

            // The count is read first and fixes how many questions follow. An empty list writes 0
            // and reads back as an empty list.
            val questionsSize = parcel.readInt()
            val surveyQuestions = mutableListOf<SurveyQuestion>()

            for (i in 0 until questionsSize) {
                surveyQuestions.add(SurveyQuestion.CREATOR.createFromParcel(parcel))
            }

            return SurveyQuestions(surveyQuestions)
        }

        override fun newArray(i: Int): Array<SurveyQuestions?> = arrayOfNulls(i)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(questions.size)
        questions.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun toString(): String = "SurveyQuestions(questionList=$questions)"

    /**
     * Two instances are equal when their question lists are equal element by element, which relies
     * on SurveyQuestion's data-class equality and SurveyOption's equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyQuestions) return false

        if (questions != other.questions) return false

        return true
    }

    override fun hashCode(): Int = questions.hashCode()

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SurveyQuestions> = SurveyQuestionsCreator()
    }

    enum class QuestionType {
        SINGLE_CHOICE_RANDOMIZED_WITH_LAST_ANSWER_STATIC,
        SINGLE_CHOICE_RANDOMIZED,
        SINGLE_CHOICE_ORDERED,
        SINGLE_CHOICE_WITH_SMILES,
        FREE_FORM
    }

    /**
     * Each constant carries a fixed survey id string.
     */
    enum class SurveyVariant(val surveyId: String) {
        VARIANT_A("s2a"),
        VARIANT_B("s2b"),
        VARIANT_C("s2c"),
        ADS_VARIANT("plahadload"),
    }
}
