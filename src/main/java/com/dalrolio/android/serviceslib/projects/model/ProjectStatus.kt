package com.dalrolio.android.serviceslib.projects.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Whether a project is among the user's active projects or has been archived. Parcelable so that it
 * travels in a screen's arguments and saved state.
 */
enum class ProjectStatus : Parcelable {
    Active,
    Archived;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProjectStatus> = object : Parcelable.Creator<ProjectStatus> {
            override fun createFromParcel(source: Parcel): ProjectStatus = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<ProjectStatus?> = arrayOfNulls(size)
        }
    }
}
