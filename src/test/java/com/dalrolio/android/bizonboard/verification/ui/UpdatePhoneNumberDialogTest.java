package com.dalrolio.android.bizonboard.verification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.dalrolio.android.R;
import com.dalrolio.android.appdata.AppData;
import com.dalrolio.android.bizonboard.BizClaimFlowActivity;
import com.dalrolio.android.intents.ClaimIntents;
import com.dalrolio.android.viewmodel.UpdatePhoneNumberViewModel;

import io.reactivex.rxjava3.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The claim flow's phone number dialog (the graph's `updatePhoneNumberDialog`): it shows the
 * business's phone, and a new one saved reaches the flow's step as changed; an empty phone is
 * required and nothing is saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppData.class)
public class UpdatePhoneNumberDialogTest {

    @Test
    public void aNewPhoneSavedReachesTheFlowAndAnEmptyOneIsRequired() {
        Intent intent = ClaimIntents.instance().createIntent(RuntimeEnvironment.getApplication());
        BizClaimFlowActivity flow = Robolectric.buildActivity(BizClaimFlowActivity.class, intent).setup().get();
        UpdatePhoneNumberViewModel viewModel = new ViewModelProvider(flow).get(UpdatePhoneNumberViewModel.class);
        viewModel.setPhoneNumber("+14155550100");
        viewModel.setName("Cafe Uno");
        TestObserver<UpdatePhoneNumberViewModel.Action> actions = viewModel.getActions().test();

        Bundle args = new Bundle();
        args.putString("dialogType", "UPDATE_PHONE_NUMBER");
        args.putString("dialogData", "biz-1");
        NavHostFragment host = (NavHostFragment) flow.getSupportFragmentManager().findFragmentById(R.id.bizClaimFlowHost);
        host.getNavController().navigate(R.id.updatePhoneNumberDialog, args);
        shadowOf(Looper.getMainLooper()).idle();
        UpdatePhoneNumberDialogFragment dialog = null;
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof UpdatePhoneNumberDialogFragment) {
                dialog = (UpdatePhoneNumberDialogFragment) f;
            }
        }
        View view = dialog.requireView();
        assertEquals(flow.getString(R.string.biz_onboard_update_business_phone_number),
                ((TextView) view.findViewById(R.id.title)).getText().toString());
        TextView phone = view.findViewById(R.id.businessPhoneField);
        assertEquals("+14155550100", phone.getText().toString());

        phone.setText("");
        view.findViewById(R.id.saveChanges).performClick();
        ViewGroup container = view.findViewById(R.id.businessPhoneContainer);
        TextView error = (TextView) container.getChildAt(container.getChildCount() - 1);
        assertEquals(flow.getString(R.string.biz_onboard_required_field), error.getText().toString());
        actions.assertNoValues();

        phone.setText("+14155550111");
        ((TextView) view.findViewById(R.id.extensionField)).setText("12");
        view.findViewById(R.id.saveChanges).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        actions.assertValue(new UpdatePhoneNumberViewModel.Action.Submit(true));
        assertEquals("+14155550111", viewModel.getPhoneNumber());
        assertEquals("12", viewModel.getExtensionNumber());
        assertTrue(dialog.isRemoving() || !dialog.isAdded());
    }
}
