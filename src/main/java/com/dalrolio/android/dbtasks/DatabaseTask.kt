package com.dalrolio.android.dbtasks

import android.os.AsyncTask
import com.dalrolio.android.database.Database
import java.util.concurrent.Callable

/**
 * Runs a piece of database work off the main thread and hands its result, or its failure, to the
 * callback on the main thread.
 */
@Suppress("DEPRECATION")
class DatabaseTask(
    val database: Database,
    private val callback: Callback?,
    private val work: Callable<*>
) : AsyncTask<Void?, Void, Any?>() {

    interface Callback {
        fun onSuccess(result: Any?)
        fun onError()
    }

    private var failed = false

    override fun doInBackground(vararg params: Void?): Any? = try {
        work.call()
    } catch (e: Exception) {
        failed = true
        null
    }

    override fun onPostExecute(result: Any?) {
        if (failed) {
            callback?.onError()
        } else {
            callback?.onSuccess(result)
        }
    }
}
