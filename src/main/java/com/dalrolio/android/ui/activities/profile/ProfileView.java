package com.dalrolio.android.ui.activities.profile;

import android.content.Intent;

import com.dalrolio.android.bento.core.Component;
import com.dalrolio.android.model.bizpage.network.BizPageResponse;
import com.dalrolio.android.network.ProfileResponse;
import com.dalrolio.android.networking.request.ResponseCallback;

import java.util.List;

/**
 * The profile screen as its presenter sees it: a list of components under a toolbar, and the
 * dialogs, toasts and snackbars the presenter asks for.
 */
public interface ProfileView {
    void addItem(Component component);

    void insertItemAfter(Component component, Component reference);

    void insertItemBefore(Component component, Component reference);

    void removeItem(Component component);

    /** Colours the toolbar and status bar for the user shown. */
    void updateToolbarColors();

    boolean isOwnProfile();

    void showToast(int stringResId);

    /** The profile tasks the user completed (their aliases). */
    void handleCompletedTasks(List<String> taskAliases);

    void showMePhotoDialog(BizPageResponse response);

    /** Shows the profile action the intent describes; its answer goes to the callback. */
    void showIntentDialog(Intent intent, ResponseCallback<ProfileResponse.Result> callback);

    void showErrorDialog(int stringResId);

    /** Starts listening for the app's broadcasts that change what the profile shows. */
    void registerReceivers();

    void showSnackbar(int msgResId);

    /** Makes the component's items as tall as the toolbar that overlays the list's top. */
    void updateItemHeight(Component component);

    /** Asks the user to confirm the action chosen; the answer goes to the presenter. */
    void showConfirmDialog();

    /** The menu's items depend on the user shown: prepares them again. */
    void invalidateOptionsMenu();
}
