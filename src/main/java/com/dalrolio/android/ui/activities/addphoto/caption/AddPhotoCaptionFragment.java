/*
 * Shows the caption step of a media upload: the fragment reads the upload mode and the pending
 * upload's media from its arguments in onCreate, tints and wires the menu button and a random
 * caption hint in onCreateView, then builds and starts an AddCaptionPresenter in
 * onActivityCreated. The Android fragment lifecycle calls these in that order, so uploadMode and
 * the views already exist when the presenter starts. The fragment serves as the presenter's view
 * and also registers itself with the MediaUploadRepository.
 */
package com.dalrolio.android.ui.activities.addphoto.caption;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalrolio.android.R;
import com.dalrolio.android.addcaption.AddCaptionPresenter;
import com.dalrolio.android.addcaption.AddCaptionView;
import com.dalrolio.android.addcaption.AddCaptionViewModel;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.analyticsiri.SearchViewIriEvent;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.metrics.AnalyticsTracker;
import com.dalrolio.android.businessdata.BusinessDataRepository;
import com.dalrolio.android.clicklisteners.IndexedClickListener;
import com.dalrolio.android.drawables.DrawableTinting;
import org.koin.java.KoinJavaComponent;
import kotlin.Lazy;
import com.dalrolio.android.mediauploads.MediaUploadRepository;
import com.dalrolio.android.model.mediaupload.enums.MediaUploadMode;
import com.dalrolio.android.model.enums.ShareType;
import com.dalrolio.android.ui.activities.addphoto.MediaCaptionFragment;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class AddPhotoCaptionFragment extends com.dalrolio.android.ui.activities.addphoto.MediaCaptionFragment implements AddCaptionView {
    /**
     * Six hint strings. onCreateView draws an index with nextInt(6), which gives 0 to 5 and
     * matches this length, so adding or removing a hint means changing that bound as well.
     */
    public static final int[] CAPTION_HINTS = {R.string.caption_hint_1, R.string.caption_hint_2, R.string.caption_hint_3, R.string.caption_hint_4, R.string.caption_hint_5, R.string.caption_hint_6};
    public TextView menuButton;
    public AddCaptionPresenter presenter;
    public MediaUploadMode uploadMode;
    public final Lazy<MediaUploadRepository> mediaUploadRepositoryLazy = KoinJavaComponent.inject(MediaUploadRepository.class);
    public final Lazy<AnalyticsTracker> featureLazy = KoinJavaComponent.inject(AnalyticsTracker.class);
    public final Lazy<BusinessDataRepository> businessLazy = KoinJavaComponent.inject(BusinessDataRepository.class);

    @Override
    public final int getSubmitButtonText() {
        int textRes;
        // The label depends on uploadMode, which onCreate sets. For example, CHECK_IN shows
        // "continue", WRITE_REVIEW shows "next", and every other mode shows "post".
        switch (this.uploadMode) {
            case CHECK_IN:
                textRes = R.string.continue_action;
                break;
            case WRITE_REVIEW:
                textRes = R.string.next;
                break;
            default:
                textRes = R.string.post;
                break;
        }
        return textRes;
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.fragment_add_caption_v2;
    }

    @Override
    public final List<ShareType> getShareTypes() {
        // A new empty list is built on each call, so callers get a list they can change without
        // affecting later calls.
        return new ArrayList<>();
    }

    @Override
    public final SearchViewIriEvent getIri() {
        return ViewIri.BusinessPhotoAddCaption;
    }

    @Override
    public final void showMenuButton() {
        // 0 is View.VISIBLE.
        this.menuButton.setVisibility(0);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The business id comes from the fragment arguments. The fragment itself is passed twice,
        // as the second and sixth constructor arguments. Registering the presenter with the base
        // class before start() ties it to the fragment's lifecycle.
        AddCaptionPresenter captionPresenter = new AddCaptionPresenter(this.businessLazy.getValue(), this, new AddCaptionViewModel(getArguments().getString("business_id", "")), AppData.getInstance().getBizPageRepository().getMediaDataSource(), this.featureLazy.getValue(), this, getActivityResultObservable());
        this.presenter = captionPresenter;
        registerPresenter(captionPresenter);
        this.presenter.start();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The arguments must hold "media_upload_mode" and "media_upload_id". The id must already
        // be a key in the repository's uploads map, or reading .media fails.
        this.uploadMode = (MediaUploadMode) getArguments().getSerializable("media_upload_mode");
        this.media = this.mediaUploadRepositoryLazy.getValue().uploads.get(getArguments().getString("media_upload_id")).media;
        // After the media is loaded, the fragment is registered with the upload repository.
        this.mediaUploadRepositoryLazy.getValue().register(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        TextView textView = (TextView) view.findViewById(R.id.menu_button);
        this.menuButton = textView;
        int color = getResources().getColor(R.color.core_color_ui_blue_dark);
        if (textView != null) {
            // Tint the menu button's leading icon while keeping its bounds.
            Drawable[] compoundDrawablesRelative = textView.getCompoundDrawablesRelative();
            // Index 0 of the relative array is the start-side drawable, which is null when the
            // button has none.
            Drawable drawable = compoundDrawablesRelative[0];
            if (drawable != null) {
                Drawable unwrapped = DrawableTinting.unwrap(drawable);
                // The bounds are copied before mutate(). mutate() gives the drawable its own
                // state, so tinting it does not recolour other drawables loaded from the same
                // resource. The saved bounds are then re-applied so the icon keeps its size.
                Rect bounds = new Rect(unwrapped.getBounds());
                Drawable mutate = unwrapped.mutate();
                DrawableTinting.TintApi.setTint(mutate, color);
                mutate.setBounds(bounds);
            }
        }
        // This runs even when the menu_button lookup above returned null.
        this.menuButton.setOnClickListener(new IndexedClickListener(this, 5));
        // One hint is chosen at random each time the view is created.
        setCaptionHint(CAPTION_HINTS[new SecureRandom().nextInt(6)]);
        this.submitButton.setOnClickListener(this.submitClickListener);
        return view;
    }
}
