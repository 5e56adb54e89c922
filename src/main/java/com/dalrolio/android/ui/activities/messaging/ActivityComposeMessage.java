/*
 * Screen for writing a new message, meant to be opened through the SEND intent that createIntent
 * builds. onCreate reads an optional recipient id. It then either adds ComposeMessageFragment at
 * once or first sends a signed-out user to login, adding the fragment when login returns with the
 * user signed in. The fragment does the composing. This activity hosts it, forwards menu, back and
 * recipient events to it, and on a successful send returns RESULT_OK, finishes and shows a toast.
 * The recipient id also sets the analytics source parameter.
 */
package com.dalrolio.android.ui.activities.messaging;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;
import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.navigation.LoginIntents.LoginRouter;
import com.dalrolio.android.menus.MenuHandler;
import com.dalrolio.android.messagecompose.ComposeActions;
import com.dalrolio.android.ui.panels.PanelError;
import com.dalrolio.android.recipients.RecipientSearch;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.friends.ActivityFindFriends;
import com.dalrolio.android.uiutil.ClipboardUtil;
import com.dalrolio.android.ui.util.ToastUtils;
import com.dalrolio.android.usermodel.BasicUser;
import com.dalrolio.android.util.StringUtils;
import com.dalrolio.android.helpers.TextBuilder;

import java.util.Map;
import java.util.TreeMap;

public class ActivityComposeMessage extends YelpActivity implements ComposeMessageFragment.Host, RecipientSearch.Listener,
        ComposeActions.Listener {
    public ComposeMessageFragment fragment;
    public String recipientId;

    /**
     * The SEND intent with the user id becomes the target of the login router's intent. The two
     * string resources supply the login title and message.
     */
    public static Intent createIntentForUser(Context context, String str) {
        Intent createIntent = createIntent(context);
        createIntent.putExtra("extra_user_id", str);
        return LoginRouter.getInstance().createLoginIntentWithTarget(context, R.string.login_title_messaging, R.string.login_message_messaging, createIntent, null);
    }

    @Override
    public void copyMessage() {
        ClipboardUtil.copy(this.fragment.composer.getMessage());
    }

    @Override
    public PanelError getErrorPanel() {
        return super.getErrorPanel();
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.MessagingNewConversation;
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri iri) {
        TreeMap treeMap = new TreeMap();
        // A recipient id arrives only through extra_user_id, which createIntentForUser sets, so
        // its presence marks a start from a user profile. Otherwise the source is the inbox.
        treeMap.put("source", this.recipientId == null ? "inbox" : "user_profile");
        return treeMap;
    }

    public final void addComposeFragment() {
        // A fragment the fragment manager has already restored, for example after a configuration
        // change, is reused instead of adding a second one.
        this.fragment = (ComposeMessageFragment) getSupportFragmentManager().findFragmentById(R.id.compose_message_fragment);
        if (this.fragment == null) {
            String str = this.recipientId;
            Bundle extras = getIntent().getExtras();
            // Text shared into the SEND intent becomes the fragment's starting message. With no
            // such extra, the message argument is null.
            String string = extras != null && extras.containsKey("android.intent.extra.TEXT") ? extras.getString("android.intent.extra.TEXT") : null;
            ComposeMessageFragment composeMessageFragment = new ComposeMessageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("args_recipient_id", str);
            bundle.putString("args_message", string);
            composeMessageFragment.setArguments(bundle);
            this.fragment = composeMessageFragment;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.compose_message_fragment, this.fragment, null);
            transaction.commit();
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // back from the login screen started in onCreate
        if (i == 1080) {
            if (TextBuilder.isLoggedIn()) {
                addComposeFragment();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment gets the back press first, and then the default handling closes the
        // activity.
        this.fragment.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("extra_user_id")) {
            this.recipientId = extras.getString("extra_user_id");
        }
        setContentView(R.layout.activity_compose_message);
        setTitle(R.string.new_message);
        // An intent whose action is not SEND finishes the screen before login or the fragment is
        // set up, so callers must build the intent with createIntent.
        if (getIntent() != null && !"android.intent.action.SEND".equals(getIntent().getAction())) {
            finish();
            return;
        }
        if (TextBuilder.isLoggedIn()) {
            addComposeFragment();
        } else {
            startActivityForResult(LoginRouter.getInstance().createLoginIntent(this, R.string.login_title_messaging, R.string.login_message_messaging), 1080);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        ComposeMessageFragment composeMessageFragment = this.fragment;
        if (composeMessageFragment != null) {
            MenuInflater menuInflater = getMenuInflater();
            // The message actions appear only once there is text or at least one recipient. Before
            // the fragment exists, only what the superclass adds is shown.
            if (!StringUtils.isEmpty((CharSequence) composeMessageFragment.messageText) || !composeMessageFragment.recipients.isEmpty()) {
                menuInflater.inflate(R.menu.compose_message, menu);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The fragment handles its own menu items first, and anything it declines falls back to
        // the shared menu handler.
        return this.fragment.onOptionsItemSelected(menuItem) || MenuHandler.onItemSelected(this, menuItem);
    }

    @Override
    public void onRecipientSelected(BasicUser user) {
        ComposeMessageFragment composeMessageFragment = this.fragment;
        composeMessageFragment.composer.addRecipient(user);
        // Popping the back stack leaves the recipient search step once the user has been added to
        // the composer.
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onSuccess() {
        // RESULT_OK tells a caller that started this screen for a result that the message was
        // sent.
        setResult(RESULT_OK);
        finish();
        ToastUtils.showRes(R.string.message_sent, Toast.LENGTH_SHORT);
    }

    @Override
    public void onFindFriendsClicked() {
        Fragment fragment = this.fragment;
        // Find Friends is started from the fragment's activity, and the analytics event is sent
        // after the start.
        fragment.getActivity().startActivity(ActivityFindFriends.createIntent(fragment.getActivity(), false));
        AppData.sendEvent(EventIri.MessagingNewConversationFindFriends);
    }

    /** A new message to the user (the profile's send message), behind the login for a signed-out user. */
    public static Intent createIntent(Context context, String userId) {
        return createIntentForUser(context, userId);
    }

    /** The same as {@link #createIntent(Context, String)} (the profile view's name for it). */
    public static Intent newIntent(Context context, String userId) {
        return createIntentForUser(context, userId);
    }

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, ActivityComposeMessage.class);
        // onCreate requires this SEND action. An intent built any other way is finished at once.
        intent.setAction("android.intent.action.SEND");
        intent.setType("text/plain");
        return intent;
    }
}
