/*
 * Presents the privacy policy and asks the user to pick a privacy level and agree, then saves that
 * level through a network request. The current level is kept as a radio button id in privacyLevel;
 * a nested picker dialog reports new ids back through privacyLevelListener, which redraws the
 * sample story views. Agreeing sends a PrivacyPolicySaveRequest behind a progress dialog; success
 * marks the policy accepted in preferences and closes everything, while failure offers a retry
 * that repeats the same save. The fragment retains its instance so the pending request and
 * progress dialog outlive configuration changes, and destroying it or cancelling the progress
 * dialog cancels the request.
 */
package com.dalrolio.android.ui.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.model.network.PrivacyPolicy;
import com.dalrolio.android.network.PrivacyPolicySaveRequest;
import com.dalrolio.android.network.PrivacyPolicySaveRequest.PrivacyLevel;
import com.dalrolio.android.network.core.RequestCallbacks;
import com.dalrolio.android.R;

public class PrivacyPolicyDialog extends DialogFragment {

    /**
     * Holds the latest save request so it can be cancelled; each retry replaces it with a new one.
     */
    private PrivacyPolicySaveRequest saveRequest;
    private YelpProgressDialogFragment progressDialog;

    private PrivacyPolicy policy;
    /**
     * Stores a radio button id from the picker layout, not a PrivacyLevel value; savePrivacyLevel
     * maps it to one when saving. Demographics-only is preselected.
     */
    private int privacyLevel = R.id.demographics_only;

    private TextView privacyLevelView;
    private TextView storyTitleView;
    private TextView storySourceView;

    private final SelectPrivacyLevelDialog.OnPrivacyLevelSelectedListener privacyLevelListener
            = new SelectPrivacyLevelDialog.OnPrivacyLevelSelectedListener() {
        @Override
        public void onPrivacyLevelSelected(int newPrivacyLevel) {
            // Stored before redrawing so a later save or a reopened picker sees the new choice.
            privacyLevel = newPrivacyLevel;
            updateViews(newPrivacyLevel);
        }
    };

    private final RequestCallbacks.ResponseListener saveRequestListener = new RequestCallbacks.ResponseListener() {
            @Override
            public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
                // The progress dialog goes away first so the retry prompt is not left sitting
                // under it.
                progressDialog.dismiss();
                showRetryDialog();
            }

            @Override
            public void onSuccess(ApiRequest<?, ?, ?> request, Void result) {
                // Acceptance is recorded only after the server confirms the save; dismissing the
                // progress dialog and then this dialog closes the whole flow.
                AppData.instance().getPreferences().markPrivacyPolicyAccepted();
                progressDialog.dismiss();
                PrivacyPolicyDialog.this.dismiss();
            }
        };

    public static PrivacyPolicyDialog newInstance(PrivacyPolicy policy) {
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog();

        Bundle args = new Bundle();
        args.putParcelable("privacy_policy", policy);
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created once per retained instance and reused for every save attempt; when the user
        // cancels it, the pending request is stopped.
        progressDialog = YelpProgressDialogFragment.newInstance(0);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelSaveRequest();
            }
        });

        // Keeping the instance across configuration changes preserves saveRequest, progressDialog
        // and privacyLevel while a request is in flight.
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        if (getDialog() != null && getRetainInstance()) {
            // With a retained instance, clearing the dismiss message stops the dialog's teardown
            // during recreation from reporting a dismissal that would remove this fragment.
            getDialog().setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any pending request and detaches its callback so saveRequestListener is no longer
        // attached once the fragment is gone.
        cancelSaveRequest();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Must be set before updateViews below, which reads the story text from policy.
        policy = getArguments().getParcelable("privacy_policy");

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        View layout = LayoutInflater.from(getActivity())
                .inflate(R.layout.dialog_privacy_policy, null);

        privacyLevelView = (TextView) layout.findViewById(R.id.privacy_level);
        storyTitleView = (TextView) layout.findViewById(R.id.story_title);
        storySourceView = (TextView) layout.findViewById(R.id.story_source);

        TextView title = (TextView) layout.findViewById(R.id.top_text);
        TextView bottomText = (TextView) layout.findViewById(android.R.id.title);
        // Fills the level label and sample story for the current privacyLevel, which after
        // recreation is the retained value rather than the default.
        updateViews(privacyLevel);
        // LinkMovementMethod is what makes the ClickableSpan in the top text respond to taps.
        title.setMovementMethod(LinkMovementMethod.getInstance());
        title.setText(createTopText());
        bottomText.setText(R.string.privacy_settings_update);

        layout.findViewById(R.id.change_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker gets the current id as its initial check; the listener is set on the
                // new instance by hand, since it is not part of the arguments.
                SelectPrivacyLevelDialog dialog = SelectPrivacyLevelDialog.newInstance(privacyLevel);
                dialog.setListener(privacyLevelListener);
                dialog.show(getFragmentManager(), null);
            }
        });

        layout.findViewById(R.id.agree_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePrivacyLevel();
            }
        });

        builder.setView(layout);

        return builder.create();
    }

    private SpannableString createTopText() {
        String topText = getString(R.string.privacy_policy_dialog_top);
        String privacyPolicyLabel = getString(R.string.privacy_policy_lower_case);

        // start is where the placeholder begins in the template, and after replacement the label
        // occupies start up to start plus its length; for a template "Read our %1$s." and a
        // 14-character label, start is 9 and end is 23. Only the first occurrence is styled.
        int start = topText.indexOf("%1$s");
        int end = start + privacyPolicyLabel.length();

        // this will be the text string used in the text view
        topText = topText.replace("%1$s", privacyPolicyLabel);

        SpannableString spannable = new SpannableString(topText);

        ClickableSpan privacyPolicyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View v) {
                // launch browser
                String url = getString(R.string.privacy_policy_url);
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(i);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in the interface blue without the default underline.
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.blue_regular_interface));
            }
        };

        // Both spans cover the same range, so the label is bold, colored and clickable; exclusive
        // bounds keep text inserted at either edge from joining the spans.
        spannable.setSpan(privacyPolicyClickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // make it bold
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        spannable.setSpan(boldSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * Each known id fills the level label, story title and a source-and-time line from the
     * matching policy fields; any other id leaves the views as they were.
     */
    private void updateViews(int newPrivacyLevel) {
        if (newPrivacyLevel == R.id.name_and_profile) {
            privacyLevelView.setText(getString(R.string.name_and_profile));

            storyTitleView.setText(policy.getNameAndProfileStoryTitle());

            String source = policy.getNameAndProfileStorySource();
            String time = policy.getNameAndProfileStoryTime();
            storySourceView.setText(getString(R.string.story_source_and_time, source, time));

        } else if (newPrivacyLevel == R.id.demographics_only) {
            privacyLevelView.setText(getString(R.string.demographics_only));

            storyTitleView.setText(policy.getDemographicsStoryTitle());

            String source = policy.getDemographicsStorySource();
            String time = policy.getDemographicsStoryTime();
            storySourceView.setText(getString(R.string.story_source_and_time, source, time));

        } else if (newPrivacyLevel == R.id.basic_info) {
            privacyLevelView.setText(getString(R.string.basic_info));

            storyTitleView.setText(policy.getBasicInfoStoryTitle());

            String source = policy.getBasicInfoStorySource();
            String time = policy.getBasicInfoStoryTime();
            storySourceView.setText(getString(R.string.story_source_and_time, source, time));
        }
    }

    private void savePrivacyLevel() {
        PrivacyLevel level;
        // Unknown ids fall back to DEMOGRAPHICS, the same level as the field's default.
        if (privacyLevel == R.id.name_and_profile) {
            level = PrivacyLevel.NAME_AND_PROFILE;
        } else if (privacyLevel == R.id.demographics_only) {
            level = PrivacyLevel.DEMOGRAPHICS;
        } else if (privacyLevel == R.id.basic_info) {
            level = PrivacyLevel.BASIC_INFO;
        } else {
            level = PrivacyLevel.DEMOGRAPHICS;
        }

        // The progress dialog is shown after the request starts; either response callback
        // dismisses it.
        saveRequest = new PrivacyPolicySaveRequest(saveRequestListener, level);
        saveRequest.executeRequest(new Void[0]);
        progressDialog.show(getFragmentManager(), null);
    }

    private void cancelSaveRequest() {
        if (saveRequest != null) {
            // Clearing the callback as well as cancelling detaches saveRequestListener from the
            // request.
            saveRequest.cancelRequest(true);
            saveRequest.setCallback((ApiRequest.Callback) null);
        }
    }

    /**
     * Trying again runs a fresh save with the current level; cancelling closes the policy dialog
     * without marking the policy accepted.
     */
    private void showRetryDialog() {
        TwoButtonDialog dialog = TwoButtonDialog.newInstance(R.string.something_funky_with_yelp,
                R.string.cancel_button, R.string.try_again);
        dialog.setPositiveButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                savePrivacyLevel();
            }
        });
        dialog.setNegativeButtonListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PrivacyPolicyDialog.this.dismiss();
            }
        });
        dialog.show(getFragmentManager(), null);
    }

    /**
     * Lets the user choose one level from a radio group and reports the chosen button id through
     * its listener, closing itself on the first change.
     */
    public static class SelectPrivacyLevelDialog extends DialogFragment {

        private static String privacyLevelKey = "privacy_level";

        public interface OnPrivacyLevelSelectedListener {
            public void onPrivacyLevelSelected(int privacyLevel);
        }

        /**
         * Not stored in the arguments, so after recreation it is null and a selection only closes
         * the dialog.
         */
        private OnPrivacyLevelSelectedListener listener;

        public static SelectPrivacyLevelDialog newInstance(int privacyLevel) {
            SelectPrivacyLevelDialog dialog = new SelectPrivacyLevelDialog();

            Bundle args = new Bundle();
            args.putInt(privacyLevelKey, privacyLevel);
            dialog.setArguments(args);

            return dialog;
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setTitle(getString(R.string.allow_yelp_to_display));

            View layout = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_select_privacy_level, null);
            RadioGroup radioGroup = (RadioGroup) layout.findViewById(R.id.radio_group);
            // The initial check is made before the change listener is attached, so it does not
            // report a selection.
            radioGroup.check(getArguments().getInt(privacyLevelKey));
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (listener != null) {
                        listener.onPrivacyLevelSelected(checkedId);
                    }
                    dismiss();
                }
            });

            builder.setView(layout);

            return builder.create();
        }

        public void setListener(OnPrivacyLevelSelectedListener listener) {
            this.listener = listener;
        }
    }
}
