package com.dalrolio.android.qocmodel

import com.dalrolio.android.answers.QuestionAnswer

/** The answer to the location question: the place typed, with its zip code where one was found. */
class QocLocationAnswer(id: String?, value: String?, val zipCode: String?) :
    QuestionAnswer(null, id, value, null, false)
