package w8;

import android.content.Context;

import java.security.MessageDigest;

import n8.k_2;

import q8.u;

public final class b_2<T> implements k_2<T> {

    /**
     * Stateless, so this single shared instance serves every caller.
     */
    public static final k_2<?> b = new b_2<Object>();

    // Returns the resource unchanged
    @Override
    public u<T> b(Context context, u<T> resource, int outWidth,
                          int outHeight) {
        return resource;
    }

    /**
     * Adds no bytes to the digest, so every instance contributes the same.
     */
    @Override
    public void a(MessageDigest messageDigest) {    }

}
