package com.dalrolio.android.quoterequest

/** A quote asked of a business ([businessId]) for a project ([projectId]). */
data class QuoteRequest(val projectId: String?, val businessId: String?)
