// Stand-in for Crashlytics' AnalyticsEventLogger (shrinker name).
package rg

import android.os.Bundle

interface a { fun a(name: String, params: Bundle) }
