/*
 * Main screen: BaseActivity inflates activity_main, and initView sets up nothing more.
 */
package com.app.diya.ui.activity

import com.app.base.ui.activity.BaseActivity
import com.app.diya.R

/**
 * 主界面
 */
class MainActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun initView() {
    }
}
