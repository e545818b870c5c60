package com.facebook.g0;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.internal.Utility;

import java.io.Serializable;

// Note: This class is serializable
class a_2 implements Serializable {

    private final String a;
    private final String b;

    public a_2(AccessToken accessToken) {
        // FacebookSdk.getApplicationId() supplies the second part of the key.
        this(accessToken.getToken(), FacebookSdk.getApplicationId());
    }

    // Serialization proxy written in place of the key and resolved back into one on reading.
    static class b_2 implements Serializable {

        private final String a;
        private final String b;

        private b_2(String tokenString, String appId) {
            this.a = tokenString;
            this.b = appId;
        }

        private Object readResolve() {
            return new a_2(a, b);
        }
    }

    /**
     * The serialized form is b_2. Its readResolve rebuilds through the constructor, so the Utility.isNullOrEmpty
     * check runs again on read.
     */
    private Object writeReplace() {
        return new b_2(a, b);
    }

    public String a() {
        return a;
    }

    public String b() {
        return b;
    }


    public a_2(String tokenString, String appId) {
        // A token for which Utility.isNullOrEmpty holds is stored as null, so it equals a key built with a null
        // token.
        this.a = Utility.isNullOrEmpty(tokenString) ? null: tokenString;
        this.b = appId;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof a_2)) {
            return false;
        }
        // both the token and the app id have to match
        a_2 otherKey = (a_2)other;
        return (Utility.areObjectsEqual(otherKey.a, a) &&
                Utility.areObjectsEqual(otherKey.b, b));
    }

    @Override
    public int hashCode() {
        // Null parts hash as 0. Swapping the two values gives the same hash, which only adds
        // collisions.
        return (a == null ? 0 : a.hashCode()) ^
                (b == null ? 0 : b.hashCode());
    }

}
