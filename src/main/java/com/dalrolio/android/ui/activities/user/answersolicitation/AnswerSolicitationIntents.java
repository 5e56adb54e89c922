package com.dalrolio.android.ui.activities.user.answersolicitation;

import android.content.Context;
import android.content.Intent;

/** Opens the questions the user is asked to answer ("more questions" after answering one). */
public final class AnswerSolicitationIntents {

    private AnswerSolicitationIntents() {
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ActivityUserAnswerSolicitations.class);
    }
}
