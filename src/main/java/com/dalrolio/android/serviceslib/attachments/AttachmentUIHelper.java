/*
 * Connects a host screen to media attachments: it opens the media picker, takes the chosen URIs
 * back through handleActivityResult, loads them into attachments and uploads any still pending.
 * Attachments live in the adapter, whose list and per-id upload map are shared by the add,
 * restore, upload and view-update paths. Registering with the lifecycle in the constructor ties
 * uploads to onCreate and cleanup to onDestroy. Loading runs on the io scheduler and results are
 * handled on the main thread. initViews must be called before updateViews can change the button or
 * list; until then updateViews only notifies the count listener.
 */
package com.dalrolio.android.serviceslib.attachments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.attachmentconfig.AttachmentConfig;
import com.dalrolio.android.attachmentmodels.MessageAttachment;
import com.dalrolio.android.attachmentpicker.AttachmentPickerHelper;
import com.dalrolio.android.attachmentupload.AddCompletionConsumer;
import com.dalrolio.android.attachmentupload.AttachmentAdapter;
import com.dalrolio.android.attachmentupload.AttachmentAddedConsumer;
import com.dalrolio.android.attachmentupload.AttachmentLoader;
import com.dalrolio.android.attachmentupload.AttachmentUploader;
import com.dalrolio.android.attachmentupload.AttachmentUploads;
import com.dalrolio.android.attachmentupload.PendingUploadFilter;
import com.dalrolio.android.attachmentupload.UploadObserver;
import com.dalrolio.android.attachmentupload.UploadProgressConsumer;
import com.dalrolio.android.attachmentupload.UriKeyMapper;
import org.koin.java.KoinJavaComponent;
import com.dalrolio.android.intents.MediaPickerIntentFactory;
import com.dalrolio.android.lifecycle.LifecycleCallbacks;
import androidx.lifecycle.LifecycleOwner;
import com.dalrolio.android.listeners.AttachClickListener;
import com.dalrolio.android.mediapicker.MediaPickerHost;
import com.dalrolio.android.mediaselection.MediaSelection;
import com.dalrolio.android.model.mediaupload.enums.MediaUploadMode;
import com.dalrolio.android.bizpage.BizPageRepository;
import com.dalrolio.android.repositories.UriToAttachmentFunction;
import com.dalrolio.android.rx.RxObservable;
import com.dalrolio.android.rx.SingleUpstream;
import com.dalrolio.android.rxandroid.UiSchedulers;
import com.dalrolio.android.rxcompletable.FromActionCompletable;
import com.dalrolio.android.rxdisposables.DisposableBag;
import com.dalrolio.android.rxdisposables.DisposableResource;
import com.dalrolio.android.rxobservers.CompletableCallbackObserver;
import com.dalrolio.android.rxobservers.SingleConsumerObserver;
import com.dalrolio.android.rxoperators.DoOnEachObservable;
import com.dalrolio.android.rxoperators.FlatMapObservable;
import com.dalrolio.android.rxoperators.MapObservable;
import com.dalrolio.android.rxoperators.ObservableToSingle;
import com.dalrolio.android.rxoperators.ObserveOnObservable;
import com.dalrolio.android.rxschedulers.BackgroundSchedulers;
import com.dalrolio.android.tasks.AttachmentIoTask;

import io.reactivex.rxjava3.internal.disposables.DisposableHelper;
import io.reactivex.rxjava3.internal.functions.Functions;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class AttachmentUIHelper implements AttachmentPickerHelper, LifecycleCallbacks {

    // HOSTING ACTIVITY/FRAGMENT
    public final MediaPickerHost host;
    public final Lifecycle lifecycle;
    public final BizPageRepository mediaRepository;
    public final AttachmentUploader uploader;

    /**
     * Passed negated into MediaSelection.Options when the picker is opened.
     */
    public final boolean allowAnyType;
    /**
     * Selects CHOOSE_MULTIPLE instead of CHOOSE_SINGLE when the picker intent is built.
     */
    public boolean allowMultiple = false;

    // VIEWS
    public RecyclerView recyclerView;

    // UPLOADS & DATA
    public final DisposableBag disposables = new DisposableBag();
    /**
     * Holds both the attachment list that drives the views and the uploads map keyed by attachment
     * id.
     */
    public final AttachmentAdapter adapter;
    /**
     * Collects a key per added URI via UriKeyMapper before loading starts; as a set it keeps one
     * entry for a URI added twice.
     */
    public final HashSet
            attachments = new HashSet<>();

    /**
     * The last background task started by observeAttachments, kept so the next call can dispose it
     * first.
     */
    public CompletableCallbackObserver pendingLoad = null;

    /**
     * Told the adapter's item count on each updateViews call while a listener is set.
     */
    public interface CountListener {
        public void onCountChanged(int newCount);
    }

    public CountListener countListener;

    public AttachmentUIHelper(
            final MediaPickerHost host,
            final Lifecycle lifecycle,
            final boolean allowAny,
            final AttachmentUploader uploader) {
        this.lifecycle = lifecycle;
        this.adapter = new AttachmentAdapter(this);
        this.host = host;
        // The repository comes from the global AppData, not from the caller; it handles uploads
        // the uploader does not.
        this.mediaRepository = AppData.instance().getBizPageRepository();
        this.uploader = uploader;
        this.allowAnyType = allowAny;
        // Registers this helper for lifecycle callbacks once every field is assigned, since a
        // lifecycle already past CREATED fires onCreate during registration.
        lifecycle.a(this);
    }

    /** BEGIN ACTIVITY LIFE CYCLE CALLBACKS **/

    @Override
    public final void onDestroy(final LifecycleOwner owner) {
        // The background task is started before the bag and uploads are disposed; it is held in
        // pendingLoad rather than in the bag, so disposing the bag does not cancel it.
        observeAttachments();
        disposables.dispose();
        adapter.disposeUploads();
    }

    @Override
    public final void onCreate(final LifecycleOwner owner) {
        // Starts uploads for attachments already in the adapter, such as ones restored before the
        // lifecycle reached CREATED.
        uploadNewAttachments();
    }

    /** END ACTIVITY LIFE CYCLE CALLBACKS **/


    /** BEGIN ATTACHMENT ADDING **/

    public final void addAttachments(final Uri... uri) {
        // Keys are recorded synchronously, before the asynchronous chain runs. Each URI is mapped
        // to an attachment, loaded via flat-map and passed to AttachmentAddedConsumer. The work is
        // subscribed on io and observed on the main thread, then collapsed to a single result that
        // AddCompletionConsumer receives together with the URIs. The observer goes into the bag so
        // onDestroy can cancel it.
        attachments.addAll(Arrays.stream(uri).map(new UriKeyMapper()).collect(Collectors.toList()));
        RxObservable source = RxObservable.fromArray(uri);
        MapObservable mapped = new MapObservable<>(source, new UriToAttachmentFunction(this, 1));
        FlatMapObservable loaded = new FlatMapObservable<>(mapped, new AttachmentLoader(this));
        ObserveOnObservable scheduled = new DoOnEachObservable<>(loaded, new AttachmentAddedConsumer(this), Functions.EMPTY_CONSUMER, Functions.EMPTY_ACTION)
                .subscribeOn(BackgroundSchedulers.io)
                .observeOn(UiSchedulers.mainThread());
        SingleUpstream upstream = new ObservableToSingle<>(scheduled);
        SingleConsumerObserver observer = new SingleConsumerObserver<>(new AddCompletionConsumer(this, uri));
        upstream.subscribe(observer);
        this.disposables.add(observer);
    }

    public final void observeAttachments() {
        // Disposing the previous task first leaves at most one task from this method running at a
        // time.
        if (pendingLoad != null && !pendingLoad.isDisposed()) {
            DisposableHelper.dispose(pendingLoad);
        }

        pendingLoad = (CompletableCallbackObserver) new FromActionCompletable(new AttachmentIoTask(this))
                .subscribeOn(BackgroundSchedulers.io)
                .subscribe();
    }

    /**
     * Restores saved attachments to the adapter and
     * starts uploading the ones that still need it.
     */

    public final void restoreState(Bundle savedInstanceState) {
        // With a null bundle or no saved list nothing happens, not even a view update.
        if (savedInstanceState != null) {
            final List<MessageAttachment>
                    savedAttachments = savedInstanceState.getParcelableArrayList("extra_message_attachments");
            if (savedAttachments != null) {
                for (MessageAttachment tt : savedAttachments) {
                    adapter.attachments.add(tt);
                }
                // Before CREATED the upload is left to onCreate, so restored items are not
                // uploaded twice.
                if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                    uploadNewAttachments();
                }
                updateViews();
            }
        }
    }

    public final void handleActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // 1057 is the request code openMediaPicker uses. A single-URI extra is used when present;
        // otherwise the URIs are the keys of the selected-media map.
        if (requestCode == 1057 && resultCode == Activity.RESULT_OK) {
            String uriString = data.getStringExtra("extra_single_media_uri_string");
            if (uriString != null) {
                addAttachments(Uri.parse(uriString));
            } else {
                // Handle multiple media flow.
                @SuppressWarnings("unchecked") Map<Uri, ?>
                        selectedMedia = (Map<Uri, ?>) data.getSerializableExtra("extra_selected_media");
                addAttachments(selectedMedia.keySet().toArray(new Uri[0]));
            }
        } else if (requestCode == 1075 && resultCode == Activity.RESULT_OK) {
            // A result carrying an attachment to remove takes it out of the adapter; with no
            // attachment extra nothing is removed.
            MessageAttachment attachment = data.getParcelableExtra("attachment_to_remove");
            if (attachment != null) {
                adapter.removeAttachment(attachment);
            }
        }
        // Runs for every result, including cancelled or unrelated request codes.
        updateViews();
    }

    public final void openMediaPicker() {
        final MediaPickerHost currentActivity = host;
        // The host is prepared before the intent is built and launched.
        currentActivity.prepareMediaPicker();
        MediaPickerIntentFactory
                picker1 = AppData.instance().getIntents().getMediaIntents().getMediaPickerIntentFactory();

        // The media limit comes from the injected configuration and is passed into the selection
        // options.
        AttachmentConfig config = (AttachmentConfig) KoinJavaComponent.get(AttachmentConfig.class);

        Intent launchIntent =
                picker1.createIntent(currentActivity.getContext(), this.getClass().getSimpleName(), null,
                        allowMultiple ? MediaUploadMode.CHOOSE_MULTIPLE : MediaUploadMode.CHOOSE_SINGLE, new MediaSelection.Options(!allowAnyType, null, null, config.mediaLimit),
                        false
                );
        // The picker's answer returns through handleActivityResult with this request code.
        currentActivity.startActivityForResult(
                launchIntent, 1057);
    }

    public final void uploadNewAttachments() {
        final AttachmentAdapter updateTarget = adapter;

        // A snapshot of the attachments the filter still treats as pending; only these start
        // uploads.
        final List<MessageAttachment> attachments = updateTarget
                .attachments
                .stream()
                .filter(new PendingUploadFilter())
                .collect(Collectors.toList());

        for (final MessageAttachment attachment : attachments) {

            // Some attachments go through the uploader, the rest through the repository.
            RxObservable processedUpload =
                    (AttachmentUploads.requiresUploader(attachment)
                            ? uploader.upload(attachment)
                            : mediaRepository.uploadAttachment(attachment));

            // Each upload event passes through the progress consumer, and the events are delivered
            // on the main thread.
            RxObservable observedUpload = new DoOnEachObservable<>(processedUpload, new UploadProgressConsumer(this), Functions.EMPTY_CONSUMER, Functions.EMPTY_ACTION)
                    .observeOn(UiSchedulers.mainThread());
            UploadObserver observer = new UploadObserver(
                            updateTarget,attachment);
            observedUpload.subscribe(observer);

            // Replace any upload already running for this attachment.
            DisposableResource previous = (DisposableResource) updateTarget.uploads.put(attachment.id, observer);
            // put returns the observer it replaced, so an earlier upload for the same id is
            // disposed and only the newest one stays active.
            if (previous != null && !previous.isDisposed()) {
                previous.dispose();
            }
            // Notified after each upload starts, so rows can show their new upload state.
            updateTarget.notifyDataSetChanged();
        }
        // The host is told once per call, and only when at least one upload was started.
        if (!attachments.isEmpty()) {
            host.onAttachmentUploadsStarted();
        }
    }

    /** END ATTACHMENT ADDING **/



    /** ATTACHMENT VIEWS SETUP **/

    public View attachButton;

    public final void initViews(
            final View attachButton,
            final RecyclerView recycler) {
        this.attachButton = attachButton;
        this.recyclerView = recycler;
        RecyclerView aRecycler = recycler;
        // The list uses a three-column grid and is hidden while the adapter has no items.
        aRecycler.setAdapter(adapter);
        RecyclerView bRecycler = recycler;
        GridLayoutManager aManager = new GridLayoutManager(this.host.getContext(), 3);
        bRecycler.setLayoutManager(aManager);
        recycler.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        recycler.invalidate();
        attachButton.setOnClickListener(new AttachClickListener(this, 10));
    }

    public final void updateViews() {
        if (attachButton != null) {
            // The button is enabled while fewer than five attachments are held: four keeps it
            // enabled, five disables it.
            attachButton.setEnabled(adapter.attachments.size() < 5);
        }

        if (recyclerView != null) {
            if (adapter.attachments.isEmpty()) {
                recyclerView.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
            }
            recyclerView.invalidate();
        }

        if (countListener != null) {
            // Reports the adapter's item count on every call, even before initViews.
            countListener.onCountChanged(adapter.getItemCount());
        }
    }

    /** ATTACHMENT VIEWS SETUP **/
}
