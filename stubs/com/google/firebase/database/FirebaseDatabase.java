// Stand-in for the Firebase Realtime Database client, which no registry here serves. It serves
// the JSON tree of a local file: the system property firebase.database.file names it.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /**
     * Any path is accepted; Firebase throws on invalid characters.
     */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
