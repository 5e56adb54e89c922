package com.dalrolio.android.ui.activities.businesspage.newbizpage;

import com.dalrolio.android.model.app.NearbyParams;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.model.network.Media;
import com.dalrolio.android.model.network.YelpCheckIn;
import com.dalrolio.android.serializable.Badge;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.businesspage.BusinessOfferType;
import com.dalrolio.android.ui.activities.photoviewer.MediaViewerSource;

import java.util.List;

/**
 * The business page: what its presenter shows on the screen and asks the screen to do.
 */
public interface BusinessPageContract {

    interface BusinessPageView {

        void close();

        /** The header: the business's name over its photo carousel. */
        void initHeader(YelpBusiness business);

        void showShimmer();

        void hideShimmer();

        void setMenuState(boolean menuLocked, boolean editLocked, boolean collectionVisible);

        void setTitleText(int stringId);

        void showStickyBanner(BusinessOfferType type, YelpBusiness business, boolean showTooltip);

        void showStickyLayout(boolean animate);

        void hideStickyLayout();

        void showRaqButton(YelpBusiness business, String text);

        void setCompletedTasks(List<String> taskList);

        void addPhotos(List<Media> media);

        void setPhotos(List<NearbyParams> media);

        /** The business's photos as the API lists them, at the end of the carousel. */
        void addBusinessPhotos(List<com.dalrolio.android.serializable.Photo> photos);

        void setMediaCount(int currentMedia, int totalMediaCount);

        void setSeeAllCount(int total);

        void hideSeeAll();

        void hideMediaCount();

        void advancePhoto();

        void startAutoScroll();

        void stopAutoScroll();

        void shareCheckIn(YelpCheckIn checkIn);

        void showBadge(Badge badge);

        void showAward(YelpCheckIn.Award award, YelpCheckIn checkIn);

        void showCheckInOffer(YelpBusiness business);

        void showRewards();

        void scrollToTop();

        void showAddToCollection(YelpBusiness business, String source);

        void showCollectionAdded(Collection collection);

        void loadReviews();

        void loadFeed();

        void openPhoto(String photoId, int position, MediaViewerSource source);

        void openPhotoWithoutTransition(String photoId, MediaViewerSource source);

        void openWifiSettings();

        /** The page couldn't load: offers to turn on Wi-Fi. */
        void showWifiSnackbar();
    }
}
