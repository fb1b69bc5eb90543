// Stand-in for datatransport's ClientHealthMetricsStore (shrinker name): i() loads the client metrics,
// the count of events stored per log source.
package kc

class c_2(private val metrics: Map<String, Long> = emptyMap()) {
    fun i(): Any = metrics
}
