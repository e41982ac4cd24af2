/*
 * Keeps the list of Audit_Model projects as one Gson JSON string under "project_list" in the
 * default SharedPreferences, reads it back as an ArrayList, and clears a named preferences file on
 * request.
 */
package articulate.industrial.skill.Demosoftware;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import articulate.industrial.skill.Helping_class_Adapters.Audit_Model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class PrefConfig {
    private static final String LIST_KEY = "project_list";

    /**
     * The whole list is stored as a single string, replacing whatever was saved before.
     */
    public static void writeListInPref(Context context, List<Audit_Model> list) {
        Gson gson = new Gson();
        String jsonString = gson.toJson(list);

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(LIST_KEY, jsonString);
        editor.apply();
    }

    public static List<Audit_Model> readListFromPref(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        // With nothing saved the JSON is the empty string, for which Gson returns null, so callers
        // get null rather than an empty list.
        String json = pref.getString(LIST_KEY, "");
        Gson gson = new Gson();
        List<Audit_Model> arrayList = gson.fromJson(json, new TypeToken<ArrayList<Audit_Model>>(){}.getType());
        return arrayList;
    }

    /**
     * Clearing the file named by createddate erases a project's saved progress, so opening it
     * again starts at question 1 of audit 1.
     */
    public static void deleteInPref(Context context,String preferencename) {
        SharedPreferences.Editor preferences = context.getApplicationContext().getSharedPreferences(preferencename, Context.MODE_PRIVATE).edit();
        preferences.clear();
        preferences.apply();
    }
    
}
