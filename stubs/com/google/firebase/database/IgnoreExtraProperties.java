// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase). DataSnapshot.getValue
// skips keys that a class has no field for, marked or not.
package com.google.firebase.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface IgnoreExtraProperties {
}
