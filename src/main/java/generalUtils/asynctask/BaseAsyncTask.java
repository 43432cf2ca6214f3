package generalUtils.asynctask;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * AsyncTask base naming the two executors callers pick from: EXECUTOR runs tasks in parallel,
 * DEFAULT_EXECUTOR one after another.
 */
public abstract class BaseAsyncTask<P, G, R> extends AsyncTask<P, G, R> {
    public static final Executor EXECUTOR = AsyncTask.THREAD_POOL_EXECUTOR;
    public static final Executor DEFAULT_EXECUTOR = AsyncTask.SERIAL_EXECUTOR;
}
