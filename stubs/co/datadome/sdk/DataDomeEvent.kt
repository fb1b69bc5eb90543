// Stand-ins for two DataDome SDK types: DataDomeEvent, the logged event (a code, a message and its
// source), and DataDomeSDKListener, which errors and a solved captcha reach.
package co.datadome.sdk

class DataDomeEvent(val code: Int, val message: String, val source: String)

/** Stand-in for the DataDome SDK's listener: errors and the solved captcha reach the app here. */
open class DataDomeSDKListener {
    open fun onError(errorCode: Int, description: String) {}
    open fun onCaptchaSuccess() {}
}
