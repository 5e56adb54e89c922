/*
 * Shows a user's profile details as label/value list rows, under a header of photos and upload
 * actions. The user id comes in as an intent extra, and each onResume fetches the user through the
 * data repository. The success handler sets the title, inflates the empty-state text the first
 * time, fills the list with populateDetails and binds the header with bindEmptyView. A finished
 * photo upload comes back through onActivityResult and is held until onPostResume shows the
 * caption dialog. The dialog's callback reloads the user on success, or on failure replaces the
 * list with an error panel whose retry loads the user again.
 */
package com.dalrolio.android.ui.activities.profile;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.dalrolio.android.analytics.TrackedClickListener;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.arch.enums.ErrorType;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.serializable.Photo;
import com.dalrolio.android.networking.DataRequest;
import com.dalrolio.android.networking.NetworkError;
import com.dalrolio.android.ui.panels.PanelError;
import com.dalrolio.android.panels.SpanOfPhotosView;
import com.dalrolio.android.photoupload.PhotoUploadHelper;
import com.dalrolio.android.R;
import com.dalrolio.android.services.push.util.PushRegistrationHelper;
import com.dalrolio.android.subscribers.ResultSubscriber;
import com.dalrolio.android.support.YelpListActivity;
import com.dalrolio.android.textformat.HtmlText;
import com.dalrolio.android.ui.activities.mediagrid.ActivityUserMediaGrid;
import com.dalrolio.android.ui.activities.photoviewer.ActivityUserMediaViewer;
import com.dalrolio.android.ui.panels.ErrorPanel;
import com.dalrolio.android.ui.dialogs.DlgAddPhotoCaption;
import com.dalrolio.android.ui.util.ToastUtils;
import com.dalrolio.android.ui.util.PanelErrorAdapter;
import com.dalrolio.android.util.ActivityStateSaver;
import com.dalrolio.android.utils.routing.ClassIntentPair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityMoreAboutUser extends YelpListActivity implements ErrorPanel.ErrorPanelListener {
    /**
     * Request codes that onActivityResult switches on: one for the upload flow started by
     * PhotoUploadHelper, one for the pending result handed to the photo span.
     */
    private static final int REQUEST_ADD_PHOTO = 1069;
    private static final int REQUEST_VIEW_PHOTO = 1071;

    private User mUser;

    private View mEmptyView;
    /**
     * Holds a successful add-photo result between onActivityResult and onPostResume, and is
     * cleared at the end of every onPostResume.
     */
    private Intent mPendingUploadResult;
    private String userId;

    /**
     * Given to the caption dialog. On success it hides the loading dialog, registers for push and
     * tracks success; on failure it routes to this activity's onError, which swaps in the error
     * panel.
     */
    private final DataRequest.Callback<Photo> mUploadCallback = new DataRequest.Callback() {
        @Override
        public void onSuccess(DataRequest request, Object result) {
            hideLoadingDialog();

            // reload to pick up the new photo
            loadUser();
            PushRegistrationHelper.register(ActivityMoreAboutUser.this);
            AppData.getInstance().getAnalytics().track(EventIri.UploadPhotoSuccess);
        }

        @Override
        public void onError(DataRequest request, NetworkError error) {
            ActivityMoreAboutUser.this.onError(error);
            AppData.getInstance().getAnalytics().track(EventIri.UploadPhotoFailure);
        }
    };

    /**
     * Puts the id under "user_id", the extra that onCreate reads into userId.
     */
    public static Intent createIntent(Context context, String user) {
        Intent intent = new Intent(context, ActivityMoreAboutUser.class);
        intent.putExtra("user_id", user);
        return intent;
    }

    /**
     * Uses the same "user_id" extra as createIntent, but pairs the intent with the target class
     * instead of binding it to a Context.
     */
    public static ClassIntentPair createLaunchRequest(String user) {
        return new ClassIntentPair(ActivityMoreAboutUser.class,
                new Intent().putExtra("user_id", user));
    }

    /***** Activity Lifecycle *****/
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_about_user);

        // Lets focusable children inside rows, such as the link-enabled detail text, take focus.
        listView.setItemsCanFocus(true);

        userId = getIntent().getStringExtra("user_id");
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads on every resume, so the details and photos are fresh after returning from the
        // upload flow, the photo grid or the viewer.
        loadUser();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the loaded User object under the key "user_id", and onRestoreInstanceState reads
        // it back from that same key.
        outState.putParcelable("user_id", mUser);

        ActivityStateSaver.save(this, outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mUser = savedInstanceState.getParcelable("user_id");
    }


    @Override
    public void onPostResume() {
        super.onPostResume();

        // The dialog waits until here because onActivityResult runs before the activity resumes,
        // when committing fragment transactions can fail.
        if (mPendingUploadResult != null) {
            DlgAddPhotoCaption.show(mPendingUploadResult, this, mUploadCallback,
                    getSupportFragmentManager(), "dialog_add_photo");
        }
        // Cleared unconditionally, so each upload result opens the caption dialog at most once.
        mPendingUploadResult = null;
    }

    /**
     * Each profileDetails entry becomes one row map: the key as label and the value parsed from
     * HTML. SimpleAdapter maps "label" and "value" onto the two row TextViews, and
     * LinkifyViewBinder does the binding. This method always leaves mEmptyView inflated.
     */
    private void populateDetails() {
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        for (Map.Entry<String, String> detail: mUser.profileDetails.entrySet()) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("label", detail.getKey());
            map.put("value", HtmlText.parse(detail.getValue()));
            data.add(map);
        }

        SimpleAdapter adapter = new SimpleAdapter(this, data, R.layout.user_detail_row,
                new String[] {"label", "value"}, new int[] {R.id.detail_label, R.id.detail_value});
        adapter.setViewBinder(new LinkifyViewBinder());

        // With no details, the header goes into the android.R.id.custom container at index 0
        // instead of the list. Removing it first lets the same view be put back at the top when it
        // is already there.
        if (adapter.isEmpty()) {
            ViewGroup custom = (ViewGroup)findViewById(android.R.id.custom);
            View emptyView = ensureEmptyView(custom);
            custom.removeView(emptyView);
            custom.addView(emptyView, 0);
        } else if (mEmptyView == null) {
            listView.addHeaderView(ensureEmptyView(listView), null, false);
        }
        listView.setAdapter(adapter);
        listView.refresh();
    }

    /**
     * Inflates the header once and binds it at that moment. The container only supplies layout
     * parameters, because attachToRoot is false.
     */
    private View ensureEmptyView(ViewGroup container) {
        if (mEmptyView == null) {
            mEmptyView = getLayoutInflater().inflate(R.layout.more_about_user_header, container, false);
            bindEmptyView();
        }
        return mEmptyView;
    }

    private void bindEmptyView() {
        // The helper is built with REQUEST_ADD_PHOTO, so its result lands in that case of
        // onActivityResult.
        final PhotoUploadHelper uploadHelper = new PhotoUploadHelper(AppData.getInstance().getPhotoUploadConfig(), REQUEST_ADD_PHOTO);

        TextView addPhoto = (TextView)mEmptyView.findViewById(R.id.add_photo);
        addPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppData.trackIri(ViewIri.UserImageUpload);
                uploadHelper.startUpload(ActivityMoreAboutUser.this);
            }
        });

        TextView moreUserPhotos = (TextView)mEmptyView.findViewById(R.id.more_user_photos);
        // Whether the shown user is the signed-in one decides the link text, the placeholder click
        // action and whether the add-photo button can appear.
        boolean isCurrentUser = getAppData().getLoginManager().isCurrentUser(mUser);
        if (isCurrentUser) {
            moreUserPhotos.setText(getString(R.string.my_photos));
        } else {
            moreUserPhotos.setText(getString(R.string.user_photos, mUser.getDisplayName()));
        }
        moreUserPhotos.setOnClickListener(new TrackedClickListener(EventIri.ProfileMoreUserPhotos) {
            @Override
            public void onTrackedClick(View view) {
                Intent intent = ActivityUserMediaGrid.createIntent(view.getContext(), mUser.getId(),
                        new com.dalrolio.android.ui.activities.mediagrid.UserMediaSource(mUser), R.string.photos_title);
                view.getContext().startActivity(intent);
            }
        });

        SpanOfPhotosView spanOfPhotos = (SpanOfPhotosView) mEmptyView.findViewById(R.id.span_of_photos);
        Intent refreshIntent = new Intent(this, ActivityMoreAboutUser.class);
        // Clicks in the span deliver a result to this activity under REQUEST_VIEW_PHOTO.
        // FLAG_CANCEL_CURRENT cancels any pending intent from an earlier bind before making the
        // new one.
        spanOfPhotos.setClickActions(createPendingResult(REQUEST_VIEW_PHOTO, refreshIntent,
                PendingIntent.FLAG_CANCEL_CURRENT), null);
        // Only the signed-in user's own placeholders start an upload; for other users the listener
        // is null.
        View.OnClickListener createOrEditClickListener = isCurrentUser ? new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppData.trackIri(ViewIri.UserImageUpload);
                uploadHelper.startUpload(ActivityMoreAboutUser.this);
            }
        }: null;
        spanOfPhotos.setPhotos(mUser.getPhotos(), R.drawable.photo_placeholder, createOrEditClickListener);

        // The "more photos" link shows only when the span cannot hold all photos. For example,
        // maxCount 3 with 5 photos shows it, while 3 photos hides it.
        if (mUser.getPhotos().size() <= spanOfPhotos.maxCount) {
            moreUserPhotos.setVisibility(View.GONE);
        } else {
            moreUserPhotos.setVisibility(View.VISIBLE);
        }

        // The add button is visible only for the signed-in user when the photo count is at least
        // the span's child count. With 4 children, 4 photos shows it and 2 photos hides it.
        boolean atUploadLimit = mUser.getPhotos().size() >= spanOfPhotos.getChildCount();
        addPhoto.setVisibility(isCurrentUser && atUploadLimit ? View.VISIBLE : View.GONE);
    }

    private void loadUser() {
        subscribe(AppData.getInstance().getDataRepository().getUser(userId), new ResultSubscriber() {
            @Override
            public void onSuccess(Object o) {
                User result = (User) o;
                mUser = result;

                if (getAppData().getLoginManager().isCurrentUser(mUser)) {
                    setTitle(getString(R.string.more_about_me_title));
                } else {
                    setTitle(getString(R.string.more_about_user_title, mUser.getDisplayName()));
                }
                ActivityMoreAboutUser activity = ActivityMoreAboutUser.this;
                // inflate the empty-state text only once
                View v = activity.findViewById(R.id.empty_view);
                // findViewById returns the ViewStub only before its first inflation. setInflatedId
                // gives the inflated TextView the same id, so later loads find a TextView and skip
                // this block.
                if (v instanceof ViewStub) {
                    // These layout parameters are set on the stub because inflate hands the stub's
                    // parameters to the view that replaces it.
                    v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    v.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                    ViewStub viewStub = (ViewStub) v;
                    viewStub.setLayoutResource(R.layout.empty_text_view);
                    viewStub.setInflatedId(R.id.empty_view);
                    TextView emptyTextView = (TextView) viewStub.inflate();
                    emptyTextView.setText(activity.getString(
                            AppData.getInstance().getLoginManager().isCurrentUser(activity.mUser)
                                    ? R.string.me_no_details : R.string.user_no_details,
                            activity.mUser.getDisplayName()));
                    activity.listView.setEmptyView(emptyTextView);
                }
                // populateDetails runs first because it guarantees mEmptyView exists. The explicit
                // bindEmptyView then rebinds a header inflated on an earlier load, since
                // ensureEmptyView binds only at first inflation.
                populateDetails();
                bindEmptyView();
                com.dalrolio.android.appdata.webrequests.LoginManager userRequestHandler =
                        AppData.getInstance().getLoginManager();
                // When the profile is the signed-in user's own, the fresh copy is pushed into the
                // login manager.
                if (userRequestHandler.isCurrentUser(mUser)) {
                    userRequestHandler.updateCurrentUser(mUser);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Load failures are mapped to an ErrorType and shown through the base class's
                // populateError.
                populateError(ErrorType.getTypeFromException(e));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_ADD_PHOTO:
                // RESULT_OK keeps the data for onPostResume, result code 4 shows the
                // photo-rejected toast, and any other code is ignored.
                if (resultCode == Activity.RESULT_OK) {
                    mPendingUploadResult = data;
                } else if (resultCode == 4) {
                    ToastUtils.showToast(getText(R.string.photo_rejected), Toast.LENGTH_LONG);
                }
                break;
            case REQUEST_VIEW_PHOTO:
                if (resultCode == Activity.RESULT_OK) {
                    // RESULT_OK here needs non-null data. The viewer opens at the sent index,
                    // defaulting to 0, unless the click came with the span's EMPTY_TAG set.
                    if(!data.getBooleanExtra(SpanOfPhotosView.EMPTY_TAG, false)) {
                        int index = data.getIntExtra("extra.media_index", 0);
                        Intent intent = ActivityUserMediaViewer.createIntent(this, mUser.getPhotos(), index);
                        startActivity(intent);
                    }
                }
                break;
            default:
                // Request codes other than the two above go to the base class.
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public final void onRetry() {
        // Removes the header from the custom container before reloading. A user kept from an
        // earlier load is shown again right away, and the reload's success handler repopulates as
        // well.
        ViewGroup parent = (ViewGroup) findViewById(android.R.id.custom);
        parent.removeView(mEmptyView);
        loadUser();
        if (mUser != null) {
            populateDetails();
        }
    }

    public void onError(NetworkError error) {
        hideLoadingDialog();

        // The list's adapter is replaced by one holding a single error panel. This activity is the
        // panel's listener, so its retry reaches onRetry.
        PanelError errorPanel = new PanelError(this);
        errorPanel.setListener(this);
        errorPanel.setError(ErrorType.getTypeFromException(error));
        listView.setAdapter(new PanelErrorAdapter(errorPanel));
    }

    @Override
    public Iri getIri() {
        // Reports MoreAboutMe for the signed-in user's own profile and MoreAboutUser otherwise.
        ViewIri viewIri = ViewIri.MoreAboutUser;
        if (getAppData().getLoginManager().isCurrentUser(mUser)) {
            viewIri = ViewIri.MoreAboutMe;
        }
        return viewIri;
    }

    /**
     * Any CharSequence value gets its text set with LinkMovementMethod so that links in it can be
     * clicked. Both the labels and the parsed values are CharSequences, so this branch handles
     * both columns. Returning true stops SimpleAdapter's default binding; other data returns false
     * and keeps it.
     */
    public static final class LinkifyViewBinder implements SimpleAdapter.ViewBinder {
        @Override
        public boolean setViewValue(View view, Object data, String textRepresentation) {
            boolean isLinkified = false;

            if (data instanceof CharSequence) {
                TextView t = (TextView) view;
                t.setText((CharSequence) data);
                t.setMovementMethod(LinkMovementMethod.getInstance());
                isLinkified = true;
            }

            return isLinkified;
        }
    }

}
