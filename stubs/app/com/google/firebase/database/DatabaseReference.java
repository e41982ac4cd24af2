/*
 * Stand-in for the Firebase Realtime Database client (not served by any registry here): a small
 * working replacement that keeps one JSON tree in memory per process. Values are beans mapped to
 * JSON and back with Gson; listeners hear of a node on the main thread, and again after each change
 * under it.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private static long lastPushTime;
    private static int pushCounter;
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** A node below this one; the path may hold several '/'-separated names, empty ones are skipped. */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String name : pathString.split("/")) {
            if (!name.isEmpty()) {
                childPath.add(name);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /** A new child with a unique key that sorts after every key pushed before it. */
    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            long now = System.currentTimeMillis();
            pushCounter = now == lastPushTime ? pushCounter + 1 : 0;
            lastPushTime = now;
            return child(String.format("-%013d%06d", now, pushCounter));
        }
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public void setValue(Object value) {
        JsonElement json = new Gson().toJsonTree(value);
        synchronized (database) {
            JsonObject node = database.root;
            for (int i = 0; i < path.size() - 1; i++) {
                JsonElement next = node.get(path.get(i));
                if (next == null || !next.isJsonObject()) {
                    next = new JsonObject();
                    node.add(path.get(i), next);
                }
                node = next.getAsJsonObject();
            }
            if (value == null) {
                node.remove(getKey());
            } else {
                node.add(getKey(), json);
            }
            for (Registration registration : database.registrations) {
                if (registration.reference.isOnPathOf(path)) {
                    registration.deliver();
                }
            }
        }
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Registration registration = new Registration(this, listener);
        synchronized (database) {
            database.registrations.add(registration);
        }
        registration.deliver();
        return listener;
    }

    /** The listener hears of the node once, and not of later changes. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Registration(this, listener).deliver();
    }

    private boolean isOnPathOf(List<String> changed) {
        int common = Math.min(path.size(), changed.size());
        return path.subList(0, common).equals(changed.subList(0, common));
    }

    private JsonElement read() {
        synchronized (database) {
            JsonElement node = database.root;
            for (String name : path) {
                node = node != null && node.isJsonObject() ? node.getAsJsonObject().get(name) : null;
            }
            return node == null ? null : node.deepCopy();
        }
    }

    static class Registration {
        final DatabaseReference reference;
        final ValueEventListener listener;

        Registration(DatabaseReference reference, ValueEventListener listener) {
            this.reference = reference;
            this.listener = listener;
        }

        void deliver() {
            final DataSnapshot snapshot = new DataSnapshot(reference.read());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onDataChange(snapshot);
                }
            });
        }
    }
}
