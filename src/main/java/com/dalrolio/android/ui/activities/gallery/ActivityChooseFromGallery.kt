/*
 * Lets the user pick photos and videos from the device media store, or capture new ones with the
 * camera, and returns the chosen items to the caller as an activity result. onCreate builds a
 * ChooseFromGalleryState from intent extras or restores a saved one, then hands it to a
 * ChooseFromGalleryPresenter, which is given this activity as its view. Loader 0 supplies the
 * library cursor. Loader 1's cursor is processed by SuggestionsCursorTask on a background thread.
 * refreshMediaList rebuilds the adapter's sections from whichever cursors are present. Capture and
 * the document picker go out through startActivityForResult and come back in onActivityResult.
 * Camera and storage permission requests share request code 250.
 */
package com.dalrolio.android.ui.activities.gallery

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.loader.app.LoaderManager
import androidx.loader.content.CursorLoader
import androidx.loader.content.Loader
import com.google.android.gms.maps.model.LatLng
import com.dalrolio.android.R
import com.dalrolio.android.analytics.iris.EventIri
import com.dalrolio.android.analytics.iris.ViewIri
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.PermissionGroup
import com.dalrolio.android.cookbook.CookbookAlert
import com.dalrolio.android.cursors.FilteredCursor
import com.dalrolio.android.errorhandling.UriErrorHandler
import com.dalrolio.android.intents.IntentEnumExtras
import com.dalrolio.android.analytics.iris.Iri
import com.dalrolio.android.mediafiles.MediaFileFactory
import com.dalrolio.android.mediafiles.MediaFileInfo
import com.dalrolio.android.mediagallery.BucketSelectedListener
import com.dalrolio.android.mediagallery.ChooseFromGalleryPresenter
import com.dalrolio.android.mediagallery.ChooseFromGalleryState
import com.dalrolio.android.mediagallery.ChooseFromGalleryView
import com.dalrolio.android.mediagallery.ContributionDialogAction
import com.dalrolio.android.mediagallery.ContributionMenu
import com.dalrolio.android.mediagallery.CursorConsumer
import com.dalrolio.android.mediagallery.ErrorConsumer
import com.dalrolio.android.mediagallery.MediaBucketAdapter
import com.dalrolio.android.mediagallery.MediaFetchTask
import com.dalrolio.android.mediagallery.MediaSourceCallbacks
import com.dalrolio.android.mediagallery.MediaUploadGalleryAdapter
import com.dalrolio.android.mediagallery.MediaUriTask
import com.dalrolio.android.mediagallery.PageScrollListener
import com.dalrolio.android.mediagallery.SelectionErrorConsumer
import com.dalrolio.android.mediagallery.SuggestionsCursorTask
import com.dalrolio.android.mediagallery.VideoValidationAction
import com.dalrolio.android.mediauri.MediaUriFactory
import com.dalrolio.android.model.enums.ImageSource
import com.dalrolio.android.model.mediaupload.enums.MediaUploadMode
import com.dalrolio.android.model.enums.WebViewFeature
import com.dalrolio.android.appdata.PermissionUtils as PermissionChecker
import com.dalrolio.android.photosuggestions.SuggestionsLoader
import com.dalrolio.android.cookbook.CookbookSnackbars
import com.dalrolio.android.photosuggestions.PhotoSuggestionSource as SuggestionsSource
import com.dalrolio.android.suggestionsapi.PhotoSuggestionsApi
import com.dalrolio.android.support.YelpActivity
import com.dalrolio.android.tracking.EventTracker
import com.dalrolio.android.ui.activities.support.ActivitySupportCenter
import com.dalrolio.android.ui.activities.support.WebViewActivity
import com.dalrolio.android.ui.util.AutoGridRecyclerView
import com.dalrolio.android.ui.util.MediaStoreUtil
import com.dalrolio.android.upload.PhotoUploadConfig
import com.dalrolio.android.util.YelpLog
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import java.io.File
import java.util.EnumSet
import java.util.Locale
import kotlin.math.min

class ActivityChooseFromGallery : YelpActivity(),
    ChooseFromGalleryView,
    LoaderManager.LoaderCallbacks<Cursor>,
    MediaSourceCallbacks.MediaSourceListener,
    SuggestionsLoader.SuggestionsLoaderCallbacks,
    KoinComponent {

    /**
     * NO_SELECTION is the starting value of selectionLimit. With it, or with any limit of 1, the
     * Next menu is never inflated.
     */
    companion object {
        /**
         * Set to true on every capture result built by buildResultIntent.
         */
        private const val EXTRA_STARTED_FROM_GALLERY = "extra_started_from_gallery"
        const val NO_SELECTION: Int = 0
    }

    private lateinit var presenter: ChooseFromGalleryPresenter
    private lateinit var recyclerView: AutoGridRecyclerView
    private lateinit var galleryAdapter: MediaUploadGalleryAdapter
    private lateinit var bucketAdapter: MediaBucketAdapter
    /**
     * Stays null unless the options menu was inflated for a limit above 1, so every use goes
     * through a null check.
     */
    private var doneMenuItem: MenuItem? = null
    /**
     * Set in initLoaders. Before that, loadPhotoSuggestions does nothing.
     */
    private var loaderManager: LoaderManager? = null
    /**
     * Both cursors stay null until their loads deliver. refreshMediaList adds a suggestions
     * section only when that cursor is set, and falls back to an empty cursor for the library.
     */
    private var photoSuggestionsCursor: Cursor? = null
    private var libraryCursor: Cursor? = null
    /**
     * Remembers which capture startCapture wanted while a permission request is pending, so
     * onRequestPermissionsResult can resume the right one.
     */
    private var pendingVideoCapture: Boolean = false
    /**
     * Written before each capture is launched and read when the result returns. It is null if file
     * creation failed.
     */
    private var cameraOutputFile: File? = null
    /**
     * Written by setSelectionLimit. It decides whether the Next menu exists and fills the
     * max-reached message.
     */
    private var selectionLimit: Int = NO_SELECTION

    /**
     * Each dependency is resolved from Koin on first use. The lazy has no synchronization, so
     * first access must stay on a single thread.
     */
    private val photoSuggestionsApi: PhotoSuggestionsApi by lazy(LazyThreadSafetyMode.NONE) {
        get<PhotoSuggestionsApi>()
    }
    private val eventTracker: EventTracker by lazy(LazyThreadSafetyMode.NONE) {
        get<EventTracker>()
    }
    private val uploadConfig: PhotoUploadConfig by lazy(LazyThreadSafetyMode.NONE) {
        get<PhotoUploadConfig>()
    }
    private val suggestionsSource: SuggestionsSource by lazy(LazyThreadSafetyMode.NONE) {
        get<SuggestionsSource>()
    }

    override fun getIri(): Iri = ViewIri.UploadGallery

    /**
     * Builds the locale tag from the first configured locale. Language en with country US gives
     * en-us, and a country alone gives just the country. Without a country the parameter is sent
     * with no text.
     */
    override fun openSupportCenter() {
        val locale = resources.configuration.locales[0]
        val country = locale.country.lowercase(Locale.US)
        val language = locale.language.lowercase(Locale.US)
        val localeStr = buildString {
            if (language.isNotEmpty() && country.isNotEmpty()) {
                append(language).append("-").append(country)
            } else if (country.isNotEmpty()) {
                append(country)
            }
        }
        val uri = Uri.Builder()
            .scheme("https")
            .authority("www.support.example")
            .path("/article/What-are-Photo-Suggestions")
            .appendQueryParameter("l", localeStr)
            .build()
        // Opens the help article full screen in ActivitySupportCenter, configured as a web view.
        val intent = WebViewActivity.configureIntent(
            Intent(this, ActivitySupportCenter::class.java),
            this,
            uri,
            getString(R.string.support_center),
            ViewIri.SupportCenter,
            EnumSet.of(WebViewFeature.FULL_SCREEN),
            null
        )
        startActivity(intent)
    }

    /**
     * Loader 0 is the library query, narrowed to one bucket once viewModel.bucketId is set. Every
     * other id reaching here, which is 1 from initLoaders, uses the default projection with the
     * media type's selection. Loader 2 never arrives here, because it is created with
     * SuggestionsLoader as its own callbacks.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return when (id) {
            0 -> {
                if (TextUtils.isEmpty(presenter.viewModel.bucketId)) {
                    val mediaType2 = presenter.mediaType
                    CursorLoader(this, MediaStoreUtil.getContentUri(mediaType2),
                        MediaStoreUtil.getProjection(mediaType2), MediaStoreUtil.getSelection(mediaType2), null, null)
                } else {
                    val mediaType2 = presenter.mediaType
                    // For PHOTO_AND_VIDEO the type selection is wrapped in parentheses, so any OR
                    // inside it cannot bind with the bucket test. The bucket id is bound as a
                    // selection argument rather than concatenated into the text.
                    val selection = if (MediaStoreUtil.MediaType.PHOTO_AND_VIDEO == mediaType2) {
                        "(${MediaStoreUtil.getSelection(mediaType2)}) AND bucket_id=?"
                    } else {
                        "bucket_id=?"
                    }
                    val bucketId = presenter.viewModel.bucketId
                    CursorLoader(this, MediaStoreUtil.getContentUri(mediaType2),
                        MediaStoreUtil.getProjection(mediaType2),
                        selection, arrayOf(bucketId), null)
                }
            }
            else -> {
                val mediaType2 = presenter.mediaType
                CursorLoader(this, MediaStoreUtil.getContentUri(mediaType2),
                    MediaStoreUtil.DEFAULT_PROJECTION, MediaStoreUtil.getSelection(mediaType2), null, null)
            }
        }
    }

    /**
     * Shared confirm dialog. Cancel only dismisses, while Continue runs the given listener:
     * discard on back, or a contribution action.
     */
    fun showAbortDialog(dialogClickListener: DialogInterface.OnClickListener) {
        val builder = AlertDialog.Builder(this)
        val message = getString(R.string.abort_selection)
        builder.setTitle(message)
        val newMessage = getString(R.string.abort_media_selection)
        builder.setMessage(newMessage)
        builder.setNegativeButton(R.string.cancel, null)
        builder.setPositiveButton(R.string.continue_action, dialogClickListener)
        builder.create().show()
    }

    /**
     * Starts the library loader (0) and the second media-store loader (1). initLoader reuses an
     * existing loader with the same id, so calling this again does not restart the queries.
     */
    override fun initLoaders() {
        loaderManager = supportLoaderManager
        val mgr = loaderManager
        mgr?.initLoader(0, null, this)
        mgr?.initLoader(1, null, this)
    }

    /**
     * Passed to the gallery adapter. A click is forwarded to the presenter as a contribution type.
     */
    val takePhotoListener = object : ContributionMenu.ContributionAction {
        override fun onContributionClicked() {
            presenter.onContributionTypeSelected(ChooseFromGalleryContract.ContributionType.TAKE_PHOTO)
        }
    }

    val takeVideoListener = object : ContributionMenu.ContributionAction {
        override fun onContributionClicked() {
            presenter.onContributionTypeSelected(ChooseFromGalleryContract.ContributionType.TAKE_VIDEO)
        }
    }

    /**
     * The output file is stored before the intent is sent, because onActivityResult and
     * buildResultIntent read it when the camera returns. If no file can be created, nothing is
     * launched.
     */
    fun launchCameraCapture() {
        AppData.getInstance().onLaunchingExternalApp()
        val file = MediaFileFactory.createImageFile()
        cameraOutputFile = file
        if (file != null) {
            eventTracker.trackExternalActivity("OS Camera")
            // The camera app writes to a FileProvider content URI for the private file. Its result
            // comes back with request code 1105.
            val intent = Intent("android.media.action.IMAGE_CAPTURE")
                .putExtra("output", FileProvider.getUriForFile(this, "com.dalrolio.android.provider", file))
            startActivityForResult(intent, 1105)
        }
    }

    /**
     * The flag only selects which list is searched. True checks selectedUris and false checks
     * suggestedUris.
     */
    override fun isMediaSelected(uri: Uri, isSelected: Boolean): Boolean {
        return if (isSelected) {
            presenter.viewModel.selectedUris.contains(uri)
        } else {
            presenter.viewModel.suggestedUris.contains(uri)
        }
    }

    /**
     * A null uri does nothing. Otherwise a checking alert is shown while MediaUriTask runs on the
     * io scheduler. The result goes to VideoValidationAction and failures go to UriErrorHandler,
     * both on the main thread.
     */
    override fun validateVideo(uri: Uri?) {
        uri?.let {
            CookbookSnackbars.alert(
                window.decorView,
                CookbookAlert(this).apply {
                    setAlertStyle(R.style.Cookbook_Alert_Priority_Medium_Info)
                    setAlertText(getString(R.string.checking_video))
                }, 1000L
            ).show()

            val task = MediaUriTask(this, it)
            Single.fromCallable(task)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    VideoValidationAction(this, it),
                    UriErrorHandler(this, it, 1)
                )
        }
    }

    /**
     * A null uri still returns RESULT_OK, with no data, no upload ids and only the media source
     * extra.
     */
    override fun finishWithSingleMedia(uri: Uri?, isVideo: Boolean) {
        val resultIntent = Intent().setData(uri)
        if (uri != null) {
            val ids = arrayListOf(presenter.createMediaUploadId(uri.toString(), isVideo, ImageSource.GALLERY))
            resultIntent.putStringArrayListExtra("extra_media_upload_ids", ids)
            resultIntent.putExtra("extra_single_media_uri_string", uri.toString())
        }
        IntentEnumExtras.putEnum(resultIntent, "extra_media_source", ImageSource.GALLERY)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Same flow as launchCameraCapture, but for video and with request code 1106. The 12 second
     * duration limit matches the 12000 ms upper bound checked in onActivityResult.
     */
    fun launchVideoCapture() {
        AppData.getInstance().onLaunchingExternalApp()
        val file = MediaFileFactory.createVideoFile()
        cameraOutputFile = file
        if (file != null) {
            eventTracker.trackExternalActivity("OS Video")
            val intent = Intent("android.media.action.VIDEO_CAPTURE")
                .putExtra("output", FileProvider.getUriForFile(this, "com.dalrolio.android.provider", file))
                .putExtra("android.intent.extra.durationLimit", 12)
            startActivityForResult(intent, 1106)
        }
    }

    /**
     * Rebuilds every adapter section from the current cursors. The suggestions section comes first
     * when its cursor is set, followed by the library section, which is always added.
     */
    fun refreshMediaList() {
        val data = ArrayList<MediaUploadGalleryAdapter.Section>()
        // Limits suggestions to one grid row: the column count caps how many suggestion ids are
        // shown.
        val suggestionsPerSection = recyclerView.columnCount

        if (photoSuggestionsCursor != null) {
            data.add(MediaUploadGalleryAdapter.Section(
                getString(R.string.photos_taken_near, presenter.businessName),
                false, false, photoSuggestionsCursor, suggestionsPerSection))
        }

        if (libraryCursor != null) {
            val photoSuggestionsIds = presenter.getPhotoSuggestionsIds()
            // Example: 7 suggestion ids with 4 columns shows the first 4, while 2 ids show both.
            val suggestionsToShow = photoSuggestionsIds
                .subList(0, min(photoSuggestionsIds.size, suggestionsPerSection))
            presenter.setDisplayedSuggestions(suggestionsToShow)

            val headerString = getString(R.string.your_photo_library)
            val entireLibrary = presenter.isLibraryEnabled

            // Library rows whose _id is a displayed suggestion are hidden, so a photo is not
            // listed twice. Only the first 200 rows are scanned.
            val suggestions = HashSet(suggestionsToShow)
            val maxPhotos = 200

            // Positions of the library photos that are not already shown as suggestions
            val filteredKeys = ArrayList<Int>()

            val cursor = libraryCursor!!
            val idIndex = cursor.getColumnIndex("_id")
            // On an empty cursor, moveToFirst leaves the cursor after its last row. The loop is
            // skipped and both counts are zero.
            cursor.moveToFirst()
            while (!cursor.isAfterLast && cursor.position < maxPhotos) {
                val photo = cursor.getInt(idIndex)
                if (!suggestions.contains(photo)) {
                    filteredKeys.add(cursor.position)
                }
                cursor.moveToNext()
            }

            // The raw cursor is used only when nothing was filtered out and the cursor has at most
            // 200 rows. Example: 150 rows with 3 of them suggested keeps 147 positions, wrapped in
            // FilteredCursor. Example: 500 rows with none suggested stops at 200 positions, which
            // also differs from the count, so the library shows at most 200 items.
            if (filteredKeys.size == cursor.count) {
                data.add(MediaUploadGalleryAdapter.Section(headerString, true, entireLibrary, cursor, null))
            } else {
                data.add(MediaUploadGalleryAdapter.Section(headerString, true, entireLibrary, FilteredCursor(cursor, filteredKeys), null))
            }

        } else {
            val headerString = getString(R.string.your_photo_library)
            val entireLibrary = presenter.isLibraryEnabled
            // Before loader 0 delivers, the library header still shows, backed by a zero-row
            // cursor.
            data.add(MediaUploadGalleryAdapter.Section(headerString, true, entireLibrary, EmptyCursorWrapper(), null))
        }

        // A full notify follows setSections so every cell is redrawn against the new sections.
        galleryAdapter.setSections(data)
        galleryAdapter.notifyDataSetChanged()
    }

    override fun showMaxMediaReached() {
        val message = getString(R.string.max_media_reached)
        CookbookSnackbars.message(
            window.decorView,
            String.format(message, selectionLimit)
        ).show()
    }

    /**
     * Stores the delivered cursor as the suggestions cursor and passes the ids to the presenter
     * before refreshMediaList runs. The intro banner is shown only when there is at least one
     * suggestion and the presenter allows it.
     */
    override fun onLibraryAndSuggestionsLoaded(libraryCursor: Cursor, photoSuggestionsIds: List<Int>) {
        this.photoSuggestionsCursor = libraryCursor
        presenter.onPhotoSuggestionsLoaded(photoSuggestionsIds)
        refreshMediaList()
        if (!photoSuggestionsIds.isEmpty()) {
            if (presenter.shouldShowIntroBanner()) {
                findViewById<View>(R.id.inline_intro_banner).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Has an effect only when the Next menu exists, which onCreateOptionsMenu inflates only for a
     * limit above 1.
     */
    override fun setDoneButtonEnabled(enabled: Boolean) {
        if (selectionLimit > 1) {
            doneMenuItem?.let {
                it.isEnabled = enabled
            }
        }
    }

    override fun showVideoTooShort() {
        // Matches the 3000 ms lower bound checked in onActivityResult.
        val minSeconds = 3
        val message = getString(R.string.video_is_too_short_make_sure_your_video_is_at_least)
        CookbookSnackbars.message(
            window.decorView,
            String.format(message, minSeconds)
        ).show()
    }

    /**
     * The count goes into the Next title, and the adapter redraw lets cells reflect the changed
     * selection.
     */
    override fun updateNextButtonTitle(countDiff: Int) {
        doneMenuItem?.let {
            it.title = getString(R.string.button_next_with_parenthesis, countDiff)
        }
        galleryAdapter.notifyDataSetChanged()
    }

    /**
     * The result arrives with request code 1057. The returned intent may carry several items in
     * clipData or a single data uri.
     */
    override fun openDocumentPicker(mimeType: String) {
        val i = Intent("android.intent.action.OPEN_DOCUMENT")
        i.addCategory("android.intent.category.OPENABLE")
        i.type = mimeType
        startActivityForResult(i, 1057)
    }

    /**
     * Uses request code 250, the same as startCapture. onRequestPermissionsResult tells the two
     * apart by which groups the results hold.
     */
    override fun requestStoragePermission() {
        PermissionChecker.requestPermissions(this, 250, PermissionGroup.STORAGE, PermissionGroup.MEDIA_LOCATION)
    }

    /**
     * The map value marks a new selection. The createMediaUploadId video flag is taken from each
     * uri's media type.
     */
    override fun finishWithSelection(
        selectedMap: LinkedHashMap<Uri, Boolean>,
        removedPreviousSelections: Set<Uri>,
    ) {
        // Every selected uri becomes an upload id, in the map's insertion order.
        val ids = selectedMap.map { (uri, isNewSelection) ->
            presenter.createMediaUploadId(
                uri.toString(),
                MediaStoreUtil.getMediaType(uri, contentResolver) == MediaStoreUtil.MediaType.VIDEO,
                ImageSource.GALLERY
            )
        }

        YelpLog.d(
            this,
            "Selected ${selectedMap.keys.size}, removed ${removedPreviousSelections.size} photos."
        )

        // Records how many items were returned. onCreate resets this preference to 1.
        val prefs = AppData.getInstance().applicationSettings
        prefs.edit().putInt("media_selected", selectedMap.size).apply()

        val resultIntent = Intent()
            .putStringArrayListExtra("extra_media_upload_ids", ids.toCollection(ArrayList()))
            .putExtra("extra_selected_media", selectedMap)

        // The removal list is attached only when something previously selected was deselected.
        if (!removedPreviousSelections.isEmpty()) {
            resultIntent.putExtra("extra_media_to_remove", ArrayList(removedPreviousSelections))
        }

        IntentEnumExtras.putEnum(resultIntent, "extra_media_source", ImageSource.GALLERY)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    override fun showVideoFormatUnsupported() {
        CookbookSnackbars.message(
            window.decorView,
            getString(R.string.video_format_not_supported)
        ).show()
    }

    /**
     * Only the library loader is handled here. Its cursor is dropped and the adapter emptied so no
     * stale cursor is read. A reset of loader 1 changes nothing.
     */
    override fun onLoaderReset(loader: Loader<Cursor>) {
        val loaderId = loader.id
        if (loaderId == 0) {
            libraryCursor = null
            galleryAdapter.setSections(emptyList())
        }
    }

    /**
     * Without storage permission no suggestions load. initLoader keeps an existing loader 2
     * instead of restarting it.
     */
    override fun loadPhotoSuggestions(latLng: LatLng?, initialSuggestions: List<Uri>) {
        if (PermissionChecker.hasPermission(this, PermissionGroup.STORAGE)) {
            loaderManager?.initLoader(2, null,
                SuggestionsLoader(this, latLng, this, initialSuggestions, suggestionsSource)
            )
        }
    }

    override fun showVideoTooLong() {
        // Matches the 12 second recording limit and the 12000 ms check.
        val maxSeconds = 12
        val message = getString(R.string.video_is_too_long_make_sure_your_video_is_no_longer_than)
        CookbookSnackbars.message(
            window.decorView,
            String.format(message, maxSeconds)
        ).show()
    }

    /**
     * Handles results from the document picker (1057), photo capture (1105) and video capture
     * (1106). showDialog stays true only on the capture paths that finish the activity. Every path
     * that stays on this screen clears it, and then the screen view is tracked again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)

        var showDialog = true

        when (requestCode) {
            1057 -> {
                if (resultCode == RESULT_OK) {
                    val clipData = intent?.clipData
                    // Multi-select result: each item is added directly, with its video flag taken
                    // from its media type.
                    if (clipData != null) {
                        for (j in 0 until clipData.itemCount) {
                            val clipDataItem = clipData.getItemAt(j)
                            val uri = clipDataItem.uri
                            val type = MediaStoreUtil.getMediaType(uri, contentResolver)
                            presenter.addMedia(uri, type == MediaStoreUtil.MediaType.VIDEO)
                        }
                    } else if (intent != null) {
                        val uri = intent.data
                        val type = MediaStoreUtil.getMediaType(uri, contentResolver)
                        val fullSizePath = uri.toString()
                        val isPhoto = type == MediaStoreUtil.MediaType.PHOTO
                        // Done waits while the media is read.
                        presenter.setMediaLoading(true)
                        // Both handlers clear the loading flag before delegating, so Done is
                        // released on success and on failure alike.
                        subscriptionManager.subscribe(
                            Single.fromCallable(MediaFetchTask(this, fullSizePath, isPhoto)),
                            Consumer<Throwable> { presenter.setMediaLoading(false); ErrorConsumer(this).accept(it) },
                            Consumer<Uri> { presenter.setMediaLoading(false); SelectionErrorConsumer(this, isPhoto).accept(it) }
                        )
                    }
                }
                // The picker never reaches the tracking-skipped path, whether or not a result came
                // back.
                showDialog = false
            }
            1105 -> {
                if (resultCode == RESULT_OK) {
                    val businessId = presenter.viewModel.businessId
                    // A successful photo capture returns at once, carrying the camera file's
                    // upload id through buildResultIntent.
                    setResult(resultCode, buildResultIntent(businessId, false))
                    finish()
                } else {
                    showDialog = false
                }
            }
            1106 -> {
                if (resultCode == RESULT_OK) {
                    val file = cameraOutputFile
                    if (file != null) {
                        // Video duration bounds in milliseconds
                        if (MediaFileInfo.getDurationMillis(this, "file://${file.absolutePath}") > 3000) {
                            // A video is accepted only if it is longer than 3000 ms and at most
                            // 12000 ms. Exactly 3000 is too short, 12000 passes and 12001 is too
                            // long.
                            if (MediaFileInfo.getDurationMillis(this, "file://${file.absolutePath}") <= 12000) {
                                val businessId = presenter.viewModel.businessId
                                setResult(resultCode, buildResultIntent(businessId, true))
                                finish()
                            } else {
                                showVideoTooLong()
                                showDialog = false
                            }
                        } else {
                            showVideoTooShort()
                            showDialog = false
                        }
                    } else {
                        // With no output file, the result is reported as too short.
                        showVideoTooShort()
                        showDialog = false
                    }
                } else {
                    showDialog = false
                }
            }
            else -> { showDialog = false }
        }

        if (!showDialog) {
            eventTracker.trackScreen(this)
        }
    }

    /**
     * With anything selected, the discard dialog asks for confirmation first. Otherwise
     * closeActivity leaves directly.
     */
    override fun onBackPressed() {
        if (presenter.selectedCount > 0) {
            presenter.view.showDiscardDialog()
        } else {
            presenter.view.closeActivity()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The gallery's Koin module is loaded before the lazy dependencies are first read below.
        com.dalrolio.android.mediagallery.MediaGalleryKoinModule.load()

        // With tracking disabled, the activity finishes before any view or presenter is set up.
        if (!eventTracker.enabled) {
            finish()
            return
        }

        setContentView(R.layout.activity_choose_from_gallery)
        recyclerView = findViewById(android.R.id.list)

        findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.white_close_icon)

        val learnMore = findViewById<TextView>(R.id.learn_more)
        val learnMoreText = getString(R.string.learn_more_sentence)
        val spannable = SpannableString(learnMoreText)
        // The whole learn-more sentence is underlined.
        spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
        learnMore.text = spannable
        learnMore.setOnClickListener { openSupportCenter() }
        findViewById<View>(R.id.dismiss).setOnClickListener { hideIntroBanner() }

        // A saved state takes precedence. Intent extras build a fresh state only when nothing was
        // saved.
        var state: ChooseFromGalleryState? =
            savedInstanceState?.getParcelable<ChooseFromGalleryState>("ChooseFromGalleryViewModel")
        if (state == null) {
            val intent = intent

            val selectedUrisList = (intent.getSerializableExtra("extra_selected_photo_uris")
                as? java.util.ArrayList<Uri>) ?: java.util.ArrayList()
            val initialPhotoSuggestions = (intent.getSerializableExtra("extra_initial_photo_suggestions")
                as? java.util.ArrayList<Uri>) ?: emptyList<Uri>()
            val defaultUploadMode = (intent.getSerializableExtra("extra_media_upload_mode")
                as? MediaUploadMode) ?: MediaUploadMode.DEFAULT
            val defaultBusinessId = intent.getStringExtra("extra_business_id")
            val defaultMediaType = IntentEnumExtras.getEnum(intent, "extra_media_type", MediaStoreUtil.MediaType::class.java)
                ?: MediaStoreUtil.MediaType.PHOTO_AND_VIDEO
            // Set to -1 when the caller passed no limit.
            val defaultUploadMax = intent.getIntExtra("extra_media_upload_limit", -1)
            val showContributionButtons = intent.getBooleanExtra("extra_show_contribution_buttons", false)

            // The selected list is passed twice, the second time as its own copy, so changes to
            // one list do not alter the other.
            state = ChooseFromGalleryState(
                defaultBusinessId,
                defaultMediaType.name,
                "",
                defaultUploadMax,
                selectedUrisList,
                ArrayList<Uri>(),
                HashMap<Uri, Uri>(),
                showContributionButtons,
                defaultUploadMode,
                null,
                initialPhotoSuggestions,
                emptyList(),
                emptyList(),
                false,
                true,
                ArrayList(selectedUrisList)
            )
        }
        // Recomputed on every create, restored or not, so a permission granted or revoked in the
        // meantime is reflected.
        state.hasLocationPermission = PermissionChecker.hasPermission(this, PermissionGroup.STORAGE)

        val storedPreferences = AppData.getInstance().applicationSettings
        // The banner stays allowed until the has-seen preference is set.
        state.showIntroBanner = !storedPreferences.preferences.getBoolean("has_seen_photo_suggestions_inline", false)

        // The presenter must exist before the adapter and refreshMediaList are set up, since both
        // read from it.
        presenter = ChooseFromGalleryPresenter(uploadConfig, this, state)
        setPresenter(presenter)
        presenter.start()

        // Reset to 1 on each create. finishWithSelection overwrites it with the real count.
        AppData.getInstance().applicationSettings.edit().putInt("media_selected", 1).apply()
        presenter.setUploadLimit(resources.getInteger(R.integer.multiple_media_upload_limit))
        // The adapter receives selectionLimit as it stands at this point.
        galleryAdapter = MediaUploadGalleryAdapter(this, takePhotoListener, takeVideoListener, presenter.mediaType, selectionLimit)
        recyclerView.gridLayoutManager.spanSizeLookup = PageScrollListener(this@ActivityChooseFromGallery)
        recyclerView.addItemDecoration(MediaUploadGalleryAdapter.GridItemDecoration())
        recyclerView.adapter = galleryAdapter
        // With no cursors loaded yet, this shows only the empty library section.
        refreshMediaList()

        val actionBar = supportActionBar
        // Set up the dropdown list navigation in the action bar.
        run {
            val suggestedBucketTypes = listOf(MediaBucketAdapter.Bucket.ALL_MEDIA, MediaBucketAdapter.Bucket.SUGGESTED_MEDIA)
            bucketAdapter = MediaBucketAdapter(this, suggestedBucketTypes)
        }
        actionBar?.setCustomView(R.layout.actionbar_spinner)

        // If the custom view is not a Spinner, no adapter is set and the assignment below clears
        // the custom view.
        val spinner = actionBar?.customView as? Spinner

        spinner?.let {
            it.adapter = bucketAdapter
            it.onItemSelectedListener = BucketSelectedListener(this@ActivityChooseFromGallery)
        }
        actionBar?.setDisplayShowTitleEnabled(false)
        actionBar?.setDisplayShowCustomEnabled(true)
        actionBar?.customView = spinner
        eventTracker.trackScreen(this)
    }

    /**
     * The Next item exists only for a limit above 1. Its title shows the current selected count.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        if (selectionLimit > 1) {
            menuInflater.inflate(R.menu.next, menu)
            doneMenuItem = menu.findItem(R.id.done_button)
            doneMenuItem?.let {
                it.title = getString(R.string.button_next_with_parenthesis, presenter.selectedCount)
                it.isEnabled = presenter.isDoneEnabled()
            }
        }
        return true
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            // Builds the result map. Selected uris not in previousUris map to true. Previously
            // selected uris that are still selected are taken out of the removal set, leaving only
            // those now deselected. Each suggested uri maps to false through suggestionToMediaUri,
            // and one without a mapping is skipped. Example: previous {A, B} with selected [A, C]
            // gives {C: true} and removes {B}.
            R.id.done_button -> {
                val state = presenter.viewModel
                val totalSuggestions = state.suggestionIds.size
                var selectedSuggestions = 0

                val obj = LinkedHashMap<Uri, Boolean>()
                val removedSuggestedUris = HashSet(state.previousUris)
                for (uri in state.selectedUris) {
                    if (removedSuggestedUris.contains(uri)) {
                        removedSuggestedUris.remove(uri)
                    } else {
                        obj[uri] = true
                    }

                    // A selected uri counts as a chosen suggestion when it equals the media uri
                    // built from any suggestion id. The search stops at the first match.
                    for (suggestionId in state.suggestionIds) {
                        val mediaUri = MediaUriFactory.getMediaUri(suggestionId, true)
                        if (mediaUri == uri) {
                            selectedSuggestions++
                            break
                        }
                    }
                }

                for (uri in state.suggestedUris) {
                    state.suggestionToMediaUri[uri]?.let {
                        obj[it] = false
                    }
                }

                val params = HashMap<String, Any>()
                // The total adds explicit selections and selected suggestions.
                params["total_selected"] = state.selectedUris.size + state.suggestedUris.size
                params["total_suggested"] = totalSuggestions
                params["suggested_selected"] = selectedSuggestions
                presenter.metricsManager.track(EventIri.BusinessMultipleMediaUploadCompleteMediaSelection, null, params)

                presenter.view.finishWithSelection(obj, removedSuggestedUris)
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    /**
     * Continues only when neither camera nor storage came back denied. A group absent from the
     * result counts as not denied, and an empty result does nothing. A result holding camera
     * resumes the remembered capture, e.g. {CAMERA: true, STORAGE: true} launches the photo or
     * video chosen in startCapture. A result holding storage without camera recreates the
     * activity, so onCreate and the loaders run again with the new permission.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (250 == requestCode) {
            val result = PermissionChecker.getResults(permissions, grantResults)
            if (!result.containsKey(PermissionGroup.CAMERA)
                || result[PermissionGroup.CAMERA] != false
            ) {
                if (!result.containsKey(PermissionGroup.STORAGE)
                    || result[PermissionGroup.STORAGE] != false
                ) {
                    if (!result.isEmpty()) {
                        if (result.containsKey(PermissionGroup.CAMERA)) {
                            if (pendingVideoCapture) {
                                launchVideoCapture()
                            } else {
                                launchCameraCapture()
                            }
                        } else if (result.containsKey(PermissionGroup.STORAGE)) {
                            presenter.view.recreate()
                        }
                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Loader 0 replaces the library cursor and redraws. Loader 1's cursor is processed by
     * SuggestionsCursorTask on the io scheduler, and the result goes to CursorConsumer on the main
     * thread. Other ids are ignored.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, data: Cursor?) {
        val cursor = data
        val num = loader.id
        when (num) {
            0 -> {
                libraryCursor = cursor
                refreshMediaList()
            }
            1 -> {
                Single.fromCallable(
                    SuggestionsCursorTask(this, cursor)
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CursorConsumer(this))
            }
        }
    }

    /**
     * Launches at once when camera and storage are both granted. Otherwise it remembers the
     * capture kind and requests both groups, and onRequestPermissionsResult resumes the capture.
     */
    override fun startCapture(isVideo: Boolean) {
        val groups = arrayOf(PermissionGroup.CAMERA, PermissionGroup.STORAGE)
        val permissionsGranted = groups.none { PermissionChecker.isPermissionMissing(this, it) }
        if (permissionsGranted) {
            if (isVideo) {
                launchVideoCapture()
            } else {
                launchCameraCapture()
            }
        } else {
            pendingVideoCapture = isVideo
            PermissionChecker.requestPermissions(this, 250, PermissionGroup.CAMERA, PermissionGroup.STORAGE)
        }
    }

    /**
     * When no output file exists, the id list is empty and the single-uri extra is null.
     */
    fun buildResultIntent(businessId: String?, isVideo: Boolean): Intent {
        val ids = ArrayList<String>()
        cameraOutputFile?.absolutePath?.let { absolutePath ->
            ids.add(presenter.createMediaUploadId("file://" + absolutePath, isVideo, ImageSource.CAMERA))
        }

        val intent = Intent()
            .putExtra("extra_business_id", businessId)
            .putExtra("extra_disable_video_for_reviews", true)
            .putExtra(EXTRA_STARTED_FROM_GALLERY, true)
            .putStringArrayListExtra("extra_media_upload_ids", ids)
            .putExtra("extra_single_media_uri_string", cameraOutputFile?.absolutePath?.let {
                "file://$it"
            })
            .putExtra("extra_is_video", isVideo)
        IntentEnumExtras.putEnum(intent, "extra_media_source", ImageSource.CAMERA)
        return intent
    }

    override fun closeActivity() {
        // Calls the superclass back handling directly, skipping the selected-count check in
        // onBackPressed.
        super.onBackPressed()
    }

    override fun setSelectionLimit(limit: Int) {
        // Read later by the options menu, setDoneButtonEnabled and the max-reached message.
        selectionLimit = limit
    }

    override fun showContributionDialog(contributionType: ChooseFromGalleryContract.ContributionType) {
        // Confirms through the abort dialog. Continue runs ContributionDialogAction for that type.
        showAbortDialog(ContributionDialogAction(this, contributionType))
    }

    override fun hideIntroBanner() {
        findViewById<View>(R.id.inline_intro_banner).visibility = View.GONE
    }

    override fun addMediaUri(uri: Uri, isVideo: Boolean) {
        presenter.addMedia(uri, isVideo)
    }

    override fun showDiscardDialog() {
        // Continue bypasses the selected-count check by calling the superclass back handling.
        showAbortDialog(DialogInterface.OnClickListener { _, _ -> super.onBackPressed() })
    }
}
