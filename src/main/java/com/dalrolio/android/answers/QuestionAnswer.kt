package com.dalrolio.android.answers

/**
 * The answer given to one question of the questions-on-composer flow, under the question's id: the
 * choices ticked ([answers], for checkbox questions), or the text typed or the choice picked
 * ([value], with the choice's [label] where it has one), and whether it is the free "other" answer
 * ([isOther]; for checkbox questions, whether the other box is ticked: [checked]).
 */
open class QuestionAnswer(
    answers: List<String>?,
    val id: String?,
    val value: String?,
    val label: String?,
    val isOther: Boolean,
) {
    constructor(answers: List<String>?, id: String?, value: String?, isOther: Boolean) :
        this(answers, id, value, null, isOther)

    val answers: List<String> = answers.orEmpty()

    val checked: Boolean
        get() = isOther
}
