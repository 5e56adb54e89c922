/*
 * Maps inbox and mail links from web and custom schemes to one of three inbox screens: a single
 * conversation, a project thread list, or the inbox itself. Ids are found by searching the path
 * segments for the words project, conversation and inbox. Mail links fall back to a
 * conversation_id query parameter. The chosen intent carries the original link and starts
 * single-top after this activity finishes.
 */
package com.dalrolio.android.ui.activities.urlcatcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalrolio.android.ui.activities.messaging.inbox.ActivityInbox;
import com.dalrolio.android.support.deeplinks.YelpUrlCatcherActivity;
import com.dalrolio.android.uriparsing.UriQueryParser;
import com.dalrolio.android.urlcatching.UrlCatcherFilters;
import com.dalrolio.android.util.YelpLog;

public class ActivityInboxUrlCatcher extends YelpUrlCatcherActivity {
    @Override
    public boolean needsHomeActivity() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Intent intent;
        super.onCreate(savedInstanceState);
        try {
            UrlCatcherFilters filters = UrlCatcherFilters.fromIntent(getIntent());
            filters.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "http", "/messaging/inbox", null));
            filters.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "https", "/messaging/inbox", null));
            filters.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "http", "/mail", null));
            filters.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "https", "/mail", null));
            filters.rules.add(new UrlCatcherFilters.Rule("android.intent.action.VIEW", "yelp", "/messaging/inbox", null));
            filters.apply();
        } catch (SecurityException e) {
            // Building or applying the filters can throw SecurityException, which is reported and
            // ends the activity.
            YelpLog.remoteError(e);
            finish();
            return;
        }
        Uri uri = getIntent().getData();
        if (uri != null) {
            String conversationId = null;
            // indexOf returns -1 when there is no project segment, so projectIndex becomes 0 and
            // counts as absent. For example, the segments messaging, inbox, project, P1 give index
            // 3 and projectId P1.
            int projectIndex = uri.getPathSegments().indexOf("project") + 1;
            // A trailing project segment with nothing after it gives an index equal to the size,
            // so projectId is null.
            String projectId = (projectIndex <= 0 || projectIndex >= uri.getPathSegments().size()) ? null : uri.getPathSegments().get(projectIndex);
            int indexOf;
            if (!TextUtils.isEmpty(projectId)) {
                // With a project, the conversation id must follow a conversation segment. For
                // example, messaging, inbox, project, P1, conversation, C1 yields index 5 and C1;
                // with no conversation segment the index is 0 and the project screen is used.
                indexOf = uri.getPathSegments().indexOf("conversation") + 1;
            } else if (uri.getPathSegments().contains("project")) {
                // A bare project segment with no id forces 0, so no path segment is read as a
                // conversation id.
                indexOf = 0;
            } else {
                // Otherwise the segment after inbox is the conversation. For example, messaging,
                // inbox, C9 gives C9.
                indexOf = uri.getPathSegments().indexOf("inbox") + 1;
            }
            if (indexOf > 0 && indexOf < uri.getPathSegments().size()) {
                conversationId = uri.getPathSegments().get(indexOf);
            } else if (uri.getPathSegments().contains("mail")) {
                // Mail links carry the id as a query parameter instead, as in
                // /mail?conversation_id=C7, whose only segment is mail.
                conversationId = UriQueryParser.getQueryParameter("conversation_id", uri);
            }
            // A conversation id wins over a project id; with neither, the plain inbox opens.
            if (!TextUtils.isEmpty(conversationId)) {
                intent = ActivityInbox.createConversationIntent(this, conversationId);
            } else if (!TextUtils.isEmpty(projectId)) {
                intent = ActivityInbox.createProjectIntent(this, projectId, false);
            } else {
                intent = ActivityInbox.createInboxIntent(this);
            }
            intent.setData(uri);
            // setFlags replaces any flags the factory methods set, leaving single-top only.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            finish();
            startActivity(intent);
        } else {
            finish();
        }
    }
}
