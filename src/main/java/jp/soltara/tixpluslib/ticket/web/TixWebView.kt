package jp.soltara.tixpluslib.ticket.web

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.webkit.WebView

/**
 * 戻るキーでページ履歴を戻る WebView。
 *
 */
class TixWebView : WebView {
    constructor(context: Context) : super(context) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
    }
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyle,
        defStyleRes
    ) {
    }

    /**
     * Back is always consumed, even with no history. It never reaches the parent view. A press goes
     * back one page, on its key-up.
     */
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        event?.also {
            when (it.keyCode) {
                KeyEvent.KEYCODE_BACK -> {

                    // バックスタックがあれば戻す
                    if (it.action == KeyEvent.ACTION_UP && this.canGoBack()) {
                        this.goBack()
                    }

                    return true
                }
            }
        }

        // Every key except back keeps the default WebView handling.
        return super.dispatchKeyEvent(event)
    }
}
