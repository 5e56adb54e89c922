/*
 * Shows the caption step of adding a photo. onCreate reads the upload mode from the fragment
 * arguments. Once the base class has built the view, onCreateView wires up the caption text, a
 * random hint and the submit button. When the activity exists, onActivityCreated builds the
 * presenter, hands it to the base class as mediaPresenter and starts it; the presenter can then
 * call back into showCaption. The upload mode picks the title, while the layout is fixed.
 */
package com.dalrolio.android.ui.activities.addphoto.caption;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.model.mediaupload.enums.MediaUploadMode;
import com.dalrolio.android.model.enums.ShareType;
import com.dalrolio.android.R;
import com.dalrolio.android.ui.util.DrawableUtils;
import com.dalrolio.android.ui.activities.addphoto.MediaCaptionFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AddPhotoCaptionFragmentV2 extends MediaCaptionFragment
        implements CaptionContract.CaptionView {
    /**
     * Six prompt strings; onCreateView draws one uniformly, so indexes 0 to 5 can come up, and a
     * new entry joins the draw with no other change.
     */
    private static final int[] captionResIds = {
        R.string.caption_prompt_1,
        R.string.caption_prompt_2,
        R.string.caption_prompt_3,
        R.string.caption_prompt_4,
        R.string.caption_prompt_5,
        R.string.caption_prompt_6
    };
    private CaptionContract.CaptionPresenter presenter;
    private MediaUploadMode uploadMode;
    private TextView captionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // save upload mode
        final Bundle args = getArguments();
        // The arguments must carry a MediaUploadMode under media_upload_mode, because
        // getTitleResId switches on it and a switch on null throws.
        uploadMode = (MediaUploadMode) args
                .getSerializable("media_upload_mode");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            Bundle savedInstanceState) {
        // The base class builds the view, so caption_text and the inherited submitButton must
        // exist in the layout named by getLayoutResId.
        View v = super.onCreateView(inflater, container, savedInstanceState);

        captionText = (TextView) v.findViewById(R.id.caption_text);
        DrawableUtils.tint(captionText, getResources().getColor(R.color.caption_tint));
        captionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // presenter is assigned only in onActivityCreated, which runs after this view is
                // built, so this handler relies on that step having happened before a click.
                presenter.onCaptionTextClicked();
            }
        });

        // pick a random caption prompt
        setCaptionHint(captionResIds[new Random().nextInt(captionResIds.length)]);

        // set listeners
        submitButton.setOnClickListener(submitClickListener);

        return v;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment is passed twice, along with metadata read from the same arguments bundle.
        // Storing the presenter in mediaPresenter lets the base class drive the same object, and
        // start runs last so both references are already set.
        presenter = AppData.instance().getPresenterFactory().createCaptionPresenter(
                this, CaptionPhotoMetadata.fromArguments(getArguments()), this
        );
        mediaPresenter = presenter;
        presenter.start();
    }

    @Override
    public final void showCaption() {
        captionText.setVisibility(View.VISIBLE);
    }

    @Override
    public final int getTitleResId() {
        // CHECK_IN and WRITE_REVIEW each get their own title; every other mode falls back to the
        // default title.
        switch (uploadMode) {
            case CHECK_IN:
                return R.string.caption_title_check_in;
            case WRITE_REVIEW:
                return R.string.caption_title_write_review;
            default:
                return R.string.caption_title_default;
        }
    }

    @Override
    public final List<ShareType> getShareTypes() {
        // Returns a new empty list on each call, so this screen offers no share targets.
        return new ArrayList<ShareType>();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_add_photo_caption_v2;
    }
}
