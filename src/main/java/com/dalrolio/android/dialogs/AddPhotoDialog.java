package com.dalrolio.android.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.dalrolio.android.model.enums.ImageSource;

/**
 * Asks where the photo comes from: the camera (first) or the gallery; the choice goes to the
 * listener the screen sets.
 */
public class AddPhotoDialog extends DialogFragment {
    public DialogInterface.OnClickListener mExitDialogListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        CharSequence[] sources = {getText(ImageSource.CAMERA.res), getText(ImageSource.GALLERY.res)};
        return new AlertDialog.Builder(getActivity())
                .setItems(sources, (dialog, which) -> {
                    if (mExitDialogListener != null) {
                        mExitDialogListener.onClick(dialog, which);
                    }
                })
                .create();
    }
}
