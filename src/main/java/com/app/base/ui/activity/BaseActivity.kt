/*
 * Base screen: onCreate inflates getLayoutId, registers the activity in AppManager, then calls
 * initView, and onDestroy unregisters it.
 */
package com.app.base.ui.activity

import android.app.Activity
import android.os.Bundle
import com.app.base.common.AppManager

/**
 * Activity 基类
 */
abstract class BaseActivity : Activity() {

    abstract fun getLayoutId(): Int

    abstract fun initView()

    /** 返回 true 时直接关闭当前界面 */
    protected open fun isNotTaskRoot(): Boolean = false

    /** 是否统计页面 (友盟) */
    open fun isUseUMAgentStatistics(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When true, the activity finishes before any layout and is never added to AppManager, so
        // its later removal finds nothing.
        if (isNotTaskRoot()) {
            finish()
            return
        }
        setContentView(getLayoutId())
        AppManager.addActivity(this)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppManager.removeActivity(this)
    }
}
