/*
 * Drives a full-screen moments carousel as the view half of a presenter contract. The activity
 * wires the pager, the capture button and an inline camera, and forwards each tap, capture,
 * permission result and add-photo result to the presenter. The presenter calls back into the view
 * methods to page, show photos, start the camera or leave. On first launch the activity parses the
 * intent and opens the add-photo screen at once; the media count and images it returns go to the
 * presenter, which can then show a splash dialog with a check mark and an add-more button. Camera
 * permission is requested through one path, and a grant, whether fresh or already held, reaches
 * onCameraPermissionGranted.
 */
package com.dalrolio.android.ui.activities.moments;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.BusinessContributionType;
import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.appdata.PermissionHelper;
import com.dalrolio.android.model.network.MomentSource;
import com.dalrolio.android.serializable.MomentsCarouselViewModel;
import com.dalrolio.android.serializable.Photo;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.ui.activities.addphoto.AddBusinessPhoto;
import com.dalrolio.android.intents.BusinessIntentFactory;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.util.ToastUtils;
import com.dalrolio.android.ui.util.ViewAnimations;
import com.dalrolio.android.ui.widgets.ClippedCamera;
import com.dalrolio.android.ui.widgets.ClippedCameraListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ActivityMomentsCarousel extends YelpActivity implements MomentsCarouselContract.CarouselView {
    private ClippedCamera mCamera;
    private ImageView mCameraPlaceholder;
    private PhotoCarouselAdapter mCarouselAdapter;
    /**
     * Assigned last in onCreate; the listeners set up earlier read it only when an event fires.
     */
    private MomentsCarouselContract.CarouselPresenter mCarouselPresenter;
    /**
     * Created lazily by ensureSplashDialog and reused for later upload results; it stays null
     * until the first success.
     */
    private Dialog mSplashDialog;
    private ViewPager mViewPager;

    @Override
    public ViewIri getIri() {
        return ViewIri.MomentCarousel;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.moments_carousel);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.white_close_icon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityMomentsCarousel.this.mCarouselPresenter.onExit();
            }
        });
        MomentsCarouselViewModel viewModel;
        // Only a fresh start opens the add-photo screen; a recreated activity rebuilds its view
        // model from the saved bundle, so the screen is not opened twice.
        if (bundle == null) {
            viewModel = MomentsCarouselContract.MomentsCarouselParser.parse(getIntent());
            openAddPhoto(viewModel.getContributionType(), viewModel.getMediaUri(), viewModel.getBusiness());
        } else {
            viewModel = MomentsCarouselViewModel.fromBundle(bundle);
        }
        this.mCarouselAdapter = new PhotoCarouselAdapter(new ArrayList());
        this.mViewPager = (ViewPager) findViewById(R.id.carousel_viewpager);
        // Keeps three pages on each side of the current one attached. The negative margin of twice
        // the gap size pulls neighbouring pages together so their edges show around the centred
        // photo.
        this.mViewPager.setOffscreenPageLimit(3);
        this.mViewPager.setPageMargin(-(getResources().getDimensionPixelSize(R.dimen.default_huge_gap_size) * 2));
        this.mViewPager.setAdapter(this.mCarouselAdapter);
        ImageView imageView = (ImageView) findViewById(R.id.capture_moment);
        imageView.setImageDrawable(ToastUtils.tintDrawable(imageView.getDrawable(), getResources().getColor(R.color.gray_extra_light_palette)));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityMomentsCarousel.this.mCarouselPresenter.onCaptureClicked();
            }
        });
        this.mCameraPlaceholder = (ImageView) findViewById(R.id.camera_placeholder);
        this.mCamera = (ClippedCamera) findViewById(R.id.clipped_camera);
        this.mCamera.setClippedCameraListener(new ClippedCameraListener() {
            @Override
            public void onPictureTaken() {
                // Reads the image path from the camera when the capture completes and passes it to
                // the presenter as a temporary photo.
                ActivityMomentsCarousel.this.mCarouselPresenter.onPhotoTaken(new Photo.TempPhoto(ActivityMomentsCarousel.this.mCamera.getImagePath(), ""));
            }
        });
        // One listener is shared by the carousel's photos and the photo container, so a tap on
        // either reaches onPhotoClicked.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityMomentsCarousel.this.mCarouselPresenter.onPhotoClicked();
            }
        };
        this.mCarouselAdapter.setOnPhotoClickListener(onClickListener);
        findViewById(R.id.photo_container).setOnClickListener(onClickListener);
        // The presenter receives this view and the parsed or restored view model, and start() runs
        // only after every view and listener above is in place.
        this.mCarouselPresenter = AppData.getInstance().getPresenterFactory().createCarouselPresenter(this, viewModel);
        setPresenter(this.mCarouselPresenter);
        this.mCarouselPresenter.start();
    }

    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        // 1050: result of the add-photo screen started from openAddPhoto
        if (i == 1050) {
            ArrayList<Photo> arrayList = null;
            int i3 = 0;
            // On any result other than RESULT_OK the presenter is still called, with a null list
            // and a count of zero.
            if (RESULT_OK == i2) {
                i3 = intent.getIntExtra("extra.posted_media", 0);
                arrayList = intent.getParcelableArrayListExtra("extra.images");
            }
            this.mCarouselPresenter.onPhotoUploadResult(arrayList, i3);
            return;
        }
        super.onActivityResult(i, i2, intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // onExit is reported after the default back handling has run.
        this.mCarouselPresenter.onExit();
    }

    @Override
    public void openCamera() {
        // Without camera permission no capture is attempted; the presenter's photo-click path
        // handles the tap instead.
        if (PermissionHelper.hasPermission(this, PermissionGroup.CAMERA)) {
            this.mCamera.capture();
        } else {
            this.mCarouselPresenter.onPhotoClicked();
        }
    }

    @Override
    public void refreshPermissionState() {
        // Closes any open splash dialog, then asks for camera permission only if it is still
        // missing.
        if (this.mSplashDialog != null) {
            this.mSplashDialog.dismiss();
        }
        if (!PermissionHelper.hasPermission(this, PermissionGroup.CAMERA)) {
            requestCameraPermission();
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog's window from outliving the activity;
        // the presenter hears of the destroyed view last.
        if (this.mSplashDialog != null) {
            this.mSplashDialog.dismiss();
        }
        super.onDestroy();
        this.mCarouselPresenter.onViewDestroyed();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        // 250: camera permission request made in requestCameraPermission
        if (250 == i) {
            Map<PermissionGroup, Boolean> results = PermissionHelper.parseResults(strArr, iArr);
            // A missing CAMERA entry takes the granted branch. Only an explicit denial shows the
            // error toast, sets the result to cancelled and tells the presenter.
            if (!results.containsKey(PermissionGroup.CAMERA) || results.get(PermissionGroup.CAMERA).booleanValue()) {
                this.mCarouselPresenter.onCameraPermissionGranted();
                return;
            }
            ToastUtils.showToast(R.string.error_taking_photo, Toast.LENGTH_SHORT);
            setResult(RESULT_CANCELED);
            this.mCarouselPresenter.onCameraPermissionDenied();
            return;
        }
        super.onRequestPermissionsResult(i, strArr, iArr);
    }

    @Override
    public void showBusinessPage(int i, YelpBusiness yelpBusiness) {
        // Opens the business page for the business id with the given int, then finishes so the
        // carousel does not stay on the back stack.
        startActivity(BusinessIntentFactory.instance().createIntent(this, yelpBusiness.getId(), i));
        finish();
    }

    @Override
    public int getCurrentPosition() {
        return this.mViewPager.getCurrentItem();
    }

    @Override
    public void resetCamera() {
        this.mCamera.reset();
    }

    @Override
    public void setCurrentPage(int i) {
        this.mViewPager.setCurrentItem(i, true);
    }

    @Override
    public void showPhotos(List<Photo> list) {
        this.mCarouselAdapter.setPhotos(list);
    }

    @Override
    public void showUploadSuccess(int i) {
        // ensureSplashDialog must run first because every following step looks up views inside
        // mSplashDialog.
        ensureSplashDialog();
        showUploadedText(i);
        ImageView imageView = (ImageView) this.mSplashDialog.findViewById(R.id.check_symbol);
        // Tints the check symbol's drawable green. Both the ring and the check then get the bounce
        // animation, with the check's start delayed by ViewAnimations.START_DELAY.
        ToastUtils.tintDrawable(imageView.getDrawable(), ContextCompat.getColor(this, R.color.green_regular_icon));
        this.mSplashDialog.show();
        this.mSplashDialog.findViewById(R.id.check_ring).startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in_and_bounce));
        imageView.setAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in_and_bounce));
        imageView.animate().setStartDelay(ViewAnimations.START_DELAY).start();
    }

    @Override
    public void showCameraPlaceholder() {
        // With permission, the placeholder is hidden and the live camera started; without it, the
        // placeholder stays visible and tapping it asks for permission.
        if (PermissionHelper.hasPermission(this, PermissionGroup.CAMERA)) {
            this.mCameraPlaceholder.setVisibility(View.GONE);
            this.mCamera.start();
            return;
        }
        this.mCameraPlaceholder.setVisibility(View.VISIBLE);
        this.mCameraPlaceholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityMomentsCarousel.this.requestCameraPermission();
            }
        });
    }

    @Override
    public void openMoment(YelpBusiness yelpBusiness, Photo photo, Photo photo2) {
        Intent intent;
        // When photo is non-null, its URL is passed to createIntentWithPrevious along with
        // photo2's; otherwise only photo2's URL is used. photo2 is dereferenced in both branches,
        // so it must be non-null.
        if (photo != null) {
            intent = MomentsNavigator.Intents.createIntentWithPrevious(this, yelpBusiness, photo2.getOriginalUrl(), photo.getOriginalUrl(), MomentSource.PHOTO);
        } else {
            intent = MomentsNavigator.Intents.createIntent(this, yelpBusiness, photo2.getOriginalUrl(), MomentSource.PHOTO);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void openAddPhoto(BusinessContributionType businessContributionType, Uri uri, YelpBusiness yelpBusiness) {
        // Passes true for video only when the type is BUSINESS_VIDEO and false for any other type;
        // the result comes back to onActivityResult under request code 1050.
        startActivityForResult(AddBusinessPhoto.createIntent(this, yelpBusiness, uri, businessContributionType == BusinessContributionType.BUSINESS_VIDEO), 1050);
    }

    private void ensureSplashDialog() {
        if (this.mSplashDialog == null) {
            // Built once with its two button listeners; later calls reuse the same dialog.
            this.mSplashDialog = new Dialog(this, R.style.Theme_Yelp_Translucent_GrayStatusBar);
            this.mSplashDialog.setContentView(R.layout.moments_carousel_splash);
            this.mSplashDialog.findViewById(R.id.add_more_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ActivityMomentsCarousel.this.mCarouselPresenter.onAddMoreClicked();
                }
            });
            this.mSplashDialog.findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Closing the splash asks again for camera permission if it is still missing,
                    // before dismissing the dialog.
                    if (!PermissionHelper.hasPermission(ActivityMomentsCarousel.this.getApplicationContext(), PermissionGroup.CAMERA)) {
                        ActivityMomentsCarousel.this.requestCameraPermission();
                    }
                    ActivityMomentsCarousel.this.mSplashDialog.dismiss();
                }
            });
        }
    }

    private void requestCameraPermission() {
        // An already granted permission skips the system prompt and goes straight to
        // onCameraPermissionGranted, the same call a granted result makes in
        // onRequestPermissionsResult.
        if (!PermissionHelper.hasPermission(this, PermissionGroup.CAMERA)) {
            PermissionHelper.requestPermissions(this, 250, new PermissionGroup[]{PermissionGroup.CAMERA});
        } else {
            this.mCarouselPresenter.onCameraPermissionGranted();
        }
    }

    /**
     * The count selects the plural form of both texts; for example, under English plural rules 1
     * selects the "one" quantity and 3 the "other".
     */
    private void showUploadedText(int i) {
        ((TextView) this.mSplashDialog.findViewById(R.id.media_uploaded_text)).setText(getResources().getQuantityText(R.plurals.media_success, i));
        ((TextView) this.mSplashDialog.findViewById(R.id.nice_shot)).setText(getResources().getQuantityString(R.plurals.media_success_title, i));
    }
}
