// Stand-in for datatransport's SynchronizationGuard.CriticalSection (shrinker name): b() runs it.
package lc.a

interface a_2 { fun b(): Any? }
