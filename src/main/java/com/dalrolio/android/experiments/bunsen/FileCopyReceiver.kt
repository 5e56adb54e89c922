package com.dalrolio.android.experiments.bunsen

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.dalrolio.android.experiments.R

import java.io.File

/**
 * Any broadcast delivered here resets the experiments file; the intent and its extras are never
 * read.
 */
class FileCopyReceiver : BroadcastReceiver() {

    // Replaces the stored experiments file with a fresh copy of the packaged raw resource.
    override fun onReceive(context: Context, intent: Intent?) {
        // The target file resolves under the app's private files directory, the same directory the
        // copy below writes into.
        val existingExperimentsFile: File = BunsenExperimentation.getPackagedExperimentsFile(context.filesDir)
        if (existingExperimentsFile.exists()) {
            existingExperimentsFile.delete()
        }
        BunsenExperimentation.copyRawResourceToFile(context.resources, R.raw.experiments, context.filesDir)
    }

}
