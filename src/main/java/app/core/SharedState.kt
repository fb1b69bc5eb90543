package app.core

/** State shared across the app, set once it exists. */
class SharedState
