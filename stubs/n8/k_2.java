// Shrinker name of Glide's Transformation: b transforms a resource to the given size, a adds the
// transformation's key to a disk cache digest.
package n8;

import android.content.Context;
import java.security.MessageDigest;

public interface k_2<T> {
    q8.u<T> b(Context context, q8.u<T> resource, int outWidth, int outHeight);

    void a(MessageDigest digest);
}
