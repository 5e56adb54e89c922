package com.dalrolio.android.databasetasks

import com.dalrolio.android.database.Database
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Callable

/** Runs a task on the app's database off the main thread. */
object DatabaseTasks {
    @JvmStatic
    fun <T : Any> execute(database: Database, task: Callable<T>): Single<T> =
        Single.fromCallable(task).subscribeOn(Schedulers.io())
}
