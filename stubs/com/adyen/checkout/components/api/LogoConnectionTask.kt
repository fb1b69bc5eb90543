// Stand-in for the Adyen SDK's payment-method logo download; no logo is fetched here.
package com.adyen.checkout.components.api

import android.graphics.drawable.BitmapDrawable

class LogoConnectionTask {
    companion object {
        /** Failure and success bodies of the download. */
        @JvmStatic fun b(task: LogoConnectionTask) {}
        @JvmStatic fun c(task: LogoConnectionTask, drawable: BitmapDrawable) {}
    }
}
