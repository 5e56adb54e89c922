/*
 * Uploads a local video in three chained network steps on the IntentService worker, one intent at
 * a time: fetch an upload URL and video id, send the file to that URL, then mark the upload
 * complete. Each intent resets the per-upload fields, which every step and the analytics
 * parameters then read. A failed step is retried in place up to three times across the whole
 * chain. After that a notification offers a retry, which re-sends the same extras with the
 * notification id, or a dismissal, which sends a stop intent. Progress and failures are reported
 * as analytics events.
 */
package com.dalrolio.android.services;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import androidx.core.app.NotificationCompat;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.ApiLevel;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.MarkVideoUploadCompleteRequest;
import com.dalrolio.android.appdata.webrequests.VideoUploadRequest;
import com.dalrolio.android.appdata.webrequests.VideoUploadUrlRequest;
import com.dalrolio.android.appdata.webrequests.VideoUploadUrlResponse;
import com.dalrolio.android.appdata.webrequests.YelpException;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class VideoUploadService extends IntentService {
    private File mVideoFile;
    private int mNotificationId;
    private long mVideoLength;
    private int mVideoWidth;
    private int mVideoHeight;
    private String mBusinessId;
    private String mCaption;
    private String mVideoId;
    /**
     * Reset at each attempt, so the reported duration covers only the latest attempt.
     */
    private long mStartTime;
    /**
     * Counts retries across all steps of one intent, not per step, and is reset in onHandleIntent.
     */
    private int mRetryCount;
    /**
     * False keeps the file on disk after success or dismissal, and is carried into both
     * notification intents so a retry keeps the same choice.
     */
    private boolean mShouldDeleteFile;


    public enum UploadStep {
        UPLOAD_URL("upload_url"),
        UPLOAD_TO_S3("upload_to_s3"),
        MARK_UPLOAD_COMPLETE("mark_complete"),
        CLIENT_TRIM("client_trim");

        private final String mIriValue;

        UploadStep(String iriValue) {
            mIriValue = iriValue;
        }

        public String getIriValue() {
            return mIriValue;
        }
    }

    public VideoUploadService() {
        super("VideoUploadService");
    }

    /**
     * The notification id marks the intent as a retry in onHandleIntent, which then reuses that id
     * instead of making a new one.
     */
    public static Intent createIntentWithNotificationId(Context context, String videoFilePath, String businessId, String caption, int notificationId) {
        Intent intent = createIntent(context, videoFilePath, businessId, caption);
        intent.putExtra("notification_id", notificationId);
        return intent;
    }

    public static Intent createIntent(Context context, String videoFilePath, String businessId, String caption) {
        Intent intent = new Intent(context, VideoUploadService.class);
        intent.putExtra("video_file_path", videoFilePath);
        intent.putExtra("business_id", businessId);
        intent.putExtra("caption", caption);
        return intent;
    }

    private PendingIntent createContentPendingIntent(Context context, File videoFile, String businessId, String caption, int notificationId) {
        return PendingIntent.getService(context, notificationId, createIntentWithNotificationId(context, videoFile.getAbsolutePath(), businessId, caption, notificationId).putExtra("should_delete_file", mShouldDeleteFile), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent createDeletePendingIntent(Context context, File videoFile, String businessId, String caption, int notificationId) {
        Intent intent = createIntentWithNotificationId(context, videoFile.getAbsolutePath(), businessId, caption, notificationId);
        intent.putExtra("should_delete_file", mShouldDeleteFile);
        intent.putExtra("stop_uploading", true);
        // The action makes this intent differ from the content intent under Intent equality. Both
        // share the request code, so without the action FLAG_UPDATE_CURRENT would fold them into
        // one PendingIntent carrying the stop extras.
        intent.setAction("stop_uploading");
        return PendingIntent.getService(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    protected void onHandleIntent(Intent intent) {
        this.mVideoFile = new File(intent.getStringExtra("video_file_path"));
        this.mBusinessId = intent.getStringExtra("business_id");
        this.mCaption = intent.getStringExtra("caption");
        this.mShouldDeleteFile = intent.getBooleanExtra("should_delete_file", true);
        this.mStartTime = System.currentTimeMillis();
        this.mVideoId = null;
        this.mRetryCount = 0;
        // The dismiss intent deletes the local video, unless it is the user's own, and ends without uploading.
        if (intent.hasExtra("stop_uploading")) {
            AppData.trackEvent(EventIri.UploadVideoNotificationDismiss, buildAnalyticsParams());
            if (this.mVideoFile != null && this.mShouldDeleteFile) {
                this.mVideoFile.delete();
                this.mVideoFile = null;
                return;
            }
            return;
        }
        // A retry cancels its old failure notification and keeps the id, so a further failure
        // reposts in the same slot under the same tag.
        if (intent.hasExtra("notification_id")) {
            AppData.trackEvent(EventIri.UploadVideoNotificationRetry, buildAnalyticsParams());
            this.mNotificationId = intent.getIntExtra("notification_id", 0);
            ((NotificationManager) getSystemService("notification")).cancel("VideoUploadService.notification", this.mNotificationId);
        } else {
            // The current time cast to int gives a new id for each fresh upload.
            this.mNotificationId = (int) System.currentTimeMillis();
        }
        MediaMetadataRetriever metaDataRetriever = new MediaMetadataRetriever();
        try {
        metaDataRetriever.setDataSource(this.mVideoFile.getAbsolutePath());
        // Duration becomes whole seconds by truncation, e.g. 4999 ms gives 4. A missing or
        // non-numeric value makes parseInt throw, so the upload never starts, though release still
        // runs in the finally block.
        this.mVideoLength = TimeUnit.MILLISECONDS.toSeconds(Integer.parseInt(metaDataRetriever.extractMetadata(9)));
        this.mVideoWidth = Integer.parseInt(metaDataRetriever.extractMetadata(18));
        this.mVideoHeight = Integer.parseInt(metaDataRetriever.extractMetadata(19));
        } finally {
            try {
                // Errors from release are ignored so they cannot replace an exception thrown in
                // the try block.
                metaDataRetriever.release();
            } catch (Exception e) {
            }
        }
        // Starts the chain synchronously; every later step, retry and the final notification run
        // inside this call.
        requestUploadUrl();
    }

    private void showFailureNotification() {
        PendingIntent contentIntent = createContentPendingIntent(this, this.mVideoFile, this.mBusinessId, this.mCaption, this.mNotificationId);
        PendingIntent dismissIntent = createDeletePendingIntent(this, this.mVideoFile, this.mBusinessId, this.mCaption, this.mNotificationId);
        // API 16 and above show the failed text, older levels the tap-to-retry text. Tapping the
        // notification and pressing its retry action fire the same content intent.
        String contentText = getString(ApiLevel.isAtLeast(16) ? R.string.video_upload_failed : R.string.tap_to_retry);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, com.dalrolio.android.notification.NotificationBuilder.GENERAL_CHANNEL).setContentTitle(getString(R.string.yelp_video_upload)).setContentText(contentText).setSmallIcon(android.R.drawable.ic_menu_report_image).setContentIntent(contentIntent).setDeleteIntent(dismissIntent).addAction(R.drawable.ic_action_refresh, getString(R.string.retry), contentIntent);
        ((NotificationManager) getSystemService("notification")).notify("VideoUploadService.notification", this.mNotificationId, notificationBuilder.build());
    }

    private void requestUploadUrl() {
        VideoUploadUrlRequest getUploadUrlRequest = new VideoUploadUrlRequest(this.mBusinessId, this.mVideoFile.getAbsolutePath());
        try {
            VideoUploadUrlResponse response = getUploadUrlRequest.executeSync();
            // A duplicate ends the upload quietly: no further steps, no notification, and the file
            // is kept.
            if (response.isDuplicate) {
                AppData.trackEvent(EventIri.UploadVideoDuplicate, buildAnalyticsParams());
                return;
            }
            this.mVideoId = response.videoId;
            uploadToS3(response.uploadUrl, response.trimPoints);
        } catch (YelpException e) {
            handleStepFailure(UploadStep.UPLOAD_URL);
        }
    }

    private void uploadToS3(String uploadUrl, List trimPoints) {
        VideoUploadRequest uploadVideoRequest = new VideoUploadRequest(uploadUrl, this.mVideoFile, trimPoints);
        try {
            uploadVideoRequest.executeSync();
            markUploadComplete();
        } catch (YelpException e) {
            handleStepFailure(UploadStep.UPLOAD_TO_S3);
        }
    }

    private void markUploadComplete() {
        // Uses the mVideoId stored by requestUploadUrl, so this step only ever follows a
        // successful URL request.
        MarkVideoUploadCompleteRequest markUploadCompleteRequest = new MarkVideoUploadCompleteRequest(this.mBusinessId, this.mVideoId, this.mCaption, null);
        try {
            markUploadCompleteRequest.executeSync();
            AppData.trackEvent(EventIri.UploadVideoSuccess, buildAnalyticsParams());
            // The local file, unless it is the user's own, is deleted only after the server confirms,
            // so a failed attempt can still be retried.
            if (this.mShouldDeleteFile) this.mVideoFile.delete();
        } catch (YelpException e) {
            handleStepFailure(UploadStep.MARK_UPLOAD_COMPLETE);
        }
    }

    private void handleStepFailure(UploadStep uploadStep) {
        trackUploadFailure(uploadStep.getIriValue());
        // After three retries, give up and offer a manual retry via notification
        if (this.mRetryCount != 3) {
            this.mRetryCount++;
            this.mStartTime = System.currentTimeMillis();
            switch (uploadStep) {
                case UPLOAD_URL:
                // A failed transfer restarts from a fresh upload URL, which also replaces
                // mVideoId.
                case UPLOAD_TO_S3:
                    requestUploadUrl();
                    return;
                case MARK_UPLOAD_COMPLETE:
                    // Completion is retried alone because the file has already been sent to the
                    // upload URL.
                    markUploadComplete();
                    return;
                default:
                    return;
            }
        }
        showFailureNotification();
    }

    private void trackUploadFailure(String errorStep) {
        Map<String, Object> params = buildAnalyticsParams();
        // Adds the failed step's value to the shared parameters under "step".
        params.put("step", errorStep);
        AppData.trackEvent(EventIri.UploadVideoFailure, params);
    }

    private Map<String, Object> buildAnalyticsParams() {
        Map<String, Object> iriParameters = new HashMap(7);
        iriParameters.put("duration_sec", TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - this.mStartTime));
        iriParameters.put("video_length_sec", Long.valueOf(this.mVideoLength));
        iriParameters.put("size_bytes", Long.valueOf(this.mVideoFile == null ? 0 : this.mVideoFile.length()));
        iriParameters.put("width_pixels", Integer.valueOf(this.mVideoWidth));
        iriParameters.put("height_pixels", Integer.valueOf(this.mVideoHeight));
        // Null until requestUploadUrl stores the id, so failures at the first step report no video
        // id.
        iriParameters.put("video_id", this.mVideoId);
        iriParameters.put("business_id", this.mBusinessId);
        return iriParameters;
    }
}
