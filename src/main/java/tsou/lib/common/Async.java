package tsou.lib.common;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import tsou.lib.bean.AsyncResult;

/**
 * Runs loads off the main thread and reports their results on the main thread.
 */
public class Async {
	/** Where a result was loaded from. */
	public enum LoadedFrom {
		NET
	}

	public interface TaskStatusListener<T> {
		void onResult(AsyncResult.ResultType pResultType, T pResult, LoadedFrom pLoadedFrom);
	}

	/**
	 * This is a cached pool: each concurrent load gets its own thread, with no bound on how many.
	 */
	private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

	/**
	 * Runs pLoad on a worker thread, then hands its result to pListener on the main thread: SUCCESS
	 * with the result, or FAIL with null when the load threw.
	 */
	public static <T> void run(final Callable<T> pLoad, final TaskStatusListener<T> pListener) {
		// The handler is bound to the main looper, so results reach the main thread even when run
		// is called from a worker.
		final Handler main = new Handler(Looper.getMainLooper());
		EXECUTOR.execute(new Runnable() {
			@Override
			public void run() {
				T result = null;
				try {
					// A load that returns null is reported as FAIL, just like one that throws. So
					// SUCCESS always comes with a non-null result.
					result = pLoad.call();
				} catch (Exception e) {
					e.printStackTrace();
				}
				final T loaded = result;
				main.post(new Runnable() {
					@Override
					public void run() {
						pListener.onResult(loaded == null ? AsyncResult.ResultType.FAIL
								: AsyncResult.ResultType.SUCCESS, loaded, LoadedFrom.NET);
					}
				});
			}
		});
	}
}
