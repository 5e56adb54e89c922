/*
 * Presents a dialog in which the user picks why a photo or video is being reported, then passes
 * that reason to a ReportReasonListener. The factory methods store the category names and media
 * type in the arguments. onCreateDialog reads those arguments to set the title and to decide
 * whether the miscategorized row appears. Row and checkbox clicks go through rowClickListener,
 * which clears the other reasons and enables submit. submitClickListener then either reports at
 * once or, for the other reason, turns the same dialog into a comment form whose submit button is
 * gated by submitEnabler.
 */
package com.dalrolio.android.support;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrolio.android.ui.dialogs.YelpBaseDialogFragment;
import com.dalrolio.android.model.network.Media;
import com.dalrolio.android.network.MediaFlagRequest.MediaReportReason;
import com.dalrolio.android.styleguide.widgets.FlatButton;
import com.dalrolio.android.ui.dialogs.AlertDialogBuilder;

/**
 * This alert dialog allows users to report photos.
 */
public class ReportPhotoDialog extends YelpBaseDialogFragment {

    /**
     * Takes no arguments; the static factories below build the instance and attach its arguments
     * Bundle. onCreateDialog reads getArguments() without a null check, so an instance needs those
     * arguments.
     */
    public ReportPhotoDialog() {
    }

    private LinearLayout miscategorizedRow;
    private LinearLayout notHelpfulRow;
    private LinearLayout otherRow;

    private CheckBox notHelpfulBox;
    private CheckBox miscategorizedBox;
    private CheckBox otherBox;

    private TextView titleText;

    private EditText commentInput;

    private FlatButton cancelButton;
    private FlatButton submitButton;

    /**
     * Set when the other reason is submitted and never cleared, so every later submit sends the
     * typed comment instead of reading the checkboxes.
     */
    private boolean isCommentMode;
    /**
     * Only assigned in comment mode, so the miscategorized and not-helpful reports below pass null
     * as the comment.
     */
    private String reasonText;

    /**
     * Optional: when it is null, each report is skipped, but the dialog still dismisses.
     */
    public ReportReasonListener reasonListener;

    /**
     * Create a photo reporting dialog with media
     */
    public static ReportPhotoDialog createWithMedia(Media forMedia) {
        // Both category names are null, so the miscategorized row will be hidden.
        return ReportPhotoDialog.createWithCategory(null /* localized_category */, null /* category */, forMedia);
    }

    /**
     * Create a photo reporting dialog with extra information regarding where the media was flagged.
     * The miscategorized option is only offered when both category names are given and the
     * category is not "all_media"; the localizedCategoryName is shown to the user.
     * @param localizedCategoryName - name for the client-facing category that a user can report the media was miscategorized to belong to
     * @param category - name for the category that a user can report the media was miscategorized to belong to
     * @param forMedia - the media item that we're reporting for/about
     */
    public static ReportPhotoDialog createWithCategory(String localizedCategoryName, String category, Media forMedia) {
        ReportPhotoDialog dialog = new ReportPhotoDialog();
        Bundle args = new Bundle();
        args.putString("localized_category", localizedCategoryName);
        args.putString("category", category);
        // Only the type is stored, not the media itself; anything that is not a photo is recorded
        // as VIDEO.
        args.putSerializable("media", forMedia.isOfType(Media.MediaType.PHOTO) ? Media.MediaType.PHOTO : Media.MediaType.VIDEO);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Stores no category names, so, as with createWithMedia, the miscategorized row is hidden and
     * only the given type picks the title.
     */
    public static ReportPhotoDialog createWithType(Media.MediaType mediaType) {
        ReportPhotoDialog dialog = new ReportPhotoDialog();
        Bundle args = new Bundle();
        args.putSerializable("media", mediaType);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.report_photo_dialog, null);
        notHelpfulBox = (CheckBox) content.findViewById(R.id.not_helpful_checkbox);
        miscategorizedBox = (CheckBox) content.findViewById(R.id.miscategorized_checkbox);
        otherBox = (CheckBox) content.findViewById(R.id.other_checkbox);
        submitButton = (FlatButton) content.findViewById(R.id.submit_button);
        cancelButton = (FlatButton) content.findViewById(R.id.cancel_button);
        notHelpfulRow = (LinearLayout) content.findViewById(R.id.not_helpful_row);
        miscategorizedRow = (LinearLayout) content.findViewById(R.id.miscategorized_row);
        otherRow = (LinearLayout) content.findViewById(R.id.other_row);
        TextView subtitleText = (TextView) content.findViewById(R.id.miscategorized_text);
        titleText = (TextView) content.findViewById(R.id.title);
        commentInput = (EditText) content.findViewById(R.id.comment_input);
        // The watcher only matters once comment mode shows the input; before that, the reason
        // clicks are what enable submit.
        commentInput.addTextChangedListener(submitEnabler);

        // Checkboxes and their rows share one listener so that it can tell a direct box toggle
        // from a row tap.
        notHelpfulBox.setOnClickListener(rowClickListener);
        miscategorizedBox.setOnClickListener(rowClickListener);
        otherBox.setOnClickListener(rowClickListener);
        notHelpfulRow.setOnClickListener(rowClickListener);
        otherRow.setOnClickListener(rowClickListener);

        String category = getArguments().getString("localized_category");
        Media.MediaType mediaType = (Media.MediaType) getArguments().getSerializable("media");
        String categoryLabel = getArguments().getString("category");
        // Example: a category of "all_media" hides the row even when a localized name is given,
        // and so does a null name from either factory that omits them; the row only gets a click
        // listener when it stays visible.
        if (category != null && categoryLabel != null && !categoryLabel.equals("all_media")) {
            subtitleText.setText(getResources().getString(R.string.miscategorized_in_category, category));
            miscategorizedRow.setOnClickListener(rowClickListener);
        } else {
            miscategorizedRow.setVisibility(View.GONE);
        }

        // Any type other than PHOTO, including a missing media argument, gets the video title.
        String title = (mediaType == Media.MediaType.PHOTO) ? getResources().getString(R.string.report_photo_title)
            : getResources().getString(R.string.report_video_title);
        titleText.setText(title);

        submitButton.setOnClickListener(submitClickListener);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return new AlertDialogBuilder(getActivity())
        .setView(content)
        .dialogBuilder
        .create();
    }

    /**
     * Keeps only the clicked reason checked and enables the submit button.
     */
    private View.OnClickListener rowClickListener = new View.OnClickListener() {
        // A directly clicked checkbox has already toggled itself, so it is left alone and only the
        // other two are cleared, while a row tap checks its own box. Example: tapping
        // miscategorizedRow sets miscategorized to true and the other two to false, whereas
        // clicking otherBox leaves it as toggled and clears the rest. Submit is enabled on every
        // click, even one that unchecks a box.
        @Override
        public void onClick(View view) {
            submitButton.setEnabled(true);
            if (view != otherBox) {
                otherBox.setChecked(view == otherRow);
            }
            if (view != miscategorizedBox) {
                miscategorizedBox.setChecked(view == miscategorizedRow);
            }
            if (view != notHelpfulBox) {
                notHelpfulBox.setChecked(view == notHelpfulRow);
            }
        }
    };

    /**
     * Comment input listener to enable the report reason submit button
     */
    private TextWatcher submitEnabler = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The text is trimmed, so whitespace-only input such as "   " keeps submit disabled;
            // the comment that is sent is not trimmed.
            boolean enabled = !s.toString().trim().isEmpty();
            submitButton.setEnabled(enabled);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }
    };

    /**
     * Submit listener that reports according to which checkbox was checked in the dialog.
     */
    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // This is the second submit, after comment mode: it sends whatever was typed as
            // INAPPROPRIATE regardless of the checkboxes, which are hidden by then.
            if (isCommentMode) {
                reasonText = commentInput.getText().toString();
                //User has entered in comment mode and is on the other mode. Report as INAPPROPRIATE
                if (reasonListener != null) {
                    reasonListener.onReport(MediaReportReason.INAPPROPRIATE, reasonText);
                }

                dismiss();
            } else {
                // All three states are read before acting, and each checked reason reports and
                // dismisses on its own.
                boolean notHelpfulIsChecked = notHelpfulBox.isChecked();
                boolean miscategorizedIsChecked = miscategorizedBox.isChecked();
                boolean otherIsChecked = otherBox.isChecked();

                if (miscategorizedIsChecked) {
                    if (reasonListener != null) {
                        reasonListener.onReport(MediaReportReason.MISCATEGORIZED, reasonText);
                    }
                    dismiss();
                }
                if (notHelpfulIsChecked) {
                    if (reasonListener != null) {
                        reasonListener.onReport(MediaReportReason.NOT_HELPFUL, reasonText);
                    }
                    dismiss();
                }
                // Other does not report yet. It turns the dialog into a comment form, hiding the
                // reason rows and cancel button, and it disables submit until submitEnabler sees
                // non-blank text.
                if (otherIsChecked) {
                    isCommentMode = true;
                    titleText.setText(getResources().getText(R.string.report_comment_title));
                    submitButton.setText(getResources().getText(R.string.report_comment_submit));
                    submitButton.setEnabled(false);
                    cancelButton.setVisibility(View.GONE);
                    notHelpfulRow.setVisibility(View.GONE);
                    miscategorizedRow.setVisibility(View.GONE);
                    otherRow.setVisibility(View.GONE);
                    commentInput.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Listener to report the MediaReportReason that the user selected.
     */
    public interface ReportReasonListener {
        /**
         * comment is the typed text for INAPPROPRIATE and null for MISCATEGORIZED and NOT_HELPFUL.
         */
        public void onReport(MediaReportReason reason, String comment);
    }
}
