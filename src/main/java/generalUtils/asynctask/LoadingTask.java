/*
 * Runs a TaskCallback's work as an async task, optionally with a non-cancelable ProgressDialog
 * around it. onPreExecute shows the dialog with the current loading message and doInBackground
 * hands off to callback.runInBackground. Progress values go to callback.onProgress and are echoed
 * as a percentage in the dialog. onPostExecute reports the result to callback.onFinished, then
 * dismisses the dialog; each hook catches and prints its own exceptions.
 */
package generalUtils.asynctask;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingTask extends BaseAsyncTask<Void, Integer, Boolean> {
    private String loadingMessage = "Please wait...";
    private TaskCallback callback;
    private ProgressDialog progressDialog;
    private Context context;
    private boolean showDialog;

    private String progressPrefix = "Loading ";

    /**
     * progressDialog is built only when showDialog is true; otherwise it stays null, and the null
     * checks in the later hooks rely on that.
     */
    public LoadingTask(Context context, TaskCallback callback, boolean showDialog) {
        try {
            this.context = context;
            this.callback = callback;
            this.showDialog = showDialog;
            if (showDialog) {
                progressDialog = new ProgressDialog(this.context);
                progressDialog.setCancelable(false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        try {
            if (showDialog) {
                progressDialog.setMessage(loadingMessage);
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        try {
            return this.callback.runInBackground(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when runInBackground threw, so onFinished then receives false.
        return false;
    }

    protected void onProgressUpdate(Integer... progress) {
        try {
            this.callback.onProgress(progress[0]);
            if (progressDialog != null) {
                progressDialog.setMessage(this.progressPrefix + progress[0] + "%");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Boolean result) {
        try {
            this.callback.onFinished(result, this);
            if (progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            // Dismissal is repeated here so that a throwing onFinished does not leave the dialog
            // on screen.
            try {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void setLoadingMessage(String message) {
        try {
            loadingMessage = message;
            // With message "Saving" and progress 40, the dialog reads "Saving", eight spaces and
            // "40%"; before any call, the default prefix gives "Loading 40%".
            progressPrefix = message + "        ";
            if (progressDialog != null)
                progressDialog.setMessage(message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setLoadingMessageResId(int resId) {
        setLoadingMessage(context.getString(resId));
    }
}
