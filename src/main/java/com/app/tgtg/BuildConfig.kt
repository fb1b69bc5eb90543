package com.app.tgtg

/** The build's constants; the application id is also the authority of the app's FileProvider. */
object BuildConfig {
    const val APPLICATION_ID = "com.app.tgtg"
}
