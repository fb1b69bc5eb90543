// Stand-in for the Braze SDK's in-app message web view state listener (shrinker name).
package g8

interface g_2 {
    fun onPageFinished()
}
