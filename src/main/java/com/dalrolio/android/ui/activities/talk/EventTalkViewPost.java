/*
 * Shows a discussion thread attached to an event, built on TalkViewPost. It reads the Event from
 * the launching intent and supplies the header layout, fills the header with the event's time
 * range and photo, and builds page, reply and new-post requests keyed by the event id. The result
 * of a new post comes back through countListener, which forwards errors to onRequestError and an
 * integer result to onPostSubmitted.
 */
package com.dalrolio.android.ui.activities.talk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.appdata.webrequests.core.AsyncRequest;
import com.dalrolio.android.talk.TalkRequest;
import com.dalrolio.android.talk.TalkSubmitRequest;
import com.dalrolio.android.talk.event.TalkPageRequest;
import com.dalrolio.android.talk.event.TalkReplyRequest;
import com.dalrolio.android.model.network.Event;
import com.dalrolio.android.model.network.TalkTopic;
import com.dalrolio.android.styleguide.widgets.RoundedImageView;
import com.dalrolio.android.ui.util.ImageLoader;

public class EventTalkViewPost extends TalkViewPost {

    private Event event;

    /**
     * On success, the integer result is passed to onPostSubmitted; errors go to the shared
     * onRequestError handling.
     */
    private ApiRequest.ApiRequestListener<Integer> countListener = new ApiRequest.ApiRequestListener<Integer>() {
        @Override
        public void onError(ApiRequest<?, ?, ?> apiRequest, YelpException e) {
            EventTalkViewPost.this.onRequestError(e);
        }

        @Override
        public void onSuccess(ApiRequest<?, ?, ?> apiRequest, Integer result) {
            EventTalkViewPost.this.onPostSubmitted(result.intValue());
        }
    };

    /**
     * Create a properly formatted intent to get to this activity.
     */
    public static Intent createIntent(Context origin, Event topic) {
        Intent intent = new Intent(origin, EventTalkViewPost.class);
        // Stores both a TalkTopic derived from the event and the event itself; onCreate reads the
        // "event" extra.
        intent.putExtra("topic", TalkTopic.fromEvent(topic));
        intent.putExtra("event", topic);
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Reading the event before super.onCreate ensures it is set if base-class creation calls
        // back into the overrides below.
        event = getIntent().getParcelableExtra("event");
        super.onCreate(bundle);
    }

    @Override
    protected int getHeaderLayout() {
        return R.layout.panel_event_comment_header;
    }

    @Override
    protected void setupHeader(View panel) {
        TextView times = (TextView) panel.findViewById(R.id.event_time_range);
        times.setText(event.formatTimeRange(this));

        RoundedImageView eventPhoto = (RoundedImageView) panel.findViewById(R.id.event_photo);
        // With no photo, the blank event drawable is used; with a photo, it also serves as the
        // placeholder while the image loads.
        if (event.getPhoto() != null)
            ImageLoader.with(this).load(event.getPhoto().getUrl(), event.getPhoto()).placeholder(R.drawable.blank_event).into(eventPhoto);
        else
            eventPhoto.setImageResource(R.drawable.blank_event);
    }

    @Override
    public TalkRequest createPageRequest(String talkId, int currentTalkPage, ApiRequest.ApiRequestListener<TalkRequest.Response> pageListener) {
        // Pages are fetched under this event's id together with the talk id and page number.
        return new TalkPageRequest(event.getId(), talkId, currentTalkPage, pageListener);
    }

    @Override
    protected TalkRequest createReplyRequest(String talkPageId, String replyText, ApiRequest.ApiRequestListener<TalkRequest.Response> listener) {
        // Replies are scoped to the event id and the page being replied to.
        return new TalkReplyRequest(event.getId(), talkPageId, replyText, listener);
    }

    @Override
    protected void submitPost(String text) {
        // New posts are sent under the event id, and the result is delivered to countListener.
        AsyncRequest<Void, Void, Integer> req = new TalkSubmitRequest(event.getId(), text, countListener);
        req.executeRequest(new Void[0]);
        // The loading state is given the request after it starts executing.
        enableLoading(req);
    }

}
