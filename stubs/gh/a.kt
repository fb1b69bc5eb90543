// Stand-in for Firebase encoders' DataEncoder (shrinker name).
package gh

interface a
