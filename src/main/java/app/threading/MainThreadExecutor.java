/*
 * Executor that runs each submitted task later on the Android main thread through a main-looper
 * Handler.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {

	private final Handler handler = new Handler(Looper.getMainLooper());

	@Override
	public void execute(Runnable command) {
		handler.post(command);
	}
}
