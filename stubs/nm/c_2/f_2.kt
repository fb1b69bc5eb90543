// Stand-in for a Google Maps utility callback (shrinker name) whose method the implementers offer
// elsewhere; it adds none.
package nm.c_2

interface f_2
