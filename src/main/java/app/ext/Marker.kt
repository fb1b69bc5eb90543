package app.ext

/** A marker interface without members. */
interface Marker
