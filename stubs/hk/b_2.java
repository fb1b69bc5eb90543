// Shrinker name of Hilt's GeneratedComponentManager: i() is generatedComponent().
package hk;

import dagger.hilt.internal.GeneratedComponentManager;

public interface b_2 extends GeneratedComponentManager<Object> {
    Object i();

    @Override
    default Object generatedComponent() {
        return i();
    }
}
