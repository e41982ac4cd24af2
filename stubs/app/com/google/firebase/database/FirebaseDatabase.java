/*
 * Stand-in for the Firebase Realtime Database client (not served by any registry here): a small
 * working replacement that keeps one JSON tree in memory per process. Values are beans mapped to
 * JSON and back with Gson; listeners hear of a node on the main thread, and again after each change
 * under it.
 */
package com.google.firebase.database;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    final JsonObject root = new JsonObject();
    final List<DatabaseReference.Registration> registrations = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, new ArrayList<String>()).child(path);
    }
}
