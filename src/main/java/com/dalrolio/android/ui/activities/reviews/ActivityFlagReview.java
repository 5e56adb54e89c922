/*
 * Screen for reporting a review. createIntent stores the review id and business country as extras,
 * which onCreate reads back before showing the reasons list when the frame is empty. Picking a
 * reason adds either a static explanation layout or the flag fragment on top, with back-stack
 * support. The flag fragment's start and finish callbacks drive a loading dialog and then a
 * message dialog whose dismissal closes the activity.
 */
package com.dalrolio.android.ui.activities.reviews;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dalrolio.android.R;
import com.dalrolio.android.analytics.iris.ViewIri;
import com.dalrolio.android.dialogs.MessageDialogFragment;
import com.dalrolio.android.flagreview.FlagReviewFragment;
import com.dalrolio.android.fragments.LayoutFragment;
import com.dalrolio.android.helpers.StringBuilderFactory;
import com.dalrolio.android.analytics.iris.Iri;
import com.dalrolio.android.support.YelpActivity;
import com.dalrolio.android.ui.activities.reviewpage.FlagReviewReasonsFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.Locale;

public class ActivityFlagReview extends YelpActivity
    implements com.dalrolio.android.ui.activities.reviewpage.FlagReviewReasonsFragment.OnFlagTypeSelectedListener, FlagReviewFragment.Callbacks {
    public String reviewId;
    public String businessCountry;

    public static Intent createIntent(Context context, String reviewId, String businessCountry) {
        Intent intent = StringBuilderFactory.newIntentWithExtra(context,
            ActivityFlagReview.class, "review_id", reviewId);
        intent.putExtra("business_country", businessCountry);
        return intent;
    }

    @Override
    public void onFlagFinished(String errorMessage) {
        // The message is shown with no title, and dismissing it finishes the activity whether the
        // flag succeeded or failed.
        hideLoadingDialog();
        MessageDialogFragment dialog = MessageDialogFragment.newInstance(null, errorMessage);
        dialog.dismissListener = new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        };
        dialog.show(getSupportFragmentManager(), null);
    }

    @Override
    public void onFlagStarted() {
        showLoadingDialog();
    }

    @Override
    public Iri getIri() {
        return ViewIri.FlagReview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        reviewId = getIntent().getStringExtra("review_id");
        businessCountry = getIntent().getStringExtra("business_country");

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        // Only an empty frame gets a new reasons fragment; after recreation the restored fragment
        // is reused instead of being duplicated.
        if (fragment == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            fragment = new FlagReviewReasonsFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.content_frame, fragment, null);
            transaction.commit();
        }

        setTitle(R.string.report_review);
    }

    @Override
    public void onFlagTypeSelected(FlagReviewReasonsFragment.FlagType flagType) {
        // A missing country counts as US, and the comparison ignores case, so "us" matches and
        // "CA" does not.
        boolean isUsBusiness = businessCountry == null || businessCountry.equalsIgnoreCase(Locale.US.getCountry());
        Fragment toFragment;
        // For a US business, FalseInformation shows a fixed layout through LayoutFragment and
        // never reaches FlagReviewFragment; every other case passes the flag type and review id
        // on.
        if (flagType == FlagReviewReasonsFragment.FlagType.FalseInformation && isUsBusiness) {
            toFragment = new LayoutFragment();
            Bundle args = new Bundle();
            args.putInt("layout_id", R.layout.fragment_flag_review_no_taking_sides);
            toFragment.setArguments(args);
        } else {
            toFragment = new FlagReviewFragment();
            Bundle args = new Bundle();
            args.putSerializable("flag_type", flagType);
            args.putString("review_id", reviewId);
            toFragment.setArguments(args);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The new fragment is added on top of the reasons fragment rather than replacing it, and
        // the back-stack entry lets back return to the reasons list.
        transaction.add(R.id.content_frame, toFragment, null);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
