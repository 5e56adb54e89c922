package com.dalrolio.android.qocpablo

import android.content.Context
import com.dalrolio.android.attachments.AttachmentsViewLoader
import com.dalrolio.android.model.messaging.app.QocQuestion
import com.dalrolio.android.qocquestions.QocAnswerListener
import com.dalrolio.android.qocquestions.QocQuestionPagerAdapter

/**
 * The pages of the questions in the modernised design. Its own question views (`messaging/qoc/pablo`)
 * are not in the build yet, so the pages are the question views of the other design.
 */
class QocPabloQuestionPagerAdapter(
    context: Context,
    listener: QocAnswerListener,
    questions: List<QocQuestion>,
    attachments: AttachmentsViewLoader
) : QocQuestionPagerAdapter(context, listener, questions, attachments)
