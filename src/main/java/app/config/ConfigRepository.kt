package app.config

/** Holds the app's remote configuration for the screens that are handed one. */
class ConfigRepository
