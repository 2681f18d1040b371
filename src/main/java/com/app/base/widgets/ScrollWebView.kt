/*
 * Provides a WebView that passes its scroll and over-scroll events to one optional ScrollInterface
 * after the base class handles them. It also loads tapped links itself.
 */
package com.app.base.widgets

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * 自定义Webview
 */
open class ScrollWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    WebView(context, attrs) {
    var mScrollInterface: ScrollInterface? = null

    /**
     * Replaces any earlier listener, since only one is held.
     */
    open fun setOnCustomScroolChangeListener(scrollInterface: ScrollInterface) {
        this.mScrollInterface = scrollInterface
    }

    /**
     * A later setWebViewClient call from outside would replace this client.
     */
    init {
        setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean { //在加载一个url的时候被调用
                // Returning true marks the URL as handled, so the WebView does not process it
                // further, and this explicit loadUrl is what loads it in place.
                webView.loadUrl(url)
                // 当加载的网页需要重定向的时候就会回调这个函数告知我们app需要重定向
                return true //  在接收到url的时候返回true, webview就不会再处理url的请求
            }
        })
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        mScrollInterface?.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        mScrollInterface?.onSChanged(l, t, oldl, oldt)
    }

    interface ScrollInterface {
        fun onSChanged(l: Int, t: Int, oldl: Int, oldt: Int)
        fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean)
    }
}
