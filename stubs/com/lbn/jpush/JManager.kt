// Stand-in for the push service wrapper, which no registry serves: it keeps the application context.
package com.lbn.jpush

import android.content.Context

enum class JManager {
    INSTANCE;

    var context: Context? = null

    fun init(context: Context) {
        this.context = context.applicationContext
    }
}
