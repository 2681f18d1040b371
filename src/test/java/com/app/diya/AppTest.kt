/*
 * Robolectric tests of start-up: each builds SplashActivity, drives its agreement dialog through
 * ShadowDialog, and checks the IS_FIRST_IN flag, the intents started and the delayed launch on the
 * main looper. Robolectric resets preferences between tests, so firstIn starts true unless a test
 * writes it.
 */
package com.app.diya

import android.content.Intent
import android.graphics.Point
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import com.alibaba.android.arouter.launcher.ARouter
import com.app.base.common.BaseApp
import com.app.base.utils.SPUtils
import com.app.base.widgets.ScrollWebView
import com.app.diya.ui.activity.*
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.*
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class AppTest {
    /**
     * The cast fails unless the manifest's application class is BaseApp or extends it.
     */
    private val app = RuntimeEnvironment.getApplication() as BaseApp
    private val url = "file:///android_asset/car_service.html"

    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java)
    /**
     * A missing key reads as true, so an untouched install counts as a first launch.
     */
    private fun firstIn() = SPUtils.getInstance().getBoolean("IS_FIRST_IN", true)
    /**
     * The !! makes a missing id in the latest dialog throw rather than give null.
     */
    private fun view(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)!!
    /**
     * Agree counts as unlocked only when the live button shows and its disabled twin is gone.
     */
    private fun unlocked() = view(R.id.btAgreement).visibility == View.VISIBLE &&
        view(R.id.btAgreementDisable).visibility == View.GONE

    /**
     * onOverScrolled is protected, so it is invoked by reflection with scrollX 0, the given
     * scrollY, clampedX false and clampedY true.
     */
    private fun overScroll(scrollY: Int) = View::class.java.getDeclaredMethod(
        "onOverScrolled", Int::class.java, Int::class.java, Boolean::class.java, Boolean::class.java
    ).apply { isAccessible = true }.invoke(view(R.id.agrementWebView), 0, scrollY, false, true)

    @Test
    fun appStartSetsContextHandlerAndComponent() {
        assertSame(app, BaseApp.mContext)
        assertSame(Looper.getMainLooper(), BaseApp.mHandler.looper)
        assertSame(app, app.mAppComponent.context())
    }

    @Test
    fun firstLaunchShowsTheAgreementWithAgreeLocked() {
        val activity = splash().setup().get()
        assertTrue(shadowOf(activity.findViewById<View>(R.id.mSplashRootRl)).animations.single() is AlphaAnimation)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(url, shadowOf(view(R.id.agrementWebView) as ScrollWebView).lastLoadedUrl)
        app.assets.open("car_service.html").close()
        assertFalse(unlocked())
        // The dialog is sized from the display: a 1000 by 2000 screen gives 900 by 1500.
        val screen = Point().also { app.getSystemService(WindowManager::class.java).defaultDisplay.getSize(it) }
        assertEquals((screen.x * 0.9).toInt(), dialog.window!!.attributes.width)
        assertEquals((screen.y * 0.75).toInt(), dialog.window!!.attributes.height)
    }

    @Test
    fun readingGateUnlocksAgreeOnlyAtTheBottom() {
        // One dialog stays locked at scrollY -20 and unlocks at 5; a fresh splash then unlocks
        // from an over-scroll at 300 alone.
        splash().setup()
        overScroll(0)
        // No page is laid out here, so content height x scale is 0.
        view(R.id.agrementWebView).scrollTo(0, -20)
        assertFalse(unlocked())
        view(R.id.agrementWebView).scrollTo(0, 5)
        assertTrue(unlocked())
        splash().setup()
        overScroll(300)
        assertTrue(unlocked())
    }

    @Test
    fun agreeStartsTheAppAndStoresTheFlag() {
        val activity = splash().setup().get()
        overScroll(300)
        view(R.id.btAgreement).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        assertEquals(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.flags)
        assertFalse(firstIn())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        // ARouter.getInstance throws when init was never called, so reaching the next line shows
        // the router was set up.
        ARouter.getInstance()
        // The private callback list of Application shows the analytics hook was registered.
        assertTrue(ReflectionHelpers.getField<List<Any>>(app, "mActivityLifecycleCallbacks").any { it is ActivityLifeCallback })
    }

    @Test
    fun disagreeFinishesEveryActivityAndAsksAgain() {
        // An open MainActivity shows that disagreeing closes every activity, not only the splash.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val activity = splash().setup().get()
        view(R.id.btAgreementCancle).performClick()
        assertTrue(activity.isFinishing && main.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(firstIn())
    }

    @Test
    fun laterLaunchSkipsTheDialogAndStartsAfter3000ms() {
        SPUtils.getInstance().put("IS_FIRST_IN", false)
        splash().create().destroy()
        val activity = splash().create().get()
        assertNull(ShadowDialog.getLatestDialog())
        // At 2999 ms the start is still pending; the next millisecond reaches the 3000 ms delay.
        ShadowLooper.idleMainLooper(2999, TimeUnit.MILLISECONDS)
        assertNull(shadowOf(activity).nextStartedActivity)
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
        assertNotNull(shadowOf(activity).nextStartedActivity)
        // No second intent, so the first splash, destroyed at once, never fired its pending start.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun mainScreenOpensAfterStartUp() {
        SPUtils.getInstance().put("IS_FIRST_IN", false)
        val activity = splash().setup().get()
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS)
        val intent = shadowOf(activity).nextStartedActivity
        assertFalse(Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().isFinishing)
    }

    @Test
    fun splashThatIsNotTheTaskRootIsFinished() {
        val controller = splash()
        // Marked as not task root before create, the splash finishes in onCreate and never builds
        // its dialog.
        shadowOf(controller.get()).setIsTaskRoot(false)
        assertTrue(controller.create().get().isFinishing)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun navigationToastIsShown() {
        app.onToast("导航开始")
        assertEquals("导航开始", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun linksStayInTheWebView() {
        val web = ScrollWebView(app)
        // true means the view keeps the link and loads it itself, as lastLoadedUrl confirms.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, url))
        assertEquals(url, shadowOf(web).lastLoadedUrl)
    }
}
