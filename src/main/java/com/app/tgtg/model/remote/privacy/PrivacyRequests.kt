package com.app.tgtg.model.remote.privacy

class DeleteUserRequest

/** Asks for the user's data to be mailed to [email]. */
data class ExportUserRequest(val email: String? = null)
