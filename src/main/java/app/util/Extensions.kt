/*
 * Kotlin shorthands for a no-argument click listener and the email check in ErrorUtils.
 */
package app.util

import android.view.View
import app.utils.ErrorUtils

fun View.setOnClick(action: () -> Unit) = setOnClickListener { action() }

fun String.isInvalidEmail() = ErrorUtils.isInvalidEmail(this)
