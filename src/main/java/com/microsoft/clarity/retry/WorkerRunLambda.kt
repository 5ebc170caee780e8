package com.microsoft.clarity.retry

import androidx.work.ListenableWorker
import com.microsoft.clarity.workers.BaseWorker
import kotlin.jvm.internal.Ref

/**
 * Runs the worker and stores its result in resultRef, so the caller reads it after invoke returns.
 */
class WorkerRunLambda(val resultRef: Ref.ObjectRef<ListenableWorker.Result>, val worker: BaseWorker) : Function0<Unit> {
    override fun invoke() {
        // gives up once the worker has already been attempted three times
        resultRef.element = if (worker.getRunAttemptCount() + 1 > 3) ListenableWorker.Result.failure() else worker.a()
    }
}
