/*
 * Runs the app inside a Robolectric test: it resolves the launcher intent, builds and sets up that
 * activity, and prints its class, whether the privacy dialog shows, the URL its web view loaded
 * and which agreement buttons are visible.
 */
package com.app.diya

import android.app.Activity
import android.view.View
import android.webkit.WebView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** 启动器 (不是测试): 按清单启动应用, 打印屏幕所示. mvn -B test -Dtest=Launch */
@RunWith(RobolectricTestRunner::class)
class Launch {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The launcher class is loaded by name; asSubclass throws if it is not an Activity.
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        println("activity: ${Robolectric.buildActivity(type, intent).setup().get().javaClass.name}")
        val dialog = ShadowDialog.getLatestDialog()
        println("privacy dialog showing: ${dialog?.isShowing == true}")
        // Without a dialog only the first two lines print.
        if (dialog == null) return
        println("url: ${shadowOf(dialog.findViewById<WebView>(R.id.agrementWebView)).lastLoadedUrl}")
        val buttons = listOf(R.id.btAgreementCancle, R.id.btAgreementDisable, R.id.btAgreement)
        println("buttons shown: ${buttons.filter { dialog.findViewById<View>(it).visibility == View.VISIBLE }
            .map { app.resources.getResourceEntryName(it) }}")
    }
}
