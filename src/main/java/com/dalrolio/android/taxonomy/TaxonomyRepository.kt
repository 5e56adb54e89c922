package com.dalrolio.android.taxonomy

/** The jobs taxonomy, as the questions' pages find it in Koin. */
interface TaxonomyRepository
