/*
 * Reads JSON files from the app's assets and turns them into objects of a given class with Gson,
 * either one file by name or a list of names checked against one asset folder. Read failures are
 * printed and give null or a shorter list instead of an exception.
 */
package bike.cobi.plugin.androidUtils.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class AssetsUtil {

    private static final String EXTENSION_JSON = ".json";

    private AssetsUtil() {

    }

    @Nullable
    public static <T> T loadJSONFromAssets(Context context, String fileName, Class<T> clazz) {
        String json;
        try {
            // Adds the extension only when it is absent, so "route" and "route.json" both open
            // route.json.
            if (!fileName.endsWith(EXTENSION_JSON)) {
                fileName = fileName + EXTENSION_JSON;
            }
            InputStream is = context.getAssets().open(fileName);
            // The buffer is sized from available() and filled by a single read before the bytes
            // are decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(json, clazz);
    }

    @NonNull
    public static <T> List<T> loadListFromAssets(Context context, String rootFolder, List<String> files, Class<T> clazz) {
        List<T> objects = new ArrayList<>();
        try {
            // Listing the folder once lets each requested name be checked by membership; names
            // whose .json file is absent are skipped without error.
            String[] filesInFolder = context.getAssets().list(rootFolder);
            List<String> filesInFolderArray = Arrays.asList(filesInFolder);
            for (String file : files) {
                if (filesInFolderArray.contains(file + EXTENSION_JSON)) {
                    T object = loadJSONFromAssets(context, rootFolder + "/" + file, clazz);
                    // Files that fail to read are left out, so the result can be shorter than
                    // files; if listing the folder fails, an empty list is returned instead of
                    // null.
                    if (object != null) {
                        objects.add(object);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return objects;
    }
}
