package com.dalrolio.android.conciergerepository

/** The services concierge's data (its presenter keeps it; none of its members is called in this build). */
class ServicesConciergeRepository
