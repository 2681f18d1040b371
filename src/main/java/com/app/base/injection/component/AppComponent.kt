/*
 * Singleton Dagger component built from AppModule; context() exposes the Context that AppModule
 * provides.
 */
package com.app.base.injection.component

import android.content.Context
import com.app.base.injection.module.AppModule
import dagger.Component
import javax.inject.Singleton

/**
 * App 级注入组件
 */
@Singleton
@Component(modules = [AppModule::class])
interface AppComponent {
    fun context(): Context
}
