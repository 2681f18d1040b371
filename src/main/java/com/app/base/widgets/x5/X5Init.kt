/*
 * Starts X5 WebView core setup through QbSdk and only logs both callbacks, the second with whether
 * the X5 core is used.
 */
package com.app.base.widgets.x5

import android.content.Context
import android.util.Log
import com.tencent.smtt.sdk.QbSdk

/**
 * 初始化 X5 内核
 */
fun initX5Webview(context: Context) {
    QbSdk.initX5Environment(context, object : QbSdk.PreInitCallback {
        override fun onCoreInitFinished() {
            Log.d("X5", "onCoreInitFinished")
        }

        override fun onViewInitFinished(isX5: Boolean) {
            Log.d("X5", "onViewInitFinished: $isX5")
        }
    })
}
