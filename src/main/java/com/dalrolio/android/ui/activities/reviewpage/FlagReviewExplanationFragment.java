package com.dalrolio.android.ui.activities.reviewpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.webrequests.ApiRequest;
import com.dalrolio.android.appdata.webrequests.YelpException;
import com.dalrolio.android.flagreview.ReviewFlagRequest;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.support.YelpFragment;

/**
 * The step after a flag reason is picked: the user explains the report (the reason's hint shows in
 * the box) and sends it; the host activity, an ExplanationListener, shows the wait and the error.
 */
public class FlagReviewExplanationFragment extends YelpFragment {

    public interface ExplanationListener {
        void showLoading();

        void showError(String message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flag_review_explanation, container, false);
        final FlagReviewReasonsFragment.FlagType flagType =
                (FlagReviewReasonsFragment.FlagType) getArguments().getSerializable("flag_type");
        final String reviewId = getArguments().getString("review_id");
        final EditText explanation = (EditText) view.findViewById(R.id.flag_explanation);
        explanation.setHint(flagType.hintResourceId);
        view.findViewById(R.id.flag_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ExplanationListener) getActivity()).showLoading();
                new ReviewFlagRequest(reviewId, flagType.requestParam, explanation.getText(), new Sent()).execute();
            }
        });
        return view;
    }

    /** The report sent: thanks and the screen closes; refused: the host shows why. */
    private class Sent implements ApiRequest.Callback<Void> {
        @Override
        public void onSuccess(ApiRequest<?, ?, ?> request, Void result) {
            if (getActivity() == null) {
                return;
            }
            ((YelpActivity) getActivity()).hideLoadingDialog();
            Toast.makeText(getActivity(), R.string.flag_review_sent, Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }

        @Override
        public void onError(ApiRequest<?, ?, ?> request, YelpException e) {
            if (getActivity() != null) {
                ((ExplanationListener) getActivity()).showError(e.getMessage(getActivity()));
            }
        }
    }
}
