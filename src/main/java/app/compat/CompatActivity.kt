package app.compat

import androidx.appcompat.app.AppCompatActivity

/** The app's base of every screen: an AppCompat activity. */
open class CompatActivity : AppCompatActivity()
