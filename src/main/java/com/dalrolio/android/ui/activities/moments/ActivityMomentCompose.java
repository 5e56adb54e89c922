/*
 * Screen for building a moment: a front-camera selfie clipped to a circle, laid over a chosen
 * background photo together with a business sticker. The activity is a passive view. It forwards
 * clicks to a presenter, and the presenter drives the screen back through MomentComposeView
 * methods such as showPhoto, setSelfieTaken, showCameraPreview and finishWithMoment. The
 * background comes from a picker activity whose answer arrives in onActivityResult. The camera is
 * opened and closed with the resume and pause lifecycle. On done, the visible frame is rendered to
 * a JPEG and its path is handed to the presenter.
 */
package com.dalrolio.android.ui.activities.moments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.PermissionUtils;
import com.dalrolio.android.appdata.PermissionGroup;
import com.dalrolio.android.model.enums.BusinessFormatMode;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.MomentComposeViewModel;
import com.dalrolio.android.model.network.MomentSource;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.styleguide.widgets.tooltip.YelpTooltip;
import com.dalrolio.android.ui.activities.camera.ActivityTakeMomentBackground;
import com.dalrolio.android.ui.activities.moments.compose.MomentComposePresenter;
import com.dalrolio.android.ui.activities.moments.compose.MomentComposeRouter;
import com.dalrolio.android.ui.activities.moments.compose.MomentComposeView;
import com.dalrolio.android.ui.activities.moments.share.navigation.ShareMomentRouter;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.panels.BizSticker;
import com.dalrolio.android.ui.util.DrawableUtils;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.ui.util.UiUtils;
import com.dalrolio.android.ui.widgets.ClippedCamera;
import com.dalrolio.android.ui.widgets.ClippedCameraListener;
import com.dalrolio.android.ui.widgets.ClippingFrameLayout;
import com.dalrolio.android.util.FileUtils;
import com.dalrolio.android.util.YelpLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

public class ActivityMomentCompose extends YelpActivity implements MomentComposeView, ClippedCameraListener {
    private ClippedCamera camera;
    private TextView retakeView, cancelView, doneView;
    private ImageView photoView;
    private BizSticker bizSticker;
    private View takingSelfieHeader, takingSelfieFooter, selfieTakenHeader, selfieTakenFooter;
    private View retakeBackground, momentFrame;
    private MomentComposePresenter presenter;
    private Button takeSelfieButton;
    private TextView skipView;
    private ImageView switchCameraButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_moment);

        // Request code 250 must match the check in onRequestPermissionsResult. That method
        // finishes the screen on a denial and recreates it once the permissions are granted.
        PermissionUtils.requestPermissions(this, 250, PermissionGroup.CAMERA, PermissionGroup.STORAGE);

        MomentComposeViewModel viewModel = MomentComposeRouter.getViewModel(getIntent());

        // The presenter is created before any view is looked up. It is not started until the end
        // of onCreate, after every listener is attached.
        presenter = AppData.instance().getPresenterFactory().createMomentComposePresenter(this, viewModel);

        photoView = (ImageView) findViewById(R.id.photo_moment);
        bizSticker = (BizSticker) findViewById(R.id.business_sticker);

        takingSelfieHeader = findViewById(R.id.taking_selfie_header);
        selfieTakenHeader = findViewById(R.id.selfie_taken_header);
        takingSelfieFooter = findViewById(R.id.taking_selfie_footer);
        selfieTakenFooter = findViewById(R.id.selfie_taken_footer);
        momentFrame = findViewById(R.id.moment_frame);

        takeSelfieButton = (Button) findViewById(R.id.take_selfie);
        cancelView = (TextView) findViewById(R.id.cancel);
        skipView = (TextView) findViewById(R.id.skip);
        retakeView = (TextView) findViewById(R.id.retake);
        doneView = (TextView) findViewById(R.id.done);
        retakeBackground = findViewById(R.id.retake_background);
        switchCameraButton = (ImageView) findViewById(R.id.switch_camera);

        camera = (ClippedCamera) findViewById(R.id.clipped_camera);
        camera.setFrameShape(ClippingFrameLayout.FrameShape.CIRCLE);
        camera.setFrontFacing(true);
        camera.setClippedCameraListener(this);

        // Without a saved background the picker opens straight away, and its answer arrives in
        // onActivityResult under request code 1082.
        if (viewModel.getBackgroundPath() != null) {
            ImageLoader.with(this)
                    .load(viewModel.getBackgroundPath())
                    .into(photoView);
        } else {
            openBackgroundPicker();
        }

        // A saved selfie is shown only if the camera can load it. setSelfieTaken(false) then
        // displays the captured image instead of the live preview.
        if (viewModel.getSelfiePath() != null) {
            if (camera.loadImage(viewModel.getSelfiePath())) {
                setSelfieTaken(false);
            }
        }

        // This runs after the selfie check, so a skipped selfie hides the camera even if an image
        // was loaded above.
        if (viewModel.isSelfieSkipped()) {
            setSelfieTaken(true);
        }

        camera.setOnTouchListener(new MomentTouchListener(this, camera));
        // The photo gets the same touch handling as the camera, with the extra flag set to true.
        photoView.setOnTouchListener(new MomentTouchListener(this, photoView, true));

        takeSelfieButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (camera != null) {
                    camera.takePicture();
                }
            }
        });

        retakeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onRetakeClicked();
            }
        });

        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving runs here, before the presenter is told. A failed save passes null as the
                // path.
                String momentPath = saveMomentImage();
                presenter.onDoneClicked(momentPath);
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onCancelClicked();
            }
        });

        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onSkipClicked();
            }
        });

        switchCameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onSwitchCameraClicked();
            }
        });

        // Tints the switch-camera icon with the interface white colour.
        DrawableUtils.setTint(switchCameraButton.getDrawable(), ContextCompat.getColor(this, R.color.white_interface));

        retakeBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onRetakeBackgroundClicked();
            }
        });

        if (AppData.instance().getPreferences().shouldShowPinchToResizeTooltip()) {
            YelpTooltip.with(this)
                    .anchor(camera)
                    .text(getString(R.string.pinch_to_resize))
                    .location(YelpTooltip.TooltipLocation.TOP)
                    .show();
        }


        // The presenter is registered with the base activity and started last, so its first calls
        // back into the view find every field and listener in place.
        setPresenter(presenter);
        presenter.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This pairs with closeCamera in onPause, so the camera is held only while the screen is
        // in the foreground. onDestroy closes it again.
        camera.openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        camera.closeCamera();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        camera.closeCamera();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // This is the answer from the background picker launched in openBackgroundPicker. On
            // success the file path is read from the "extra_file_path" extra, and any other result
            // reaches the presenter as null.
            case 1082:
                if (resultCode == RESULT_OK) {
                    presenter.onBackgroundSelected(data.getStringExtra("extra_file_path"));
                } else {
                    presenter.onBackgroundSelected(null);
                }
                break;
        }
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.MomentCreate;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (250 == requestCode) {
            Map<PermissionGroup, Boolean> permissionResults = PermissionUtils.toResultMap(permissions, grantResults);
            // Each group is checked with containsKey before get, so a group missing from the
            // result is skipped rather than unboxing a null. A denied camera or storage group
            // shows an error toast and finishes with RESULT_CANCELED.
            if (permissionResults.containsKey(PermissionGroup.CAMERA) && !permissionResults.get(PermissionGroup.CAMERA)) {
                UiUtils.showToast(getString(R.string.photo_error), Toast.LENGTH_SHORT);
                setResult(RESULT_CANCELED);
                finish();
            } else if (permissionResults.containsKey(PermissionGroup.STORAGE) && !permissionResults.get(PermissionGroup.STORAGE)) {
                UiUtils.showToast(getString(R.string.photo_error), Toast.LENGTH_SHORT);
                setResult(RESULT_CANCELED);
                finish();
            } else if (permissionResults.size() > 0) {
                recreate();
            }
        } else {
            // Other request codes go to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void resetCamera() {
        camera.reset();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void showPhoto(String uri) {
        ImageLoader.with(this)
                .load(uri)
                .into(photoView);
    }

    @Override
    public void onShutter() {
        presenter.onShutter();
    }

    @Override
    public void showUploadError(YelpException e) {
        UiUtils.showToast(getString(R.string.there_was_an_error_uploading_your_photo), Toast.LENGTH_LONG);
    }

    @Override
    public void showBusiness(YelpBusiness business, boolean added) {
        bizSticker.setNumStars(business.getAvgRating());
        bizSticker.setBusinessName(business.getName());

        // With no neighbourhoods only the city is shown. Otherwise the first neighbourhood and the
        // city are combined through the neighborhood_and_city string.
        bizSticker.setBusinessNeighbourhood(
                business.getNeighborhoods().isEmpty()
                        ? business.getCity() :
                        getResources().getString(
                                R.string.neighborhood_and_city,
                                business.getNeighborhoods().get(0),
                                business.getCity()));
        bizSticker.setNumberOfReviews(business.getReviewCount());
        // The count rises by one only when the business was just added and is in FULL format. So
        // 12 check-ins become 13, while an added business in any other format stays at 12.
        int reviewsCount = added && business.getFormatMode().equals(BusinessFormatMode.FULL)
                ? business.getCheckInCount() + 1 : business.getCheckInCount();
        bizSticker.setCheckInCount(reviewsCount, added);
        // A rating of 4.0 or higher selects the stars-and-reviews style. A rating of 3.5, for
        // example, selects the neighbourhood-on-top style.
        bizSticker.setBizStickerStyle(business.getAvgRating() >= 4.0
                ? BizSticker.BizStickerStyle.STARS_AND_REVIEWS
                : BizSticker.BizStickerStyle.NEIGHBOURHOOD_ON_TOP);

        bizSticker.updateDisplay();
        // This is attached after updateDisplay and gives the sticker the same touch handling as
        // the camera.
        bizSticker.setOnTouchListener(new MomentTouchListener(this, bizSticker));
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void finishWithMoment(String momentPath, String backgroundPath, MomentSource momentSource) {
        // Hands both paths back to the caller under "moment_path" and "background_path" before
        // closing.
        setResult(RESULT_OK, new Intent()
                .putExtra("moment_path", momentPath)
                .putExtra("background_path", backgroundPath));

        finish();
    }

    @Override
    public void shareMoment(String momentPath, String backgroundPath, MomentSource momentSource) {
        // The screen finishes after launching the share screen, so going back from there does not
        // return here.
        startActivity(ShareMomentRouter.createIntent(this, momentPath, backgroundPath, momentSource));
        finish();
    }

    @Override
    public void openBackgroundPicker() {
        startActivityForResult(
                ActivityTakeMomentBackground.createIntent(this),
                1082);
    }

    @Override
    public void setSelfieTaken(boolean selfieTaken) {
        // True means no selfie image is kept, so the camera view is removed. False shows the
        // captured image. Either way the screen switches to the selfie-taken header and footer and
        // shows the business sticker.
        if (selfieTaken) {
            camera.setVisibility(View.GONE);
        } else {
            camera.showCapture(this);
        }
        bizSticker.setVisibility(View.VISIBLE);
        selfieTakenHeader.setVisibility(View.VISIBLE);
        selfieTakenFooter.setVisibility(View.VISIBLE);
        takingSelfieHeader.setVisibility(View.GONE);
        takingSelfieFooter.setVisibility(View.GONE);
    }

    @Override
    public void showCameraPreview() {
        // Reverses setSelfieTaken. The camera becomes visible again if a skipped selfie removed
        // it, the live preview restarts, and the taking-selfie controls replace the sticker and
        // the selfie-taken controls.
        if (camera.getVisibility() == View.GONE) {
            camera.setVisibility(View.VISIBLE);
        }
        camera.startPreview();
        bizSticker.setVisibility(View.GONE);
        selfieTakenHeader.setVisibility(View.GONE);
        selfieTakenFooter.setVisibility(View.GONE);
        takingSelfieHeader.setVisibility(View.VISIBLE);
        takingSelfieFooter.setVisibility(View.VISIBLE);
    }

    /**
     * Save the moment composition to disk
     *
     * @return Absolute path to image file
     */
    private String saveMomentImage() {
        String momentPath = null;
        // The retake-background control is hidden before drawing so it does not appear in the
        // saved image. It is shown again at the end on every path that reaches the return.
        retakeBackground.setVisibility(View.GONE);
        FileOutputStream outputStream = null;
        try {
            // The bitmap takes four bytes per pixel at the frame's current size, so a 1080 by 1080
            // frame needs about 4.7 MB. Running out of memory is caught below and yields a null
            // path.
            Bitmap bitmap = Bitmap.createBitmap(momentFrame.getWidth(), momentFrame.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            momentFrame.draw(canvas);
            File momentFile = FileUtils.createPrivateImageFile();
            // When no private file can be created, the failure is only logged and the method
            // returns null.
            if (momentFile == null) {
                YelpLog.remoteError(this, "Failed to create file in private storage");
            } else {
                outputStream = new FileOutputStream(momentFile);
                // The image is written as JPEG at quality 80. The sync forces the bytes to storage
                // before the path is returned.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                outputStream.getFD().sync();
                momentPath = momentFile.getAbsolutePath();
            }
        } catch (OutOfMemoryError e) {
            YelpLog.remoteError(this, "Out of memory, could not save image", e);
        } catch (IOException e) {
            YelpLog.remoteError(this, "Could not save image", e);
        } finally {
            // The stream is closed in finally so it is released on the failure paths too. A
            // failing close is logged and does not change the returned path.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    YelpLog.remoteError(this, "Could not close output image file", e);
                }
            }
        }
        retakeBackground.setVisibility(View.VISIBLE);
        return momentPath;
    }
}
