/*
 * Glide transformation that passes each resource through untouched and adds nothing to the disk
 * cache key, exposed as the shared instance b.
 */
package w8;

import android.content.Context;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

import com.bumptech.glide.load.engine.Resource;

public final class b_2<T> implements Transformation<T> {

    /**
     * The class holds no state, so one wildcard-typed instance can serve any resource type.
     */
    public static final Transformation<?> b = new b_2<Object>();

    // Returns the resource unchanged
    @Override
    public Resource<T> transform(Context context, Resource<T> resource, int outWidth,
                          int outHeight) {
        return resource;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {    }

}
