package com.dalrolio.android.reviewimpact

/** What the review impact sheet tells: the kind of impact ([componentType]) the review had. */
class ReviewImpactViewModel(val componentType: String)
