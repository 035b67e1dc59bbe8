// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): one node of the
// JSON tree, with its children in key order and mapped onto a class's public fields.
package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            JSONObject node = (JSONObject) value;
            List<String> keys = new ArrayList<>();
            for (Iterator<String> it = node.keys(); it.hasNext(); ) {
                keys.add(it.next());
            }
            Collections.sort(keys);
            for (String key : keys) {
                children.add(new DataSnapshot(node.opt(key)));
            }
        }
        return children;
    }

    /** Builds the class through its no-argument constructor; keys that it has no public field for are skipped. */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        try {
            T result = valueType.getDeclaredConstructor().newInstance();
            JSONObject node = (JSONObject) value;
            // Only public fields are set here, unlike Firebase, which also uses setters and
            // converts number types; keys with no matching field are skipped silently, where
            // Firebase logs a warning.
            for (Field field : valueType.getFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && node.has(field.getName())) {
                    Object fieldValue = node.get(field.getName());
                    field.set(result, fieldValue == JSONObject.NULL ? null : fieldValue);
                }
            }
            return result;
        } catch (Exception e) {
            throw new IllegalStateException("Can't convert the node to " + valueType.getName(), e);
        }
    }
}
