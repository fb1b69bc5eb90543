// Stand-in for the Huawei HMS framework's ContextCompat: system services by name.
package com.huawei.hms.framework.common

import android.content.Context

object ContextCompat {
    @JvmStatic fun getSystemService(context: Context, name: String): Any? = context.getSystemService(name)
}
