/*
 * Subclass of JobIntentService whose dequeue step logs a SecurityException and returns null
 * instead of letting it propagate.
 */
package androidx.core.app;

import android.util.Log;

public abstract class PIOJobIntentService extends JobIntentService {
	@Override
	JobIntentService.GenericWorkItem dequeueWork() {
		try {
			return super.dequeueWork();
		} catch (SecurityException e) {
			Log.v("evdenor", e.getMessage());
			return null;
		} // end catch

	}

} // end class
