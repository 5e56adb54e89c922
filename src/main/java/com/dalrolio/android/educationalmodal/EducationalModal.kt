package com.dalrolio.android.educationalmodal

import android.os.Parcelable

/** A modal that teaches a feature: the bottom modal's content it shows. */
class EducationalModal(val bottomModal: Parcelable)
