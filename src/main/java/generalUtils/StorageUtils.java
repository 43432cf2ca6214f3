/*
 * Works out where audio files are kept. It uses the external storage root when SpeechInput reports
 * it writable and the app cache directory otherwise, with the same subpath under both, and
 * createAudioDirectory makes that folder when it is missing.
 */
package generalUtils;

import android.os.Environment;

import generalUtils.speech.SpeechInput;
import generalUtils.ui.MyApplication;
import generalUtils.util.Logger;

import java.io.File;

public class StorageUtils {
    public static void createAudioDirectory() {
        String folderPath = getAudioDirectory();
        File folder = new File(folderPath);
        if(!folder.exists()) {
            // The mkdirs result is only logged, so a failed creation shows up as false in the log
            // and is never raised to the caller.
            Logger.info("Create folder: " + folder.mkdirs() + " - " + folderPath);
        }
    }

    public static String getAudioDirectory() {
        String folderPath;

        if (SpeechInput.isExternalStorageWritable()) {
            folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tieng_anh/.audio/";
        } else  {
            folderPath = MyApplication.getAppContext().getCacheDir().getAbsolutePath() + "/tieng_anh/.audio/";
        }
        return folderPath;
    }
}
