// Stand-in for the navigation engine's manager, which no registry serves: it keeps the application.
package com.dialev.mxnavi

import android.app.Application

enum class MxnaviManage {
    INSTANCE;

    var application: Application? = null

    fun init(application: Application) {
        this.application = application
    }

    interface OnMxnaviManageToast {
        fun onToast(msg: String)
    }

    interface OnMxnaviManageLoading {
        fun onHideLoading()
    }
}
