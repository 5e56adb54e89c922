/*
 * Handles question deep links. It checks the intent against allowed scheme and path rules, then
 * routes on the number of path segments, logging and finishing if the check fails. It finishes in
 * every case and has no content view.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dalrolio.android.ui.activities.businesspage.questions.view.deeplink.ActivityQuestionOrAnswerDeeplinkHandler;
import com.dalrolio.android.ui.activities.businesspage.questions.view.list.ActivityQuestions;
import com.dalrolio.android.helpers.StringBuilderFactory;
import com.dalrolio.android.intents.ActivityIntents;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.util.YelpLog;

import java.util.List;

/**
 * Opens question links: the question list of a business, or a single question.
 */
public class ActivityAnswersUrlCatcher extends YelpUrlCatcherActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            UrlCatcherFilters filters = UrlCatcherFilters.forIntent(getIntent());
            // All three schemes share the /questions/ path prefix; a failed verify is logged
            // remotely and ends the activity.
            filters.rules.add(new UrlCatcherFilters.UrlFilterRule(Intent.ACTION_VIEW, "http", "/questions/", null));
            filters.rules.add(new UrlCatcherFilters.UrlFilterRule(Intent.ACTION_VIEW, "https", "/questions/", null));
            filters.rules.add(new UrlCatcherFilters.UrlFilterRule(Intent.ACTION_VIEW, "yelp", "/questions/", null));
            filters.verify();
        } catch (SecurityException se) {
            YelpLog.remoteError(se);
            finish();
            return;
        }

        Uri uri = getIntent().getData();
        if (uri != null) {
            // Example: /questions/some-biz gives ["questions", "some-biz"], size 2.
            // /questions/some-biz/q1 gives size 3. Any other count opens nothing.
            List<String> paths = uri.getPathSegments();

            // paths = [ "questions", <business> ] -> the business's question list.
            // paths = [ "questions", <business>, <question_id> ] -> a single question.
            if (paths.size() == 2) {
                // indexOf("questions") is 0 for these paths, so this reads segment 1.
                String idOrAlias = paths.get(paths.indexOf("questions") + 1);
                // The builder adds the business extra, then the intent's target class is set
                // explicitly against this context.
                startActivity(new ActivityIntents.IntentBuilder(ActivityQuestions.class,
                        StringBuilderFactory.of("business", idOrAlias)).build().setClass(this, ActivityQuestions.class));
            } else if (paths.size() == 3) {
                String idOrAlias = paths.get(paths.indexOf("questions") + 1);
                // The question id is the segment right after the business segment, for example
                // "q1" in /questions/some-biz/q1.
                String questionId = paths.get(paths.indexOf(idOrAlias) + 1);
                // is_report is always false on this route.
                startActivity(new Intent(this, ActivityQuestionOrAnswerDeeplinkHandler.class)
                        .putExtra("question_id", questionId)
                        .putExtra("is_report", false));
            }
        }
        finish();
    }

    @Override
    public boolean hasContentView() {
        return false;
    }
}
