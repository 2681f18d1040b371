/*
 * Sets up process-wide state. attachBaseContext installs MultiDex first, then onCreate stores this
 * application and a Handler in the companion and builds the Dagger AppComponent from an AppModule
 * holding this instance. MxnaviManage toast callbacks are shown as short Toasts.
 */
package com.app.base.common

import android.app.Application
import android.content.Context
import android.os.Handler
import android.widget.Toast
import androidx.multidex.MultiDex
import com.app.base.injection.component.AppComponent
import com.app.base.injection.component.DaggerAppComponent
import com.app.base.injection.module.AppModule
import com.dialev.mxnavi.MxnaviManage

/**
 * App MultiDex依赖处理
 */
open class BaseApp : Application(), MxnaviManage.OnMxnaviManageToast,
    MxnaviManage.OnMxnaviManageLoading {

    /**
     * Both lateinit fields throw if read before onCreate assigns them.
     */
    companion object {
        /**
         * 全局应用上下文
         */
        lateinit var mContext: Context

        lateinit var mHandler: Handler
    }

    override fun onCreate() {
        super.onCreate()

        mContext = this
        // Handler() binds to the calling thread's looper, and onCreate runs on the main thread.
        mHandler = Handler()

        // App 依赖注入
        initAppInjection()
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    // App 依赖注入
    lateinit var mAppComponent: AppComponent

    private fun initAppInjection() {
        mAppComponent = DaggerAppComponent.builder().appModule(AppModule(this)).build()
    }

    override fun onToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun onHideLoading() {
    }

}
