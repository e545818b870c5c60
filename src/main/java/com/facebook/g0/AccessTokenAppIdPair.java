package com.facebook.g0;

import com.facebook.AccessToken;
import com.facebook.FacebookSdk;
import com.facebook.internal.Utility;

import java.io.Serializable;

// Note: This class is serializable
class AccessTokenAppIdPair implements Serializable {

    private final String accessTokenString;
    private final String applicationId;

    public AccessTokenAppIdPair(AccessToken accessToken) {
        // FacebookSdk.getApplicationId() supplies the second part of the key.
        this(accessToken.getToken(), FacebookSdk.getApplicationId());
    }

    // Serialization proxy written in place of the key and resolved back into one on reading.
    static class SerializationProxyV1 implements Serializable {

        private final String accessTokenString;
        private final String applicationId;

        private SerializationProxyV1(String tokenString, String appId) {
            this.accessTokenString = tokenString;
            this.applicationId = appId;
        }

        private Object readResolve() {
            return new AccessTokenAppIdPair(accessTokenString, applicationId);
        }
    }

    /**
     * The serialized form is SerializationProxyV1. Its readResolve rebuilds through the constructor, so the Utility.isNullOrEmpty
     * check runs again on read.
     */
    private Object writeReplace() {
        return new SerializationProxyV1(accessTokenString, applicationId);
    }

    public String getAccessTokenString() {
        return accessTokenString;
    }

    public String getApplicationId() {
        return applicationId;
    }


    public AccessTokenAppIdPair(String tokenString, String appId) {
        // A token for which Utility.isNullOrEmpty holds is stored as null, so it equals a key built with a null
        // token.
        this.accessTokenString = Utility.isNullOrEmpty(tokenString) ? null: tokenString;
        this.applicationId = appId;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AccessTokenAppIdPair)) {
            return false;
        }
        // both the token and the app id have to match
        AccessTokenAppIdPair otherKey = (AccessTokenAppIdPair)other;
        return (Utility.areObjectsEqual(otherKey.accessTokenString, accessTokenString) &&
                Utility.areObjectsEqual(otherKey.applicationId, applicationId));
    }

    @Override
    public int hashCode() {
        // Null parts hash as 0. Swapping the two values gives the same hash, which only adds
        // collisions.
        return (accessTokenString == null ? 0 : accessTokenString.hashCode()) ^
                (applicationId == null ? 0 : applicationId.hashCode());
    }

}
