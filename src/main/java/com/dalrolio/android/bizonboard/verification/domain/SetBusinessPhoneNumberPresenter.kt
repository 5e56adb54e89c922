/*
 * Drives the set-business-phone-number screen. On start it posts initial states built from the
 * screen arguments, and on resume and on each handled event it records actions through two
 * trackers. On save it posts either navigation to the verification picker or a required-field
 * error. Dependencies are fetched lazily from the global Koin context, and args.hasExistingPhone
 * picks between the edit and add-missing variants of tracked actions.
 */
package com.dalrolio.android.bizonboard.verification.domain

import com.dalrolio.android.automvi.core.bus.EventBusRx
import com.dalrolio.android.automvi.presenter.AutoMviPresenter
import com.dalrolio.android.bizonboard.bizactions.BizOnboardBizActions
import com.dalrolio.android.hy.ContactSupportNavigator
import com.dalrolio.android.hy.PhoneNumberTracker
import com.dalrolio.android.bizonboardcontract.SetBusinessPhoneNumberState as SetBusinessPhoneNumberAction
import com.dalrolio.android.bizonboardcontract.SetBusinessPhoneNumberEvent
import com.dalrolio.android.bizonboardmodel.SetBusinessPhoneNumberRequest as SetBusinessPhoneNumberArgs
import com.dalrolio.android.events.EventHandler
import org.koin.core.component.KoinComponent
import com.dalrolio.android.metrics.AnalyticsTracker
import androidx.lifecycle.LifecycleOwner
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

/**
 * Handles events and actions for the Set Business Phone Number screen.
 *
 * @param eventBus the event bus the presenter listens on and posts to
 * @param args the screen's arguments
 *
 */
internal class SetBusinessPhoneNumberPresenter(
    eventBus: EventBusRx,
    val args: SetBusinessPhoneNumberArgs,
) : AutoMviPresenter<SetBusinessPhoneNumberEvent, SetBusinessPhoneNumberAction>(eventBus), KoinComponent {

    // Resolved from the root scope with the business id as its parameter.
    private val tracker: PhoneNumberTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The synchronized lazy makes the lookup happen once, on first use in onResume or a click
        // handler, and then reuses the result.
        getKoin().get(PhoneNumberTracker::class, null, { parametersOf(args.businessId) })
    }
    private val bizActions: AnalyticsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Resolved without a qualifier or parameters, unlike the tracker above.
        getKoin().get(AnalyticsTracker::class, null, null)
    }
    private val navigator: ContactSupportNavigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(ContactSupportNavigator::class, null, null)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Each of the first two states is posted only when its flag holds, so a screen with no
        // existing phone and editing enabled gets only BusinessName.
        if (args.hasExistingPhone) postState(SetBusinessPhoneNumberAction.TitleToUpdate)
        if (!args.isEnabled) postState(SetBusinessPhoneNumberAction.PhoneNumberLock)
        // A null business name is posted as an empty string.
        postState(SetBusinessPhoneNumberAction.BusinessName(args.businessName.orEmpty()))
    }

    override fun onResume(lifecycleOwner: LifecycleOwner) {
        // An existing phone tracks the edit-phone view, and otherwise the add-missing-number view,
        // both tagged with the business id.
        bizActions.track(
            if (args.hasExistingPhone) BizOnboardBizActions.CLAIM_EDIT_PHONE_VIEW
            else BizOnboardBizActions.CLAIM_ADD_MISSING_PHONE_NUMBER_VIEW,
            args.businessId,
        )
        // This runs on every resume, so returning to the screen records another view.
        tracker.viewAppeared()
    }

    @EventHandler(eventClass = SetBusinessPhoneNumberEvent.PhoneNumberClicked::class)
    private fun onPhoneNumberClicked() {
        tracker.editSetBusinessPhoneNumberClick()
    }

    @EventHandler(eventClass = SetBusinessPhoneNumberEvent.PhoneNumberExtensionClicked::class)
    private fun onPhoneNumberExtensionClicked() {
        tracker.editSetBusinessPhoneNumberExtensionClick()
    }

    @EventHandler(eventClass = SetBusinessPhoneNumberEvent.ContactUsClicked::class)
    private fun onContactUsClicked() {
        bizActions.track(BizOnboardBizActions.CLAIM_EDIT_PHONE_CONTACT_SUPPORT_CLICK, args.businessId)
        tracker.editSetBusinessPhoneNumberContactUsClick()
        // Both trackers record the click before navigation starts.
        navigator.openContactSupport()
    }

    @EventHandler(eventClass = SetBusinessPhoneNumberEvent.SaveChanges::class)
    private fun onSaveNumbers(saveNumbers: SetBusinessPhoneNumberEvent.SaveChanges) {
        bizActions.track(
            if (args.hasExistingPhone) BizOnboardBizActions.CLAIM_EDIT_PHONE_SAVE_CLICK
            else BizOnboardBizActions.CLAIM_ADD_MISSING_PHONE_NUMBER_SAVE_CLICK,
            args.businessId,
        )
        // The save click is recorded before the phone is checked, so saves that fail the check are
        // counted too.
        tracker.editSetBusinessPhoneNumberSaveClick()
        // A null localizedPhone posts RequiredFieldError instead of navigating, and the extension
        // passes through unchanged.
        saveNumbers.localizedPhone?.let {
            postState(
                SetBusinessPhoneNumberAction.NavigateToVerificationPicker(
                    businessName = args.businessName,
                    businessId = args.businessId,
                    showEmailWarning = args.showEmailWarning,
                    localizedPhone = it,
                    extension = saveNumbers.extension,
                ),
            )
        } ?: postState(SetBusinessPhoneNumberAction.RequiredFieldError)
    }

    /**
     * The lazy lookups above go through this global context, so Koin must be started before the
     * first lifecycle callback or event.
     */
    override fun getKoin() = org.koin.core.context.GlobalContext.get()
}
