/*
 * Failure callback: stores retry in the shared result reference, then passes the exception on to
 * the worker's a.
 */
package com.microsoft.clarity.retry

import androidx.work.ListenableWorker
import com.microsoft.clarity.workers.BaseWorker
import kotlin.jvm.internal.Ref

class WorkerFailureLambda(val resultRef: Ref.ObjectRef<ListenableWorker.Result>, val worker: BaseWorker) : Function1<Exception, Unit> {
    override fun invoke(e: Exception) {
        resultRef.element = ListenableWorker.Result.retry()
        worker.a(e)
    }
}
