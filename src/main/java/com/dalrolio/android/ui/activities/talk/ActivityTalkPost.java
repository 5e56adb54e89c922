package com.dalrolio.android.ui.activities.talk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.TalkTopic;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.talk.TopicPostRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen that writes a new talk topic: a category and the text. It answers the posted topic
 * as "talk_topic".
 */
public class ActivityTalkPost extends YelpActivity {

    private final List<Categories> categories = new ArrayList<>();

    /** {@code hoodz}: the topic goes to the user's neighborhood, in a neighborhood category. */
    public static Intent newIntent(Context context, boolean hoodz) {
        return new Intent(context, ActivityTalkPost.class).putExtra("hoodz", hoodz);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.talk_new_topic);
        boolean hoodz = getIntent().getBooleanExtra("hoodz", false);
        List<String> names = new ArrayList<>();
        for (Categories category : Categories.values()) {
            if (!hoodz || category.isForHoodz()) {
                categories.add(category);
                names.add(category.getText());
            }
        }
        final Spinner categoryChoice = (Spinner) findViewById(R.id.new_topic_category);
        categoryChoice.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names));
        final EditText text = (EditText) findViewById(R.id.new_topic_text);
        findViewById(R.id.new_topic_post).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String topicText = text.getText().toString().trim();
                if (topicText.length() > 0) {
                    Categories category = categories.get(categoryChoice.getSelectedItemPosition());
                    enableLoading();
                    new TopicPostRequest(category.getId(), topicText, postCallback).execute();
                }
            }
        });
    }

    private final ApiRequest.Callback<TalkTopic> postCallback = new ApiRequest.Callback<TalkTopic>() {
        @Override
        public void onSuccess(ApiRequest<?, ?, ?> request, TalkTopic topic) {
            disableLoading();
            setResult(Activity.RESULT_OK, new Intent().putExtra("talk_topic", topic));
            finish();
        }

        @Override
        public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
            disableLoading();
            populateError(e);
        }
    };
}
