// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a reference to one
// top-level node of the JSON file that the system property firebase.database.file names.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * Like the real client, the result reaches the listener on the main thread after this call
     * has returned: the node's data, or onCancelled when the file can't be read or parsed.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Object node;
                try {
                    byte[] json = Files.readAllBytes(Paths.get(System.getProperty("firebase.database.file")));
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
}
