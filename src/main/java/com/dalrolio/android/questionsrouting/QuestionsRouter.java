package com.dalrolio.android.questionsrouting;

/** The one router to the question screens, which the question links' catchers reach first. */
public final class QuestionsRouter {

    private static final QuestionsRouter INSTANCE = new QuestionsRouter();

    private QuestionsRouter() {
    }

    public static QuestionsRouter getInstance() {
        return INSTANCE;
    }
}
