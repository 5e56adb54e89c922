package com.dalrolio.android.ui.activities.photoviewer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Checkable;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.SaveBizPhotoFeedbackRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.Media;
import com.dalrolio.android.navigation.LoginIntents;
import com.dalrolio.android.network.BusinessObjectDeleteRequest;

/**
 * A viewer of media of businesses that acts on them: a signed-in user's like, a share, the media's
 * deletion. The flag and compliment features name no request for a business's media in the code:
 * the details view offers no button for them.
 */
public abstract class BusinessMediaViewer extends MediaViewer {
    /** The viewer's media: a media changed elsewhere takes its old copy's page. */
    protected final PhotoStore photoStore = new PhotoStore();
    /** Tells the screen that opened the viewer of a changed media. */
    protected final MediaEventBus eventBus = new MediaEventBus();
    protected MediaContext mediaContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaContext = new MediaContext(getIntent().getParcelableExtra("extra.media_grid_key"));
    }

    @Override
    public void handleDisplayFeature(PhotoChrome.DisplayFeature displayFeature, Media media, View view) {
        switch (displayFeature) {
            case DELETE:
                deleteMedia(media);
                return;
            case LIKE:
                likeMedia(media, (Checkable) view);
                return;
            case SHARE:
                AppData.logEvent(EventIri.BusinessPhotoShare, "photo_id", media.getId());
                startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, media.getSourceUrl()), getString(R.string.share)));
                return;
            default:
                return;
        }
    }

    /** Complimenting a media has no request in the code, nor a button in the details view. */
    protected void complimentMedia(Media media) {
    }

    private void likeMedia(Media media, Checkable likeView) {
        if (!AppData.instance().getLoginManager().isConfirmed()) {
            likeView.setChecked(false);
            startActivity(LoginIntents.intentForLogin(this, R.string.login_message_PhotoFeedback));
            return;
        }
        AppData.trackIri(EventIri.BusinessSavePhotoFeedback);
        new SaveBizPhotoFeedbackRequest(AppData.instance().getHttpClient(),
                new com.dalrolio.android.serializable.Photo(media.getId(), null, null), likeView.isChecked()).execute();
    }

    private void deleteMedia(final Media media) {
        BusinessObjectDeleteRequest request = new BusinessObjectDeleteRequest(media.isOfType(Media.MediaType.VIDEO)
                ? BusinessObjectDeleteRequest.DeletableObject.VIDEO : BusinessObjectDeleteRequest.DeletableObject.PHOTO, media);
        request.setCallback(new ApiRequest.Callback<Object>() {
            @Override
            public void onSuccess(ApiRequest<?, ?, ?> sent, Object result) {
                hideLoadingDialog();
                AppData.logEvent(EventIri.BusinessPhotoDeleted, "photo_id", media.getId());
                mediaAdapter.items.remove(media);
                mediaAdapter.totalCount--;
                mediaAdapter.notifyDataSetChanged();
                if (mediaAdapter.getItemCount() == 0) {
                    finish();
                    return;
                }
                mediaPager.currentIndex = mediaPager.getCurrentItem();
                mediaDetailsView.setMedia(mediaAdapter.getMedia(mediaPager.currentIndex));
                refreshViews();
            }

            @Override
            public void onError(ApiRequest<?, ?, ?> sent, YelpException e) {
                hideLoadingDialog();
                Toast.makeText(BusinessMediaViewer.this, e.getMessage(BusinessMediaViewer.this), Toast.LENGTH_SHORT).show();
            }
        });
        showLoadingDialog(request, R.string.deleting_photo);
        request.execute();
    }

    /** The viewer's pages: an updated media replaces the one of its id and is shown anew. */
    protected final class PhotoStore {
        public void update(Media media) {
            int index = mediaAdapter.items.indexOf(media);
            if (index < 0) {
                return;
            }
            mediaAdapter.items.set(index, media);
            mediaAdapter.notifyDataSetChanged();
            if (index == mediaPager.currentIndex) {
                mediaDetailsView.setMedia(media);
            }
        }
    }

    /** The media's source the viewer was opened from: its grid is the topic its changes go to. */
    protected static final class MediaContext {
        public final Object topic;

        MediaContext(Object topic) {
            this.topic = topic;
        }
    }

    /** Hands a changed media, with its grid, back to the screen that opened the viewer. */
    protected final class MediaEventBus {
        public void publish(Object topic, Media media) {
            setResult(RESULT_OK, new Intent().putExtra("extra.media_grid_key", (android.os.Parcelable) topic)
                    .putExtra("result_new_photo", media));
        }
    }
}
