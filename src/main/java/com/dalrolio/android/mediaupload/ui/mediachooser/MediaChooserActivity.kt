/*
 * Shows a grid of the device's photos from MediaStore with a take-photo button ahead of them, and
 * lets the user toggle selections, filter by bucket, capture a new photo or pick one through an
 * external picker. The activity serves as the view for a presenter: it forwards clicks and
 * activity results to it, and the presenter calls back through updateToolbarAndGrid,
 * restartLoader, startIntentPicker and startPhotoCaptionActivity. Two loaders share one
 * LoaderManager. Loader 0 feeds photo cursors into galleryAdapter, and loader 1 feeds the bucket
 * list into mediaBucketAdapter. The presenter is created in onCreate and must exist before any
 * loader callback or menu creation reads it.
 */
package com.dalrolio.android.mediaupload.ui.mediachooser

import android.app.Activity
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.widget.GridView
import android.widget.Spinner
import android.widget.Toast

import com.dalrolio.android.analytics.iris.Iri as IriWithCategory
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.PermissionUtils as PermissionChecker
import com.dalrolio.android.appdata.PermissionGroup
import com.dalrolio.android.mediaupload.PhotoWithCaption
import com.dalrolio.android.mediaupload.R
import com.dalrolio.android.network.core.MetricsManager
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.ui.activities.ActivityCamera
import com.dalrolio.android.ui.activities.gallery.MediaBucketAdapter
import com.dalrolio.android.ui.activities.gallery.MediaBucketAdapter.MediaBucket
import com.dalrolio.android.ui.util.MediaStoreUtil
import com.dalrolio.android.ui.util.MergeAdapter
import com.dalrolio.android.util.UriPathUtil
import com.dalrolio.android.util.YelpLog

import java.io.File
import java.security.InvalidParameterException
import java.util.ArrayList
import java.util.LinkedList

/**
 * Lets the user pick photos from the device's media library, filtered by bucket, or take a new one.
 */
class MediaChooserActivity : YelpActivity(), MediaChooserAdapter.MultiMediaSelector, MediaChooserContract.View {

    /**
     * Assigned in onCreate; every callback, loader and menu method reads it, so none of them may
     * run before onCreate.
     */
    internal lateinit var presenter: MediaChooserContract.Presenter
    private var mediaBucketAdapter: MediaBucketAdapter? = null
    /**
     * Created once in onCreate and reused on every onResume; changeCursor swaps the data it shows.
     */
    var galleryAdapter: MediaChooserAdapter? = null
    private lateinit var metricsManager: MetricsManager
    private lateinit var gridView: GridView
    /**
     * Stays null until onResume finds storage permission granted, so restartLoader does nothing
     * before then.
     */
    private var loaderManager: LoaderManager? = null
    /**
     * Null until onCreateOptionsMenu runs, so toolbar updates before that are skipped by the safe
     * calls.
     */
    var nextMenuItem: MenuItem? = null

    private val photoLoaderManager = PhotoLoaderCallbacks()
    private val bucketListLoaderManager = BucketListLoaderCallbacks()
    private val libraryMediaClickListener = LibraryMediaClickListener()
    private val contributionButtonOnClickListener = ContributionButtonClickListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        metricsManager = appData.metricsManager
        setContentView(R.layout.activity_gallery)
        gridView = findViewById(android.R.id.list) as GridView

        galleryAdapter = MediaChooserAdapter(this, libraryMediaClickListener, this)
        presenter = MediaChooserPresenter(this, MediaChooserRouter.parseIntent(intent))
        // Loaders start in onResume only if storage permission is already granted at that moment.
        PermissionChecker.requestPermissions(this, *arrayOf(PermissionGroup.STORAGE))
    }

    override fun onResume() {
        // Until the bucket loader delivers, the spinner offers only ALL and OTHER.
        val buckets = arrayListOf(MediaBucket.ALL, MediaBucket.OTHER)
        mediaBucketAdapter = MediaBucketAdapter(this, buckets)
        supportActionBar?.setCustomView(R.layout.actionbar_spinner)

        // If the custom view is not a Spinner, the safe cast yields null, and bucket filtering
        // gets no adapter or listener.
        val bucketSpinner: Spinner? = supportActionBar?.customView as? Spinner
        bucketSpinner?.adapter = mediaBucketAdapter
        bucketSpinner?.onItemSelectedListener = BucketSpinnerListener(this)
        supportActionBar?.customView = bucketSpinner

        // Sections are added in order, so the take-photo button comes before the gallery photos in
        // the one grid.
        val adapter = MergeAdapter()
        val buttonAdapter = ContributionButtonAdapter(this, contributionButtonOnClickListener,
                listOf(ContributionButtonAdapter.ContributionButton.TAKE_PHOTO))
        adapter.addAdapter(R.string.take_a_photo, buttonAdapter)
        adapter.addAdapter(R.id.gallery_media, galleryAdapter)
        gridView.adapter = adapter

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.up_indicator)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowCustomEnabled(true)

        if (PermissionChecker.hasPermission(this, PermissionGroup.STORAGE)) {
            loaderManager = supportLoaderManager
            // Id 0 is the photo loader that restartLoader reuses, and id 1 is the bucket list;
            // initLoader keeps an existing loader on later resumes instead of creating a new one.
            loaderManager?.initLoader(0, null, photoLoaderManager)
            loaderManager?.initLoader(1, null, bucketListLoaderManager)
        }

        super.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.media_chooser, menu)
        nextMenuItem = menu.findItem(R.id.next)
        // Next always starts disabled here, while its title already shows the presenter's current
        // count.
        nextMenuItem?.isEnabled = false
        nextMenuItem?.title = getString(R.string.next_with_count, presenter.selectedCount)
        return true
    }

    override fun onStart() {
        super.onStart()
        presenter.onStart()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when {
        item.itemId == android.R.id.home -> {
            onBackPressed()
            true
        }
        item.itemId == R.id.next -> {
            presenter.onNextClicked()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Delegates to presenter.toggleMediaSelection and returns whatever it reports.
     */
    override fun isMediaSelected(uri: Uri): Boolean = presenter.toggleMediaSelection(uri)

    override fun updateToolbarAndGrid(selectedCount: Int) {
        val count = presenter.selectedCount
        // Next is enabled only when the presenter's count is above zero, so a count of 0 disables
        // it; notifyDataSetChanged redraws the grid for the new selection state.
        nextMenuItem?.isEnabled = count > 0
        nextMenuItem?.title = getString(R.string.next_with_count, selectedCount)
        galleryAdapter?.notifyDataSetChanged()
    }

    override fun photoUriToString(uri: Uri): String? {
        // A content Uri is resolved to a filesystem path; a null or empty result logs a remote
        // error, shows a toast and returns null, so callers must handle null.
        val path = UriPathUtil.getPath(uri, contentResolver)
        return if (TextUtils.isEmpty(path)) {
            YelpLog.remoteError(InvalidParameterException("Invalid path for uri $uri from external image picker"))
            Toast.makeText(this, R.string.photo_path_error, Toast.LENGTH_LONG).show()
            null
        } else {
            path
        }
    }

    private inner class PhotoLoaderCallbacks : LoaderManager.LoaderCallbacks<Cursor> {

        override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) {
            galleryAdapter?.changeCursor(cursor)
        }

        override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
            // A null or empty bucket id loads all photos; any other id restricts the cursor to
            // that bucket.
            return if (TextUtils.isEmpty(presenter.currentFilterBucketId()))
                MediaStoreUtil.getCursor(this@MediaChooserActivity, MediaStoreUtil.MediaType.PHOTO)
            else
                MediaStoreUtil.getCursor(this@MediaChooserActivity, MediaStoreUtil.MediaType.PHOTO, presenter.currentFilterBucketId())
        }

        override fun onLoaderReset(loader: Loader<Cursor>) {
            // Drops the adapter's cursor on reset, so it no longer reads one the loader is
            // releasing.
            galleryAdapter?.changeCursor(null)
        }
    }

    private inner class BucketListLoaderCallbacks : LoaderManager.LoaderCallbacks<Cursor> {

        /**
         * Each finished bucket load rebuilds the spinner list from the cursor.
         */
        override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor) = processBucketCursor(cursor)

        override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor>
                = MediaStoreUtil.getBucketCursor(this@MediaChooserActivity, MediaStoreUtil.MediaType.PHOTO)

        override fun onLoaderReset(loader: Loader<Cursor>) {}
    }

    private inner class LibraryMediaClickListener : MediaChooserAdapter.LibraryMediaClickListener {
        override fun onMediaClicked(uri: Uri) = presenter.onMediaSelected(uri)
    }

    private inner class ContributionButtonClickListener : ContributionButtonAdapter.OnButtonClickListener {
        override fun onButtonClicked() = startPhotoCaptureActivity(this@MediaChooserActivity)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // 1098: photo capture, 1055: external image picker
        if (requestCode == 1098) {
            // Only RESULT_OK turns the camera's output file path into a file Uri for
            // onPhotoCaptured; other result codes skip straight to onCaptureComplete.
            when (resultCode) {
                // A missing out file path extra makes File(null) throw, so a successful
                // capture result must carry that extra.
                Activity.RESULT_OK -> Uri.fromFile(File(intent?.getStringExtra(ActivityCamera.INTENT_EXTRA_OUT_FILE_PATH)))
                        ?.let {
                            presenter.onPhotoCaptured(it)
                        }
            }
            // Runs after every capture result, whether it succeeded or was cancelled.
            presenter.onCaptureComplete()
        } else if (requestCode == 1055 && resultCode == Activity.RESULT_OK && intent != null) {
            // The photo reaches onPhotoPicked only when the result is OK and both the intent and
            // its data are non-null; other outcomes are ignored.
            intent.data?.let { presenter.onPhotoPicked(it) }
        }
    }

    override fun startIntentPicker() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        // Request code 1055 routes the result to the picker branch of onActivityResult.
        startActivityForResult(intent, 1055)
    }

    override fun startPhotoCaptionActivity(businessId: String, photos: ArrayList<PhotoWithCaption>,
            previousPhotos: ArrayList<PhotoWithCaption>) {
        // The business id and photo lists are not used here; the presenter is told onDone before
        // the activity finishes.
        presenter.onDone()
        finish()
    }

    override fun restartLoader() {
        // Restarting loader 0 runs onCreateLoader again, which reads the presenter's current
        // bucket id, so a new bucket choice takes effect here.
        loaderManager?.restartLoader(0, null, photoLoaderManager)
    }

    override fun getIri(): IriWithCategory = ViewIri.UploadGallery

    /**
     * Walks every cursor row into a list. For an empty cursor, moveToFirst fails and isAfterLast
     * is already true, so the adapter ends up with only ALL and OTHER.
     */
    private fun processBucketCursor(cursor: Cursor) {
        val values = LinkedList<MediaBucket>()

        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            values.add(MediaBucket.create(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)),
                    cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME))))
            cursor.moveToNext()
        }

        // Clearing first keeps repeated load results from duplicating buckets; ALL always comes
        // first and OTHER last.
        mediaBucketAdapter?.clear()
        mediaBucketAdapter?.add(MediaBucket.ALL)
        mediaBucketAdapter?.addBuckets(values)
        mediaBucketAdapter?.add(MediaBucket.OTHER)
        mediaBucketAdapter?.notifyDataSetChanged()
    }

    companion object {

        /**
         * Declared in the companion object, so it takes the activity explicitly and is reached
         * from the button click listener.
         */
        private fun startPhotoCaptureActivity(activity: MediaChooserActivity) {
            val generalIntents = AppData.instance().intentFetcher.uiIntents
            // Request code 1098 routes the result to the capture branch of onActivityResult.
            activity.startActivityForResult(generalIntents.photoCapture().createIntent(), 1098)
        }
    }
}
