/*
 * Converts a List<String> to and from JSON text with one shared Gson, so that Room can store the
 * list in a single column.
 */
package bike.cobi.pluginpersistence.entities;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class ListConverters {
    private static final Gson gson = new Gson();

    @TypeConverter
    public static String listToString(List<String> list){
        // The TypeToken carries the String element type past erasure for Gson.
        return gson.toJson(list, new TypeToken<List<String>>() {}.getType());
    }

    @TypeConverter
    public static List<String> stringToList(String str){
        return gson.fromJson(str, new TypeToken<List<String>>() {}.getType());
    }
}
