package com.dalrolio.android.projectsworkspace.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.dalrolio.android.R

/** A page of the projects workspace's onboarding: its title, message and animation (an asset). */
enum class OnboardingContent(
    val titleRes: Int,
    val messageRes: Int,
    val animationAssetName: String,
    val animationDescriptionRes: Int,
) : Parcelable {
    Page1(
        R.string.projects_onboarding_page_1_title,
        R.string.projects_onboarding_page_1_message,
        "lottie_animations/projects_onboarding_page_1.json",
        R.string.projects_onboarding_page_1_animation,
    ),
    Page2(
        R.string.projects_onboarding_page_2_title,
        R.string.projects_onboarding_page_2_message,
        "lottie_animations/projects_onboarding_page_2.json",
        R.string.projects_onboarding_page_2_animation,
    ),
    Page3(
        R.string.projects_onboarding_page_3_title,
        R.string.projects_onboarding_page_3_message,
        "lottie_animations/projects_onboarding_page_3.json",
        R.string.projects_onboarding_page_3_animation,
    );

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnboardingContent> {
            override fun createFromParcel(source: Parcel): OnboardingContent = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<OnboardingContent?> = arrayOfNulls(size)
        }
    }
}
