// Stand-in for Crashlytics' CrashlyticsReportPersistence (shrinker name): g is its UTF-8 charset.
package yg

class e_2 {
    companion object { @JvmField val g = Charsets.UTF_8 }
}
