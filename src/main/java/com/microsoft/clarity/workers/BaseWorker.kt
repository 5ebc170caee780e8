/*
 * doWork runs the subclass's work through WorkerRunLambda and, if that throws, hands the exception
 * to WorkerFailureLambda. Both write into a shared reference, and its value is what doWork
 * returns.
 */
package com.microsoft.clarity.workers

import android.content.Context
import android.util.Log
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.microsoft.clarity.retry.WorkerFailureLambda
import com.microsoft.clarity.retry.WorkerRunLambda
import kotlin.jvm.internal.Ref

/**
 * Base of the SDK's background workers: runs the work of [a], gives up after three attempts and asks
 * for a retry when the work throws.
 */
abstract class BaseWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    /** The work itself. */
    abstract fun a(): Result

    /** Told of the exception the work threw, after the result has been set to a retry. */
    open fun a(exception: Exception) {
        Log.e("Clarity", "worker failed", exception)
    }

    override fun doWork(): Result {
        // A mutable holder, so that either lambda can set the Result returned below.
        val result = Ref.ObjectRef<Result>()
        try {
            WorkerRunLambda(result, this).invoke()
        } catch (e: Exception) {
            WorkerFailureLambda(result, this).invoke(e)
        }
        return result.element
    }
}
