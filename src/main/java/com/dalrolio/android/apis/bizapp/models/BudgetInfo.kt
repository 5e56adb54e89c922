/*
 * Holds a budget payload of five required fields, each bound to a snake_case JSON key. None is
 * nullable, so its JSON adapter rejects any absent or null value.
 */
package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class BudgetInfo(@Json(name = "estimated_cpc") val estimatedCpc: Money,
                      @Json(name = "max_budget_error_text") val maxBudgetErrorText: String,
                      @Json(name = "max_monthly_budget") val maxMonthlyBudget: Money,
                      @Json(name = "min_monthly_budget") val minMonthlyBudget: Money,
                      @Json(name = "monthly_budget") val monthlyBudget: Money)
