/*
 * Dialog for saving an item into the user's collections, split into a view and a presenter.
 * onCreate builds an AddToCollectionViewModel from the fragment arguments and gets a presenter for
 * it. onCreateDialog wires the views and then calls onViewReady. From then on the presenter drives
 * the screen through the view methods below: the loading, error and content panels, the collection
 * list, a nested new-collection dialog, a progress dialog and a toast. Clicks, retries, cancel and
 * resume/pause flow back to the presenter, while add and remove results go out to the optional
 * CollectionChangeListener and dismissal to dismissAction.
 */
package com.dalrolio.android.dialogs;

import com.dalrolio.android.ui.dialogs.YelpBaseDialogFragment;
import com.dalrolio.android.R;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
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
import com.dalrolio.android.collections.CollectionsAdapter;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.AddToCollectionViewModel;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.model.collections.app.CollectionItem;
import com.dalrolio.android.ui.panels.PanelError;
import com.dalrolio.android.ui.activities.bookmarks.AddToCollectionContract;
import com.dalrolio.android.ui.dialogs.AlertDialogBuilder;
import com.dalrolio.android.ui.dialogs.YelpProgressDialogFragment;
import com.dalrolio.android.ui.panels.ErrorPanel;
import com.dalrolio.android.ui.panels.PanelLoading;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AddToCollectionDialog extends YelpBaseDialogFragment
        implements AddToCollectionContract.AddToCollectionView, ErrorPanel.ErrorPanelListener {

    private View contentView;
    private TextView titleView;
    private PanelLoading loadingPanel;
    private PanelError errorPanel;
    private FrameLayout contentFrame;
    private Button newCollectionButton;
    private RecyclerView recyclerView;
    private CollectionsAdapter adapter;
    private NewCollectionDialog newCollectionDialog;
    private AddToCollectionContract.Presenter presenter;
    private YelpProgressDialogFragment progressDialog;
    /**
     * Null means nothing extra happens on dismiss.
     */
    public Runnable dismissAction;

    /** Runs once the dialog closes, whichever way. */
    public void setDismissCallback(Runnable dismissAction) {
        this.dismissAction = dismissAction;
    }
    /**
     * Read only inside onCreateDialog, so showCancelButton must be called before the dialog is
     * created; setting it later does not change a dialog already built.
     */
    public boolean showCloseButton;
    /**
     * Optional receiver of add and remove results; when it is null, those results are skipped.
     */
    public AddToCollectionContract.AddToCollectionView.CollectionChangeListener listener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments bundle must be present; without it this line fails with a null pointer
        // before anything is shown.
        Bundle args = getArguments();
        AddToCollectionViewModel dialogArgs = new AddToCollectionViewModel(
                (CollectionItem) args.getParcelable("collection_item"),
                args.getParcelableArrayList("collection_list"),
                args.getString("event_iri_source"));
        // The presenter is created and initialized before any view is inflated; views become
        // usable only once onCreateDialog reaches onViewReady.
        presenter = AppData.instance().presenterFactory().createAddToCollectionPresenter(this, dialogArgs);
        presenter.initialize();
        // After the presenter: the base logs the dialog's view with the source the presenter holds.
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_collection_base, null);

        // views
        titleView = contentView.findViewById(R.id.collection_dialog_title);
        loadingPanel = contentView.findViewById(R.id.collection_loading_panel);
        errorPanel = contentView.findViewById(R.id.collection_error_panel);
        // This fragment is the error panel's listener, so a retry lands in onRetry and from there
        // in the presenter.
        errorPanel.setListener(this);
        contentFrame = contentView.findViewById(R.id.content_frame);

        // new collections button
        newCollectionButton = contentView.findViewById(R.id.new_collection_btn);
        newCollectionButton.setOnClickListener(newCollectionClickListener);

        // The close button keeps its layout visibility unless showCancelButton ran before
        // creation; when shown, it dismisses, which runs onDismiss and dismissAction.
        if (showCloseButton) {
            Button closeButton = contentView.findViewById(R.id.cancel_btn);
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    dismiss();
                }
            });
            closeButton.setVisibility(View.VISIBLE);
        }

        final Context context = getContext();
        adapter = new CollectionsAdapter(context);
        // Row taps reach the presenter through collectionSelectListener.
        adapter.clickListener = collectionSelectListener;
        recyclerView = contentView.findViewById(android.R.id.list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Called last, once the adapter and panels exist, so any view method the presenter calls
        // from here finds those fields set.
        presenter.onViewReady();


        return new AlertDialogBuilder(getActivity()).setView(contentView).create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Presenter work follows the fragment's foreground state: it resumes here and pauses in
        // onPause.
        presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.pause();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Tells the presenter that the user backed out, as distinct from closeDialog, which the
        // presenter requests itself.
        presenter.onDialogCancelled();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissAction != null) {
            dismissAction.run();
        }
    }

    @Override
    public Iri getIri() {
        return EventIri.CollectionSavingModalShown;
    }

    @Override
    public Map<String, Object> getParametersForIri(Iri iri) {
        // Every Iri logged through this fragment carries the same one-entry map, keyed "source"
        // with the presenter's value; the map from Collections.singletonMap cannot be modified.
        return Collections.<String, Object>singletonMap("source", presenter.getSource());
    }

    private final View.OnClickListener newCollectionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            presenter.onNewCollectionClicked();
        }
    };

    /**
     * Given to NewCollectionDialog as its save callback: the name and visibility the user entered
     * go straight to the presenter.
     */
    private final CollectionDialogBase.SaveListener editSaveListener = new CollectionDialogBase.SaveListener() {
        @Override
        public final void onSave(String name, boolean isPublic) {
            presenter.onCollectionCreated(name, isPublic);
        }
    };

    /**
     * Reports that the nested new-collection dialog has closed, separately from editSaveListener's
     * save report.
     */
    private final NewCollectionDialog.CollectionDismissListener newCollectionListener = new NewCollectionDialog.CollectionDismissListener() {
        @Override
        public final void onDismissed() {
            presenter.onNewCollectionDialogDismissed();
        }
    };

    private final CollectionsAdapter.OnCollectionClickListener collectionSelectListener = new CollectionsAdapter.OnCollectionClickListener() {
        @Override
        public final void onCollectionClicked(Collection collection) {
            presenter.onCollectionSelected(collection);
        }
    };

    @Override
    public final void showCollections(List<Collection> collections) {
        // Replaces the adapter's list contents in place rather than swapping the list object, then
        // redraws every row; an empty list leaves the adapter empty.
        adapter.collections.clear();
        adapter.collections.addAll(collections);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void setCollectionsViewAdded(List<String> collectionsViewAdded) {
        // This setter and the next only store a value on the adapter; unlike showCollections, they
        // trigger no redraw.
        adapter.collectionsViewAdded = collectionsViewAdded;
    }

    @Override
    public final void setSavedBusinessToDefaultCollection(Boolean savedBusinessToDefaultCollection) {
        adapter.savedBusinessToDefaultCollection = savedBusinessToDefaultCollection;
    }

    @Override
    public final void showContent() {
        // The only state method that brings the title back; showLoading and showError hide it, and
        // hideLoading leaves it as it is.
        titleView.setVisibility(View.VISIBLE);
        loadingPanel.setVisibility(View.GONE);
        errorPanel.setVisibility(View.GONE);
        contentFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showLoading() {
        loadingPanel.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        errorPanel.setVisibility(View.GONE);
        // INVISIBLE rather than GONE, so the list still takes up its space in the layout while
        // hidden.
        contentFrame.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void hideLoading() {
        // Reveals the list without touching the title or the error panel, so after showLoading the
        // title stays hidden until showContent.
        loadingPanel.setVisibility(View.GONE);
        contentFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showError(ErrorType errorType) {
        // The panel gets its error type before it becomes visible; retries come back through
        // onRetry.
        errorPanel.setError(errorType);
        errorPanel.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.GONE);
        loadingPanel.setVisibility(View.GONE);
        contentFrame.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onRetry() {
        presenter.onRetry();
    }

    @Override
    public final void showDialogContent() {
        // This method and hideDialogContent toggle the whole inflated layout, whereas the panel
        // methods switch parts inside it.
        contentView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideDialogContent() {
        contentView.setVisibility(View.GONE);
    }

    @Override
    public final void closeDialog() {
        dismiss();
    }

    @Override
    public final void showNewCollectionDialog() {
        // Each call makes a new nested dialog; the field keeps only the latest, which is the one
        // dismissNewCollectionDialog closes.
        newCollectionDialog = NewCollectionDialog.newInstanceWithListener(editSaveListener, newCollectionListener);
        newCollectionDialog.show(getFragmentManager(), null);
    }

    @Override
    public final void dismissNewCollectionDialog() {
        // Needs an earlier showNewCollectionDialog; before that the field is null and this throws.
        newCollectionDialog.dismiss();
    }

    @Override
    public final void showProgress() {
        // Each call makes a new progress dialog, and hideProgress closes only the newest one, so
        // show and hide calls must pair one to one.
        progressDialog = YelpProgressDialogFragment.newInstance(0);
        progressDialog.show(getFragmentManager(), null);
    }

    @Override
    public final void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public final void showSaveFailedToast() {
        Toast.makeText(getContext(), getContext().getString(R.string.save_failed), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void notifyAddedToCollection(Collection collection) {
        // Forwarded only when a listener was set; otherwise the result is dropped without error.
        if (listener != null) {
            listener.onAddedToCollection(collection);
        }
    }

    @Override
    public final void notifyRemovedFromCollection(Collection collection) {
        if (listener != null) {
            listener.onRemovedFromCollection(collection);
        }
    }

    public void setCollectionListener(AddToCollectionContract.AddToCollectionView.CollectionChangeListener listener) {
        this.listener = listener;
    }

    /** The dialog shows its close button. */
    public void showCancelButton() {
        this.showCloseButton = true;
    }
}
