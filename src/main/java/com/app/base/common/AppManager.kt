/*
 * Keeps a stack of live activities: BaseActivity pushes itself in onCreate and removes itself in
 * onDestroy.
 */
package com.app.base.common

import android.app.Activity
import java.util.Stack

/**
 * Activity 栈管理
 */
object AppManager {

    private val activityStack = Stack<Activity>()

    fun addActivity(activity: Activity) {
        activityStack.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
    }

    /** 关闭所有 Activity */
    fun finishAllActivity() {
        activityStack.forEach { it.finish() }
        // Cleared at once because finish() only schedules onDestroy for later.
        activityStack.clear()
    }
}
