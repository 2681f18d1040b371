/*
 * Shows a fading splash screen, then starts the app, either once the user accepts a privacy dialog
 * on first launch or after a 3-second delay on later launches. startApp sets up routing,
 * analytics, the web view, navigation and push, registers lifecycle callbacks, opens MainActivity
 * and clears the first-launch flag. The delayed start is held in a field so onDestroy can cancel
 * it on the shared handler.
 */
package com.app.diya.ui.activity

import android.content.Intent
import android.os.Build
import android.os.StrictMode
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.app.base.common.AppManager
import com.app.base.common.BaseApp
import com.app.base.ui.activity.BaseActivity
import com.app.base.utils.SPUtils
import com.app.base.widgets.UserPrivacyAgreementDialog
import com.app.base.widgets.x5.initX5Webview
import com.app.diya.R
import com.dialev.mxnavi.MxnaviManage
import com.lbn.jpush.JManager
import com.umeng.commonsdk.UMConfigure

/**
 * 闪屏界面
 */
class SplashActivity : BaseActivity() {
    private var isPause = false
    /**
     * One stored instance, so the object posted in initView is the same one removeCallbacks
     * matches in onDestroy.
     */
    private val startRunnable = Runnable { startApp() }
    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    public override fun isNotTaskRoot(): Boolean {
        return !isTaskRoot
    }

    override fun initView() {
        val alpha = AnimationUtils.loadAnimation(this, R.anim.alpha)
        val mSplashRootRl = findViewById<RelativeLayout>(R.id.mSplashRootRl)
        mSplashRootRl.startAnimation(alpha)
        // The flag defaults to true and is set false only at the end of startApp, so choosing
        // cancel (which finishes all activities) shows the dialog again on the next launch. Any
        // button other than cancel starts the app.
        if (SPUtils.getInstance().getBoolean("IS_FIRST_IN", true)) UserPrivacyAgreementDialog(this).setLoadUrl("file:///android_asset/car_service.html").setPositionListener { _, which ->
            if (which != R.id.btAgreementCancle) {
                startApp()
            } else {
                AppManager.finishAllActivity()
            }
        }.show() else BaseApp.mHandler.postDelayed(startRunnable, 3000)
    }

    /** APP 启动逻辑 */
    private fun startApp() {
        initARouter()
        UMConfigure.init(application, UMConfigure.DEVICE_TYPE_PHONE, "")
        UMConfigure.setLogEnabled(true)
        initX5Webview(application)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
            builder.detectFileUriExposure()
        }
        MxnaviManage.INSTANCE.init(application)
        JManager.INSTANCE.init(this)
        application.registerActivityLifecycleCallbacks(ActivityLifeCallback())
        // SINGLE_TOP with CLEAR_TOP reuses an existing MainActivity in the task and drops
        // activities above it instead of stacking a new copy.
        val intent = Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        SPUtils.getInstance().put("IS_FIRST_IN", false)
    }

    override fun onResume() {
        super.onResume()
        if (isPause) return
    }

    override fun onPause() {
        super.onPause()
        isPause = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a start that is still pending, e.g. when the splash is closed within the 3
        // seconds, so MainActivity is not opened afterwards.
        BaseApp.mHandler.removeCallbacks(startRunnable)
    }

    override fun isUseUMAgentStatistics(): Boolean {
        return false
    }

    /***
     * 初始化阿里路由
     */
    private fun initARouter() {
        ARouter.openLog()
        ARouter.openDebug()
        ARouter.init(application)
    }
}
