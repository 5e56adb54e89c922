package com.dalrolio.android.providers

/** The app's data, as the questions' pages find it in Koin. */
interface DataProvider
