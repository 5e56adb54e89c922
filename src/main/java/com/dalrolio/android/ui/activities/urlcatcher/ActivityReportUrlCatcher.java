/*
 * Handles flag_content links on web schemes. When a link reports a question, it opens the question
 * deeplink handler in report mode. Links missing flag_id or flag_type, and links whose flag_type
 * is anything other than question, end without opening a screen.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalrolio.android.ui.activities.businesspage.questions.view.deeplink.ActivityQuestionOrAnswerDeeplinkHandler;
import com.dalrolio.android.questionsrouting.QuestionsRouter;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.util.YelpLog;

import java.util.Set;

public class ActivityReportUrlCatcher extends YelpUrlCatcherActivity {
    @Override
    public boolean isFlagged() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            UrlCatcherFilters filters = UrlCatcherFilters.fromIntent(getIntent());
            filters.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "http", "/flag_content", null));
            filters.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "https", "/flag_content", null));
            filters.apply();
        } catch (SecurityException e) {
            // A filter rejection is reported remotely and finishes without routing.
            YelpLog.remoteError(e);
            finish();
            return;
        }
        Uri uri = getIntent().getData();
        if (uri != null) {
            Set<String> parameters = uri.getQueryParameterNames();
            // Both named parameters must be present. For example, ?flag_id=Q1&flag_type=question
            // passes, while ?flag_id=Q1 alone finishes at once.
            if (parameters.size() < 2 || !parameters.contains("flag_id") || !parameters.contains("flag_type")) {
                finish();
                return;
            }
            String questionId = uri.getQueryParameter("flag_id");
            // flag_type is present by this point, so equals runs on a non-null string. The
            // comparison is case-sensitive, so Question does not match.
            if (uri.getQueryParameter("flag_type").equals("question")) {
                QuestionsRouter.getInstance();
                // flag_id becomes the question id, and is_report marks the launch as coming from a
                // report link.
                startActivity(new Intent(this, ActivityQuestionOrAnswerDeeplinkHandler.class)
                        .putExtra("question_id", questionId).putExtra("is_report", true));
            }
        }
        finish();
    }
}
