package com.dalrolio.android.ui.activities.addphoto;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalrolio.android.R;
import com.dalrolio.android.model.enums.ShareType;
import com.dalrolio.android.support.YelpFragment;
import com.dalrolio.android.ui.util.KeyboardUtils;

import java.util.List;

/**
 * The base of the upload flow's caption steps: it shows the screen's layout and title, holds the
 * caption field, and hands the caption typed and the networks to share to to its presenter when
 * the submit button is tapped.
 */
public abstract class MediaCaptionFragment extends YelpFragment implements MediaCaptionContract.MediaView {

    protected View submitButton;
    protected MediaCaptionContract.MediaPresenter mediaPresenter;
    private EditText captionEditText;

    protected final View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            KeyboardUtils.hideKeyboard(captionEditText);
            mediaPresenter.onSubmit(captionEditText.getText().toString(), getShareTypes());
        }
    };

    public abstract int getTitleResId();

    public abstract List<ShareType> getShareTypes();

    public abstract int getLayoutResId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        captionEditText = (EditText) view.findViewById(R.id.caption_edit_text);
        submitButton = view.findViewById(R.id.submit_button);
        getActivity().setTitle(getTitleResId());
        return view;
    }

    protected void setCaptionHint(int hintResId) {
        captionEditText.setHint(hintResId);
    }

    @Override
    public void editCaption() {
        captionEditText.requestFocus();
        KeyboardUtils.showKeyboard(captionEditText);
    }

    @Override
    public void close() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}
