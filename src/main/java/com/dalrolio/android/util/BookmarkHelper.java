/*
 * Adds and removes business bookmarks for an activity. Each request logs analytics, starts a
 * network request and shows a non-cancelable progress dialog. The shared add and remove callbacks
 * dismiss that dialog, then either report to the BookmarkCallback or show an error alert. A
 * logged-out user is first sent to login with a request code that records the intended action, and
 * the activity must pass the result to onActivityResult for the change to resume. Static helpers
 * show a snackbar after a successful add, and a collection picker that confirms with a second
 * snackbar.
 */
package com.dalrolio.android.util;

import android.content.Context;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.dalrolio.android.analytics.adjust.AdjustManager;
import com.dalrolio.android.analytics.iris.EventIri;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.BookmarkResult;
import com.dalrolio.android.serializable.YelpBusiness;
import com.dalrolio.android.model.network.Collection;
import com.dalrolio.android.network.AddBookmarkRequest;
import com.dalrolio.android.network.RemoveBookmarkRequest;
import com.dalrolio.android.network.core.EmptyResponseRequest;
import com.dalrolio.android.styleguide.widgets.SnackbarQueue;
import com.dalrolio.android.styleguide.widgets.YelpSnackbar;
import com.dalrolio.android.R;
import com.dalrolio.android.onboarding.ui.ActivityLogin;
import com.dalrolio.android.ui.activities.bookmarks.CollectionDialogFactory;
import com.dalrolio.android.ui.activities.bookmarks.collections.CollectionView;
import com.dalrolio.android.ui.activities.collections.details.CollectionDetailsIntents;
import com.dalrolio.android.ui.activities.profile.ProfileTask;
import com.dalrolio.android.services.job.util.ProfileTaskType;
import com.dalrolio.android.dialogs.AddToCollectionDialog;
import com.dalrolio.android.ui.dialogs.AlertDialogFragment;
import com.dalrolio.android.ui.dialogs.YelpProgressDialog;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class BookmarkHelper {

    /**
     * Holds the most recent remove request; each new removal overwrites it, so only the latest can
     * be reached.
     */
    private RemoveBookmarkRequest removeRequest;
    private AddBookmarkRequest bookmarkRequest;
    private FragmentActivity activity;

    private BookmarkCallback callback;
    /**
     * Created by showProgress on first use and reused for every later request; it stays null until
     * the first add, remove, or construction with a spinner business.
     */
    private YelpProgressDialog progressDialog;

    /**
     * value is the string sent as the source parameter of the add-bookmark analytics event.
     */
    public enum AddBookmarkSource {
        GENERAL("general"),
        COLLECTION("collection"),
        RECOMMENDATIONS("recommendations"),
        HOT_NEW_BIZ_EMAIL("hot_new_biz_email");


        private AddBookmarkSource(String value) {
            this.value = value;
        }

        private final String value;

        public String getValue() {
            return value;
        }
    }

    ;

    public interface BookmarkCallback {
        /**
         * success is true after an add and false after a remove, so it is not a failure flag.
         * Errors never reach this callback, and the task set is empty for removals.
         */
        public void onBookmarkChanged(boolean success, Set<ProfileTask> taskTypes);
    }

    /**
     * When forSpinner is given, the progress dialog appears at once with the message for the
     * action its current state implies: removing if bookmarked, adding if not.
     */
    public BookmarkHelper(FragmentActivity activity, BookmarkCallback callback, YelpBusiness forSpinner) {
        this.activity = activity;
        this.callback = callback;
        if (forSpinner != null) {
            if (forSpinner.isBookmarked()) {
                showProgress(R.string.removing_bookmark_ellipsis);
            } else {
                showProgress(R.string.adding_bookmark_ellipsis);
            }
        }
    }

    public void setCallback(BookmarkCallback callback) {
        this.callback = callback;
    }

    /**
     * A logged-in user gets the opposite of the current state right away. Otherwise login starts
     * with code 1012 when the business is bookmarked and 1010 when it is not, and onActivityResult
     * maps these back to remove and add.
     */
    public void toggleBookmark(YelpBusiness business) {
        if (AppData.instance().getLoginManager().isLoggedIn()) {
            if (business.isBookmarked()) {
                removeBookmark(business);
            } else {
                addBookmark(business);
            }
        } else {
            // Results go to this activity for toggling bookmark.
            activity.startActivityForResult(ActivityLogin.newIntent(activity), business.isBookmarked() ? 1012 : 1010);
        }
    }

    public void addBookmark(YelpBusiness business) {
        addBookmark(business.getId(), AddBookmarkSource.GENERAL);
    }

    public void addBookmark(String bizId) {
        addBookmark(bizId, AddBookmarkSource.GENERAL);
    }

    /**
     * Analytics for the add are sent before the request runs, so they record the attempt whatever
     * its outcome. The params map carries id and source; the overloads above use GENERAL.
     */
    public void addBookmark(String bizId, AddBookmarkSource source) {
        Map<String, Object> params = new TreeMap<>();
        params.put("id", bizId);
        params.put("source", source.getValue());
        AppData.sendEvent(EventIri.BusinessAddBookmark, params);
        AppData.instance().getAdjustManager().trackEvent(AdjustManager.YelpAdjustEvent.ADD_BOOKMARK);
        // The progress dialog is shown right after execute, and the add and remove callbacks
        // dismiss the dialog that showProgress created.
        bookmarkRequest = new AddBookmarkRequest(bizId, addListener);
        bookmarkRequest.execute();
        showProgress(R.string.adding_bookmark_ellipsis);
    }

    /**
     * Same flow as the string overload below, keyed by the business id; no source is recorded for
     * removals.
     */
    public void removeBookmark(YelpBusiness business) {
        AppData.sendEvent(EventIri.BusinessRemoveBookmark, "id", business.getId());
        removeRequest = new RemoveBookmarkRequest(business.getId(), removeListener);
        removeRequest.execute();
        showProgress(R.string.removing_bookmark_ellipsis);
    }

    public void removeBookmark(String bizId) {
        AppData.sendEvent(EventIri.BusinessRemoveBookmark, "id", bizId);
        removeRequest = new RemoveBookmarkRequest(bizId, removeListener);
        removeRequest.execute();
        showProgress(R.string.removing_bookmark_ellipsis);
    }

    // Return the last add-bookmark request.
    public AddBookmarkRequest getBookmarkRequest() {
        return bookmarkRequest;
    }

    public RemoveBookmarkRequest getRemoveRequest() {
        return removeRequest;
    }

    public ApiRequest.Callback<BookmarkResult> getAddListener() {
        return addListener;
    }

    public EmptyResponseRequest.Callback getRemoveListener() {
        return removeListener;
    }

    /**
     * Shared by every remove request. Success reports false with an empty task set, and an error
     * shows a generic alert instead of calling back.
     */
    private EmptyResponseRequest.Callback removeListener = new EmptyResponseRequest.Callback() {
        @Override
        public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
            progressDialog.dismiss();
            showError(R.string.something_funky_with_yelp);
        }

        @Override
        public void onSuccess(ApiRequest<?, ?, ?> request, Void result) {
            progressDialog.dismiss();
            callback.onBookmarkChanged(false, new HashSet<ProfileTask>());
        }
    };

    /**
     * On success the result's task aliases are turned into profile tasks for the callback. The
     * success event carries the business id from the returned bookmark, not the requested one.
     */
    private ApiRequest.Callback<BookmarkResult> addListener = new ApiRequest.Callback<BookmarkResult>() {

        @Override
        public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
            progressDialog.dismiss();
            showError(R.string.something_funky_with_yelp);
        }

        @Override
        public void onSuccess(ApiRequest<?, ?, ?> request, BookmarkResult result) {
            progressDialog.dismiss();
            callback.onBookmarkChanged(true, ProfileTaskType.convertAllAliasToTaskType(result.getTaskAliases()));
            AppData.sendEvent(EventIri.BusinessAddBookmarkSuccess, "id", result.getBookmark().getBusinessId());
        }
    };

    /* Continues a pending bookmark change once the login activity returns. */
    public YelpBusiness onActivityResult(int requestCode, int resultCode, YelpBusiness business) {

        // Returns the business only when login returned RESULT_OK with code 1010 or 1012 and the
        // change was restarted. RESULT_OK with any other code returns null and leaves the dialog
        // as it is, and any other result dismisses the dialog if one exists.
        YelpBusiness result = null;

        switch (resultCode) {
            case android.app.Activity.RESULT_OK:
                switch (requestCode) {
                    case 1010:
                        addBookmark(business);
                        result = business;
                        break;
                    case 1012:
                        removeBookmark(business);
                        result = business;
                        break;
                }
                break;
            default:
                if (progressDialog != null) progressDialog.dismiss();
                break;
        }

        return result;
    }

    /**
     * Just like the above method, but only string ids.  For use with updating plain bookmarked ids
     */
    public void onActivityResult(int requestCode, int resultCode, String id) {

        // Same mapping as the business overload but with no return value: 1010 adds the id and
        // 1012 removes it.
        switch (resultCode) {
            case android.app.Activity.RESULT_OK:
                switch (requestCode) {
                    case 1010:
                        addBookmark(id);
                        break;
                    case 1012:
                        removeBookmark(id);
                        break;
                }
                break;
            default:
                if (progressDialog != null) progressDialog.dismiss();
                break;
        }
    }

    /**
     * Show the bookmark snackbar for a successful bookmark add.
     *
     * @param business The business bookmarked.
     * @param ir       Iri source
     * @param root     Root view to put snackbar in
     * @param context  Context to make snackbar in
     * @param fm       Fragment Manager if clicked on "Add to Collections"
     */
    public static void showAddedSnackbar(final YelpBusiness business, final String ir, final View root,
                                         final Context context, final FragmentManager fm) {

        // Every argument must be non-null; if any is null, nothing is shown and no event is sent.
        if (business == null || ir == null || root == null || context == null || fm == null) {
            return;
        }

        // Duration 0 is passed to the snackbar builder. The action logs the click and opens the
        // collection picker, while onShown and onDismissed log the prompt's display and dismissal
        // with the same source.
        YelpSnackbar.make(root, R.string.bookmark_added)
                    .setStyle(YelpSnackbar.SnackbarStyle.ONE_LINE)
                    .setDuration(0)
                    .setAction(context.getString(R.string.add_to_collection),
                       ContextCompat.getColor(context, R.color.blue_regular_interface),
                       new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppData.sendEvent(EventIri.CollectionsModalAddItemPicker, "source", ir);
                        showCollectionDialog(business, ir, root, context, fm);
                    }
                }).setCallback(new YelpSnackbar.Callback() {

                    @Override
                    public void onShown() {
                        AppData.sendEvent(EventIri.CollectionsModalAddItemPrompt, "source", ir);
                    }

                    @Override
                    public void onDismissed() {
                        AppData.sendEvent(EventIri.CollectionsModalAddItemPromptDismiss, "source", ir);
                    }
                }).setDismissible(true).show();
    }

    /**
     * Shows the dialog to pick a collection and an "Added to Collection." snackbar
     *
     * @param business The business bookmarked.
     * @param ir       Iri source
     * @param view     Root view to put snackbar in
     * @param context  Context to make snackbar in
     * @param fm       Fragment Manager to show the dialog with
     */
    public static void showCollectionDialog(final YelpBusiness business, final String ir, final View view, Context context,
                                            FragmentManager fm) {
        // The dialog's dismiss callback asks the shared SnackbarQueue to show its next snackbar,
        // so queued snackbars resume after the picker closes.
        AddToCollectionDialog dialog = CollectionDialogFactory.create(business, ir);
        dialog.setCollectionListener(collectionPickerListener(view, context));
        dialog.setDismissCallback(new Runnable() {
            @Override
            public void run() {
                SnackbarQueue.getInstance().showNext();
            }
        });
        dialog.show(fm, null);
    }

    /**
     * Only additions get feedback: a snackbar naming the collection, with a View action that opens
     * its details. Removals are ignored.
     */
    private static CollectionView.CollectionListener collectionPickerListener(final View view, final Context context) {
        return new CollectionView.CollectionListener() {
            @Override
            public void onAddedToCollection(final Collection collection) {
                YelpSnackbar.make(view, context.getString(R.string.added_to_collection,
                        collection.getName()))
                            .setStyle(YelpSnackbar.SnackbarStyle.ONE_LINE)
                            .setDuration(0)
                            .setAction(context.getString(R.string.view),
                               ContextCompat.getColor(context, R.color.blue_regular_interface),
                               new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                context.startActivity(CollectionDetailsIntents.create(context, collection));
                            }
                        }).show();
            }

            @Override
            public void onRemovedFromCollection(Collection collection) {
            }
        };
    }

    /**
     * Reuses one dialog and only updates its message, so requests from this helper never stack
     * dialogs. It is made non-cancelable when created, so the user cannot dismiss it with back
     * while a request runs.
     */
    private void showProgress(int messageRes) {
        if (progressDialog == null) {
            progressDialog = new YelpProgressDialog(activity);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(activity.getString(messageRes));
        progressDialog.show();
    }

    /**
     * Shows the message in an alert with no title through the activity's support fragment manager.
     */
    private void showError(int messageRes) {
        AlertDialogFragment.newInstance(null, activity.getString(messageRes))
                           .show(activity.getSupportFragmentManager());
    }

}
