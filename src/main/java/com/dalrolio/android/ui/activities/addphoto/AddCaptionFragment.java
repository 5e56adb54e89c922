/*
 * Collects a caption for a photo or video being added, or edits the caption of an existing photo,
 * and passes the result to the host activity through CaptionListener. The factory methods put the
 * mode flags and media path into the arguments, and onCreate reads them back. onCreateView then
 * builds one of two layouts: edit mode only preloads the caption and thumbnail, while add mode
 * wires share toggles for a photo or a trim row for a video. A trim goes to a separate screen
 * under request code 1093. Each chosen range is stored, reported to the activity's TrimListener
 * and summed up in the trim row's subtext.
 */
package com.dalrolio.android.ui.activities.addphoto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.enums.ShareType;
import com.dalrolio.android.model.network.User;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.activities.camera.ActivityTakePhoto;
import com.dalrolio.android.support.YelpFragment;
import com.dalrolio.android.ui.activities.videotrim.ActivityVideoTrim;
import com.dalrolio.android.ui.util.CommentCounterWatcher;
import com.dalrolio.android.ui.util.KeyboardUtils;
import com.dalrolio.android.ui.util.ImageLoader;
import com.dalrolio.android.util.ShareUtils;
import com.dalrolio.android.util.VideoUtils;

import java.util.ArrayList;
import java.util.Random;

public class AddCaptionFragment extends YelpFragment {

    /**
     * Pool from which one hint is picked at random for a new photo caption; any of the six entries
     * can be chosen.
     */
    private static final int[] CAPTION_HINTS = {
            R.string.caption_hint_1,
            R.string.caption_hint_2,
            R.string.caption_hint_3,
            R.string.caption_hint_4,
            R.string.caption_hint_5,
            R.string.caption_hint_6,
    };

    /**
     * Hint pool for videos: two video-worded entries replace the first two photo hints, and the
     * third photo hint is left out.
     */
    private static final int[] VIDEO_CAPTION_HINTS = {
            R.string.caption_hint_1_as_video,
            R.string.caption_hint_2_as_video,
            R.string.caption_hint_4,
            R.string.caption_hint_5,
            R.string.caption_hint_6,
    };

    private EditText mCaptionEditText;
    private ImageView mThumbnail;
    private ImageLoader mMediaLoader;
    /**
     * Both flags are read from the arguments in onCreate and decide the layout and which controls
     * get wired.
     */
    private boolean mIsVideo, mIsEdit;
    /**
     * Assigned only for a video being added; updateVideoRangeLabel checks it for null to skip
     * label work for photos and edits.
     */
    private TextView mLastRowSubtext;
    private TextView mLastRowText;
    private View mLastRow;
    /**
     * Full length in milliseconds, read only for a video with a path; otherwise it stays 0, so the
     * 12-second limit in onCreateView does not apply.
     */
    private int mVideoDuration;
    /** The range kept, once one is (the trimmer opens on it). */
    private int mTrimStart, mTrimEnd;
    private String mMediaPath;

    /**
     * The share toggles are looked up only when adding a photo; in video and edit modes they are
     * still null when submitCaption reads them.
     */
    private ToggleButton mFbButton;
    private ToggleButton mTwitterButton;
    private CaptionListener mListener;
    private TrimListener mTrimListener;

    private String mBusinessId;

    private boolean mIsCheckin;

    /**
     * Arguments for adding new media; onCreate reads the same keys back, so a key renamed on one
     * side must be renamed on the other.
     */
    public static AddCaptionFragment newInstance(String businessId, String mediaPath, boolean isVideo, boolean isCheckin) {
        AddCaptionFragment fragment = new AddCaptionFragment();

        Bundle bundle = new Bundle();
        bundle.putString("business_id", businessId);
        bundle.putString("media_path", mediaPath);
        bundle.putBoolean("is_video_upload", isVideo);
        bundle.putBoolean("is_edit", false);
        bundle.putBoolean("is_checkin", isCheckin);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Edit mode always treats the media as a photo and stores the existing caption; is_checkin is
     * not put, so it reads as false and the done item shows post.
     */
    public static AddCaptionFragment newEditInstance(String businessId, String mediaPath, String caption) {
        AddCaptionFragment fragment = new AddCaptionFragment();

        Bundle bundle = new Bundle();
        bundle.putString("business_id", businessId);
        bundle.putString("media_path", mediaPath);
        bundle.putBoolean("is_video_upload", false);
        bundle.putBoolean("is_edit", true);
        bundle.putString("caption_text", caption);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Implemented by the host activity, which onAttach casts to this type; an activity that does
     * not implement it fails with a ClassCastException.
     */
    public interface CaptionListener {
        void onCaptionSubmitted(String caption, ArrayList<ShareType> shareTo);

        void onPhotoClicked();
    }

    /**
     * Also cast from the activity, but only outside edit mode; it receives each trim range in
     * milliseconds.
     */
    public interface TrimListener {
        void onVideoRangeChanged(int min, int max);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mListener = (CaptionListener) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle args = getArguments();
        mBusinessId = args.getString("business_id");
        mMediaPath = args.getString("media_path");
        mIsVideo = args.getBoolean("is_video_upload");
        mIsEdit = args.getBoolean("is_edit");
        mIsCheckin = args.getBoolean("is_checkin");

        mMediaLoader = ImageLoader.from(getActivity());

        if (!mIsEdit) {
            // only do this if we add the options to trim
            mTrimListener = (TrimListener) getActivity();
        }

        // The duration is needed before the view exists, because onCreateView compares it with the
        // 12-second limit.
        if (mMediaPath != null && mIsVideo) {
            mVideoDuration = VideoUtils.getDurationMillis(mMediaPath);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;

        if (mIsEdit) {
            view = inflater.inflate(R.layout.fragment_edit_caption, container, false);
        } else {
            view = inflater.inflate(R.layout.fragment_add_caption, container, false);
        }

        mCaptionEditText = (EditText) view.findViewById(R.id.caption_edit_text);

        // Edit mode shows the saved caption as text, and add mode shows a random hint; for a
        // video, nextInt(5) picks an index from 0 to 4.
        if (mIsEdit) {
            mCaptionEditText.setText(getArguments().getString("caption_text"));
        } else if (mIsVideo) {
            mCaptionEditText.setHint(getText(VIDEO_CAPTION_HINTS[new Random().nextInt(
                    VIDEO_CAPTION_HINTS.length)]));
        } else {
            mCaptionEditText.setHint(getText(CAPTION_HINTS[new Random().nextInt(
                    CAPTION_HINTS.length)]));
        }

        TextView counterText = (TextView) view.findViewById(R.id.character_counter);
        int maxCommentLength = getResources().getInteger(R.integer.photo_caption_length);
        // The watcher keeps the counter view in step with the caption, measured against the
        // maximum from the photo_caption_length resource.
        mCaptionEditText.addTextChangedListener(new CommentCounterWatcher(counterText, maxCommentLength));

        View videoIndicator = view.findViewById(R.id.video_icon);
        videoIndicator.setVisibility(mIsVideo ? View.VISIBLE : View.GONE);

        // Shared by the photo area and, for photos, the last row; it hides the keyboard before the
        // activity handles the tap.
        View.OnClickListener photoClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideKeyboard(mCaptionEditText);
                mListener.onPhotoClicked();
            }
        };

        mThumbnail = (ImageView) view.findViewById(R.id.thumbnail);

        // Edit mode only shows the thumbnail; no click handlers, share toggles or trim row are set
        // up.
        if (mIsEdit) {
            mMediaLoader.load(getArguments().getString("media_path"))
                    .fit()
                    .into(mThumbnail);
        } else {
            view.findViewById(R.id.photo).setOnClickListener(photoClickListener);

            mLastRow = view.findViewById(R.id.last_row);

            if (mIsVideo) {
                // The sharing rows are hidden for videos, so mFbButton and mTwitterButton are
                // never looked up in this branch.
                view.findViewById(R.id.facebook_row).setVisibility(View.GONE);
                view.findViewById(R.id.twitter_row).setVisibility(View.GONE);

                int imageDimen = getResources().getDimensionPixelSize(R.dimen.add_caption_video_thumbnail);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imageDimen, imageDimen);
                mThumbnail.setLayoutParams(params);

                View actionsDrawer = view.findViewById(R.id.actions_drawer);
                actionsDrawer.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.add_caption_media_height_video);

                mLastRowText = (TextView) view.findViewById(R.id.last_row_text);
                mLastRowSubtext = (TextView) view.findViewById(R.id.last_row_subtext);
                mLastRowText.setText(getString(R.string.trim_video));
                mLastRowSubtext.setText(getString(R.string.video_full));
                mLastRowSubtext.setVisibility(View.VISIBLE);

                mLastRow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        KeyboardUtils.hideKeyboard(mCaptionEditText);
                        Intent intent = ActivityVideoTrim.newIntent(getActivity(), mMediaPath, mBusinessId);
                        // An mTrimEnd above 0 means a range was already chosen, so the trimmer
                        // opens on it; before that it gets only the path and the business id.
                        if (mTrimEnd > 0) {
                            intent.putExtra("trim_start", mTrimStart).putExtra("trim_end", mTrimEnd);
                        }
                        // 1093 is the request code for the trim screen
                        startActivityForResult(intent, 1093);
                    }
                });
            } else {
                mFbButton = ((ToggleButton) view.findViewById(R.id.share_facebook));
                mTwitterButton = ((ToggleButton) view.findViewById(R.id.share_twitter));

                // A signed-out user gives a null id to the share setup.
                final User user = AppData.instance().getAccountManager().getCurrentUser();
                ShareUtils.setupShareButtons(getActivity(), user == null ? null : user.getId(),
                        true, null, mFbButton, mTwitterButton);

                // Each toggle change is saved at once as the sharing preference for that network.
                mFbButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton,
                                                 boolean isChecked) {
                        ShareUtils.setSharePreference(getActivity(),
                                ShareType.FACEBOOK, isChecked);
                    }
                });

                mTwitterButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton,
                                                 boolean isChecked) {
                        ShareUtils.setSharePreference(getActivity(),
                                ShareType.TWITTER, isChecked);
                    }
                });

                // For photos, the last row acts the same as the photo area.
                mLastRow.setOnClickListener(photoClickListener);
            }

            // Hook our ImageView up to the ImageLoader to show the photo,
            // downsizing to a decent resolution during the decode
            int imageSize = getResources().getDimensionPixelSize(R.dimen.add_caption_photo_image_size);
            mMediaLoader.load(getArguments().getString("media_path"))
                    .resize(imageSize, imageSize)
                    .into(mThumbnail);

            // videos longer than 12 seconds start out limited to the first 12 seconds
            if (mVideoDuration > 12000) {
                // Example: a 30000 ms video starts with the range 0 to 12000, which is reported to
                // the trim listener and labelled as the first 12 seconds.
                updateVideoRangeLabel(0, 12000);
            }

        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard opens on each resume and closes on pause, so it is closed while another
        // activity, such as the trim screen, is in front.
        KeyboardUtils.showKeyboard(mCaptionEditText);
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideKeyboard(mCaptionEditText);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment keeps no reference to the old activity.
        mListener = null;
        mTrimListener = null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.done, menu);

        MenuItem doneMenuItem = menu.findItem(R.id.done_button);
        int stringId;

        // The done item reads continue for a check-in and post otherwise.
        if (mIsCheckin) {
            stringId = R.string.continue_action;
        } else {
            stringId = R.string.post;
        }

        doneMenuItem.setTitle(stringId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // Done submits the caption; any other item goes to the default handling, whose result is
        // returned.
        if (item.getItemId() == R.id.done_button) {
            submitCaption();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void submitCaption() {
        KeyboardUtils.hideKeyboard(mCaptionEditText);
        // The selected share types are copied into a new list and passed to the listener together
        // with the caption text.
        final ArrayList<ShareType> shareTo = new ArrayList<>(ShareUtils.getSelectedShareTypes(null, mFbButton, mTwitterButton));
        mListener.onCaptionSubmitted(mCaptionEditText.getText().toString(), shareTo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1093:
                // Only a successful trim changes the range; a cancelled trim keeps the previous
                // one.
                if (resultCode == Activity.RESULT_OK) {
                    updateVideoRangeLabel(ActivityTakePhoto.getTrimStart(data), ActivityTakePhoto.getTrimEnd(data));
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void updateVideoRangeLabel(int min, int max) {
        // The activity is told about the range before it is stored, even when there is no label to
        // update.
        mTrimListener.onVideoRangeChanged(min, max);
        mTrimStart = min;
        mTrimEnd = max;

        // Null for photos and edits, which have no trim row.
        if (mLastRowSubtext == null) {
            return;
        }

        // The duration is read again from the file to compare against the chosen range.
        int mediaDuration = VideoUtils.getDurationMillis(mMediaPath);
        mLastRowSubtext.setVisibility(View.VISIBLE);

        // Example with a 30000 ms video: 0 to 30000 shows the full-video text, 0 to 12000 the
        // first 12 seconds, 5000 to 30000 the last 25 seconds, and 5000 to 20000 the span from 5
        // to 20. Division by 1000 truncates, so 12500 ms shows as 12.
        if (min == 0 && max == mediaDuration) {
            mLastRowSubtext.setText(getString(R.string.video_full));
        } else if (min == 0) {
            mLastRowSubtext.setText(String.format(getString(R.string.video_first_x), max / 1000));
        } else if (max == mediaDuration) {
            mLastRowSubtext.setText(String.format(getString(R.string.video_last_x), (max - min) / 1000));
        } else {
            mLastRowSubtext.setText(String.format(getString(R.string.video_from_x_to_x), min / 1000, max / 1000));
        }
    }
}
