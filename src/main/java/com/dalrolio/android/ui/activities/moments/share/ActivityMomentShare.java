/*
 * Shows a created moment's photo and sends each button (copy link, save, share targets, done and
 * create new) to a presenter built from the launch intent's view model, which calls back into this
 * view. Each link-sharing path first tags the share URL with utm query parameters: source, medium,
 * campaign, and the moment source's content value. When the Branch moment-link experiment is in
 * the enabled cohort, the path waits for Branch to return a short link and uses it, or uses the
 * tagged URL if Branch reports an error, before copying, sending or launching. Otherwise the
 * tagged URL is used at once. Photos go to the system chooser, the default SMS app, a client
 * picked by package prefix, or the Facebook SDK share dialog.
 */
package com.dalrolio.android.ui.activities.moments.share;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Telephony;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.experiments.Experiments;
import com.dalrolio.android.appdata.experiment.TwoBucketExperiment;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.deeplinks.BranchLinkManager;
import com.dalrolio.android.serializable.BranchLinkParams;
import com.dalrolio.android.model.network.MomentSource;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.styleguide.widgets.YelpSnackbar;
import com.dalrolio.android.ui.activities.camera.ActivityPreviewPhoto;
import com.dalrolio.android.ui.activities.moments.create.CreateMomentIntents;
import com.dalrolio.android.ui.activities.moments.share.moment.MomentShareIntents;
import com.dalrolio.android.ui.activities.moments.share.moment.MomentSharePresenter;
import com.dalrolio.android.ui.activities.moments.share.moment.MomentShareView;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.ui.util.DrawableUtils;
import com.dalrolio.android.uiutil.ClipboardUtil;
import com.dalrolio.android.util.PhotoFileUtils;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.io.File;
import java.util.List;

public class ActivityMomentShare extends YelpActivity implements MomentShareView {
    
    /**
     * Set in onCreate. All click listeners and resolvePhotoPath call through it.
     */
    MomentSharePresenter presenter;

    /**
     * Static and shared by every instance of this activity. It is set at the end of onCreate and
     * passed as the first BranchLinkParams argument in each Branch link request.
     */
    private static String appName;

    @Override
    public ViewIri getIri() {
        return ViewIri.MomentShare;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moment_share);
        // Unlike the check-in screen, no photo is loaded here. The image appears only when
        // showPhoto is called.
        presenter = AppData.instance().getPresenterFactory().createMomentSharePresenter(this, MomentShareIntents.getViewModel(getIntent()));
        setPresenter(presenter);
        presenter.start();
        tintIcon(R.id.facebook_icon, R.color.white_interface);
        tintIcon(R.id.twitter_icon, R.color.white_interface);
        tintIcon(R.id.sms_icon,R.color.white_interface);

        TextView createLabel = (TextView) findViewById(R.id.create_new);
        // The create_new string is parsed as HTML, so any markup in it is shown as styled text.
        createLabel.setText(Html.fromHtml(getResources().getString(R.string.create_new)));

        findViewById(R.id.copy_link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onCopyLinkClicked();
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onSaveClicked();
            }
        });
        findViewById(R.id.facebook).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onFacebookClicked();
            }
        });
        findViewById(R.id.twitter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onTwitterClicked();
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
            public void onClick(View v) {
                presenter.onSmsClicked();
            }
        });
        findViewById(R.id.done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onDoneClicked();
            }
        });
        // The same view is both the styled label set above and the click target for creating a new
        // moment.
        findViewById(R.id.create_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onCreateNewClicked();
            }
        });
        appName = getString(R.string.app_name);
    }

    @Override
    public void hideLoading() {
        disableLoading();
    }

    @Override
    public void showLoading() {
        enableLoading();
    }

    @Override
    public void showError(YelpException e) {
        populateError(e);
        // The background is set after populateError, so it applies to the panel as that call left
        // it.
        getErrorPanel().setBackgroundResource(R.color.gray_extra_light_interface);
    }

    @Override
    public void showPhoto(String photoUrl) {
        ImageView momentImage = (ImageView) findViewById(R.id.moment_photo);
        ImageLoader.with(this).load(photoUrl).into(momentImage);
        // A new click listener is attached each time a photo is shown and replaces any earlier
        // one.
        momentImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onPhotoClicked();
            }
        });
    }

    private void tintIcon(int imageId, int colorId) {
        ImageView imageView = (ImageView) findViewById(imageId);
        // The colour is read through Resources.getColor without a theme, which differs from the
        // ContextCompat lookup on the check-in screen.
        imageView.setImageDrawable(DrawableUtils.tint(imageView.getDrawable(), getResources().getColor(colorId)));
    }

    @Override
    public void showPhotoPreview(String photoPath) {
        startActivity(ActivityPreviewPhoto.createIntent(this, new File(photoPath), false, null, null, true));
    }

    @Override
    public void closeScreen() {
        // Finishes without setting a result.
        finish();
    }

    @Override
    public void copyLink(final String url, MomentSource source) {
        final String trackedUrl = buildTrackedUrl(url, "copylink", source);
        // The snackbar is built before the link exists so the Branch callback can set its subtitle
        // and show it once the copied text is known.
        final YelpSnackbar snackbar = YelpSnackbar
            .make(getWindow().getDecorView().getRootView(), getResources().getString(R.string.link_copied))
            .setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.checkmark_24x24));

        if (Experiments.BRANCH_MOMENT_LINKS.isInCohort(TwoBucketExperiment.Cohort.enabled)) {
            final BranchLinkManager linker = AppData.instance().getBranchLinkManager();
            // Both the plain share URL and the tagged URL are given to Branch. The check-in screen
            // passes null in place of the plain URL.
            linker.generateLink(new BranchLinkParams(appName, null, url, trackedUrl), new Branch.BranchLinkCreateListener() {
                @Override
                public void onLinkCreate(String urlFromClient, BranchError branchError) {
                    // On this path the copied link is also the one shown as the subtitle.
                    if (branchError == null) {
                        ClipboardUtil.copy(urlFromClient);
                        snackbar.setSubtitle(urlFromClient);
                    } else {
                        ClipboardUtil.copy(trackedUrl);
                        snackbar.setSubtitle(trackedUrl);
                        linker.logError(ActivityMomentShare.class.getSimpleName(), branchError);
                    }
                    snackbar.show();
                }
            });
        } else {
            // Without Branch, the tagged URL is copied while the plain URL is shown as the
            // subtitle.
            ClipboardUtil.copy(trackedUrl);
            snackbar.setSubtitle(url).show();
        }
    }

    @Override
    public void showSavedConfirmation() {
        YelpSnackbar
            .make(getWindow().getDecorView().getRootView(), getResources().getString(R.string.saved))
            .setSubtitle(getResources().getString(R.string.saved_to_camera_roll))
            .setIcon(BitmapFactory.decodeResource(getResources(), R.drawable.checkmark_24x24)).show();
    }

    @Override
    public void shareToFacebook(String photoPath) {
        // decodeFile returns null if the file cannot be decoded. The bitmap goes straight into the
        // Facebook SDK photo content, and no caption or link is attached on this path.
        Bitmap image = BitmapFactory.decodeFile(photoPath);
        SharePhoto photo = new SharePhoto.Builder().setBitmap(image).build();
        ShareDialog.show(this, new SharePhotoContent.Builder().addPhoto(photo).build());
    }

    @Override
    public void shareImage(final String shareUri, String photoPath, MomentSource source) {
        // Tagged with medium "share_sheet", and the send intent carries the photo as a file URI
        // stream.
        final String trackedUrl = buildTrackedUrl(shareUri, "share_sheet", source);
        final Intent shareInt = new Intent(Intent.ACTION_SEND);
        shareInt.setType("image/jpeg");
        shareInt.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(photoPath)));

        final BranchLinkManager linker = AppData.instance().getBranchLinkManager();
        if (Experiments.BRANCH_MOMENT_LINKS.isInCohort(TwoBucketExperiment.Cohort.enabled)) {
            linker.generateLink(new BranchLinkParams(appName, null, shareUri, trackedUrl), new Branch.BranchLinkCreateListener() {
                @Override
                public void onLinkCreate(String urlFromClient, BranchError branchError) {
                    if (branchError == null) {
                        shareInt.putExtra(Intent.EXTRA_TEXT, urlFromClient);
                    } else {
                        shareInt.putExtra(Intent.EXTRA_TEXT, trackedUrl);
                        linker.logError(ActivityMomentShare.class.getSimpleName(), branchError);
                    }

                    // The chooser starts from inside the callback, after the link text has been
                    // set.
                    startActivity(Intent.createChooser(shareInt, null));
                }
            });
        } else {
            shareInt.putExtra(Intent.EXTRA_TEXT, trackedUrl);
            startActivity(Intent.createChooser(shareInt, null));
        }
    }

    @Override
    public void shareViaSms(final String caption, final String url, String photoPath, MomentSource source) {
        final String trackedUrl = buildTrackedUrl(url, "sms", source);

        // This is null when no default SMS app is set, and the intent then stays open to any
        // handler.
        String smsPackage = Telephony.Sms.getDefaultSmsPackage(this);
        // The message goes in the "sms_body" extra rather than EXTRA_TEXT, and the intent is
        // started directly without a chooser.
        final Intent sendIntent = new Intent(Intent.ACTION_SEND)
            .addCategory(Intent.CATEGORY_DEFAULT)
            .setData(Uri.parse(photoPath))
            .setType("image/jpeg")
            .putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(photoPath)));

        if (smsPackage != null) {
            sendIntent.setPackage(smsPackage);
        }

        if (Experiments.BRANCH_MOMENT_LINKS.isInCohort(TwoBucketExperiment.Cohort.enabled)) {
            final BranchLinkManager linker = new BranchLinkManager();
            linker.generateLink(new BranchLinkParams(appName, null, url, trackedUrl), new Branch.BranchLinkCreateListener() {
                @Override
                public void onLinkCreate(String urlFromClient, BranchError branchError) {
                    if (branchError == null) {
                        sendIntent.putExtra("sms_body", buildShareMessage(caption, urlFromClient));
                    } else {
                        sendIntent.putExtra("sms_body", buildShareMessage(caption, trackedUrl));
                        linker.logError(ActivityMomentShare.class.getSimpleName(), branchError);
                    }
                    // Started only after the message body is in place.
                    startActivity(sendIntent);
                }
            });
        } else {
            sendIntent.putExtra("sms_body", buildShareMessage(caption, trackedUrl));
            startActivity(sendIntent);
        }
    }

    @Override
    public void shareToTwitter(final String caption, final String url, final String photoPath, MomentSource source) {
        // Tagged with medium "twitter". The send intent is built inside the callback because its
        // text needs the final link.
        final String trackedUrl = buildTrackedUrl(url, "twitter", source);
        final BranchLinkManager linker = AppData.instance().getBranchLinkManager();

        if (Experiments.BRANCH_MOMENT_LINKS.isInCohort(TwoBucketExperiment.Cohort.enabled)) {
            linker.generateLink(new BranchLinkParams(appName, null, url, trackedUrl), new Branch.BranchLinkCreateListener() {
                @Override
                public void onLinkCreate(String urlFromClient, BranchError branchError) {
                    Intent intent;
                    if (branchError == null) {
                        intent = createTwitterIntent(buildShareMessage(caption, urlFromClient),
                                Uri.fromFile(new File(photoPath)));
                    } else {
                        intent = createTwitterIntent(buildShareMessage(caption, trackedUrl),
                                Uri.fromFile(new File(photoPath)));
                        linker.logError(ActivityMomentShare.class.getSimpleName(), branchError);
                    }

                    // createTwitterIntent returns null when no listed client can handle the send,
                    // and an error dialog is shown instead.
                    if (intent == null) {
                        showTwitterError();
                    } else {
                        startActivity(intent);
                    }
                }
            });
        } else {
            // Works the same way as the Branch path, but uses the tagged URL straight away.
            Intent tweeter = createTwitterIntent(buildShareMessage(caption, trackedUrl),
                    Uri.fromFile(new File(photoPath)));
            if (tweeter == null) {
                showTwitterError();
            } else {
                startActivity(tweeter);
            }
        }
    }

    @Override
    public void openMomentForBusiness(YelpBusiness business, MomentSource source) {
        // Opens moment creation for the business's id with the same source, then finishes this
        // screen so it is not left behind it.
        startActivity(CreateMomentIntents.createIntent(this, business.getId(), source));
        finish();
    }

    @Override
    public String resolvePhotoPath(String photoPath, String originalFilePath) {
        // If the photo file is not on disk, fall back to a processed copy of the original file
        if (photoPath == null || !new File(photoPath).exists()) {
            // Runs when the path is null or names no file on disk. If processing gives back no
            // file, null is returned and is also stored in the presenter.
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

    private String buildTrackedUrl(String shareUrl, String medium, MomentSource source) {
        return Uri.parse(shareUrl).buildUpon()
            .appendQueryParameter("utm_source", "ashare")
            .appendQueryParameter("utm_medium", medium)
            .appendQueryParameter("utm_campaign", "moment_beta")
            .appendQueryParameter("utm_content", source.getUtmContent())
            .build().toString();
    }

    // Targets the first installed app whose package matches a known Twitter client, or returns null.
    public Intent createTwitterIntent(String text, Uri stream) {
        // Prefixes are tried in this order, so an earlier entry wins when more than one client is
        // installed. Matching uses startsWith, so a package whose name extends a prefix also
        // matches.
        final String[] twitter = new String[] {"com.twitter.android", "com.twidroid",
                "com.handmark.tweetcaster", "com.thedeck.android"};
        Intent tweetIntent = new Intent(Intent.ACTION_SEND);
        // The hashtag string and a space are placed before the given text.
        tweetIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.hashtag_yelfie) + " " + text);
        tweetIntent.putExtra(Intent.EXTRA_STREAM, stream);
        tweetIntent.setType("image/jpeg");

        String packageName = null;
        final PackageManager pm = getPackageManager();
        // The intent is a send action, so only activities that accept a send of this type
        // match.
        final List<ResolveInfo> matches = pm.queryIntentActivities(tweetIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // The outer loop runs over prefixes and the inner loop over matches. The inner break
        // leaves only the inner loop, and the null check after it leaves the outer loop once a
        // package is found.
        for (String prefix : twitter) {
            for (ResolveInfo info : matches) {
                if (info.activityInfo.packageName != null && info.activityInfo.packageName.startsWith(prefix)) {
                    packageName = info.activityInfo.packageName;
                    break;
                }
            }
            if (packageName != null) {
                break;
            }
        }

        if (packageName != null) {
            // The package is fixed on the intent, so it launches that client directly rather than
            // through a chooser.
            return tweetIntent.setPackage(packageName);
        } else {
            return null;
        }
    }

    private void showTwitterError() {
        // Shown by both shareToTwitter paths when no matching client is installed.
        new AlertDialog.Builder(this).setMessage(getResources().getString(R.string.no_twitter)).setPositiveButton(
            R.string.ok, null).show();
    }

}
