package com.dalrolio.android.connect.ui.singlebusinesspostview

/** States of the single-business post view. */
sealed class BusinessPostViewState
