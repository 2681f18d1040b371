/*
 * Reads and writes Boolean flags in the private app_config preferences file opened through
 * BaseApp.mContext.
 */
package com.app.base.utils

import android.content.Context
import com.app.base.common.BaseApp

/**
 * SharedPreferences 工具类
 */
class SPUtils private constructor() {

    private val sp = BaseApp.mContext.getSharedPreferences("app_config", Context.MODE_PRIVATE)

    fun getBoolean(key: String, defValue: Boolean): Boolean = sp.getBoolean(key, defValue)

    fun put(key: String, value: Boolean) = sp.edit().putBoolean(key, value).apply()

    companion object {
        // Each call builds a new wrapper, but every wrapper reads the same file; apply() makes a
        // put visible to getBoolean at once.
        fun getInstance() = SPUtils()
    }
}
