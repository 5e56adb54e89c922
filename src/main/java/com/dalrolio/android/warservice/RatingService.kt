package com.dalrolio.android.warservice

/** The stars of the review being written (the rating presenter keeps it; none of its members is called in this build). */
class RatingService
