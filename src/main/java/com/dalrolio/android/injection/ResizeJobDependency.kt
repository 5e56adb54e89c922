package com.dalrolio.android.injection

import com.birbit.android.jobqueue.JobManager
import com.dalrolio.android.support.PhotoUploadTracker

/**
 * What a photo's resize job needs when it runs: the job queue that takes the upload it hands the
 * resized photo to, and where the photos being uploaded come from.
 */
class ResizeJobDependency(
    val jobManager: JobManager,
    val photoUploadTracker: PhotoUploadTracker
)
