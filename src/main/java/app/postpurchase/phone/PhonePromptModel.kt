/*
 * Holds the activity that the presenter later passes to updateUser.
 */
package app.postpurchase.phone

import app.activity.BaseActivity

class PhonePromptModel(
    val service: BaseActivity,
) : PhonePromptModelContract
