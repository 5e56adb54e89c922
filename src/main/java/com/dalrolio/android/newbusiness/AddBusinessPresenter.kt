package com.dalrolio.android.newbusiness

import com.dalrolio.android.apis.bizapp.models.BusinessCreationInfoV1
import com.dalrolio.android.apis.bizapp.models.UtmParameters
import com.dalrolio.android.appdata.AppData
import com.dalrolio.android.appdata.webrequests.ApiRequest
import com.dalrolio.android.appdata.webrequests.YelpException
import com.dalrolio.android.bizonboard.claimreminders.data.BizClaimState
import com.dalrolio.android.bizonboard.nba.data.AddBusinessRequest
import com.dalrolio.android.bizonboard.nba.data.ViewModel
import com.dalrolio.android.bizonboard.nba.data.ViewModel.Field
import java.util.Locale

/**
 * The new-business form: keeps each field's text in the form's view model, shows a required
 * field's error once the owner left the field or tried to add the business, and adds a business
 * whose required fields (name, phone, city, categories: what the API needs to create one) are
 * filled, then opens the claim of the business added. The form starts as a one-line summary when
 * the name, ZIP code and city are known already.
 */
class AddBusinessPresenter(private val viewModel: ViewModel, private val utmParameters: UtmParameters) {
    private var view: AddBusinessView? = null
    private var request: AddBusinessRequest? = null

    fun attachView(view: AddBusinessView?) {
        this.view = view
    }

    fun onCreate() {
        viewModel.formExpanded = REQUIRED_FOR_SUMMARY.any { viewModel.getFieldValue(it).isBlank() }
    }

    fun onStart() {
        val view = view ?: return
        if (viewModel.formExpanded) view.showFullForm() else view.showCompactSummary()
        if (viewModel.selectedCategories.isNotEmpty()) {
            view.showCategories(viewModel.selectedCategories.map { it.name })
        }
        if (request != null) view.showLoading()
    }

    fun onStop() {
    }

    fun onFieldTextChanged(field: Field, text: String) {
        viewModel.fieldSubjects[field]?.onNext(text)
        if (viewModel.submitAttempted || field in viewModel.touchedFields) {
            validate(field)
        }
    }

    /** The owner left a field: its error shows from now on. */
    fun onFieldLeft(field: Field) {
        viewModel.touchedFields.add(field)
        validate(field)
    }

    fun onCompactTextClicked() {
        viewModel.formExpanded = true
        view?.showFullForm()
    }

    fun onCategoriesFieldClicked() {
        view?.openCategoriesPicker()
    }

    fun onAddYourBusinessClicked() {
        if (request != null) return
        viewModel.submitAttempted = true
        val missing = REQUIRED.filter { !validate(it) }
        if (missing.isNotEmpty()) {
            if (missing.any { it in REQUIRED_FOR_SUMMARY }) onCompactTextClicked()
            return
        }
        val name = viewModel.getFieldValue(Field.BUSINESS_NAME).trim()
        val phone = viewModel.getFieldValue(Field.BUSINESS_PHONE).trim()
        val street = viewModel.getFieldValue(Field.STREET_ADDRESS).trim()
        val categories = viewModel.selectedCategories.map { it.categoryFilter }.ifEmpty {
            viewModel.getFieldValue(Field.CATEGORIES).split(',').map { it.trim() }.filter { it.isNotEmpty() }
        }
        val info = BusinessCreationInfoV1(
            categories = categories,
            city = viewModel.getFieldValue(Field.CITY).trim(),
            country = Locale.getDefault().country,
            name = name,
            phone = phone,
            state = viewModel.getFieldValue(Field.STATE).trim().ifEmpty { null },
            streetAddress = street.ifEmpty { null },
            url = viewModel.getFieldValue(Field.WEB_ADDRESS).trim().ifEmpty { null },
            utmCampaign = utmParameters.utmCampaign,
            utmContent = utmParameters.utmContent,
            utmMedium = utmParameters.utmMedium,
            utmSource = utmParameters.utmSource,
            zipcode = viewModel.getFieldValue(Field.ZIP_CODE).trim().ifEmpty { null },
        )
        view?.showLoading()
        request = AddBusinessRequest(info, object : ApiRequest.Callback<String> {
            override fun onSuccess(finished: ApiRequest<*, *, *>, businessId: String) {
                request = null
                view?.hideLoading()
                view?.openClaimFlow(businessId, BizClaimState(true, businessId, name, street.ifEmpty { null }, phone), utmParameters)
            }

            override fun onError(failed: ApiRequest<*, *, *>, e: YelpException) {
                request = null
                view?.hideLoading()
                view?.showError(e.getMessage(AppData.instance()))
            }
        }).also { it.execute() }
    }

    /** Shows or clears the field's error; whether the field may stay as it is. */
    private fun validate(field: Field): Boolean {
        val valid = field !in REQUIRED || viewModel.getFieldValue(field).isNotBlank()
        if (valid) view?.clearFieldError(field) else view?.showFieldError(field)
        return valid
    }

    private companion object {
        val REQUIRED = listOf(Field.BUSINESS_NAME, Field.BUSINESS_PHONE, Field.CITY, Field.CATEGORIES)
        val REQUIRED_FOR_SUMMARY = listOf(Field.BUSINESS_NAME, Field.ZIP_CODE, Field.CITY)
    }
}
