/*
 * Handles a collection deep link. It reads the collection id and group flag from the launching
 * intent, builds a presenter for that key and starts it. The presenter either opens the collection
 * details screen, with or without an event source, or shows a message in an empty-state container
 * and may hide the action button. The action button's clicks go back to the presenter.
 */
package com.dalrolio.android.ui.activities.bookmarks.deeplink;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.model.network.CollectionKey;
import com.dalrolio.android.R;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.collections.details.CollectionDetailsIntents;

public class ActivityCollectionDeeplinkHandler extends YelpActivity implements CollectionDeeplinkContract.CollectionDeeplinkView {

    private CollectionDeeplinkContract.CollectionDeeplinkPresenter presenter;
    private LinearLayout emptyStateView;
    private TextView messageView;
    private Button actionButton;
    private View.OnClickListener actionClickListener = new View.OnClickListener() {

        @Override
        public final void onClick(final View view) {
            presenter.onActionClicked();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collectionDeeplinkHandler);

        Intent intent = getIntent();
        // A missing collection_id extra gives a null id, and a missing group flag defaults to
        // false.
        CollectionKey collectionKey = new CollectionKey(intent.getStringExtra("collection_id"), intent.getBooleanExtra("is_group_collection",
            false));
        presenter = getAppData().getPresenterFactory().createCollectionDeeplinkPresenter(this, collectionKey);
        emptyStateView = (LinearLayout) findViewById(R.id.deeplinkMessageContainer);
        messageView = (TextView) findViewById(R.id.deeplinkMessage);
        actionButton = (Button) findViewById(R.id.deeplinkActionButton);
        actionButton.setOnClickListener(actionClickListener);
        // All views are bound and the click listener is set before start(), so presenter callbacks
        // can update them straight away.
        setPresenter(presenter);

        presenter.start();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Coming back to this activity after it was stopped, such as returning from an opened
        // collection, immediately goes back. The handler screen is not shown again.
        onBackPressed();
    }

    @Override
    public final void openCollection(final Collection collection) {
        Intent intent = CollectionDetailsIntents.createIntent(getApplicationContext(), collection, true);
        // Only this path marks the details screen as opened by a deep link.
        // openCollectionWithSource passes an event source instead.
        intent.putExtra("is_deeplink", true);
        startActivity(intent);
    }

    @Override
    public final void openCollectionWithSource(final Collection collection, final String eventSource) {
        startActivity(CollectionDetailsIntents.createIntentWithEventSource(getApplicationContext(), collection, eventSource));
    }

    @Override
    public final void showMessage(final int messageResId) {
        messageView.setText(messageResId);
        // The message container is shown only when there is a message to display.
        emptyStateView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideAction() {
        actionButton.setVisibility(View.GONE);
    }

    @Override
    public ViewIri getIri() {
        return null;
    }
}
