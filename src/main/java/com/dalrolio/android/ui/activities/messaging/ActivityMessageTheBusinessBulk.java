/*
 * Lets the user pick businesses similar to one business and message them all at once. onCreate
 * reads the business, an optional draft message intent and the completion action from the
 * launching intent, then either fetches similar businesses or restores the earlier list and
 * selections. Once the list is shown, the done menu item either sends the draft to the selected
 * ids, passing through login first if needed, or opens the bulk compose screen with those ids.
 * Requests are frozen in onPause and thawed in onResume with their listeners reattached, and
 * outcomes go back to the caller through setResult and finish.
 */
package com.dalrolio.android.ui.activities.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.ApiRequest.ApiRequestListener;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.appdata.webrequests.messaging.SendMessageRequest;
import com.dalrolio.android.appdata.webrequests.messaging.SendMessageRequest.SendMessageResponse;
import com.dalrolio.android.appdata.webrequests.messaging.SimilarBusinessesRequest;
import com.dalrolio.android.appdata.webrequests.messaging.SimilarBusinessesRequest.SimilarBusinessesResponse;
import com.dalrolio.android.collection.IriParameterMap;
import com.dalrolio.android.messaging.BulkMessageSender;
import com.dalrolio.android.messaging.MessageTarget;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.onboarding.ui.ActivityLogin;
import com.dalrolio.android.ui.activities.messaging.ActivityMessageTheBusiness.MessageCallback;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.util.ToastUtils;
import com.dalrolio.android.util.BundleHelper;
import com.dalrolio.android.util.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ActivityMessageTheBusinessBulk extends YelpActivity {

    /**
     * Each request is saved under its key in onPause and restored in onResume, so a fetch running
     * across a pause still reaches infoListener or sendListener.
     */
    private SimilarBusinessesRequest infoRequest;
    private SendMessageRequest sendRequest;
    /**
     * Null until showBusinessList runs, and rebuilt from selectedIds on every call.
     */
    private MessageBusinessListAdapter adapter;

    private YelpBusiness business;
    private Intent messageData;
    /**
     * Together with selectedIds, filled from saved state or from infoListener; a new adapter is
     * seeded from both each time the list is shown.
     */
    private ArrayList<YelpBusiness> businesses;
    private Set<String> selectedIds;
    /**
     * Read from the intent in onCreate; both factory methods set it, and onCreate, the menu and
     * the listeners compare it without a null check.
     */
    private MessageTheBusinessBulkAction action;
    private BulkMessageSender bulkSender;

    public static enum MessageTheBusinessBulkAction {
        SEND_DRAFT_ON_COMPLETION,
        COMPOSE_MESSAGE_ON_COMPLETION
    }

    /**
     * Draft mode: messageData carries the confirmation_main, confirmation_sub and
     * original_message_id extras read later by the header and the send step.
     */
    public static Intent createDraftIntent(Context ctx, YelpBusiness business, Intent messageData) {
        Intent intent = new Intent(ctx, ActivityMessageTheBusinessBulk.class);
        intent.putExtra("business", business);
        intent.putExtra("message_data", messageData);
        MessageTheBusinessBulkAction action = MessageTheBusinessBulkAction.SEND_DRAFT_ON_COMPLETION;
        intent.putExtra("bulk_message_action", action);
        return intent;
    }

    /**
     * Compose mode puts no message_data, so messageData stays null and the draft header is hidden.
     */
    public static Intent createComposeIntent(Context ctx, YelpBusiness business) {
        Intent intent = new Intent(ctx, ActivityMessageTheBusinessBulk.class);
        intent.putExtra("business", business);
        MessageTheBusinessBulkAction action = MessageTheBusinessBulkAction.COMPOSE_MESSAGE_ON_COMPLETION;
        intent.putExtra("bulk_message_action", action);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        business = getIntent().getParcelableExtra("business");
        messageData = getIntent().getParcelableExtra("message_data");
        action = (MessageTheBusinessBulkAction) getIntent()
                .getSerializableExtra("bulk_message_action");
        bulkSender = AppData.getInstance().getMessagingManager().getBulkMessageSender();

        // A fresh start fetches the suggestions; after recreation the saved list and selection ids
        // are used instead and no fetch starts here.
        if (savedInstanceState == null) {
            requestSimilarBusinesses();
        } else {
            businesses = savedInstanceState.getParcelableArrayList("saved_suggestions");
            selectedIds = new HashSet<String>();
            ArrayList<String> ids = savedInstanceState.getStringArrayList("saved_selections");
            // No saved selections leaves an empty set, so nothing is preselected.
            if (ids != null) {
                selectedIds.addAll(ids);
            }
        }

        setTitle(R.string.more_quotes);
        setContentView(R.layout.message_the_business_bulk_fragment);
        // The header setup runs after setContentView because it looks up views in that layout.
        if (action.equals(MessageTheBusinessBulkAction.SEND_DRAFT_ON_COMPLETION)) {
            setupDraftHeader();
        } else {
            hideDraftViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        infoRequest = thawRequest("info_request", infoRequest, infoListener);
        sendRequest = thawRequest("send_request", sendRequest, sendListener);
        // An info fetch still running shows the loading state; otherwise a known list, from saved
        // state or a finished fetch, is shown.
        if (infoRequest != null && infoRequest.isFetching()) {
            enableLoading();
        } else if (businesses != null) {
            showBusinessList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        freezeRequest("info_request", infoRequest);
        freezeRequest("send_request", sendRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Draft mode offers the send menu and compose mode the next menu.
        if (action.equals(MessageTheBusinessBulkAction.SEND_DRAFT_ON_COMPLETION)) {
            getMenuInflater().inflate(R.menu.send, menu);
        } else if (action.equals(MessageTheBusinessBulkAction.COMPOSE_MESSAGE_ON_COMPLETION)) {
            getMenuInflater().inflate(R.menu.next, menu);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean responded = false;
        switch (item.getItemId()) {
            case R.id.done_button:
                // With nothing selected a toast is shown and the method returns false.
                if (adapter.getSelectedIds().size() == 0) {
                    ToastUtils.show(getString(R.string.no_businesses_selected), Toast.LENGTH_SHORT);
                    break;
                }
                if (action.equals(MessageTheBusinessBulkAction.SEND_DRAFT_ON_COMPLETION)) {
                    responded = true;
                    sendMessages();
                } else if (action.equals(MessageTheBusinessBulkAction.COMPOSE_MESSAGE_ON_COMPLETION)) {
                    ArrayList<String> selectedIds = new ArrayList<String>(adapter.getSelectedIds());
                    Intent intent = ActivityMessageTheBusinessBulkCompose.createIntent(this, business,
                            selectedIds);
                    // 1044 marks the compose screen; onActivityResult forwards its successful
                    // result to this activity's caller.
                    startActivityForResult(intent, 1044);
                }
            // The done case has no break after its action branches, so control falls into default;
            // in compose mode responded is still false, so the item also goes to the superclass
            // handler.
            default:
                if (!responded) {
                    responded = super.onOptionsItemSelected(item);
                }
                break;
        }
        return responded;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // When businesses was never loaded or the list is empty nothing is saved.
        if (businesses != null && !businesses.isEmpty()) {
            outState.putParcelableArrayList("saved_suggestions", businesses);
            outState.putStringArrayList("saved_selections", new ArrayList<String>(adapter.getSelectedIds()));
        }
        BundleHelper.checkSize(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1057: returning from login, 1044: returning from the bulk compose screen
        if (resultCode == Activity.RESULT_OK && requestCode == 1057) {
            sendMessages();
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1044) {
            setResult(Activity.RESULT_OK, data);
            finish();
        } else if (requestCode == 1057) {
            disableLoading();
        }
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.BusinessNewMessageMultibiz;
    }

    private void requestSimilarBusinesses() {
        // Skips starting a second fetch while one is still running.
        if (infoRequest == null || !infoRequest.isFetching()) {
            infoRequest = new SimilarBusinessesRequest(infoListener, business.getId());
            infoRequest.fetch();
        }
    }

    private void setupDraftHeader() {
        String mainMessage = messageData.getStringExtra("confirmation_main");
        String subMessage = messageData.getStringExtra("confirmation_sub");
        // Title and subtitle keep their layout text unless the draft supplies non-empty strings,
        // and the subtitle only becomes visible when it gets one.
        if (!TextUtils.isEmpty(mainMessage)) {
            TextView titleView = (TextView) findViewById(R.id.title);
            titleView.setText(mainMessage);
        }

        if (!TextUtils.isEmpty(subMessage)) {
            TextView subtitleView = (TextView) findViewById(R.id.subtitle);
            subtitleView.setText(subMessage);
            subtitleView.setVisibility(View.VISIBLE);
        }

        Button editButton = (Button) findViewById(R.id.edit_button);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppData.logEvent(EventIri.BusinessMessageTheBusinessMultibizEdit);
                startActivity(
                        ActivityMessageTheBusinessEdit.createIntent(ActivityMessageTheBusinessBulk.this, business));
            }
        });
    }

    private void hideDraftViews() {
        findViewById(R.id.notification).setVisibility(View.GONE);
        findViewById(R.id.edit_button).setVisibility(View.GONE);
    }

    private void showBusinessList() {
        CharSequence foundBusinessText;
        // The plural form is picked from businesses.size(); the compose text also takes the
        // business name as an argument.
        if (action == MessageTheBusinessBulkAction.SEND_DRAFT_ON_COMPLETION) {
            foundBusinessText = StringUtils.getQuantityString(this, R.plurals.we_found_suggested_businesses,
                    businesses.size());
        } else {
            foundBusinessText = StringUtils.getQuantityString(this,
                    R.plurals.we_found_alternate_businesses_with_request_a_quote,
                    businesses.size(), business.getName());
        }


        TextView infoText = (TextView) findViewById(R.id.info_text);
        infoText.setText(foundBusinessText);
        // The adapter starts from selectedIds, which holds the restored or preselected ids, so
        // those rows show as selected.
        adapter = new MessageBusinessListAdapter(this, selectedIds);
        adapter.setBusinesses(businesses);

        ListView businessList = (ListView) findViewById(R.id.message_business_list);
        businessList.setAdapter(adapter);

        Button selectAllButton = (Button) findViewById(R.id.select_button);
        selectAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.selectAll();
                Map<String, Object> additionalIriParameters = new IriParameterMap<>();
                // Only compose mode tags the select-all event with source unclaimed_widget.
                if (action.equals(MessageTheBusinessBulkAction.COMPOSE_MESSAGE_ON_COMPLETION)) {
                    additionalIriParameters.put("source", "unclaimed_widget");
                }
                AppData.logEvent(EventIri.BusinessMessageTheBusinessMultibizSelectAll,
                        additionalIriParameters);
            }
        });
    }

    private void sendMessages() {
        // A send already in flight makes repeat taps do nothing.
        if (sendRequest == null || !sendRequest.isFetching()) {
            // Loading is turned on before the login check, so the login path relies on
            // onActivityResult to clear it or to continue the send.
            enableLoading();
            if (!AppData.getInstance().getSessionManager().isLoggedIn()) {
                startActivityForResult(
                        ActivityLogin.createIntent(this, R.string.login_message_MessageWrite),
                        1057);
            } else {
                bulkSender.prepareMessage(business, sendMessageListener);
            }
        }
    }

    /**
     * Called by the bulk sender once the message is prepared; object must be a MessageTarget. It
     * sends the text to every id selected in the adapter at that moment, replying to the
     * original_message_id from the draft intent.
     */
    private MessageCallback sendMessageListener = new MessageCallback() {
        @Override
        public void onComplete(Object object) {
            MessageTarget messageTarget = (MessageTarget) object;
            String originalMessageId = messageData.getStringExtra("original_message_id");
            sendRequest = new SendMessageRequest(adapter.getSelectedIds(), messageTarget.getMessageText(),
                    originalMessageId, "message_id", sendListener);
            sendRequest.fetch();
            AppData.logEvent(EventIri.BusinessMessageTheBusinessMultibizSend);
        }
    };

    private final ApiRequestListener<SimilarBusinessesResponse> infoListener =
            new ApiRequestListener<SimilarBusinessesResponse>() {
                @Override
                public void onSuccess(ApiRequest r, SimilarBusinessesResponse result) {
                    disableLoading();
                    // Copied into an ArrayList, the type putParcelableArrayList in
                    // onSaveInstanceState needs.
                    businesses = new ArrayList<YelpBusiness>(result.businesses);
                    // No suggestions: compose mode explains with a toast, and in both modes the
                    // draft intent is returned as an OK result and the activity finishes.
                    if (businesses.isEmpty()) {
                        if (action ==
                                        MessageTheBusinessBulkAction.COMPOSE_MESSAGE_ON_COMPLETION) {
                            ToastUtils.show(
                                    getString(R.string.no_similar_providers, business.getName()),
                                    Toast.LENGTH_LONG);
                        }
                        setResult(Activity.RESULT_OK, messageData);
                        finish();
                    }
                    selectedIds = new HashSet<String>();
                    // Preselect the first businesses, up to the count given by the response
                    for (int i = 0; i < result.preselectedCount && i < businesses.size(); i++) {
                        // For example, preselectedCount 3 with 5 businesses selects the first 3
                        // ids; with only 2 businesses it selects both.
                        selectedIds.add(businesses.get(i).getId());
                    }
                    showBusinessList();
                }

                @Override
                public void onError(ApiRequest r, YelpException e) {
                    // On failure the list is not shown; the error's string resource is toasted and
                    // loading stops.
                    ToastUtils.show(e.getMessageResource(), Toast.LENGTH_SHORT);
                    disableLoading();
                }
            };

    private final ApiRequestListener<SendMessageResponse> sendListener =
            new ApiRequestListener<SendMessageResponse>() {
                @Override
                public void onSuccess(ApiRequest r, SendMessageResponse result) {
                    disableLoading();
                    Intent intent = new Intent();
                    // The confirmation strings go back under the same keys that setupDraftHeader
                    // reads from message data.
                    intent.putExtra("confirmation_main", result.mainConfirmation);
                    intent.putExtra("confirmation_sub", result.subConfirmation);

                    setResult(Activity.RESULT_OK, intent);

                    finish();
                }

                @Override
                public void onError(ApiRequest r, YelpException e) {
                    ToastUtils.show(e.getMessageResource(), Toast.LENGTH_SHORT);
                    disableLoading();
                }
            };
}
