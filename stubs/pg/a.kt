// Stand-in for Crashlytics' AnalyticsDeferredProxy (shrinker name): the event logger (b), the
// breadcrumb source (c) and the handlers kept while that source is still disabled (d).
package pg

class a(@JvmField var b: rg.a, @JvmField var c: sg.b_2 = sg.c_2()) {
    @JvmField val d = mutableListOf<sg.a>()
}
