// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a reference to one
// top-level node of the JSON file that the system property firebase.database.file names.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {

    private final String path;
    private final Set<ValueEventListener> attached = new HashSet<>();

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Like the real client, the result reaches the listener on the main thread after this call
     * has returned: the node's data, or onCancelled when the file can't be read or parsed. A
     * listener removed before then hears nothing.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        attached.add(listener);
        // Fires once; Firebase calls onDataChange again on each later change.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!attached.contains(listener)) {
                    return;
                }
                Object node;
                try {
                    byte[] json = Files.readAllBytes(Paths.get(System.getProperty("firebase.database.file")));
                    // Slashes aren't followed to child nodes here, unlike Firebase.
                    node = new JSONObject(new String(json, StandardCharsets.UTF_8)).opt(path);
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError(e.toString()));
                    return;
                }
                listener.onDataChange(new DataSnapshot(node));
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        attached.remove(listener);
    }
}
