// Stand-in for a Braze SDK in-app message class (shrinker name) that holds a log tag.
package h8

class a {
    companion object {
        @JvmField val a_4 = "InAppMessageViewWrapper"
    }
}
