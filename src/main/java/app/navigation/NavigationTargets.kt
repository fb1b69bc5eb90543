package app.navigation

/** The main screen's tab to open. */
enum class NavigationDestination { DISCOVER }

/** What the main screen does once open. */
enum class NavigationAction { NONE }
