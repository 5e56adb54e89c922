package com.dalrolio.android.questions

import android.graphics.drawable.Drawable
import com.dalrolio.android.answers.QuestionAnswer

/** One choice of an image question: its text and image, whether it is picked, and the answer it gives. */
class AnswerChoice(val text: String, val image: Drawable?, var isChecked: Boolean, val answer: QuestionAnswer)
