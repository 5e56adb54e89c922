package com.dalrolio.android.ui.activities.photoviewer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dalrolio.android.attachments.MessageAttachment;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.ui.util.ImageLoader;

/**
 * Displays a full-screen image for a given {@link com.dalrolio.android.model.messaging.app.MessageAttachment}
 * attachment.
 */
public class MessageAttachmentPreviewFragment extends androidx.fragment.app.Fragment {

    /**
     * Create a new instance of a {@link com.dalrolio.android.ui.activities.photoviewer.MessageAttachmentPreviewFragment}
     * for a given {@link com.dalrolio.android.model.messaging.app.MessageAttachment}.
     * @param attachment {@link com.dalrolio.android.model.messaging.app.MessageAttachment} attachment this
     *        {@link com.dalrolio.android.ui.activities.photoviewer.MessageAttachmentPreviewFragment}
     *        will display.
     * @return {@link com.dalrolio.android.ui.activities.photoviewer.MessageAttachmentPreviewFragment}
     *        displaying the given {@link com.dalrolio.android.model.messaging.app.MessageAttachment}.
     */
    public static MessageAttachmentPreviewFragment newInstance(final MessageAttachment attachment) {
        MessageAttachmentPreviewFragment fragment = new MessageAttachmentPreviewFragment();
        Bundle args = new Bundle();
        // The attachment travels in the arguments bundle rather than a field, so it survives the
        // fragment being recreated by the framework; the key must match the one read in
        // onCreateView.
        args.putParcelable("attachment", attachment);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.message_attachment_preview_fragment, container, false);
        // Assumes the fragment was built through newInstance; without that the arguments are null
        // and this line throws.
        final MessageAttachment attachment = getArguments().getParcelable("attachment");

        final ImageView imageView = (ImageView) fragmentView.findViewById(R.id.attachment_image);
        // The image is loaded asynchronously, so the view is returned before the picture appears.
        ImageLoader.with(imageView.getContext())
                .load(attachment.getUri().toString())
                .into(imageView);

        return fragmentView;
    }
}
