/*
 * Dagger module that gives the BaseApp it was built with to the graph as one singleton Context.
 */
package com.app.base.injection.module

import android.content.Context
import com.app.base.common.BaseApp
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * App 级依赖
 */
@Module
class AppModule(private val context: BaseApp) {

    @Provides
    @Singleton
    fun providesContext(): Context = context
}
