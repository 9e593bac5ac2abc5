package jp.soltara.tixpluslib.ticket

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A title that wraps at any character (no word-balanced breaks), so long names fill each line.
 */
class TextViewWrap @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        breakStrategy = Layout.BREAK_STRATEGY_SIMPLE
    }
}
