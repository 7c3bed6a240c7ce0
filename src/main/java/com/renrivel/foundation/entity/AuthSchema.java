/*
 * Carries an auth token and its expiry string parsed from JSON, with value equality over both
 * fields; the no-argument constructor leaves both null for Gson to fill.
 */
package com.renrivel.foundation.entity;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AuthSchema {

    /**
     * auth token
     */
    @SerializedName("token")
    private String token;
    /**
     * expire time
     */
    @SerializedName("expire")
    private String expire;

    public AuthSchema(String token, String expire) {
        this.token = token;
        this.expire = expire;
    }

    public AuthSchema() {

        this(null, null);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthSchema)) {
            return false;
        }
        AuthSchema tokenSchema = (AuthSchema) other;
        // Both fields must match under null-safe equality, so a token with a null expiry differs
        // from the same token with any expiry set.
        if (!Intrinsics.areEqual(this.token, tokenSchema.token)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expire, tokenSchema.expire)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Token hash times 31 plus expiry hash, nulls counting as 0: token "a" (hash 97) with a
        // null expiry gives 3007.
        String str = this.token;
        int res = 0;
        int tokenRes = str == null ? 0 : str.hashCode();
        res = tokenRes * 31;
        String expire = this.expire;
        int expireRes = expire == null ? 0 : expire.hashCode();
        return res + expireRes;
    }

    @Override
    public String toString() {
        return "AuthSchema(token=" + this.token + ", expire=" + this.expire + ')';
    }

}
