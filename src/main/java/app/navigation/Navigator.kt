package app.navigation

/** Goes on to the next screen of a flow; [destinations] are the screens still to come. */
interface Navigator {
    fun navigateToNext(destinations: ArrayList<String>, success: Boolean)
}
