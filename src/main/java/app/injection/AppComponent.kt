/*
 * Serves one object as every Hilt component that the managers ask for: the screens' injectors, the
 * retained-component builder and lifecycle, and the activity-component builder. Each builder hands
 * back this same AppComponent, so the retained and activity scopes share this one instance. Only
 * LandingFragment gets a field set here.
 */
package app.injection

import android.app.Activity
import app.analytics.Analytics
import com.app.tgtg.activities.access.landing.LandingActivity
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/**
 * The app's one component: it sets the fields that the injectable screens expect to be injected,
 * and it is every component Hilt's own managers ask for (application, retained, activity).
 */
class AppComponent : LandingActivityInjector, FragmentInjector, app.callbacks.ItemViewInjector, GeneratedComponent, ActivityRetainedComponent,
    ActivityComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint {

    /**
     * Returns without setting any field on the activity.
     */
    override fun inject(landingActivity: LandingActivity) {}

    override fun inject(activity: com.app.tgtg.activities.itemview.ItemViewActivity) {}

    override fun inject(landingFragment: LandingFragment) {
        // Every injected fragment gets the one shared Analytics instance.
        landingFragment.eventTracker = Analytics.getInstance()
    }

    /**
     * The builder's build gives back this component, not a new retained one.
     */
    override fun retainedComponentBuilder() = ActivityRetainedComponentBuilder { this }

    /**
     * Takes the lifecycle from Hilt's factory through its Provider view, then casts the result
     * back to ActivityRetainedLifecycle.
     */
    override fun getActivityRetainedLifecycle() =
        (ActivityRetainedComponentManager_Lifecycle_Factory.create() as Provider<*>).get() as ActivityRetainedLifecycle

    override fun activityComponentBuilder(): ActivityComponentBuilder = object : ActivityComponentBuilder {
        // The activity passed in is not kept.
        override fun activity(activity: Activity) = this

        // Every activity therefore gets this same component.
        override fun build() = this@AppComponent
    }
}
