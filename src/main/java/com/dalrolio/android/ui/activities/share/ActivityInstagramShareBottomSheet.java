/*
 * Shows a bottom sheet that previews a business card and shares it to an Instagram story. onCreate
 * wires the views, turns the intent extras into InstagramShareParams, and creates and starts the
 * presenter. View callbacks fill the sheet. bindBusiness writes the business details and waits for
 * the capture view's layout, after which captureAndShow draws it into a bitmap preview.
 * prepareShareFile produces share files through Observables, and launchInstagram sends them in a
 * story intent. The static sErrorShown flag is shared by all instances and blocks closing once an
 * error dialog appears.
 */
package com.dalrolio.android.ui.activities.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.business.Business;
import com.dalrolio.android.ui.dialogs.AlertDialogFragment;
import com.dalrolio.android.files.FileProviderUtils;
import com.dalrolio.android.instagramshare.BitmapFileSource;
import com.dalrolio.android.instagramshare.CaptureLayoutListener;
import com.dalrolio.android.instagramshare.CloseClickListener;
import com.dalrolio.android.instagramshare.ErrorDialogDismissListener;
import com.dalrolio.android.instagramshare.InstagramSharePresenter;
import com.dalrolio.android.instagramshare.InstagramSharePresenterImpl;
import com.dalrolio.android.instagramshare.InstagramShareView;
import com.dalrolio.android.instagramshare.ShareClickListener;
import com.dalrolio.android.instagramshare.ShareFileSource;
import com.dalrolio.android.instagramshare.ShareFileSubscriber;
import com.dalrolio.android.model.BusinessOwner;
import com.dalrolio.android.model.enums.ImageSource;
import com.dalrolio.android.sharing.InstagramShareParams;
import com.dalrolio.android.styleguide.widgets.Button;
import com.dalrolio.android.styleguide.widgets.StarsView;
import com.dalrolio.android.ui.activities.ActivityBottomSheet;
import com.dalrolio.android.analytics.iris.Iri;
import rx.Observable;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.parcelgen.R;

import java.io.File;

public class ActivityInstagramShareBottomSheet extends ActivityBottomSheet implements InstagramShareView {
    /**
     * These are the story intent's action, extra keys and MIME type, plus the package that is
     * given explicit read access.
     */
    public static String STORY_ACTION = "com.instagram.share.ADD_TO_STORY";
    public static String KEY_CONTENT_URL = "content_url";
    public static String KEY_ASSET_URI = "interactive_asset_uri";
    public static String IMAGE_JPG = "image/jpg";
    public static String INSTAGRAM_PACKAGE = "com.instagram.android";
    /**
     * Static, so the flag outlives any one instance. In this class only showError sets it, and
     * once it is true close() does nothing.
     */
    public static boolean sErrorShown = false;
    public ImageView logoView;
    public Button shareButton;
    public TextView shareLabel;
    public ImageView previewImageView;
    public View captureView;
    public Bitmap captureBitmap;
    public String businessName;
    public InstagramSharePresenter mPresenter;

    /**
     * These static accessors let helper objects built with this sheet reach its state.
     */
    public static InstagramSharePresenter presenterOf(ActivityInstagramShareBottomSheet sheet) {
        return sheet.mPresenter;
    }

    public static String businessNameOf(ActivityInstagramShareBottomSheet sheet) {
        return sheet.businessName;
    }

    public static Bitmap bitmapOf(ActivityInstagramShareBottomSheet sheet) {
        return sheet.captureBitmap;
    }

    public static Observable<File> fileObservableOf(ActivityInstagramShareBottomSheet sheet, String capturedImagePath, String backgroundPath) {
        return sheet.createFileObservable(capturedImagePath, backgroundPath);
    }

    @Override
    public void onCloseRequested() {
        close();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_instagram_share_bottom_sheet;
    }

    public boolean hasToolbar() {
        return false;
    }

    @Override
    public boolean isFullHeight() {
        return false;
    }

    @Override
    public boolean isSwipeDismissable() {
        return true;
    }

    /**
     * Field initializers run before onCreate, so both listeners exist when the views are wired.
     * Each one keeps a reference to this sheet.
     */
    public View.OnClickListener closeListener = new CloseClickListener(this);
    public View.OnClickListener shareListener = new ShareClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.logoView = (ImageView) findViewById(R.id.logo);
        this.shareLabel = (TextView) findViewById(R.id.share_to_story);
        this.shareButton = (Button) findViewById(R.id.share_button);
        this.previewImageView = (ImageView) findViewById(R.id.preview_image);
        this.captureView = findViewById(R.id.capture_view);
        // Both the logo and the label close the sheet; only the share button starts a share.
        this.logoView.setOnClickListener(this.closeListener);
        this.shareLabel.setOnClickListener(this.closeListener);
        this.shareButton.setOnClickListener(this.shareListener);
        Intent intent = getIntent();
        // Falls back to UNKNOWN when the extra is missing.
        ImageSource imageSource = ImageSource.UNKNOWN;
        if (intent.hasExtra("moment_image_source")) {
            imageSource = (ImageSource) intent.getSerializableExtra("moment_image_source");
        }
        String instagramToken = null;
        if (intent.hasExtra("instagram_path")) {
            instagramToken = intent.getStringExtra("instagram_path");
        }
        // The sixth argument is true only for YELP_BUSINESS. For example, UNKNOWN gives false.
        InstagramShareParams requestParams = new InstagramShareParams
                (
                intent.getStringExtra("business_id"),
                instagramToken,
                null,
                null,
                intent.getStringExtra("photo_id"),
                imageSource == ImageSource.YELP_BUSINESS,
                false
                );

        // Created after the views are bound, so presenter callbacks can use them.
        this.mPresenter = AppData.instance().getPresenterFactory().createInstagramSharePresenter(this, requestParams, this);
        setPresenter(this.mPresenter);
        this.mPresenter.onCreate();
    }

    @Override
    public Iri getIri() {
        return null;
    }

    @Override
    public void prepareShareFile(final String capturedImagePath, final boolean shouldLaunchInstagram) {
        showLoadingDialog();
        Observable<File> backgroundFileObservable = createFileObservable(capturedImagePath, null);
        subscribe(backgroundFileObservable, new ShareFileSubscriber(this, shouldLaunchInstagram));
    }

    public final Observable<File> createFileObservable(String capturedImagePath, String backgroundPath) {
        // unsafeCreate calls the ShareFileSource each time something subscribes, so each
        // subscription redoes the file work.
        return Observable.unsafeCreate(new ShareFileSource(this, capturedImagePath, backgroundPath));
    }

    @Override
    public void close() {
        // Once an error has been shown, closing does nothing. Otherwise the sheet finishes with
        // RESULT_OK and an empty intent.
        if (!sErrorShown) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    @Override
    public void launchInstagram(String backgroundPath, String foregroundPath, String businessName) {
        // FileProviderUtils turns the foreground file into a Uri to send as the sticker asset.
        Uri albinoImage = FileProviderUtils.getUri(this, new File(foregroundPath));

        Intent intent = new Intent(STORY_ACTION);
        // The grant flag covers only the intent's data Uri. The asset Uri travels in an extra, so
        // it is granted to the Instagram package separately below.
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileProviderUtils.getUri(this, new File(backgroundPath)), IMAGE_JPG);
        intent.putExtra(KEY_ASSET_URI, albinoImage);
        intent.putExtra(KEY_CONTENT_URL, businessName);
        getActivity().grantUriPermission(INSTAGRAM_PACKAGE, albinoImage, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // A null resolve means no installed app handles the story action. The permission error
        // dialog is shown instead.
        if (getPackageManager().resolveActivity(intent, 0) != null) {
            startActivityForResult(intent, 0);
        } else {
            showError(InstagramShareContract.InstagramErrorType.PERMISSION_ERROR);
        }

    }

    @Override
    public void loadPreviewImage(String imageUrl) {
        ImageLoader.with(this).load(imageUrl).into(this.logoView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to RESULT_OK with request code 1072, passing moment_path to the presenter.
        // The cast requires a presenter of type InstagramSharePresenterImpl.
        if (resultCode == RESULT_OK && requestCode == 1072) {
            ((InstagramSharePresenterImpl) this.mPresenter).onMomentSaved(data.getStringExtra("moment_path"));
        }
    }

    @Override
    public void showError(InstagramShareContract.InstagramErrorType errorType) {
        // Chooses the message by ordinal: 1 shows the can't-share text and 0 the can't-save text.
        // Any other ordinal shows nothing. Both branches set sErrorShown before the dialog opens.
        switch (errorType.ordinal()) {
            case 1:
                String errorMessage = getResources().getString(R.string.instagram_cant_share);
                sErrorShown = true;
                AlertDialogFragment dialog = AlertDialogFragment.newInstance(null, errorMessage);
                dialog.onDismissListener = new ErrorDialogDismissListener(this);
                dialog.show(getSupportFragmentManager());
                break;
            case 0:
                String errorMessage2 = getResources().getString(R.string.instagram_cant_save);
                sErrorShown = true;
                AlertDialogFragment dialog2 = AlertDialogFragment.newInstance(null, errorMessage2);
                dialog2.onDismissListener = new ErrorDialogDismissListener(this);
                dialog2.show(getSupportFragmentManager());
                break;
        }
    }

    @Override
    public void bindBusiness(Business business, String instagramPhotoPath, boolean shouldApplyBizLogoOverlay, boolean showLoadingDialog) {
        // The loading dialog is shown no matter what showLoadingDialog says; that flag goes only
        // to CaptureLayoutListener.
        showLoadingDialog();
        String businessName = business.name;
        double rating = business.avgRating;
        int reviewCount = business.reviewCount;
        int photoCount = business.photoCount;
        ((TextView) findViewById(R.id.biz_name)).setText(businessName);
        StarsView biz_stars = (StarsView) findViewById(R.id.biz_stars);
        biz_stars.setRating(rating);
        // getQuantityString chooses the plural form from the count and also formats it. For
        // example, 1 uses the "one" form in English and 5 uses "other".
        String reviewCountString = getResources().getQuantityString(R.plurals.instagram_share_review_count, reviewCount, reviewCount);
        biz_stars.setText(reviewCountString);
        TextView photoCountTextView = (TextView) findViewById(R.id.photo_count);
        String photoCountString = getResources().getQuantityString(R.plurals.instagram_share_photo_count, photoCount, photoCount);
        photoCountTextView.setText(photoCountString);
        // Cleared first so an earlier bind does not leak through. With the overlay on, it becomes
        // the owner's name, or the business name when there is no owner.
        this.businessName = null;
        if (shouldApplyBizLogoOverlay) {
            BusinessOwner owner = business.ownership.owner;
            this.businessName = owner != null ? owner.name : business.name;
        }
        // The capture view has no size until layout. The listener is given the observer, the photo
        // path and the loading flag.
        final ViewTreeObserver observer = this.captureView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new CaptureLayoutListener(this, observer, instagramPhotoPath, showLoadingDialog));
    }

    // Renders the capture view into a bitmap, shows it as the preview and hides the original view.
    public static Observable<File> captureAndShow(ActivityInstagramShareBottomSheet sheet) {
        // The bitmap size comes from getWidth/getHeight, which come from the last layout pass, not
        // from this measure. A view that has not been laid out has size 0, and createBitmap
        // throws.
        sheet.captureView.measure(0, 0);
        // ARGB_8888 uses 4 bytes per pixel. For example, a 1080x1920 view needs 1080*1920*4 =
        // 8,294,400 bytes.
        sheet.captureBitmap = Bitmap.createBitmap(sheet.captureView.getWidth(), sheet.captureView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(sheet.captureBitmap);
        sheet.captureView.draw(canvas);
        sheet.previewImageView.setImageBitmap(sheet.captureBitmap);
        // Hidden after drawing, so only the bitmap preview stays on screen.
        sheet.captureView.setVisibility(View.GONE);
        // The returned Observable's BitmapFileSource is given the sheet, so it can reach
        // captureBitmap set just above.
        return Observable.unsafeCreate(new BitmapFileSource(sheet));
    }
}
