/*
 * Auth responses: email login and email sign-up each return a polling id, and a login returns its
 * tokens and the user.
 */
package com.app.tgtg.model.remote.user.response

import com.app.tgtg.model.remote.UserData

data class EmailAuthenticateResponse(val pollingId: String? = null)

data class EmailSignupResponse(val pollingId: String? = null)

data class LoginResponse(val accessToken: String? = null, val refreshToken: String? = null, val user: UserData? = null)
