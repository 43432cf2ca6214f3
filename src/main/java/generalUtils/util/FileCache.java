/*
 * Reads files bundled in the app assets, decrypts them with the shared AesCipher and parses the
 * resulting JSON text with Gson into a list or a single object. Failures are printed, not thrown:
 * a list read gives an empty list and an object read gives null. The load methods simply delegate
 * to the read methods.
 */
package generalUtils.util;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;

import generalUtils.ui.MyApplication;

import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

public class FileCache {
    public static boolean fileExists(String path) {
        // A null path is reported as not existing rather than failing in the File constructor.
        if (path == null) {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }
    
    public static <T> ArrayList<T> loadList(String fileName, Type collectionType) {
        return readList(fileName, collectionType);
    }

    public static <T> ArrayList<T> readList(String fileName, Type collectionType) {
        String data;
        ArrayList<T> arrayList;
        try {
            // If readAsset fails it returns null, decrypt passes the null through, and the String
            // constructor then throws, so the catch below returns an empty list.
            byte[] bytes = AesCipher.getInstance().decrypt(readAsset(MyApplication.getAppContext(), fileName));
            data = new String(bytes, "UTF-8");
            if (data == null) {
                return new ArrayList<>();
            }
            // The decrypted text goes through StringMatcher.extractJsonArray before Gson parses it
            // into the requested collection type.
            arrayList = new Gson().fromJson(StringMatcher.extractJsonArray(data), collectionType);
        } catch (Exception ex) {
            ex.printStackTrace();
            arrayList = new ArrayList<>();
        }
        return arrayList;
    }

    public static <T> T readObject(String fileName, Class<T> classType) {
        T obj = null;
        try {
            byte[] bytes = AesCipher.getInstance().decrypt(readAsset(MyApplication.getAppContext(), fileName));

            String data = new String(bytes, "UTF-8");
            String jsonStr = StringMatcher.extractJsonObject(data);
            obj = new Gson().fromJson(jsonStr, classType);

        } catch (Exception ex) {
            // Any failure in reading, decrypting or parsing leaves obj null, which is what the
            // caller receives.
            ex.printStackTrace();
        }
        return obj;
    }

    public static <T> T loadObject(String fileName, Class<T> classType) {
        return readObject(fileName, classType);
    }


    public static byte[] readAsset(Context context, String fileName) {
        byte[] bytes = null;
        InputStream input = null;
        try {
            input = context.getAssets().open(fileName, AssetManager.ACCESS_STREAMING);
            // The buffer is sized from available(), and readFully fills exactly that many bytes,
            // so the result is as long as available reported.
            bytes = new byte[input.available()];
            DataInputStream in = new DataInputStream(input);
            in.readFully(bytes);
            // Closing the DataInputStream also closes the asset stream it wraps.
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            bytes = null;
            // A failed read still releases the asset stream.
            try {
                if (input != null) input.close();
            } catch (IOException ignored) {
            }
        }
        return bytes;

    }

}
