/*
 * Gets a photo for one business, shows it, then uploads it with an optional caption and optional
 * social shares. onCreate either restores a saved bitmap or asks ImageInputHelper to fetch one,
 * whose result comes back through onActivityResult and then imageProcessed. Done goes through
 * authenticate, which may first run an authentication screen whose OK result leads to
 * postPhoto(false); Skip calls postPhoto(true) directly. postPhoto starts a PhotoUploadRequest
 * that reports to mPhotoUploadCallback; on success the updated business is returned with
 * RESULT_OK, and on error a retry dialog can restart authenticate. The callback is detached in
 * onPause and reattached in onResume.
 */
package com.dalrolio.android.ui.activities;

import com.dalrolio.android.support.YelpActivity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.IriAnalytic;
import com.dalrolio.android.analytics.iris.IriWithCategory;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.RemoteConfigPreferences;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.CheckInShareRequest;
import com.dalrolio.android.appdata.webrequests.PhotoUploadRequest;
import com.dalrolio.android.appdata.webrequests.ResultProgressApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.serializable.Photo;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.services.ShareObjectType;
import com.dalrolio.android.services.ShareService;
import com.dalrolio.android.ui.dialogs.YelpProgressDialog;
import com.dalrolio.android.ui.panels.titlebar.GenericTitlebar;
import com.dalrolio.android.ui.util.ImageInputHelper;
import com.dalrolio.android.util.ShareActivityUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A simple activity which handles uploading a photo for a business, with an
 * optional caption and sharing, or skipping both.
 */
public class ActivityAddBusinessPhoto extends YelpActivity implements ImageInputHelper.ImageProcessingCallback {
	
	private static final String TAG = "ActivityAddBusinessPhoto";

	/**
	 * Request code for the image fetch; it is also given to ImageInputHelper so its result is
	 * routed back to onActivityResult.
	 */
	private static final int IMAGE_GET_RESULT_ID = 1337327;	
	private static final int ACTIVITY_CODE_AUTHENTICATE = 4077;
	
	private static final String PREF_KEY = "ActivityAddBusinessPhoto:prefs";
	/**
	 * Flag set in onResume the first time the screen is shown; onCreate reads it to decide whether
	 * to show a random caption hint.
	 */
	private static final String PREF_EVER_LOADED = "add photo ever loaded";

	private static final String IMAGE_SOURCE_KEY = "source";
	private static final String EXTRA_BUSINESS_KEY = "yelp:business";
	/**
	 * Key under which the updated business is put into the result intent on a successful upload.
	 */
	public static final String EXTRA_UPDATED_BUSINESS_KEY = "yelp:new_business";
	/**
	 * Saved-state key for the displayed bitmap, so a recreated activity shows it again instead of
	 * fetching a new image.
	 */
	private static final String BITMAP_KEY = "bitmap";
	
	private static final int[] CAPTION_HINTS = new int[] {
		R.string.photo_hint_1,
		R.string.photo_hint_2,
		R.string.photo_hint_3,
		R.string.photo_hint_4,
		R.string.photo_hint_5,
		R.string.photo_hint_6,
		R.string.photo_hint_7,
		R.string.photo_hint_8
	};
	
	/**
	 * Builds the launch intent; onCreate reads both extras and uses the business without a null
	 * check, so callers must supply one.
	 */
	public static Intent intentForImageSource(Context context, ImageInputHelper.ImageSource source, YelpBusiness business) {
		Intent intent = new Intent(context, ActivityAddBusinessPhoto.class);
		intent.putExtra(ActivityAddBusinessPhoto.IMAGE_SOURCE_KEY, source);
		intent.putExtra(ActivityAddBusinessPhoto.EXTRA_BUSINESS_KEY, business);
		return intent;
	}

	private ImageView mImageView;
	private ImageView mLoaderView;
	private YelpBusiness mBusiness;
	/**
	 * Processed image shown on screen; while null, onCreate starts a new fetch.
	 */
	private Bitmap mImage;
	private EditText mCaptionText;
	private CheckBox mFacebookCheckBox, mTwitterCheckBox;
	private Button mDoneButton;
	private Button mSkipButton;
	private ImageInputHelper.ImageSource mImageSource;
	private GenericTitlebar mTitleBar;
	RemoteConfigPreferences mAccountConfig;
	private YelpProgressDialog mProgressDialog;
	private ImageInputHelper mImageInputHelper;
	/**
	 * Share targets for the current upload, set by postPhoto and null after Skip; the success
	 * callback reads it.
	 */
	private List<CheckInShareRequest.ShareType> mShareTypes;
	/**
	 * Upload in progress, if any; kept so its callback can be detached and reattached across pause
	 * and resume.
	 */
	PhotoUploadRequest mPhotoUploadRequest;

	@Override
	protected void onCreate(Bundle icicle) {
	    super.onCreate(icicle);
	    
	    getHelper().configureAutoYelpTitlebar(R.layout.activity_add_business_photo);
	    mTitleBar = (GenericTitlebar) findViewById(R.id.titlebar);
	    
	    // The helper knows IMAGE_GET_RESULT_ID, so the picker or camera result it starts comes
	    // back to this activity's onActivityResult.
	    mImageInputHelper = new ImageInputHelper(getAppData().getDeviceInfo(), IMAGE_GET_RESULT_ID);

		if (icicle != null) {
			mImage = icicle.getParcelable(BITMAP_KEY);
			// Restoring the helper as well as the bitmap keeps getLatestImageFile pointing at the
			// file postPhoto will upload.
			mImageInputHelper.restoreFromBundle(icicle);
		}

        Intent intent = getIntent();
        mImageSource = (ImageInputHelper.ImageSource)intent.getSerializableExtra(IMAGE_SOURCE_KEY);
        mBusiness = intent.getParcelableExtra(EXTRA_BUSINESS_KEY);
    	setTitle(mBusiness.getName());
    	mTitleBar.setTitle(mBusiness.getName());
        mAccountConfig = getAppData().getLoginManager().getAccountConfig();

        mImageView = (ImageView)findViewById(R.id.photo);
        mLoaderView = (ImageView) findViewById(R.id.loader_holder);

		if (mImage != null) {
			mImageView.setImageBitmap(mImage);
		}

        mCaptionText = (EditText) findViewById(R.id.caption);
        mFacebookCheckBox = (CheckBox) findViewById(R.id.share_facebook_checkbox);
        mTwitterCheckBox = (CheckBox) findViewById(R.id.share_twitter_checkbox);

        // only show a random caption hint if this screen has been opened before
        SharedPreferences sharedPrefs = getSharedPreferences(PREF_KEY, MODE_PRIVATE);
        boolean ever_loaded = sharedPrefs.getBoolean(PREF_EVER_LOADED, false);
        // The flag is false on the first launch because onResume sets it only after onCreate, so
        // the layout's own hint is kept then. Later, for example, nextInt(8) returning 3 picks
        // photo_hint_4.
        if (ever_loaded) {
            Random random = new Random();
        	mCaptionText.setHint(CAPTION_HINTS[random.nextInt(CAPTION_HINTS.length)]);
        }
                
        mDoneButton = (Button) findViewById(R.id.done_button);
        mSkipButton = (Button) findViewById(R.id.skip_button);
        // Skip uploads without authentication, caption or shares.
        mSkipButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				postPhoto(true);
			}
		});
        
        mDoneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				authenticate();
			}
		});
        
        // start loading up the checkbox data
        ShareActivityUtils.setCheckboxesForPrefs(mAccountConfig, getPreferences(MODE_PRIVATE), null, mFacebookCheckBox, mTwitterCheckBox);

		// If we don't have the image yet, start getting it.
		// Otherwise, it is already displayed.
		if (mImage == null) {
			// Launches the image source; the chosen image arrives in onActivityResult with
			// IMAGE_GET_RESULT_ID.
			mImageInputHelper.startPhotoMethod(this, mImageSource);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// remember that this screen has been opened
		SharedPreferences sharedPrefs = getSharedPreferences(PREF_KEY, MODE_PRIVATE);
		boolean ever_loaded = sharedPrefs.getBoolean(PREF_EVER_LOADED, false);
        if (!ever_loaded) {
        	sharedPrefs.edit().putBoolean(PREF_EVER_LOADED, true).commit();
        }
		if (mPhotoUploadRequest != null) {
			// Reattaches the callback detached in onPause.
			mPhotoUploadRequest.setCallback(mPhotoUploadCallback);
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// Nulling the dialog lets onProgress build a fresh one if progress arrives after the
		// activity resumes.
		if (mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
		if (mPhotoUploadRequest != null) {
			// Leaves the request with no callback into the paused activity; onResume restores it.
			mPhotoUploadRequest.setCallback(null);
		}
		
		if (isFinishing()) {
			// The helper is reset only when leaving for good, because a pause for rotation still
			// needs its state for the restore in onCreate.
			mImageInputHelper.reset();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (requestCode == IMAGE_GET_RESULT_ID) {
			// A cancelled or failed fetch leaves nothing to upload, so the activity finishes.
			if (resultCode == android.app.Activity.RESULT_OK) {

				// Load the image through the image processor.
				mImageInputHelper.getImageProcessor(data, this).execute(new Context[] {this});

				// Disable the done and skip buttons, showing that loading is happening.
				mDoneButton.setEnabled(false);
				// The buttons stay disabled until imageProcessed re-enables them, so an upload
				// cannot start before the image is ready.
				mSkipButton.setEnabled(false);
        		mLoaderView.setImageResource(R.drawable.yloader_48);
        		// The animation is started in a posted runnable, and only if the loader drawable
        		// is Animatable.
        		mLoaderView.post(new Runnable() {
					public void run() {
						Drawable drawable = mLoaderView.getDrawable();
						if (drawable instanceof Animatable) {
							((Animatable) drawable).start();
						}
					}
				});
				
			} else {
				finish();
			}
		} else if (resultCode == android.app.Activity.RESULT_OK && requestCode == ACTIVITY_CODE_AUTHENTICATE) {
			// pass this through to do the actual image posting
			postPhoto(false);
		} else {
			// Other results, including a non-OK authentication result, go to the superclass, and
			// nothing is uploaded.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle icicle) {
		super.onSaveInstanceState(icicle);
		mImageInputHelper.saveInstanceState(icicle);
		icicle.putParcelable(BITMAP_KEY, mImage);
	}

	/**
	 * Method called when the photo is confirmed to be uploaded -- it authenticates for the
	 * selected shares if necessary, and then it tries to upload the photo.
	 */
	public void authenticate() {
        // hide the keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mCaptionText.getWindowToken(), 0);
        
        // intentToAuthenticate returns null when the chosen shares need no login. Otherwise its OK
        // result reaches onActivityResult and leads to postPhoto(false).
        List<CheckInShareRequest.ShareType> shareTypes = ShareActivityUtils.shareTypesForCheckboxes(null, mFacebookCheckBox, mTwitterCheckBox);
        Intent authenticationIntent = ShareActivityUtils.intentToAuthenticate(this, mAccountConfig, shareTypes);
        if (authenticationIntent != null) {
        	startActivityForResult(authenticationIntent, ACTIVITY_CODE_AUTHENTICATE);	
        } else {
        	// no authentication needed
        	postPhoto(false);
        }
	}
	
	/**
	 * Creates and runs a new photo upload request, showing its progress, with this
	 * screen handling the result.
	 *
	 * @param isSkip  true if we're skipping caption and sharing altogether, when the skip button is pressed
	 */
	public void postPhoto(boolean isSkip) {
        // hide the keyboard
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mCaptionText.getWindowToken(), 0);
        
        // Stays null on Skip, so the upload carries no caption.
        String caption = null;

        if (!isSkip) {
            // save the user's sharing settings for next time
            ShareActivityUtils.savePrefsForCheckboxes(getPreferences(MODE_PRIVATE), null, mFacebookCheckBox, mTwitterCheckBox);        	
            // get the share types and the caption
    		mShareTypes = ShareActivityUtils.shareTypesForCheckboxes(null, mFacebookCheckBox, mTwitterCheckBox);
    		// String.valueOf on the editor text gives an empty string, not null, when nothing was
    		// typed.
    		caption = String.valueOf(mCaptionText.getText());    		
        } else {
        	// if the user's hitting skip, nothing is shared
        	mShareTypes = null;
        }
        
		try {
			// getLatestImageFile can throw FileNotFoundException, which is handled below with an
			// error dialog and no request.
			mPhotoUploadRequest = new PhotoUploadRequest(mBusiness.getId(), caption,
					mImageInputHelper.getLatestImageFile().getAbsolutePath(),
					AppData.instance().getHttpClient(), 
					mPhotoUploadCallback);
	        // This dialog cannot be cancelled, and its maximum of 100 matches the percentage
	        // onProgress computes.
	        mProgressDialog = new YelpProgressDialog(ActivityAddBusinessPhoto.this);
	        mProgressDialog.setCancelable(false);
	        mProgressDialog.setTitle(R.string.uploading_photo);
	  		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
	  		mProgressDialog.setMax(100);
	        mProgressDialog.show();
			// The request is executed only after the dialog is shown, so early progress updates
			// find a dialog to update.
			mPhotoUploadRequest.execute();
			
		} catch (FileNotFoundException e) {
			Log.e(TAG, "Photo capture probably failed", e);
			showInfoDialog(R.string.add_photo, R.string.YPAPIErrorUnknown);
		}
	}
	
	@Override
	public boolean imageProcessed(Bitmap image, File path, ImageInputHelper.ImageSource imageSource) {
		// Keeping the bitmap lets onSaveInstanceState persist it; clearing the loader and
		// re-enabling the buttons undoes what onActivityResult set up.
		mImage = image;
		mLoaderView.setImageResource(0);
		mImageView.setImageBitmap(image);
		mDoneButton.setEnabled(true);
		mSkipButton.setEnabled(true);
		return true;
	}
	
	/**
	 * Called when the selected image has an error.
	 */
	@Override
	public void imageLoadingError(File desiredImagePath) {
		// Hides the loading dialog and shows an error; the buttons stay disabled.
		this.hideLoadingDialog();
		showInfoDialog(R.string.add_photo, R.string.error_retrieving_photo);
	}

	/**
	 * Callback that handles the result of the photo upload.
	 */
	private ResultProgressApiRequest.ProgressCallback<Float,Pair<Photo, YelpBusiness>> mPhotoUploadCallback =
		    new ResultProgressApiRequest.ProgressCallback<Float, Pair<Photo, YelpBusiness>>() {

		@Override
		public void onSuccess(ResultProgressApiRequest<Float, Pair<Photo, YelpBusiness>> request, Pair<Photo, YelpBusiness> result) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			
			mImageView.setImageDrawable(null);
			// The image file is no longer needed after a successful upload.
			mImageInputHelper.reset();

			// The share service is started only for a non-empty list, using the id of the uploaded
			// photo.
			if (mShareTypes != null && !mShareTypes.isEmpty()) { // shares will be null if skip was clicked
				startService(ShareService.intentToShare(ActivityAddBusinessPhoto.this,
						ShareObjectType.PHOTO, result.first.getId(), mShareTypes, false));
			}
			
			// The result reuses the launch intent, adding the updated business under
			// EXTRA_UPDATED_BUSINESS_KEY.
			Intent intent = getIntent();
			intent.putExtra(EXTRA_UPDATED_BUSINESS_KEY, result.second);
			setResult(RESULT_OK, intent);
			finish();
		}

		@Override
		public void onProgress(Float current) {
			// The dialog may have been dismissed and nulled in onPause; this rebuilt one is not
			// marked non-cancelable.
			if (mProgressDialog == null) {
		        mProgressDialog = new YelpProgressDialog(ActivityAddBusinessPhoto.this);
		        mProgressDialog.setTitle(R.string.uploading_photo);
		  		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		  		mProgressDialog.setMax(100);
		        mProgressDialog.show();				
			}
			
			// The fraction is scaled to 0–100; for example, 0.456 becomes Math.round(45.6) = 46.
			mProgressDialog.setProgress(Math.round(current * 100));
		}

		@Override
		public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
			if (mProgressDialog != null) {
				mProgressDialog.dismiss();
			}
			
			// A Yes answer reaches onYesNoDialogSelection, which retries through authenticate and
			// so checks authentication again.
			showYesNoDialog(e.getMessage(ActivityAddBusinessPhoto.this), R.string.retry, R.string.cancel, 0);
		}
	};

	@Override
	public ViewIri getIri() {
		return ViewIri.BusinessPhotoShare;
	}

	@Override
	public Map<String, String> getAdditionalParametersForIri(IriWithCategory iri) {
		// Analytics parameters are keyed by the business id.
		return IriAnalytic.paramsForId(mBusiness.getId());
	}

	@Override
	public void onYesNoDialogSelection(boolean yes, int time) {
		// Yes is the retry button from the upload error dialog.
		if (yes) {
			authenticate();
		}
	}
}
