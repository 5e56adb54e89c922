package com.dalrolio.android.categories

/** The business categories, as the questions' pages find them in Koin. */
interface CategoryRepository
