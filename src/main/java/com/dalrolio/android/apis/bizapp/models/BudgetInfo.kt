package com.dalrolio.android.apis.bizapp.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Every field is non-null and has no default, so the generated adapter rejects JSON that omits any
 * of these keys or sends null for one.
 */
@JsonClass(generateAdapter = true)
data class BudgetInfo(@JsonName(name = "estimated_cpc") val estimatedCpc: Money,
                      @JsonName(name = "max_budget_error_text") val maxBudgetErrorText: String,
                      @JsonName(name = "max_monthly_budget") val maxMonthlyBudget: Money,
                      @JsonName(name = "min_monthly_budget") val minMonthlyBudget: Money,
                      @JsonName(name = "monthly_budget") val monthlyBudget: Money)
