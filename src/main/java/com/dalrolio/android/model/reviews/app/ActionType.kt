/*
 * Names two review actions, each paired with a fixed string value.
 */
package com.dalrolio.android.model.reviews.app

enum class ActionType(val serviceString: String) {
    REVIEW_STARS("review"),
    DO_YOU_RECOMMEND_QUESTION("do_you_recommend_question");

    companion object
}
