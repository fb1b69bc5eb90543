/*
 * Login and sign-up request bodies: polling a mailed login by polling id or pin, token and
 * web-to-app logins, third-party provider tokens, and sign-up by email. Their strings default to
 * empty, except the third-party sign-up name, which defaults to null.
 */
package com.app.tgtg.model.remote.user.requests

data class ResendWelcomeEmailRequest(val userId: String = "")

data class EmailAuthenticateRequest(val email: String = "")

/** Polls whether the login link mailed for [pollingId] has been opened. */
data class AuthByRequestPollingIdRequest(val email: String = "", val pollingId: String = "")

data class AuthByRequestPinRequest(val email: String = "", val pollingId: String = "", val pin: String = "")

data class AuthByRequestTokenRequest(val token: String = "")

data class DirectWebToAppLoginRequest(val token: String = "")

data class LoginByThirdPartyRequest(val provider: String = "", val token: String = "")

data class SignUpByThirdPartyRequest(val provider: String = "", val token: String = "", val name: String? = null)

data class SignUpByEmailRequest(val email: String = "", val name: String = "")

class SelfOnboardRequest
