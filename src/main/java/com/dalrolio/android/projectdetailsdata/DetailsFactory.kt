package com.dalrolio.android.projectdetailsdata

/** Makes the views of the project details' components. */
class DetailsFactory
