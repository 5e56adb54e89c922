/*
 * Shows a business's photos full screen in a swipeable gallery and loads more pages from a
 * PhotoRequest as the user scrolls. Callers launch it with createPhotoViewerIntent, passing a
 * starting list, index and request. On Back it returns the grown list, the request and the
 * position, which callers read with extractPhotosFromResult and extractLastPhotoIndex. The adapter
 * reports each bound position, and once past 75% of the loaded photos one next-page request
 * starts, guarded by an AtomicBoolean latch that onSuccess reopens. A tap slides a chrome overlay
 * with a caption and a like button in or out; the button either sends like feedback (logging in
 * first if needed) or, for the user's own photo, opens the list of who liked it.
 */
package com.dalrolio.android.ui.activities.photoviewer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.LogPrinter;
import android.util.Pair;
import android.util.Printer;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Gallery;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.analytics.iris.IriWithCategory;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.ScreenDensity;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.LoginManager;
import com.dalrolio.android.appdata.webrequests.PhotoRequest;
import com.dalrolio.android.appdata.webrequests.SaveBizPhotoFeedbackRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.serializable.Photo;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.navigation.LoginIntents;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.util.ListBasedAdapter;
import com.dalrolio.android.ui.widgets.Carot;
import com.dalrolio.android.ui.widgets.FeedbackToggleButton;
import com.dalrolio.android.ui.widgets.PhotoView;
import com.dalrolio.android.util.ToastPrinter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Acts as its own PhotoRequest callback and gallery listener; subclasses can override
 * supportsLikes to drop the like controls.
 */
public class PhotoViewer extends YelpActivity implements PhotoRequest.PhotoCallback,
        AdapterView.OnItemSelectedListener, AdapterView.OnItemClickListener {

    /**
     * Keys for the saved instance state bundle; the photo list, request and index reuse the EXTRA_
     * keys below.
     */
    private static final String SHOW_CHROME = "SHOW_CHROME_KEY";
    private static final String THRESHOLD = "THRESHOLD_KEY";
    private static final String BOOLEAN_KEY = "BOOLEAN_KEY";
    /**
     * Photos asked for per page once scrolling passes the threshold; a restored request that has
     * completed fetches half of this, 21.
     */
    private static final int PAGE_SIZE = 42;
    /**
     * Fraction of loaded photos after which the next page is requested: with 42 photos the
     * threshold is (int)(0.75*42) = 31, so binding a view for position 32 triggers it.
     */
    private static final float THRESHOLD_UNTIL_NEW_REQUEST = 0.75f;
    /**
     * Minimum ratio of the caption's free area to its measured text area that setCaption accepts
     * for a text style.
     */
    private static final float CAPTION_TEXTAREA_THRESHOLD = 1.35f;
    private static final LogPrinter LOG_PRINTER = new LogPrinter(Log.DEBUG, PhotoViewer.class.getName());
    /**
     * Extra keys are prefixed with the class name and are used both for launch intents and for the
     * result intent given back on Back.
     */
    private static final String EXTRA_BUSINESS = PhotoViewer.class.getName() + ".extra.business";
    private static final String EXTRA_PHOTO_INDEX = PhotoViewer.class.getName() + ".extra.index";
    private static final String EXTRA_PHOTOS = PhotoViewer.class.getName() + ".extra.photos";
    private static final String EXTRA_REQUEST = PhotoViewer.class.getName() + ".extra.photo_request";
    /** The photo to open on once the first page of photos arrives (PhotoViewerIntents). */
    static final String EXTRA_PHOTO_ID = PhotoViewer.class.getName() + ".extra.photo_id";
    /**
     * Masking keeps the request code within 0..65535 while still deriving it from the string id.
     */
    private static final int USER_LOGIN = R.string.login_message_PhotoFeedback & 0xffff;
    /**
     * Set in onCreate to a ToastPrinter wrapping LOG_PRINTER.
     */
    protected Printer LOG;
    protected FeedbackToggleButton mLikeButton;
    protected View mDivider;
    /**
     * Set while a next-page request is pending, so notifyOfRequestedView starts at most one;
     * onSuccess clears it.
     */
    private AtomicBoolean mRequestLatch;
    /**
     * Current page request; replaced by next() or retry() as paging moves on.
     */
    private PhotoRequest mRequest;
    private Gallery mGallery;
    private View mChrome;
    /**
     * All photos loaded so far, in gallery order; the adapter is given copies of it.
     */
    private ArrayList<Photo> mPhotos;
    private PhotoAdapter mAdapter;
    private Animation mInAnimation;
    private Animation mOutAnimation;
    private TextView mCaption;
    /**
     * Position past which the next page is requested; it stays 0 until a page arrives unless
     * restored, so any position above 0 triggers a request then.
     */
    private int mThreshold;
    private LikePhotoListener mLikePhotoListener;
    private MyLikesOnClickListener mPhotoLikesListener;
    /**
     * When true, isLoggedInUsersPhoto treats every photo as the user's own while logged in;
     * toggled from the debug menu item.
     */
    private boolean mDebugPhotosMine;

    /**
     * Adds the target class and the business to the intent built below; the business feeds the
     * who-liked screen and the analytics parameters.
     */
    public static Intent createPhotoViewerIntent(Context context, YelpBusiness business, PhotoRequest request,
            ArrayList<Photo> list, int index) {
        Intent intent = createPhotoViewerIntent(request, list, index);
        intent.setClass(context, PhotoViewer.class);
        intent.putExtra(EXTRA_BUSINESS, business);
        return intent;
    }

    /**
     * No component is set here; the public overload sets it.
     */
    protected static Intent createPhotoViewerIntent(PhotoRequest request, ArrayList<Photo> list, int index) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_PHOTO_INDEX, index);
        intent.putParcelableArrayListExtra(EXTRA_PHOTOS, list);
        intent.putExtra(EXTRA_REQUEST, request);
        return intent;
    }

    /**
     * When recreated, restores the index, request, photos, latch, threshold and chrome visibility
     * from the bundle, otherwise takes them from the intent extras. It then binds the gallery and
     * moves the request on according to its state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LOG = new ToastPrinter(this, LOG_PRINTER);
        setContentView(R.layout.activity_photo_viewer);
        mGallery = (Gallery) findViewById(R.id.gallery_view);
        mChrome = findViewById(R.id.chrome);
        mDivider = findViewById(R.id.divider);
        mCaption = (TextView) mChrome.findViewById(R.id.caption_text);
        mLikeButton = (FeedbackToggleButton) findViewById(R.id.togglebutton);
        mLikePhotoListener = new LikePhotoListener(this);
        mPhotoLikesListener = new MyLikesOnClickListener(mGallery, getIntent().<YelpBusiness> getParcelableExtra(
                EXTRA_BUSINESS));
        mInAnimation = AnimationUtils.makeInChildBottomAnimation(this);
        mOutAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom);
        Animation.AnimationListener listener = new VisibilityAnimationListener(mChrome, mInAnimation);
        mInAnimation.setAnimationListener(listener);
        mOutAnimation.setAnimationListener(listener);
        mRequestLatch = new AtomicBoolean(false);
        Gallery.LayoutParams params = new Gallery.LayoutParams(Gallery.LayoutParams.FILL_PARENT,
                Gallery.LayoutParams.FILL_PARENT);
        mAdapter = new PhotoAdapter(params);
        // The intent must carry a photo list, because copying a null list throws
        // NullPointerException; when a bundle exists, the saved list replaces this copy.
        mPhotos = new ArrayList<Photo>(getIntent().<Photo> getParcelableArrayListExtra(EXTRA_PHOTOS));
        mRequest = getIntent().<PhotoRequest> getParcelableExtra(EXTRA_REQUEST);
        int index = getIntent().getIntExtra(EXTRA_PHOTO_INDEX, 0);
        boolean showChrome = true;
        if (savedInstanceState != null) {
            index = savedInstanceState.getInt(EXTRA_PHOTO_INDEX, 0);
            mRequest = (PhotoRequest) savedInstanceState.getParcelable(EXTRA_REQUEST);
            mPhotos = savedInstanceState.getParcelableArrayList(EXTRA_PHOTOS);
            mRequestLatch.set(savedInstanceState.getBoolean(BOOLEAN_KEY, false));
            mThreshold = savedInstanceState.getInt(THRESHOLD);
            showChrome = savedInstanceState.getBoolean(SHOW_CHROME);
        }
        if (showChrome) {
            showChrome();
        } else {
            hideChrome();
        }

        // A request retained across a configuration change wins over the parceled one: only a
        // still-fetching request is retained, and it must get this activity as its callback.
        PhotoRequest oldRequest = (PhotoRequest) getLastCustomNonConfigurationInstance();
        if (oldRequest != null) {
            mRequest = oldRequest;
        }
        mAdapter.setContents(mPhotos);
        // Must precede setAdapter, because PhotoAdapter.getView dereferences the viewer reference
        // set here.
        mAdapter.setPhotoViewer(this);
        mGallery.setAdapter(mAdapter);
        // Out-of-range indexes, including any index into an empty list, leave the default
        // selection.
        if (index >= 0 && index < mAdapter.getCount()) {
            mGallery.setSelection(index);
        }
        mGallery.setOnItemSelectedListener(this);
        mGallery.setOnItemClickListener(this);
        // A finished request moves on to the next page of PAGE_SIZE/2 photos, a cancelled one is
        // retried and an idle one is started; one still fetching only has its callback rebound.
        if (mRequest != null) {
            PhotoRequest req = mRequest;
            req.setCallback(this);
            if (req.isCompleted()) {
                mRequest = req.next(PAGE_SIZE / 2);
            } else if (req.isCancelled()) {
                mRequest = req.retry();
            } else if (!req.isFetching()) {
                req.execute();
            }
        }
        // The loading dialog stays up until onSuccess or onError hides it.
        if (mAdapter.isEmpty()) {
            showLoadingDialog();
        }
    }

    /**
     * After a successful login with the button still checked, the pending like is replayed through
     * the listener, and a cancelled login unchecks the button. Any other result code leaves the
     * button as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // USER_LOGIN is the low 16 bits of the login message string id and the request code
        // passed to startActivityForResult by LikePhotoListener.
        if (requestCode == USER_LOGIN) {
            if (resultCode == Activity.RESULT_OK && mLikeButton.isChecked()) {
                // user logged in and was trying to like this photo
                // so execute the like request
                mLikePhotoListener.onCheckedChanged(mLikeButton, true);

            } else if (resultCode == Activity.RESULT_CANCELED) {
                // user doesn't want to log in, so clear our attempted resolution.
                mLikeButton.setChecked(false);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back hands the grown photo list, the current request and the selected position back to the
     * caller as RESULT_OK; other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(getIntent());
            intent.putExtra(EXTRA_PHOTOS, new ArrayList<Photo>(mPhotos));
            intent.putExtra(EXTRA_REQUEST, mRequest);
            intent.putExtra(EXTRA_PHOTO_INDEX, mGallery.getSelectedItemPosition());
            setResult(Activity.RESULT_OK, intent);
            finish();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * The chrome flag is true only for VISIBLE, so a chrome caught mid-animation is saved with the
     * visibility it had before the animation ends.
     */
    @Override
    protected void onSaveInstanceState(Bundle icicle) {
        super.onSaveInstanceState(icicle);
        icicle.putInt(EXTRA_PHOTO_INDEX, mGallery.getSelectedItemPosition());
        icicle.putParcelable(EXTRA_REQUEST, mRequest);
        icicle.putParcelableArrayList(EXTRA_PHOTOS, new ArrayList<Photo>(mPhotos));
        icicle.putBoolean(BOOLEAN_KEY, mRequestLatch.get());
        icicle.putInt(THRESHOLD, mThreshold);
        icicle.putBoolean(SHOW_CHROME, (mChrome.getVisibility() == View.VISIBLE) ? true : false);
    }

    /**
     * Reads the request and photo list that onKeyDown put into the result intent; either is null
     * if the intent lacks it.
     */
    public static Pair<PhotoRequest, ArrayList<Photo>> extractPhotosFromResult(Intent data) {
        PhotoRequest request = data.getParcelableExtra(EXTRA_REQUEST);
        ArrayList<Photo> photos = data.getParcelableArrayListExtra(EXTRA_PHOTOS);
        return new Pair<PhotoRequest, ArrayList<Photo>>(request, photos);
    }

    /**
     * Defaults to 0 when the intent has no index.
     */
    public static int extractLastPhotoIndex(Intent data) {
        return data.getIntExtra(EXTRA_PHOTO_INDEX, 0);
    }

    ///////////////////////////////////////////////
    ///// Photo Request Implementation ////////////
    ///////////////////////////////////////////////

    @Override
    public void onError(ApiRequest<?, ?, ?> request, YelpException error) {
        // The empty view takes the gallery's place only while the adapter holds no photos, so
        // photos already loaded stay visible.
        mGallery.setEmptyView(findViewById(R.id.empty_view));
        hideLoadingDialog();
        hideChrome();
        Log.w(getClass().getName(), "There was an error getting some photos.", error);
    }

    /**
     * Appends the page, recomputes the threshold from the new total, refreshes the adapter and, on
     * the first page only, selects the photo whose id matches EXTRA_PHOTO_ID. For example, a first
     * page of 42 photos sets the threshold to 31. The latch is reopened only when the page added
     * photos and the loaded total does not exceed totalPhotos; a page that adds nothing leaves it
     * set, so no further pages are requested.
     */
    @Override
    public void onSuccess(ArrayList<Photo> photos, int totalPhotos, int page) {
        hideLoadingDialog();
        int oldCount = mPhotos.size();
        mPhotos.addAll(photos);
        int newCount = mPhotos.size();
        if (oldCount != newCount) {
            mThreshold = (int) (THRESHOLD_UNTIL_NEW_REQUEST * newCount);
            mAdapter.setContents(new ArrayList<Photo>(mPhotos));
            mGallery.forceLayout();
            String openOn = getIntent().getStringExtra(EXTRA_PHOTO_ID);
            // The loop runs only when the list was empty before this page; if several photos share
            // the id, the last match ends up selected.
            for (int i = 0; oldCount == 0 && openOn != null && i < newCount; i++) {
                if (openOn.equals(mPhotos.get(i).getId())) {
                    mGallery.setSelection(i);
                }
            }
            if (newCount <= totalPhotos) {
                LOG.println("Scheduling new photo batch, Threshold set at" + mThreshold);
                mRequestLatch.set(false);
            }
        }
        // Covers an empty result: the chrome is hidden at once, without animation, and the empty
        // view is shown.
        if (mGallery.getAdapter().isEmpty()) {
            mChrome.setVisibility(View.INVISIBLE);
            mGallery.setEmptyView(findViewById(R.id.empty_view));
        }
    }

    /**
     * Only a request that is still fetching is kept across a configuration change; onCreate then
     * prefers it and rebinds its callback.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return ((mRequest != null) && mRequest.isFetching()) ? mRequest : null;
    }

    /**
     * Inserts the photos at a clamped position and selects the first inserted one; an empty
     * collection changes nothing.
     */
    protected void insertPhotos(int index, Collection<Photo> photos) {
        if (!photos.isEmpty()) {
            // The position is clamped to the size of mPhotos. For example, with 3 loaded photos
            // and index 10, the insert goes at position 3.
            int position = Math.max(0, Math.min(index, mPhotos.size()));
            mPhotos.addAll(position, photos);
            mAdapter.setContents(new ArrayList<Photo>(mPhotos));
            mAdapter.notifyDataSetChanged();
            mGallery.setSelection(position);
        }
    }

    /**
     * A tap on any photo toggles the chrome overlay.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mChrome.getVisibility() == View.VISIBLE) {
            hideChrome();
        } else {
            showChrome();
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The caption is cleared for a null item, but bindChromeTo dereferences the photo, so
        // likes support needs a non-null item here.
        Photo photo = (Photo) mGallery.getItemAtPosition(position);
        setCaption((photo != null) ? photo.getCaption() : null);
        if (supportsLikes()) {
            bindChromeTo(photo);
        }
    }

    /**
     * Sets up the like button for the photo in one of two modes. For the user's own photo it
     * becomes a link to the who-liked list, shown with the divider only when the photo has likes.
     * Otherwise it is a toggle that likes or unlikes through LikePhotoListener.
     */
    private void bindChromeTo(Photo photo) {
        // Both listeners are cleared first, so only the one chosen below stays attached for this
        // photo.
        mLikeButton.setOnClickListener(null);
        mLikeButton.setOnCheckedChangeListener(null);
        mLikeButton.setFeedbackInfo(photo.getFeedbackPositiveCount(), photo.getFeedback().isLikedByUser(this));
        // LikePhotoListener reads the photo to send feedback for from this tag.
        mLikeButton.setTag(photo);
        mLikeButton.setClickable(true);

        if (isLoggedInUsersPhoto(photo)) {
            mLikeButton.setOnClickListener(mPhotoLikesListener);

            // enable carot holder
            Carot carot = new Carot(getResources().getColor(R.color.photo_carot), Color.WHITE);
            // The carot is 10dip square and drawn to the right of the text.
            Rect bounds = new Rect(0, 0, ScreenDensity._10dip, ScreenDensity._10dip);
            carot.setBounds(bounds);
            mLikeButton.setCompoundDrawables(null, null, carot, null);
            mLikeButton.setTextAppearance(this, R.style.TextAppearance_PhotoChrome_Normal);
            // Using the same text for both states keeps the label fixed when the button's checked
            // state changes.
            mLikeButton.setTextOn(mLikeButton.getText());
            mLikeButton.setTextOff(mLikeButton.getText());
            mLikeButton.setButtonDrawable(null);
            mLikeButton.setButtonDrawable(0);
            mLikeButton.setBackgroundResource(android.R.drawable.menuitem_background);
            final int visibility;
            if (photo.getFeedbackPositiveCount() > 0) { // we showed "X likes", so show this.
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }
            mDivider.setVisibility(visibility);
            mLikeButton.setVisibility(visibility);
        } else {
            // disable carot
            mLikeButton.setCompoundDrawablesWithIntrinsicBounds(0,
                    R.drawable.btn_tip_feedback, 0, 0);

            // bind listeners
            mLikeButton.setOnCheckedChangeListener(mLikePhotoListener);

            // ensure colors are set
            mLikeButton.setTextAppearance(this, R.style.LikeText_NoFluff);

            // ensure visibility
            mLikeButton.setVisibility(View.VISIBLE);
            mLikeButton.setButtonDrawable(R.drawable.button_glow);
            mLikeButton.setBackgroundDrawable(null);
            mLikeButton.setBackgroundResource(0);
            // The divider is INVISIBLE here but GONE for an own photo without likes, so only the
            // latter frees its space.
            mDivider.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        hideChrome();
    }

    /**
     * Visibility changes only when the out animation ends (VisibilityAnimationListener), so the
     * check still sees VISIBLE during it, and a second call then starts the animation again.
     */
    private void hideChrome() {
        if (mChrome.getVisibility() == View.VISIBLE) {
            mChrome.startAnimation(mOutAnimation);
        }
    }

    /**
     * Like hideChrome, the visibility check reflects the state from before any running animation
     * finishes.
     */
    private void showChrome() {
        if (mChrome.getVisibility() != View.VISIBLE) {
            mChrome.startAnimation(mInAnimation);
        }
    }

    /**
     * Called from PhotoAdapter.getView for each view it binds. Past the threshold, compareAndSet
     * lets only the first caller start a request until onSuccess clears the latch. next() is
     * posted to the view's queue so it runs after getView returns, and the request it returns
     * replaces mRequest.
     */
    public void notifyOfRequestedView(int position, View v) {
        if ((position > mThreshold) && (mRequest != null)) {
            if (mRequestLatch.compareAndSet(false, true)) {
                LOG.println("Requesting new photo batch @ position = " + position);
                v.post(new Runnable() {
                    @Override
                    public void run() {
                        mRequest = mRequest.next(PAGE_SIZE);
                    }
                });
            }
        }
    }

    /**
     * Without a confirmed login, checking the button starts the login screen for a result, and
     * onActivityResult replays the like; unchecking then does nothing. When logged in, it records
     * the event, changes the photo's positive count locally by one before the request runs,
     * refreshes the button and sends the feedback request.
     */
    private static class LikePhotoListener implements CompoundButton.OnCheckedChangeListener {

        private final Activity activity;

        public LikePhotoListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            LoginManager loginManager = AppData.from(buttonView.getContext()).getLoginManager();
            if (!loginManager.isConfirmed()) {
                if (isChecked) {
                    // check if we're confirmed, if so allow them to "like" the photo.
                    // otherwise, immediately punt to the login screen.
                    Intent intent = LoginIntents.intentForLogin(activity,
                            R.string.login_message_PhotoFeedback);
                    activity.startActivityForResult(intent, USER_LOGIN);
                }
            } else {
                AppData.trackIri(EventIri.BusinessSavePhotoFeedback);
                Photo photo = (Photo) buttonView.getTag();
                SaveBizPhotoFeedbackRequest request = new SaveBizPhotoFeedbackRequest(
                        AppData.from(buttonView.getContext()).getHttpClient(), photo, isChecked);
                int likeCount = photo.getFeedbackPositiveCount();
                // For example, 4 likes become 5 when checked and 3 when unchecked.
                photo.getFeedback().setFeedbackPositiveCount(isChecked ? likeCount + 1 : likeCount - 1);
                if (buttonView instanceof FeedbackToggleButton) {
                    FeedbackToggleButton button = (FeedbackToggleButton) buttonView;
                    button.setFeedbackInfo(photo.getFeedbackPositiveCount(), isChecked);
                }
                request.execute();
            }
        }
    }

    /**
     * Shared by both chrome animations; it tells them apart by identity with the in animation, and
     * any other animation ends with the view INVISIBLE.
     */
    private static final class VisibilityAnimationListener implements Animation.AnimationListener {

        private final View mView;
        private final Animation mIn;

        public VisibilityAnimationListener(View v, Animation in) {
            mView = v;
            mIn = in;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (animation == mIn) {
                mView.setVisibility(View.VISIBLE);
            } else {
                mView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

    /**
     * Gallery adapter over the photo list; each bound view reports its position to the viewer so
     * paging can start.
     */
    private static final class PhotoAdapter extends ListBasedAdapter<Photo> {

        /**
         * Weak, so the adapter does not keep the viewer alive; a cleared reference only skips the
         * paging notice.
         */
        WeakReference<PhotoViewer> mPhotoViewer;
        /**
         * One fill-parent LayoutParams instance shared by every view this adapter creates.
         */
        ViewGroup.LayoutParams mParams;

        public PhotoAdapter(ViewGroup.LayoutParams params) {
            super();
            mParams = params;
        }

        public void setPhotoViewer(PhotoViewer photoViewer) {
            mPhotoViewer = new WeakReference<PhotoViewer>(photoViewer);
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled views are reused only when they are PhotoViews; otherwise a new one is
            // built and styled.
            if ((convertView == null) || !(convertView instanceof PhotoView)) {
                Context context = parent.getContext();
                PhotoView v = new PhotoView(context);
                // the background comes from the YelpView style attributes
                TypedArray a = context.obtainStyledAttributes(R.styleable.YelpView);
                v.setBackgroundDrawable(a.getDrawable(R.styleable.YelpView_yelpBackground));
                a.recycle();

                v.setLayoutParams(mParams);
                convertView = v;
            }
            final PhotoView view = (PhotoView) convertView;
            final Photo data = getItem(position);
            view.setPhoto(data);
            PhotoViewer viewer = mPhotoViewer.get();
            if (viewer != null) {
                viewer.notifyOfRequestedView(position, view);
            }
            return view;
        }
    }

    ///////////////////////////////////////////////////////////////////
    // methods to extend                                             //
    ///////////////////////////////////////////////////////////////////

    protected boolean supportsLikes() {
        // Subclasses return false to skip binding the like button and to hide the like menu
        // entries.
        return true;
    }

    /**
     * Sets the text, then tries each caption text style in array order and keeps the first whose
     * single-line text bounds leave a free area at least 1.35 times the text area. If none
     * qualifies, the last style stays applied. For example, a 300x100 free area and 400x20 text
     * bounds give 30000/8000 = 3.75, so the first style is kept. An empty or null caption keeps
     * the current style.
     */
    public void setCaption(CharSequence caption) {
        mCaption.setText(caption);

        final int[] comparables = { R.style.TextAppearance_PhotoChrome_Normal,
                R.style.TextAppearance_PhotoChrome_SmallerThanNormal,
                R.style.TextAppearance_PhotoChrome_Small,
                R.style.TextAppearance_PhotoChrome_SmallerThanSmall,
                R.style.TextAppearance_PhotoChrome_ReallySmallerThanSmall };
        int style;
        Rect bounds = new Rect();
        if (!TextUtils.isEmpty(caption)) {
            for (int comparable : comparables) {
                style = comparable;
                mCaption.setTextAppearance(this, style);
                TextPaint paint = mCaption.getPaint();
                float containingArea = (mCaption.getWidth() - (mCaption.getPaddingLeft() + mCaption
                        .getPaddingRight()))
                        * (mCaption.getHeight() - (mCaption.getPaddingTop() + mCaption.getPaddingBottom()));
                paint.getTextBounds(String.valueOf(caption), 0, caption.length(), bounds);
                if ((containingArea / (bounds.width() * bounds.height())) >= CAPTION_TEXTAREA_THRESHOLD) {
                    break;
                }
            }
        }
    }

    /**
     * Adds the business id under "id" when a business was passed; both maps returned are
     * immutable.
     */
    public Map<String, String> getAdditionalParametersForIri(IriWithCategory iri) {
        YelpBusiness business = getIntent().<YelpBusiness> getParcelableExtra(EXTRA_BUSINESS);
        Map<String, String> map = Collections.emptyMap();
        if (business != null) {
            map = Collections.singletonMap("id", business.getId());
        }
        return map;
    }

    @Override
    public ViewIri getIri() {
        return ViewIri.BusinessPhotosFullscreen;
    }

    ////////////////////////////////
    // Implement menu actions    //
    ///////////////////////////////
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer, menu);
        return true;
    }

    /**
     * Returns false, which keeps the menu from showing, when nothing is selected. Both like items
     * are hidden first. Then the who-liked item is shown for the user's own photo with likes and
     * the like item for any other photo, each only if supportsLikes() holds. The like item's title
     * and icon follow whether the user already liked the photo.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean canLike = false;
        super.onPrepareOptionsMenu(menu);
        Photo photo = (Photo) mGallery.getSelectedItem();
        if (photo != null) {
            canLike = true;
            MenuItem ilike = menu.findItem(R.id.i_like_it);
            ilike.setVisible(false);
            MenuItem whoLiked = menu.findItem(R.id.who_liked_this);
            whoLiked.setVisible(false);

            if (isLoggedInUsersPhoto(photo)) {
                whoLiked.setVisible(supportsLikes() && (photo.getFeedbackPositiveCount() > 0));
            } else {
                boolean didLike = photo.getFeedback().isLikedByUser(this);
                ilike.setTitle(didLike ? R.string.feedback_i_like_it : R.string.feedback_like_it);
                ilike.setIcon(didLike ? R.drawable.thumb_red_small : R.drawable.thumb_gray_small);
                ilike.setVisible(supportsLikes());
            }
            MenuItem debugMyPhoto = menu.findItem(R.id.debug_my_photo);
            debugMyPhoto.setEnabled(supportsLikes());
            debugMyPhoto.setIcon(mDebugPhotosMine ? R.drawable.btn_check_on : R.drawable.btn_check_off);
        }
        return canLike;
    }

    /**
     * True only when logged in and either the debug flag is set or the current user id matches the
     * photo's user id.
     */
    private boolean isLoggedInUsersPhoto(Photo photo) {
        LoginManager loginManager = AppData.from(this).getLoginManager();
        return loginManager.isLoggedIn()
                && (mDebugPhotosMine || TextUtils.equals(loginManager.getCurrentUserId(), photo.getUserId()));
    }

    /**
     * The like item toggles the button, which fires its checked-change listener. Who-liked clicks
     * it, which opens the list only when the own-photo click listener is bound. The debug item
     * flips the own-photo flag and reruns onItemSelected to rebind the chrome.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.i_like_it:
                mLikeButton.toggle();
                handled = true;
                break;
            case R.id.who_liked_this:
                mLikeButton.performClick();
                handled = true;
                break;
            case R.id.debug_my_photo:
                mDebugPhotosMine = !mDebugPhotosMine;
                item.setIcon(mDebugPhotosMine ? R.drawable.btn_check_on : R.drawable.btn_check_off);
                onItemSelected(mGallery, mGallery.getSelectedView(), mGallery.getSelectedItemPosition(),
                        mGallery.getSelectedItemId());
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /**
     * Opens the who-liked list for the gallery's selected photo rather than the button's tag; the
     * business id is null when no business was passed in the intent.
     */
    private static class MyLikesOnClickListener implements View.OnClickListener {
        private final Gallery mGallery;
        private final YelpBusiness mBusiness;

        public MyLikesOnClickListener(Gallery gallery, YelpBusiness business) {
            mGallery = gallery;
            mBusiness = business;
        }

        @Override
        public void onClick(View v) {
            Photo photo = (Photo) mGallery.getSelectedItem();
            Context context = v.getContext();
            Intent i = WhoLikedThisBizPhoto.intentForBusinessPhoto(context,
                    mBusiness != null ? mBusiness.getId() : null, photo);
            context.startActivity(i);
        }
    }
}
