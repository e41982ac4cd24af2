/*
 * Stand-in for the Firebase Realtime Database client (not served by any registry here): a small
 * working replacement that keeps one JSON tree in memory per process. Values are beans mapped to
 * JSON and back with Gson; listeners hear of a node on the main thread, and again after each change
 * under it.
 */
package com.google.firebase.database;

public class DatabaseError {
}
