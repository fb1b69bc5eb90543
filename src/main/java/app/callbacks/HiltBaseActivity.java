/*
 * Base activity that registers a ContextInjectListener in its constructor so injection happens
 * once a context exists. It builds a single component manager lazily and reuses it for every
 * generatedComponent call. The default view-model factory is whatever fk.a.a returns for this
 * activity and the parent's factory.
 */
package app.callbacks;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.activity.BaseActivity;

public abstract class HiltBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {

    // Generated component holder
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * ContextInjectListener sets this before injecting, so a second context callback does not
     * inject again.
     */
    public boolean injected = false;

    public HiltBaseActivity() { addOnContextAvailableListener(new ContextInjectListener(this)); }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() { return fk.a.a(this, super.getDefaultViewModelProviderFactory()); }


    // Creates the component manager lazily with double-checked locking
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) { synchronized (componentLock) { if (componentManager == null) { componentManager = new ActivityComponentManager(this); } } }
        return componentManager.generatedComponent();
    }

}
