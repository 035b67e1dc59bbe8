/*
 * Holds one permission name string as a constant, nested under permission.
 */
package com.jaldatia.drdevshivisananeurologist;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.jaldatia.drdevshivisananeurologist.permission.C2D_MESSAGE";
    }
}
