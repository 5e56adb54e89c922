package com.dalrolio.android.consumer.feature.war.ui.complete.recognitionslist

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.commit

class ActivityRecognitionsList : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra nothing is added, leaving an empty activity; the same key is passed on
        // to the fragment's arguments. A restored activity already holds its fragment.
        if (savedInstanceState == null) intent.getStringExtra("recognitionsEncId")?.also {
            // allowStateLoss = false makes a commit after state is saved throw instead of being
            // silently dropped.
            supportFragmentManager.commit(allowStateLoss = false) {
                add(android.R.id.content, RecognitionsListFragment().apply {
                    arguments = bundleOf("recognitionsEncId" to it)
                }, null)
            }
        }
    }
}
