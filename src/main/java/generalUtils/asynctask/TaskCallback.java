package generalUtils.asynctask;

/**
 * Work handed to LoadingTask: runInBackground runs off the main thread, onProgress and onFinished
 * on it. An exception from runInBackground reaches onFinished as success == false.
 */
public abstract class TaskCallback {
    public abstract boolean runInBackground(LoadingTask task) throws Exception;

    public void onProgress(int progress) {
    }

    public void onFinished(boolean success, BaseAsyncTask task) throws Exception {
    }
}
