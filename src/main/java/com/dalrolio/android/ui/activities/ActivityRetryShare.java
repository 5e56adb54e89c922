package com.dalrolio.android.ui.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.ResultlessApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.enums.ShareType;
import com.dalrolio.android.services.ShareObjectType;
import com.dalrolio.android.services.ShareService;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.utils.ActivityLauncher.ActivityLaunchRequest;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Tells the user which shares of a posted object failed, each with its error, and offers to try
 * again. Opened with the object's id ({@link #buildRetryIntent}) it posts the failed shares again
 * itself, and asks again for those that fail once more; opened as a request for a result
 * ({@link #buildRetryRequest}) it hands the failed share types back to the screen that shares
 * ({@link #EXTRA_RETRY_SHARES}). Cancel closes it without a share.
 */
public abstract class ActivityRetryShare extends YelpActivity {

    /** The result: the ordinals of the share types to post again. */
    public static final String EXTRA_RETRY_SHARES = "retry_shares";

    private static final String EXTRA_OBJECT_ID = "retry_share_object_id";
    private static final String EXTRA_FAILED_TYPES = "retry_share_failed_types";
    private static final String EXTRA_ERRORS = "retry_share_errors";
    private static final String EXTRA_ALLOWED_TYPES = "retry_share_allowed_types";
    private static final String EXTRA_SUCCEEDED_TYPES = "retry_share_succeeded_types";

    /** What the screen says of a failed share: a message naming the network. */
    public static class RetryConfig {
        final int failedMessageRes;

        RetryConfig(int failedMessageRes) {
            this.failedMessageRes = failedMessageRes;
        }
    }

    static final RetryConfig defaultConfig = new RetryConfig(R.string.retry_share_failed);
    static final RetryConfig tipConfig = new RetryConfig(R.string.retry_share_tip_failed);
    static final RetryConfig badgeConfig = new RetryConfig(R.string.retry_share_badge_failed);

    private String mObjectId;
    private ArrayList<ShareType> mFailedTypes;
    private ArrayList<YelpException> mErrors;
    private ArrayList<ShareType> mSucceededTypes;
    private int mSharesPosting;

    /**
     * The retry of an object's failed shares: each share type with the error its share met;
     * with allowed types given, only those are posted again.
     */
    public static Intent buildRetryIntent(Context context, String objectId,
            List<Pair<ShareType, ? extends YelpException>> failedShares,
            Collection<ShareType> allowedTypes) {
        ArrayList<ShareType> types = new ArrayList<ShareType>();
        ArrayList<YelpException> errors = new ArrayList<YelpException>();
        for (Pair<ShareType, ? extends YelpException> failed : failedShares) {
            types.add(failed.first);
            errors.add(failed.second);
        }
        Intent intent = new Intent(context, ActivityRetryShare.class)
                .putExtra(EXTRA_OBJECT_ID, objectId)
                .putExtra(EXTRA_FAILED_TYPES, types)
                .putParcelableArrayListExtra(EXTRA_ERRORS, errors);
        if (allowedTypes != null) {
            intent.putExtra(EXTRA_ALLOWED_TYPES, new ArrayList<ShareType>(allowedTypes));
        }
        return intent;
    }

    /** {@link #buildRetryIntent} under the name the tip and badge retries call it by. */
    public static Intent createRetryIntent(Context context, String objectId,
            List<Pair<ShareType, ? extends YelpException>> failedShares,
            Collection<ShareType> allowedTypes) {
        return buildRetryIntent(context, objectId, failedShares, allowedTypes);
    }

    /** The screen that asks whether to retry the failed shares and answers with them. */
    public static ActivityLaunchRequest buildRetryRequest(Collection<ShareType> shareTypesFailed,
            Collection<ShareType> shareTypesSuccess, Class<? extends ActivityRetryShare> screen) {
        Intent extras = new Intent()
                .putExtra(EXTRA_FAILED_TYPES, new ArrayList<ShareType>(shareTypesFailed))
                .putExtra(EXTRA_SUCCEEDED_TYPES, new ArrayList<ShareType>(shareTypesSuccess));
        return new ActivityLaunchRequest(screen, extras);
    }

    public RetryConfig getRetryConfig() {
        return defaultConfig;
    }

    /** How the failed shares are posted again. */
    public ShareService.ShareServiceType getShareService() {
        return new ShareService.ShareServiceType(getShareObjectType());
    }

    abstract ShareObjectType getShareObjectType();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mObjectId = intent.getStringExtra(EXTRA_OBJECT_ID);
        mFailedTypes = (ArrayList<ShareType>) intent.getSerializableExtra(EXTRA_FAILED_TYPES);
        mErrors = intent.getParcelableArrayListExtra(EXTRA_ERRORS);
        mSucceededTypes = (ArrayList<ShareType>) intent.getSerializableExtra(EXTRA_SUCCEEDED_TYPES);
        ArrayList<ShareType> allowed = (ArrayList<ShareType>) intent.getSerializableExtra(EXTRA_ALLOWED_TYPES);
        if (allowed != null) {
            for (int i = mFailedTypes.size() - 1; i >= 0; i--) {
                if (!allowed.contains(mFailedTypes.get(i))) {
                    mFailedTypes.remove(i);
                    mErrors.remove(i);
                }
            }
        }
        if (mFailedTypes.isEmpty()) {
            finish();
            return;
        }
        showRetryDialog();
    }

    private void showRetryDialog() {
        StringBuilder message = new StringBuilder();
        if (mSucceededTypes != null) {
            for (ShareType shared : mSucceededTypes) {
                message.append(getString(R.string.retry_share_shared, getString(shared.getNameStringResource())))
                        .append('\n');
            }
        }
        for (int i = 0; i < mFailedTypes.size(); i++) {
            message.append(getString(getRetryConfig().failedMessageRes,
                    getString(mFailedTypes.get(i).getNameStringResource())));
            if (mErrors != null && mErrors.get(i) != null) {
                message.append('\n').append(mErrors.get(i).getMessage(this));
            }
            message.append('\n');
        }
        new AlertDialog.Builder(this)
                .setMessage(message.toString().trim())
                .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        retry();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }

    private void retry() {
        if (mObjectId == null) {
            int[] ordinals = new int[mFailedTypes.size()];
            for (int i = 0; i < ordinals.length; i++) {
                ordinals[i] = mFailedTypes.get(i).ordinal();
            }
            setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_RETRY_SHARES, ordinals));
            finish();
            return;
        }
        final ArrayList<ShareType> failedAgain = new ArrayList<ShareType>();
        final ArrayList<YelpException> errors = new ArrayList<YelpException>();
        mSharesPosting = mFailedTypes.size();
        showLoadingDialog();
        for (final ShareType shareType : mFailedTypes) {
            getShareService().createShareRequest(mObjectId, shareType, new ResultlessApiRequest.ResultlessCallback() {
                @Override
                public void onSuccess(ResultlessApiRequest request) {
                    onShareDone();
                }

                @Override
                public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                    failedAgain.add(shareType);
                    errors.add(e);
                    onShareDone();
                }

                private void onShareDone() {
                    if (--mSharesPosting > 0) {
                        return;
                    }
                    hideLoadingDialog();
                    if (failedAgain.isEmpty()) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        mFailedTypes = failedAgain;
                        mErrors = errors;
                        mSucceededTypes = null;
                        showRetryDialog();
                    }
                }
            }).execute();
        }
    }
}
