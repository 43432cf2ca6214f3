package generalUtils.util;

/**
 * Callback for an asynchronous result. Every method is a no-op, so callers override only the
 * ones they need.
 */
public abstract class ResultCallback<T> {
    public void onResult(T result) {
    }

    public void onSuccess(T result) {
    }

    public void onFailure(T result) {
    }

    public void onCancel(T result) {
    }
}
