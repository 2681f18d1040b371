package com.app.base.ext

import android.view.View

/**
 * View 点击事件扩展
 */
fun View.onClick(onClick: (View) -> Unit) = setOnClickListener(onClick)
