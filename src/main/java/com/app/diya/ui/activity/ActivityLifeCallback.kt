/*
 * App-wide lifecycle hook that reports page resume and pause to MobclickAgent for each activity
 * that allows it; the other callbacks do nothing.
 */
package com.app.diya.ui.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.app.base.ui.activity.BaseActivity
import com.umeng.analytics.MobclickAgent

/**
 * Activity 生命周期监听, 友盟页面统计
 */
class ActivityLifeCallback : Application.ActivityLifecycleCallbacks {

    /**
     * A non-BaseActivity gives null, and null != false, so it is counted; a BaseActivity is
     * counted only when isUseUMAgentStatistics returns true.
     */
    private fun isStatistics(activity: Activity) =
        (activity as? BaseActivity)?.isUseUMAgentStatistics() != false

    override fun onActivityResumed(activity: Activity) {
        if (isStatistics(activity)) MobclickAgent.onResume(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (isStatistics(activity)) MobclickAgent.onPause(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
