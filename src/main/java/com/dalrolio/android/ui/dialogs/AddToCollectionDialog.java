/*
 * A passive view for picking collections. onCreate builds a presenter from the bundle's picker
 * arguments and the app's presenter factory. Every user action and lifecycle step is then
 * forwarded to that presenter, which drives the view back through the show, hide and set methods.
 * onCreateDialog wires all view fields before calling presenter.onViewCreated, because the view
 * methods the presenter may call read those fields. The new-collection and progress dialogs are
 * shown as separate fragments, and collection additions, removals and the dismissal are passed on
 * to optional callbacks.
 */
package com.dalrolio.android.ui.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.model.network.CollectionPickerViewModel;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.bookmarks.CollectionAdapter;
import com.dalrolio.android.ui.activities.bookmarks.CollectionPickerArgs;
import com.dalrolio.android.ui.activities.bookmarks.CollectionPickerContract.CollectionPresenter;
import com.dalrolio.android.ui.activities.bookmarks.CollectionPickerContract.CollectionView;
import com.dalrolio.android.ui.panels.ErrorPanel;
import com.dalrolio.android.ui.panels.PanelError;
import com.dalrolio.android.ui.panels.PanelLoading;

import java.util.List;

/**
 * A dialog that displays collections and allows the user to select which ones they want to edit.
 */
public class AddToCollectionDialog extends YelpBaseDialogFragment implements CollectionView,
        ErrorPanel.ErrorPanelListener {
    private View contentView;
    private TextView emptyText;
    private PanelLoading loadingPanel;
    private PanelError errorPanel;
    private FrameLayout newCollectionWrapper;
    private Button newCollectionButton;
    private RecyclerView recyclerView;
    private CollectionAdapter collectionAdapter;
    private CollectionPresenter presenter;

    /**
     * Read only in onCreateDialog, so showCancelButton must be called before the dialog is created
     * to have any effect.
     */
    private boolean cancelButtonVisible;

    private final View.OnClickListener newCollectionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.onNewCollectionClicked();
        }
    };
    /**
     * Handed to the new-collection dialog together with the cancel listener below. Both forward
     * straight to the presenter.
     */
    private final BaseCollectionDialog.CollectionListener collectionSelectionListener =
            new BaseCollectionDialog.CollectionListener() {

                @Override
                public void onCollectionChanged(String name, boolean checked) {
                    presenter.onCollectionChanged(name, checked);
                }
            };
    private final NewCollectionDialog.CancelListener newCollectionListener =
            new NewCollectionDialog.CancelListener() {

                @Override
                public void onCancelled() {
                    presenter.onNewCollectionCancelled();
                }
            };
    private final CollectionAdapter.ClickListener collectionClickListener =
            new CollectionAdapter.ClickListener() {

                @Override
                public void onCollectionClicked(Collection item) {
                    presenter.onCollectionClicked(item);
                }
            };
    /**
     * Set only by showNewCollectionDialog and showProgressDialog. dismissNewCollectionDialog and
     * hideProgressDialog use them, so each hide must follow its show.
     */
    private NewCollectionDialog newCollectionDialog;
    private YelpProgressDialogFragment progressDialog;
    private Runnable dismissCallback;

    private CollectionView.CollectionListener collectionListener;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        CollectionPickerViewModel params = CollectionPickerArgs.fromBundle(getArguments());
        presenter = AppData.instance().getPresenterFactory()
                .createAddToCollectionPresenter(this, params);
        // The presenter exists from here on, before onCreateDialog, the lifecycle methods and the
        // listeners use it.
        presenter.onCreate();
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        contentView = inflater.inflate(R.layout.collection_picker_dialog, null);

        emptyText = (TextView) contentView.findViewById(R.id.empty_panel);
        loadingPanel = (PanelLoading) contentView.findViewById(R.id.loading_panel);
        errorPanel = (PanelError) contentView.findViewById(R.id.error_panel);
        errorPanel.setErrorPanelListener(this);
        newCollectionWrapper =
                (FrameLayout) contentView.findViewById(R.id.new_collection_button_wrapper);
        newCollectionButton = (Button) contentView.findViewById(R.id.new_collection_button);
        newCollectionButton.setOnClickListener(newCollectionClickListener);

        // Unless the flag is set, the cancel button keeps the visibility the layout gives it. When
        // shown, its click closes the dialog the same way a close requested by the presenter does.
        if(cancelButtonVisible) {
            Button cancelButton = (Button) contentView.findViewById(R.id.cancel_button);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeDialog();
                }
            });
            cancelButton.setVisibility(View.VISIBLE);
        }

        collectionAdapter = new CollectionAdapter(getContext());
        collectionAdapter.setClickListener(collectionClickListener);

        recyclerView = (RecyclerView) contentView.findViewById(android.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(collectionAdapter);

        presenter.onViewCreated();

        // The whole inflated layout becomes the dialog's view, so showContent and hideContent
        // toggle everything inside it.
        return new AlertDialogBuilder(getActivity()).setView(contentView).create();
    }

    @Override
    public void onResume() {
        super.onResume();

        presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        presenter.onPause();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onDismiss(dialog);
        presenter.onCancel();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // After the base dismissal, the optional callback runs on every dismiss, including one
        // from closeDialog.
        if(dismissCallback != null) {
            dismissCallback.run();
        }
    }

    @Override
    public Iri getIri() {
        return EventIri.BookmarksCollectionPicker;
    }

    @Override
    public void showCollections(List<Collection> items) {
        collectionAdapter.setCollections(items);
        collectionAdapter.f();
    }

    @Override
    public void setSelectedCollections(List<String> ids) {
        collectionAdapter.setSelectedIds(ids);
    }

    @Override
    public void setSelected(Boolean selected) {
        collectionAdapter.setSelected(selected);
    }

    @Override
    public void showEmpty() {
        emptyText.setVisibility(View.VISIBLE);
        loadingPanel.setVisibility(View.GONE);
        errorPanel.setVisibility(View.GONE);
        newCollectionWrapper.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        loadingPanel.setVisibility(View.VISIBLE);
        emptyText.setVisibility(View.GONE);
        errorPanel.setVisibility(View.GONE);
        // The button wrapper is made INVISIBLE rather than GONE while loading or on error, so it
        // keeps its layout space. showEmpty and hideLoading make it visible again.
        newCollectionWrapper.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideLoading() {
        // Leaves the empty text and the error panel as they were; only showEmpty and showError
        // change those.
        loadingPanel.setVisibility(View.GONE);
        newCollectionWrapper.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(ErrorType errorType) {
        errorPanel.setError(errorType);
        errorPanel.setVisibility(View.VISIBLE);

        emptyText.setVisibility(View.GONE);
        loadingPanel.setVisibility(View.GONE);
        newCollectionWrapper.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRetryClicked() {
        presenter.onRetry();
    }

    @Override
    public void showContent() {
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideContent() {
        contentView.setVisibility(View.GONE);
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

    @Override
    public void showNewCollectionDialog() {
        newCollectionDialog = NewCollectionDialog.newInstanceWithListener(
                collectionSelectionListener, newCollectionListener);
        newCollectionDialog.show(getFragmentManager(), null);
    }

    @Override
    public void dismissNewCollectionDialog() {
        newCollectionDialog.dismiss();
    }

    @Override
    public void showProgressDialog() {
        progressDialog = YelpProgressDialogFragment.newInstance(0);
        progressDialog.show(getFragmentManager(), null);
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void showUnknownError() {
        Toast.makeText(getContext(), getContext().getString(R.string.unknown_error),
                Toast.LENGTH_LONG).show();
    }

    public void setCollectionListener(CollectionView.CollectionListener listener) {
        collectionListener = listener;
    }

    @Override
    public void onAddedToCollection(Collection collection) {
        // Without a listener set, the added and removed notifications are dropped.
        if(collectionListener != null)
            collectionListener.onAddedToCollection(collection);
    }

    @Override
    public void onRemovedFromCollection(Collection collection) {
        if(collectionListener != null)
            collectionListener.onRemovedFromCollection(collection);
    }

    public void showCancelButton() {
        cancelButtonVisible = true;
    }

    public void setDismissCallback(Runnable dismissCallback) {
        this.dismissCallback = dismissCallback;
    }
}
