/*
 * Shows the photo from a check-in moment and passes each share button, the photo tap, the toolbar
 * close, the done button and back press to a presenter built from the launch intent's view model.
 * The presenter calls back into the share methods here. Each share target builds a photo send
 * intent, adds a tracked link made from the share path and a medium tag, and starts the intent
 * either directly or through a system chooser. When the Branch moment-link experiment is in the
 * enabled cohort and a link exists, the intent starts only after Branch returns a short link. If
 * Branch reports an error, the tracked link is used instead. Closing sets RESULT_OK before
 * finishing, so the calling screen can see that the share screen was dismissed.
 */
package com.dalrolio.android.ui.activities.moments.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.provider.Telephony;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.experiments.Experiments;
import com.dalrolio.android.appdata.experiment.TwoBucketExperiment;
import com.dalrolio.android.deeplinks.BranchLinkManager;
import com.dalrolio.android.serializable.BranchLinkParams;
import com.dalrolio.android.model.network.CheckinMomentShareViewModel;
import com.dalrolio.android.model.network.MomentSource;
import com.dalrolio.android.ui.util.DrawableUtils;
import com.dalrolio.android.ui.activities.camera.ActivityPreviewPhoto;
import com.dalrolio.android.ui.activities.moments.share.checkin.CheckinMomentShareIntents;
import com.dalrolio.android.ui.activities.moments.share.checkin.CheckinMomentSharePresenter;
import com.dalrolio.android.ui.activities.moments.share.checkin.CheckinMomentShareView;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.util.PhotoFileUtils;
import com.dalrolio.android.util.ShareUtils;
import com.dalrolio.android.util.YelpLog;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.io.File;
import java.util.List;

public class ActivityCheckinMomentShare extends YelpActivity implements CheckinMomentShareView {

    /**
     * Created in onCreate before any listener is attached. The click listeners, onBackPressed and
     * resolvePhotoPath all call through it, so none of them may run before onCreate.
     */
    CheckinMomentSharePresenter presenter;
    /**
     * Static, so every instance of this activity shares one value. It is filled at the end of
     * onCreate and read in launchShareIntent as the first BranchLinkParams argument.
     */
    private static String appName;

    @Override
    public ViewIri getIri() {
        return ViewIri.MomentShare;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin_moment_share);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(DrawableUtils.tint(
                ContextCompat.getDrawable(this, R.drawable.close_24x24),
                ContextCompat.getColor(this, R.color.white_interface)));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onCloseClicked();
            }
        });

        // The same view model feeds both the presenter and the photo URL loaded below.
        CheckinMomentShareViewModel data = CheckinMomentShareIntents.getViewModel(getIntent());
        presenter = AppData.instance().getPresenterFactory().createCheckinMomentSharePresenter(this, data);
        setPresenter(presenter);
        presenter.start();

        // tintIcon recolours the drawable each icon already has from the layout.
        tintIcon(R.id.messenger_icon, R.color.white_interface);
        tintIcon(R.id.whatsapp_icon, R.color.white_interface);
        tintIcon(R.id.sms_icon,R.color.white_interface);

        ImageView momentPhoto = (ImageView) findViewById(R.id.moment_photo);
        // The screen shows the remote photo URL, while the share methods attach a local photo path
        // that the presenter supplies.
        ImageLoader.with(this).load(data.getPhotoUrl()).into(momentPhoto);
        momentPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onPhotoClicked();
            }
        });
        findViewById(R.id.facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onFacebookClicked();
            }
        });
        findViewById(R.id.whatsapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onWhatsappClicked();
            }
        });
        findViewById(R.id.more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onMoreClicked();
            }
        });
        findViewById(R.id.sms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onSmsClicked();
            }
        });
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onCloseClicked();
            }
        });
        // Kept in the static field so the asynchronous Branch callback can name the app when it
        // builds link parameters.
        appName = getString(R.string.app_name);
    }

    @Override
    public void onBackPressed() {
        // onCloseClicked sets the OK result and finishes first, so the caller receives it; the
        // finish super.onBackPressed() then asks for again has nothing left to do.
        presenter.onCloseClicked();
        super.onBackPressed();
    }

    @Override
    public void showPhotoPreview(String photoPath) {
        // The preview opens as a separate activity over this one and does not finish this screen.
        startActivity(ActivityPreviewPhoto.createIntent(this, new File(photoPath), false, null, null, true));
    }

    @Override
    public void closeWithResult() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void shareToMessenger(String caption, String sharePath, String photoPath, MomentSource source) {
        // The photo intent is limited to one fixed package. Asking the package manager for default
        // activities that handle it shows whether that app is installed. If the list is empty, a
        // dialog appears instead of starting an intent that nothing can handle.
        Intent fbIntent = ShareUtils.createPhotoShareIntent(photoPath).setPackage("com.facebook.orca");
        List<ResolveInfo> resolveInfo = getPackageManager().queryIntentActivities(fbIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (!resolveInfo.isEmpty()) {
            String shareUrl = buildShareUrl(sharePath, "fb_messenger", source);
            // showChooser is false because the target app is already fixed by the package.
            launchShareIntent(fbIntent, caption, shareUrl, false);
        } else {
            showMessageDialog(R.string.no_facebook_messenger);
        }
    }

    @Override
    public void shareViaSheet(String caption, String sharePath, String photoPath, MomentSource source) {
        Intent intent = ShareUtils.createPhotoShareIntent(photoPath);
        String shareUrl = buildShareUrl(sharePath, "share_sheet", source);
        // No package is set here, so showChooser is true and the user picks the target app from
        // the system chooser.
        launchShareIntent(intent, caption, shareUrl, true);
    }

    @Override
    public void shareViaSms(String caption, String sharePath, String photoPath, MomentSource source) {
        Intent i = ShareUtils.createPhotoShareIntent(photoPath);
        // getDefaultSmsPackage returns null when no default SMS app is set. The intent is then
        // left open to any handler, but it is still started directly without a chooser.
        String smsPackage = Telephony.Sms.getDefaultSmsPackage(this);
        if (smsPackage != null) {
            i.setPackage(smsPackage);
        }
        String shareUrl = buildShareUrl(sharePath, "sms", source);
        launchShareIntent(i, caption, shareUrl, false);
    }

    @Override
    public void shareToWhatsapp(String caption, String sharePath, String photoPath, MomentSource source) {
        // Works the same way as shareToMessenger, using a different fixed package, medium tag and
        // missing-app message.
        Intent whatsappIntent = ShareUtils.createPhotoShareIntent(photoPath).setPackage("com.whatsapp");
        List<ResolveInfo> resolveInfo = getPackageManager().queryIntentActivities(whatsappIntent, PackageManager.MATCH_DEFAULT_ONLY);
        if (!resolveInfo.isEmpty()) {
            String shareUrl = buildShareUrl(sharePath, "whatsapp", source);
            launchShareIntent(whatsappIntent, caption, shareUrl, false);
        } else {
            showMessageDialog(R.string.no_whatsapp);
        }
    }

    @Override
    public String resolvePhotoPath(String photoPath, String originalFilePath) {
        // If the photo file is not on disk, fall back to a processed copy of the original file
        if (photoPath == null || photoPath.isEmpty() || !new File(photoPath).exists()) {
            // Runs when the path is null, empty or names no file on disk. If processing gives back
            // no file, null is returned and is also stored in the presenter.
            File processedFile = PhotoFileUtils.processPhotoFile(new File(originalFilePath));
            photoPath = processedFile == null ? null : processedFile.getPath();
            // Sync the path back to presenter
            presenter.setPhotoPath(photoPath);
        }
        return photoPath;
    }

    private String buildShareMessage(String caption, String url) {
        // The resource string is a format pattern that takes the caption first and then the URL.
        return String.format(getResources().getString(R.string.moments_share_message), caption, url);
    }

    private String buildShareUrl(String shareUrl, String medium, MomentSource source) {
        // A null share path is reported remotely and gives a null URL. launchShareIntent then
        // sends the photo with no EXTRA_TEXT and skips Branch entirely.
        if (shareUrl == null) {
            YelpLog.remoteError("ActivityCheckinMomentShare", "Business share url is null after a check-in!");
            return null;
        }
        // Otherwise the medium tag, such as "sms" or "whatsapp", and the moment source are passed
        // to ShareUtils to tag the link.
        return ShareUtils.buildTrackedUrl(shareUrl, medium, source);
    }

    private void showMessageDialog(int messageRes) {
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(messageRes))
                .setPositiveButton(R.string.ok, null)
                .show();
    }

    private void tintIcon(int imageId, int colorId) {
        ImageView imageView = (ImageView) findViewById(imageId);
        // The tint applies to whatever drawable the ImageView already holds, so each icon in the
        // layout must have one.
        imageView.setImageDrawable(DrawableUtils.tint(imageView.getDrawable(), ContextCompat.getColor(this, colorId)));
    }

    private void launchShareIntent(final Intent intent, final String caption, final String url, final boolean showChooser) {
        final BranchLinkManager linker = AppData.instance().getBranchLinkManager();

        // Branch is used only when both conditions hold. On that path the intent is started from
        // the asynchronous callback, so this method returns before any share begins.
        if (Experiments.BRANCH_MOMENT_LINKS.isInCohort(TwoBucketExperiment.Cohort.enabled) && url != null) {
            linker.generateLink(new BranchLinkParams(appName, null, null, url), new Branch.BranchLinkCreateListener() {
                @Override
                public void onLinkCreate(String urlFromClient, BranchError branchError) {
                    // On success the short Branch link goes into the message. On error the tracked
                    // URL is used and the error is logged, so a share still starts in either case.
                    if (branchError == null) {
                        intent.putExtra(Intent.EXTRA_TEXT, buildShareMessage(caption, urlFromClient));
                    } else {
                        intent.putExtra(Intent.EXTRA_TEXT, buildShareMessage(caption, url));
                        linker.logError(ActivityCheckinMomentShare.class.getSimpleName(), branchError);
                    }
                    if (!showChooser) {
                        startActivity(intent);
                    } else {
                        // A null title gives a chooser without a heading.
                        startActivity(Intent.createChooser(intent, null));
                    }
                }
            });
        } else {
            // Without a URL the intent carries only the photo stream and no text.
            if (url != null) {
                intent.putExtra(Intent.EXTRA_TEXT, buildShareMessage(caption, url));
            }
            if (!showChooser) {
                startActivity(intent);
            } else {
                startActivity(Intent.createChooser(intent, null));
            }
        }
    }

}
