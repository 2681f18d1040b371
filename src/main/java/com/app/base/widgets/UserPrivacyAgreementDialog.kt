/*
 * Shows a dialog that cannot be cancelled, loads an agreement page into a ScrollWebView, and
 * reports taps on the agree and cancel buttons to a DialogInterface.OnClickListener before
 * dismissing. The agree button is made visible, and the disabled placeholder hidden, once the page
 * is scrolled to within 10 pixels of its bottom or is clamped while over-scrolling away from the
 * top. setLoadUrl and setPositionListener return the dialog for chaining, and show sizes the
 * window from the display.
 */
package com.app.base.widgets

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.view.Display
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StyleRes
import com.app.base.R
import com.app.base.ext.onClick

/**
 * 用户隐私协议 自定义Dialog
 */
class UserPrivacyAgreementDialog @JvmOverloads constructor(
    context: Context, @StyleRes themeResId: Int = 0
) : Dialog(context, themeResId) {

    //回调监听
    private var onClickListener: DialogInterface.OnClickListener? = null

    /**
     * Holds the last URL given to setLoadUrl.
     */
    private var loadUrl: String? = null

    init {
        setContentView(R.layout.user_privacy_agreement_dialog)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // Clearing the window background to transparent removes the default dialog frame around
        // the layout.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The which value passed is the tapped button's view id, so listeners tell
        // R.id.btAgreement apart from R.id.btAgreementCancle rather than using
        // DialogInterface.BUTTON_POSITIVE.
        findViewById<TextView>(R.id.btAgreement).onClick(onClick = {
            onClickListener?.onClick(this, findViewById<TextView>(R.id.btAgreement).id)
            dismiss()
        })
        findViewById<TextView>(R.id.btAgreementCancle).onClick(onClick = {
            onClickListener?.onClick(this, findViewById<TextView>(R.id.btAgreementCancle).id)
            dismiss()
        })
        // The scroll listener is attached once here, so the unlock check is active before any URL
        // is loaded.
        webViewScroolChangeListener()
    }

    /**
     * 加载用户协议URL
     */
    fun setLoadUrl(url: String): UserPrivacyAgreementDialog {
        loadUrl = url
        // This can run before show, because init has already set the content view.
        findViewById<ScrollWebView>(R.id.agrementWebView).loadUrl(loadUrl)
        return this
    }

    /**
     * 按钮点击事件方法
     */
    fun setPositionListener(onClickListener: DialogInterface.OnClickListener): UserPrivacyAgreementDialog {
        this.onClickListener = onClickListener
        return this
    }

    override fun show() {
        // Each show recomputes the size after super.show. On a 1080 by 1920 display the dialog
        // becomes 972 by 1440.
        super.show()
        val display: Display? = window?.windowManager?.defaultDisplay
        // 为获取屏幕宽、高
        val p: WindowManager.LayoutParams? = window?.attributes
        // 设置dialog宽度
        val point = Point()
        display?.getSize(point)
        p?.width = (point.x * 0.9).toInt()
        // 设置dialog高度为屏幕的0.75
        p?.height = (point.y * 0.75).toInt()
        window?.attributes = p
    }

    /**
     * 监听Web页面是否滚动到底部
     */
    private fun webViewScroolChangeListener() {
        findViewById<ScrollWebView>(R.id.agrementWebView).setOnCustomScroolChangeListener(object :
            ScrollWebView.ScrollInterface {
            override fun onSChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
                // 内容总高度与当前可见底部相差不足10时视为已滚动到底部
                val webScale: Float =
                    findViewById<ScrollWebView>(R.id.agrementWebView).contentHeight * findViewById<ScrollWebView>(
                        R.id.agrementWebView
                    ).scale
                // For example, contentHeight 2000 at scale 1.5 gives 3000, so scrollY + height above 2990
                // unlocks the agree button.
                if (webScale - findViewById<ScrollWebView>(R.id.agrementWebView).run { scrollY + height } < 10) {
                    // Neither branch ever hides the agree button again, so unlocking is one-way.
                    findViewById<TextView>(R.id.btAgreement)?.setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.btAgreementDisable).setVisibility(View.GONE)
                }
            }

            override fun onOverScrolled(
                scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean
            ) {
                // A vertical clamp at scrollY 0 is the top edge and is ignored. A clamp at any
                // other offset counts as reaching the end.
                if (scrollY != 0 && clampedY) {
                    findViewById<TextView>(R.id.btAgreement)?.setVisibility(View.VISIBLE)
                    findViewById<TextView>(R.id.btAgreementDisable).setVisibility(View.GONE)
                }
            }
        })
    }
}
