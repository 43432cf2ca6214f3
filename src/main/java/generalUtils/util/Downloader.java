/*
 * Checks connectivity and downloads a URL into a local file, skipping the network when the target
 * already exists. downloadFromUrl splits a full path into folder and name and hands both to
 * downloadFile. downloadFile streams the response to disk in 1 KB chunks and deletes the file on
 * any failure before rethrowing.
 */
package generalUtils.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import generalUtils.ui.MyApplication;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Downloader {
    public static boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) MyApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting already counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    public static String downloadFile(String fileUrl, String folderPath, String fileName) throws Exception {
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File audioFile = new File(folder, fileName);
        try {
            // An existing file is returned as it is with no request made, whatever its size or
            // contents, so a file already on disk is never replaced here.
            if (!audioFile.exists()) {
                Logger.info("Start download: " + fileUrl);
                URL url = new URL(fileUrl);
                URLConnection connection = url.openConnection();

                // Connecting gives up after 5 seconds, and each read gives up after 10 seconds
                // without data; either timeout throws into the handlers below.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);

                connection.connect();

                InputStream inputStream = null;
                OutputStream outputStream = null;
                try {
                    inputStream = new BufferedInputStream(connection.getInputStream());
                    outputStream = new FileOutputStream(audioFile);

                    byte data[] = new byte[1024];
                    int count;
                    // read returns -1 only at end of stream, and a single read may return fewer
                    // than 1024 bytes, so only count bytes of the buffer are written each time.
                    while ((count = inputStream.read(data)) != -1) {
                        outputStream.write(data, 0, count);
                    }
                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();
                } catch (Exception ex) {
                    // Both streams are closed before the failure goes on.
                    if (outputStream != null) outputStream.close();
                    if (inputStream != null) inputStream.close();
                    throw ex;
                }
                Log.d("aa", "download complete: " + fileUrl);
            }
            return audioFile.getAbsolutePath();
        } catch (Exception e) {
            Log.e("aa", "download error: " + fileUrl);
            e.printStackTrace();
            // Remove a partially written file
            if (audioFile.exists()) {
                audioFile.delete();
            }
            throw e;
        }
    }

    public static String downloadFromUrl(String fileUrl, String filePath) throws Exception {
        if (!TextUtils.isEmpty(filePath)) {
            // For example, "/a/b/c.mp3" gives folder "/a/b" and name "c.mp3". A null or empty
            // path, or one with no slash, returns null and downloads nothing.
            int lastSlash = TextUtils.lastIndexOf(filePath, '/');
            if (lastSlash != -1) {
                String folderPath = filePath.substring(0, lastSlash);
                String audioFileName = filePath.substring(lastSlash + 1, filePath.length());
                return downloadFile(fileUrl, folderPath, audioFileName);
            }
        }

        return null;
    }


}
