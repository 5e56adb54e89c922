/*
 * Declares the contract between a gallery picker screen and its presenter. The presenter drives
 * the view: it toggles loading, reports errors and selection limits, and pushes the photos, titles
 * and selection to show. The view calls back into the presenter to load media, select or deselect
 * items, switch between single and multiple selection, and confirm or cancel. Selection crosses
 * the boundary in three forms: single Uris with a checked flag, a set of integer ids, and an
 * ordered map of Uri to Boolean.
 */
package com.dalrolio.android.ui.activities.gallery;

import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.dalrolio.android.mvp.BasePresenter;
import com.dalrolio.android.mvp.MvpLoadingView;
import com.dalrolio.android.ui.util.MediaStoreUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public interface ChooseFromGalleryContract 
{

    /**
     * Each constant carries the string resource id used as its label.
     */
    public static enum ContributionType 
    {
        TAKE_PHOTO(com.dalrolio.android.media.R.string.take_photo),
        TAKE_VIDEO(com.dalrolio.android.media.R.string.take_video);

        /**
         * Holds a string resource id, not text, and is set only by the constructor.
         */
        int mTextId;

        ContributionType(int textId)
        {
            this.mTextId = textId;
        }
    }

     /**
      * Implemented by the screen; the presenter calls these methods to update it.
      */
     interface ChooseFromGalleryView extends MvpLoadingView 
    {
        void setLoading(boolean isLoading);

        void showError(String errorMessage);

        void showCamera();

        void showVideo();

        void hideCamera();

        /**
         * Receives a map position together with the photo Uris to show for it.
         */
        void showLocationPhotos(LatLng location, List<Uri> photos);

        void finishWithResult();

        void showGallery();

        void showPhoto(Uri photoUri);

        void removePhoto(Uri photoUri);

        void showTitle(String albumName, int selectedCount);

        void showMessage(String albumName);

        void showContributionType(ContributionType type);

        void hideProgress();

        void showEmptyState();

        void showMaxSelectionError(int maxSelectionCount);

        /**
         * Both flags arrive together, so the view updates its selection mode in a single call.
         */
        void setSelectionState(boolean isMultiSelect, boolean isOneContributionType);

        void requestPermissions();

        /**
         * A LinkedHashMap keeps insertion order, so the view gets the selected Uris in the order
         * they were put into the map, each with its Boolean flag.
         */
        void showSelectedPhotos(LinkedHashMap<Uri, Boolean> selectedUris);

        /**
         * Receives a count as a plain int, not a collection of ids.
         */
        void showSelectionCount(int mSelectedIds);

        void refreshGallery();

        void recreate();
    }

     /**
      * Implemented by the presenter; the view forwards user actions and queries selection state
      * through it.
      */
     interface ChooseFromGalleryPresenter extends BasePresenter 
    {
        MediaStoreUtil.MediaType getMediaType();

        int getMaxSelection();

        void loadMedia();

        void selectPhoto(Uri uri);

        void deselectPhoto(Uri uri);

        /**
         * Takes the Uri together with the checked state to apply, as one call.
         */
        void setPhotoSelected(Uri uri, boolean isChecked);

        void setMultiSelect(boolean isMultiSelect);

        void onTakePhotoClicked();

        void onTakeVideoClicked();

        void onItemSelected(GalleryModel.GalleryItem item);

        /**
         * Takes a list of gallery items and returns a list of them; the input is passed in rather
         * than read from presenter state.
         */
        List<GalleryModel.GalleryItem> filterMedia(List<GalleryModel.GalleryItem> media);

        void onCancel();

        /**
         * Asks whether a Uri may move to the given checked state before the change is applied.
         */
        boolean canSelectPhoto(Uri uri, boolean isChecked);

        /**
         * A Set, so any duplicate id is stored only once.
         */
        void setSelectedIds(Set<Integer> selectedIds);

        Set<Integer> getSelectedIds();

        void setSelectionLimit(int selectionLimit);

        boolean isMultiSelect();

        boolean isVideoAllowed();

        void setContributionType(ContributionType type);

        String getActionText();

        String getCaption();

        void clearSelection();

        String getAlbumName();

        void onConfirmSelection();
    }
}
