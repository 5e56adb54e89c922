/*
 * Dialog that lets the user report a photo or video for one of three reasons and passes the chosen
 * reason to a ReportListener set by the host. newInstance stores the category labels and Media as
 * arguments; onCreateDialog builds the views and hides the miscategorized option when no localized
 * category is given or the category is "all_media". The checkbox listener keeps at most one option
 * checked and enables submit. Submitting with "other" checked does not report; it switches the
 * dialog into a free-text step, marked by isOtherSelected, and the next submit reports
 * INAPPROPRIATE with the typed comment.
 */
package com.dalrolio.android.ui.dialogs;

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
import com.dalrolio.android.network.MediaFlagRequest;
import com.dalrolio.android.resources.R;
import com.dalrolio.android.styleguide.widgets.FlatButton;

public class ReportPhotoDialog extends YelpBaseDialogFragment {

    /**
     * Assigned by the host and may be null; every report call checks it, and the dialog is
     * dismissed either way.
     */
    public ReportListener listener;
    private CheckBox notHelpfulCheckBox;
    private CheckBox miscategorizedCheckBox;
    private CheckBox otherCheckBox;
    /**
     * False until the first submit with "other" checked; from then on, submit sends the comment
     * instead of reading the checkboxes.
     */
    private boolean isOtherSelected;
    private FlatButton submitButton;
    private FlatButton cancelButton;
    private LinearLayout notHelpfulLayout;
    private LinearLayout miscategorizedLayout;
    private LinearLayout otherLayout;
    private TextView categoryText;
    private TextView headerText;
    private EditText commentEdit;
    private String localizedCategory;
    /**
     * Assigned only in the free-text step, which returns before the other reports are sent, so
     * those reports pass this field as it stands.
     */
    private String comment;

    public interface ReportListener {
        void onReport(final MediaFlagRequest.MediaReportReason reportReason,
                      final String comment);
    }

    /**
     * The argument keys are read back in onCreateDialog; media must be non-null there, because its
     * type picks the header text.
     */
    public static ReportPhotoDialog newInstance(String localizedCategory, String category, Media media) {
        ReportPhotoDialog dialogFragment = new ReportPhotoDialog();
        Bundle bundle = new Bundle();
        bundle.putString("localized_category", localizedCategory);
        bundle.putString("category", category);
        bundle.putParcelable("media", media);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_photo_report_options, null);

        notHelpfulCheckBox = (CheckBox) contentView.findViewById(R.id.cb_not_helpful);
        miscategorizedCheckBox = (CheckBox) contentView.findViewById(R.id.cb_miscategorized);
        otherCheckBox = (CheckBox) contentView.findViewById(R.id.cb_other_reason);
        submitButton = (FlatButton) contentView.findViewById(R.id.submit_button);
        cancelButton = (FlatButton) contentView.findViewById(R.id.cancel_button);
        notHelpfulLayout = (LinearLayout) contentView.findViewById(R.id.ll_not_helpful);
        miscategorizedLayout = (LinearLayout) contentView.findViewById(R.id.ll_miscategorized);
        otherLayout = (LinearLayout) contentView.findViewById(R.id.ll_other_reason);
        categoryText = (TextView) contentView.findViewById(R.id.tv_category);
        headerText = (TextView) contentView.findViewById(R.id.tv_header);
        commentEdit = (EditText) contentView.findViewById(R.id.et_comment);
        commentEdit.addTextChangedListener(commentWatcher);

        notHelpfulCheckBox.setOnClickListener(checkBoxClickListener);
        miscategorizedCheckBox.setOnClickListener(checkBoxClickListener);
        otherCheckBox.setOnClickListener(checkBoxClickListener);
        notHelpfulLayout.setOnClickListener(checkBoxClickListener);
        // The miscategorized row gets the listener only when it is shown, inside the branch below.
        otherLayout.setOnClickListener(checkBoxClickListener);
        localizedCategory = getArguments().getString("localized_category");
        Media media = getArguments().getParcelable("media");
        final String category = getArguments().getString("category");
        // The miscategorized option needs both category values and a specific category; for
        // "all_media" or a missing label, the row is hidden.
        if (localizedCategory != null && category != null && !category.equals("all_media")) {
            String categoryTitle = getResources().getString(R.string.report_photo_category, localizedCategory);
            categoryText.setText(categoryTitle);
            miscategorizedLayout.setOnClickListener(checkBoxClickListener);

        } else {
            miscategorizedLayout.setVisibility(View.GONE);
        }
        String headerString = media.isMediaType(Media.MediaType.PHOTO) ? getResources().getString(R.string.report_photo) : getResources().getString(R.string.report_video);
        headerText.setText(headerString);

        submitButton.setOnClickListener(submitClickListener);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ReportPhotoDialog.this.dismiss();
            }
        });

        // The alert builder wraps the inflated view; the dialog's buttons are the custom
        // FlatButtons, not alert buttons.
        return new YelpAlertDialogBuilder(getActivity())
                .setView(contentView)
                .builder
                .create();
    }

    /**
     * Example: tapping notHelpfulLayout checks notHelpfulCheckBox and clears the other two, while
     * tapping a checkbox directly lets it toggle itself and clears only the others. Submit is
     * enabled on any tap, even one that leaves no box checked.
     */
    private View.OnClickListener checkBoxClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            submitButton.setEnabled(true);
            if (view != otherCheckBox) {
                otherCheckBox.setChecked(view == otherLayout);
            }
            if (view != miscategorizedCheckBox) {
                miscategorizedCheckBox.setChecked(view == miscategorizedLayout);
            }
            if (view != notHelpfulCheckBox) {
                notHelpfulCheckBox.setChecked(view == notHelpfulLayout);
            }
        }
    };

    private TextWatcher commentWatcher = new TextWatcher() {
        @Override
        public void afterTextChanged(Editable editable) {

        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // In the free-text step, submit stays disabled until the comment contains a non-whitespace
        // character, so typing only spaces keeps it off.
        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            boolean isEnabled = !charSequence.toString().trim().isEmpty();
            submitButton.setEnabled(isEnabled);

        }
    };

    private View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Second submit: reports the comment typed in the free-text step.
            if (isOtherSelected) {
                comment = commentEdit.getText().toString();
                if (listener != null) {
                    listener.onReport(MediaFlagRequest.MediaReportReason.INAPPROPRIATE, comment);
                }
                ReportPhotoDialog.this.dismiss();
                return;
            }

            boolean isNotHelpfulSelected = notHelpfulCheckBox.isChecked();
            boolean isMiscategorizedSelected = miscategorizedCheckBox.isChecked();
            // This local reads the checkbox; the field of the same name, set below, records that
            // the free-text step is showing.
            boolean isOtherSelected = otherCheckBox.isChecked();
            // The boxes are kept exclusive, so normally only one branch below runs; with none
            // checked, submit does nothing.
            if (isMiscategorizedSelected) {
                if (listener != null) {
                    listener.onReport(MediaFlagRequest.MediaReportReason.MISCATEGORIZED, comment);
                }
                ReportPhotoDialog.this.dismiss();
            }
            if (isNotHelpfulSelected) {
                if (listener != null) {
                    listener.onReport(MediaFlagRequest.MediaReportReason.NOT_HELPFUL, comment);
                }
                ReportPhotoDialog.this.dismiss();
            }
            // Instead of dismissing, this hides the options and the cancel button and shows the
            // comment box, with submit disabled until text is typed.
            if (isOtherSelected) {
                ReportPhotoDialog.this.isOtherSelected = true;
                // Bring up a free text entry field for the inappropriate reason.
                headerText.setText(getResources().getText(R.string.please_tell_us));
                submitButton.setText(getResources().getText(R.string.send));
                submitButton.setEnabled(false);
                cancelButton.setVisibility(View.GONE);
                notHelpfulLayout.setVisibility(View.GONE);
                miscategorizedLayout.setVisibility(View.GONE);
                otherLayout.setVisibility(View.GONE);
                commentEdit.setVisibility(View.VISIBLE);
            }
        }
    };
}
