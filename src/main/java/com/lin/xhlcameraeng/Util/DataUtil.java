/*
 * Reads and writes the app's small persistent state in one private SharedPreferences file. That
 * state is the float switch, a first-run flag that defaults to true, and the translation history
 * kept as a JSON array string. Writes use apply(), so they reach memory at once and disk later.
 */
package com.lin.xhlcameraeng.Util;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

public class DataUtil {

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences("DataUtil", Context.MODE_PRIVATE);
    }

    public static boolean getFloatRecord(Context context) {
        return getSp(context).getBoolean("floatRecord", false);
    }

    public static void setFloatRecord(Context context, boolean value) {
        getSp(context).edit().putBoolean("floatRecord", value).apply();
    }

    public static boolean getFisrtData(Context context) {
        return getSp(context).getBoolean("fisrtData", true);
    }

    public static void setFisrtData(Context context, boolean value) {
        getSp(context).edit().putBoolean("fisrtData", value).apply();
    }

    /**
     * 翻译历史，最新的在前
     */
    public static List<String> getHistory(Context context) {
        List<String> list = new ArrayList<>();
        try {
            // A missing key parses as an empty array. A stored value that is not valid JSON is
            // logged and gives an empty list.
            JSONArray array = new JSONArray(getSp(context).getString("history", "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static void addHistory(Context context, String text) {
        List<String> list = getHistory(context);
        // Prepending keeps the newest entry first, and there is no size limit. Example: stored
        // ["older"] plus "new" becomes ["new","older"].
        list.add(0, text);
        getSp(context).edit().putString("history", new JSONArray(list).toString()).apply();
    }
}
