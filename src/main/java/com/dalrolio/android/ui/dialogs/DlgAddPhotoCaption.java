package com.dalrolio.android.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.networking.DataRequest;
import com.dalrolio.android.networking.HttpVerb;
import com.dalrolio.android.serializable.Photo;
import com.dalrolio.android.util.HttpUtils;
import com.dalrolio.android.util.MultipartEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;

import org.apache.http.HttpEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks a caption for the photo the user picked, then uploads it as a photo of the user
 * (account/add_image); the upload's end goes to the callback it was shown with.
 */
public class DlgAddPhotoCaption extends DialogFragment {
    private Uri mPhoto;
    private DataRequest.Callback<Photo> mCallback;

    /** Shows the caption dialog for the photo that {@code data} (a picker's result) names. */
    public static void show(Intent data, FragmentActivity activity, DataRequest.Callback<Photo> callback,
            FragmentManager manager, String tag) {
        DlgAddPhotoCaption dialog = new DlgAddPhotoCaption();
        dialog.mPhoto = data.getData();
        dialog.mCallback = callback;
        dialog.show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText caption = new EditText(requireContext());
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.add_photo)
                .setView(caption)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        upload(caption.getText().toString());
                    }
                })
                .create();
    }

    private void upload(String caption) {
        File file = null;
        try {
            file = copyToFile(requireContext(), mPhoto);
            new UserPhotoUpload(file, caption, mCallback).send();
        } catch (IOException e) {
            Toast.makeText(requireContext(), R.string.photo_rejected, Toast.LENGTH_LONG).show();
        } finally {
            // The upload holds its own open stream, so the temporary copy can go now.
            if (file != null && "content".equals(mPhoto.getScheme())) {
                file.delete();
            }
        }
    }

    // A picked content URI is copied to a file, which the upload reads.
    private static File copyToFile(Context context, Uri photo) throws IOException {
        if (photo == null) {
            throw new FileNotFoundException("No photo picked");
        }
        if (!"content".equals(photo.getScheme())) {
            return new File(photo.getPath());
        }
        File file = File.createTempFile("photo_caption", ".jpg", context.getCacheDir());
        boolean copied = false;
        try (InputStream in = context.getContentResolver().openInputStream(photo);
                OutputStream out = new java.io.FileOutputStream(file)) {
            if (in == null) {
                throw new FileNotFoundException(photo.toString());
            }
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0;) {
                out.write(buffer, 0, read);
            }
            copied = true;
        } finally {
            if (!copied) {
                file.delete();
            }
        }
        return file;
    }

    /** The user's photo with its caption, posted as a multipart form; the answer is the new photo. */
    private static final class UserPhotoUpload extends DataRequest<Photo> {
        private final HttpEntity mEntity;

        UserPhotoUpload(File image, String caption, DataRequest.Callback<Photo> callback)
                throws FileNotFoundException {
            super(HttpVerb.POST, "account/add_image", callback);
            if (!caption.isEmpty()) {
                addPostParam("caption", caption);
            }
            MultipartEntity.InputStreamParam param = new MultipartEntity.InputStreamParam(HttpUtils.IMAGE_BYTES,
                    HttpUtils.IMAGE_BYTES, null, new FileInputStream(image), image.length());
            mEntity = new MultipartEntity(getPostParameters(), Collections.singleton(param), null);
        }

        @Override
        protected HttpEntity getPostEntity() throws YelpException {
            return mEntity;
        }

        @Override
        public Photo process(JSONObject json) throws YelpException, JSONException {
            return Photo.CREATOR.parse(json.getJSONObject("photo"));
        }
    }
}
