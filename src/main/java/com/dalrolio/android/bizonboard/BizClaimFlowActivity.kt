package com.dalrolio.android.bizonboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.NavHostFragment
import com.dalrolio.android.R
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.bizonboard.claimreminders.data.BizClaimState
import com.dalrolio.android.bizonboardutils.UtmParametersLoader
import com.dalrolio.android.claimcontext.ClaimContext
import com.dalrolio.android.navigation.LoginIntents
import com.dalrolio.android.onboardingutils.ClaimFlowData
import com.dalrolio.android.verificationmethods.ClaimFlowViewModel
import java.io.Serializable
import java.util.Locale

/**
 * The host of the claim flow's steps (the flow's graph, `xml/biz_claim_flow`): the flow starts at
 * the business search, at the owner's sign-up for the claim a claim link named, at the verification of a business
 * chosen already, at a claim waiting for the approval of its phone's change, at the check of the business e-mail
 * sent (the address its intent carries), or at the form adding a new business, as its intent says. The steps read
 * the flow's UTM parameters from its intent.
 */
class BizClaimFlowActivity : AppCompatActivity() {

    /** Where a flow opened for something else than the search starts. */
    sealed class StartingPoint : Serializable {
        /** The form adding a new business, filled in with what the owner gave already. */
        data class AddBusiness(
            val businessName: String?,
            val streetAddress: String?,
            val city: String?,
            val state: String?,
            val zipCode: String?,
            val firstName: String?,
            val lastName: String?,
            val email: String?,
            val phoneNumber: String?,
        ) : StartingPoint()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        BizOnboardKoinModule.load()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.biz_claim_flow_activity)
        val host = supportFragmentManager.findFragmentById(R.id.bizClaimFlowHost) as? NavHostFragment
            ?: NavHostFragment().also {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.bizClaimFlowHost, it)
                    .setPrimaryNavigationFragment(it)
                    .commitNow()
            }
        val controller = host.navController
        val graph = controller.navInflater.inflate(R.xml.biz_claim_flow)
        val startArgs = Bundle()
        val startingPoint = intent.getSerializableExtra(EXTRA_STARTING_POINT) as? StartingPoint
        val businessId = intent.getStringExtra(EXTRA_BUSINESS_ID)
        startArgs.putString("claimId", intent.getStringExtra(EXTRA_CLAIM_ID))
        startArgs.putString("encryptedEmail", intent.getStringExtra(EXTRA_ENCRYPTED_EMAIL))
        when {
            startingPoint is StartingPoint.AddBusiness -> {
                graph.startDestination = R.id.newBusinessAddition
                startArgs.putString("businessName", startingPoint.businessName)
                startArgs.putString("streetAddress", startingPoint.streetAddress)
                startArgs.putString("city", startingPoint.city)
                startArgs.putString("state", startingPoint.state)
                startArgs.putString("zipCode", startingPoint.zipCode)
                startArgs.putString("searchQuery", startingPoint.businessName ?: "")
            }
            businessId != null && intent.getBooleanExtra(EXTRA_PENDING_APPROVAL, false) -> {
                graph.startDestination = R.id.claimPendingPhoneApproval
                startArgs.putString("businessId", businessId)
            }
            businessId != null && intent.getBooleanExtra(EXTRA_START_AT_VERIFICATION, false) -> {
                val claimState = intent.getSerializableExtra(EXTRA_CLAIM_STATE) as? BizClaimState
                graph.startDestination = R.id.verificationPicker
                startArgs.putString("businessId", businessId)
                startArgs.putString("businessName", claimState?.businessName)
                startArgs.putString("businessAddress", claimState?.businessAddress)
                startArgs.putString("businessPhone", claimState?.businessPhone ?: intent.getStringExtra(EXTRA_PHONE_NUMBER))
                ViewModelProvider(this)[ClaimFlowViewModel::class.java].extensionNumber = intent.getStringExtra(EXTRA_PHONE_EXTENSION)
            }
            businessId != null && intent.hasExtra(EXTRA_VERIFICATION_TYPE) -> {
                graph.startDestination = R.id.automaticVerificationV2
                startArgs.putString("businessId", businessId)
                startArgs.putString("businessName", intent.getStringExtra(EXTRA_BUSINESS_NAME))
                startArgs.putString("verificationType", intent.getStringExtra(EXTRA_VERIFICATION_TYPE))
            }
            businessId != null && intent.hasExtra(EXTRA_REQUEST_ID) -> {
                graph.startDestination = R.id.checkYourEmail
                startArgs.putString("email", intent.getStringExtra(EXTRA_EMAIL))
                startArgs.putString("userId", AppData.instance().session.userId)
                startArgs.putString("locale", Locale.getDefault().toString())
                startArgs.putString("country", Locale.getDefault().country)
                startArgs.putBoolean("isWorkEmail", true)
            }
            intent.hasExtra(EXTRA_CLAIM_ID) -> graph.startDestination = R.id.signUpDelayTreatment
            else -> graph.startDestination = R.id.lookUpBusiness
        }
        controller.setGraph(graph, startArgs)
    }

    companion object {
        private const val EXTRA_STARTING_POINT = "biz_claim_extra_starting_point"
        /** The business claimed: the e-mail check opens the claim's next step for it. */
        const val EXTRA_BUSINESS_ID = "biz_claim_extra_business_id"
        private const val EXTRA_START_AT_VERIFICATION = "biz_claim_extra_start_at_verification"
        private const val EXTRA_CLAIM_STATE = "biz_claim_extra_claim_state"
        private const val EXTRA_BUSINESS_NAME = "biz_claim_extra_business_name"
        private const val EXTRA_REQUEST_ID = "biz_claim_extra_request_id"
        private const val EXTRA_PHONE_NUMBER = "biz_claim_extra_phone_number"
        private const val EXTRA_PHONE_EXTENSION = "biz_claim_extra_phone_extension"
        private const val EXTRA_EMAIL = "biz_claim_extra_email"
        /** The claim a claim link named, and the owner's e-mail as the link carries it (encrypted): the steps carry both on. */
        const val EXTRA_CLAIM_ID = "biz_claim_extra_claim_id"
        const val EXTRA_ENCRYPTED_EMAIL = "biz_claim_extra_encrypted_email"
        private const val EXTRA_VERIFICATION_TYPE = "biz_claim_extra_verification_type"
        private const val EXTRA_PENDING_APPROVAL = "biz_claim_extra_pending_approval"
        private const val EXTRA_SOURCE = "biz_claim_extra_source"

        /**
         * The flow for a business: at its verification when [startAtVerification] (the business
         * chosen, with what the claim knows of it), else at the search.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            businessId: String?,
            startAtVerification: Boolean,
            bizClaimState: BizClaimState?,
            utmParameters: UtmParameters,
        ): Intent = Intent(context, BizClaimFlowActivity::class.java)
            .putExtra(EXTRA_BUSINESS_ID, businessId)
            .putExtra(EXTRA_START_AT_VERIFICATION, startAtVerification)
            .putExtra(EXTRA_CLAIM_STATE, bizClaimState)
            .putExtra(UtmParametersLoader.EXTRA_UTM_PARAMETERS, utmParameters)

        /** The flow for [businessId], at its verification when [startAtVerification]. */
        @JvmStatic
        fun createIntentForBusiness(
            context: Context,
            businessId: String,
            startAtVerification: Boolean,
            utmParameters: UtmParameters,
        ): Intent = createIntent(context, businessId, startAtVerification, null, utmParameters)

        /** The flow at the verification of [businessId], whose phone ([localizedPhone], as shown, and its [extension]) verifies the claim. */
        @JvmStatic
        fun createClaimStartIntent(
            context: Context,
            businessId: String,
            localizedPhone: String?,
            extension: String?,
            utmParameters: UtmParameters,
        ): Intent = createIntentForBusiness(context, businessId, true, utmParameters)
            .putExtra(EXTRA_PHONE_NUMBER, localizedPhone)
            .putExtra(EXTRA_PHONE_EXTENSION, extension)

        /**
         * The flow's step [nextIntent] for a signed-in owner, else the log-in first (telling why), which
         * opens it then: a claim link's log-in.
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            businessId: String?,
            bizClaimState: BizClaimState?,
            startAtVerification: Boolean,
            utmParameters: UtmParameters,
            nextIntent: Intent,
        ): Intent = LoginIntents.LoginRouter.instance().loginForwardIntent(context, R.string.biz_onboard_log_in_to_claim, nextIntent)

        /** The flow at the verification of [businessId], for the claim an owner just signed up for. */
        @JvmStatic
        fun createIntent(context: Context, businessId: String, username: String?, claimContext: ClaimContext): Intent =
            createIntent(context, businessId, true, null, claimContext.utmParameters)
                .putExtra(EXTRA_CLAIM_ID, claimContext.claimId)
                .putExtra(EXTRA_ENCRYPTED_EMAIL, claimContext.encryptedEmail)

        /** The flow at the verification of [businessId], for the claim an owner just logged in for. */
        @JvmStatic
        fun createClaimVerificationIntent(context: Context, businessId: String, claimInfo: String?, claimContext: ClaimContext): Intent =
            createIntent(context, businessId, claimInfo, claimContext)

        /** The flow at the form adding a new business, for the claim of [claimContext]. */
        @JvmStatic
        fun createNbaIntent(context: Context, claimContext: ClaimContext): Intent =
            Intent(context, BizClaimFlowActivity::class.java)
                .putExtra(EXTRA_STARTING_POINT, StartingPoint.AddBusiness(null, null, null, null, null, null, null, null, null))
                .putExtra(EXTRA_CLAIM_ID, claimContext.claimId)
                .putExtra(EXTRA_ENCRYPTED_EMAIL, claimContext.encryptedEmail)

        /**
         * The flow at the check of the e-mail sent for the claim of [businessId] ([requestId] is the API's request), the
         * e-mail the flow opening it had sent.
         */
        @JvmStatic
        fun createEmailVerificationIntent(
            context: Context,
            requestId: String,
            businessName: String?,
            businessId: String,
            phoneNumber: String?,
            utmParameters: UtmParameters,
        ): Intent = Intent(context, BizClaimFlowActivity::class.java)
            .putExtra(EXTRA_BUSINESS_ID, businessId)
            .putExtra(EXTRA_BUSINESS_NAME, businessName)
            .putExtra(EXTRA_REQUEST_ID, requestId)
            .putExtra(EXTRA_EMAIL, (context as? ViewModelStoreOwner)?.let { ViewModelProvider(it)[ClaimFlowViewModel::class.java].email })
            .putExtra(EXTRA_PHONE_NUMBER, phoneNumber)
            .putExtra(UtmParametersLoader.EXTRA_UTM_PARAMETERS, utmParameters)

        /**
         * The flow at the check of the e-mail the API sent for the claim of [businessId] ([sessionId] is
         * that verification, sent to the owner's e-mail [claimFlowData] carries), with what the flow carries on
         * ([source], where the claim came from, rides along).
         */
        @JvmStatic
        fun createIntent(
            context: Context,
            businessName: String?,
            businessId: String,
            source: String?,
            sessionId: String,
            claimFlowData: ClaimFlowData,
        ): Intent = createEmailVerificationIntent(context, sessionId, businessName, businessId, null, claimFlowData.utmParameters)
            .putExtra(EXTRA_CLAIM_ID, claimFlowData.claimId)
            .putExtra(EXTRA_EMAIL, claimFlowData.email)
            .putExtra(EXTRA_SOURCE, source)

        /**
         * The flow at the automatic verification ([verificationType]) of the claim [claimId] of [businessId], of the
         * owner's e-mail the flow opening it carries (a claim link's, encrypted).
         */
        @JvmStatic
        fun createAutomaticVerificationIntent(
            context: Context,
            claimId: String?,
            businessId: String,
            businessName: String?,
            verificationType: String,
            utmParameters: UtmParameters,
        ): Intent = Intent(context, BizClaimFlowActivity::class.java)
            .putExtra(EXTRA_BUSINESS_ID, businessId)
            .putExtra(EXTRA_BUSINESS_NAME, businessName)
            .putExtra(EXTRA_CLAIM_ID, claimId)
            .putExtra(EXTRA_VERIFICATION_TYPE, verificationType)
            .putExtra(EXTRA_ENCRYPTED_EMAIL, (context as? Activity)?.intent?.getStringExtra(EXTRA_ENCRYPTED_EMAIL))
            .putExtra(UtmParametersLoader.EXTRA_UTM_PARAMETERS, utmParameters)

        /** The flow at the claim of [businessId] waiting for the approval of its phone number's change. */
        @JvmStatic
        fun pendingApprovalIntent(context: Context, businessId: String, utmParameters: UtmParameters): Intent =
            Intent(context, BizClaimFlowActivity::class.java)
                .putExtra(EXTRA_BUSINESS_ID, businessId)
                .putExtra(EXTRA_PENDING_APPROVAL, true)
                .putExtra(UtmParametersLoader.EXTRA_UTM_PARAMETERS, utmParameters)
    }
}
