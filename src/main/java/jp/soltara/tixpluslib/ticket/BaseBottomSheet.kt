package jp.soltara.tixpluslib.ticket

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import jp.soltara.tixpluslib.Application
import jp.soltara.tixpluslib.FragmentUtil
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.ApiCommonError
import jp.soltara.tixpluslib.api.dataclass.ApiLogoutError
import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.api.dataclass.ApiSuccess
import kotlinx.coroutines.launch

/**
 * Shows at most one sheet at a time across every subclass, because the guard flag lives in the
 * companion object.
 */
open class BaseBottomSheet : BottomSheetDialogFragment() {

    private lateinit var _util: FragmentUtil
    val util get() = _util

    override fun getTheme(): Int {
        return R.style.RoundBottomSheetDialogTheme
    }

    open fun initBottomSheet(view: View, behavior: BottomSheetBehavior<FrameLayout>?) {
        val height = util.getWindowHeight()

        // Bottom Sheet 初期設定
        behavior?.apply {
            // State and peekHeight are applied only when arguments are set; the view below is
            // sized to the window height either way.
            arguments?.let {
                state = it.getInt(ARG_SHEET_STATE, BottomSheetBehavior.STATE_EXPANDED)
                peekHeight = height
            }
        }
        // View の高さを設定
        val param = view.layoutParams
        param.height = height
        view.layoutParams = param
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _util = FragmentUtil(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the shared flag so the next show() call can open a sheet.
        isCreated = false
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBottomSheet(view, getBottomSheetBehavior())
    }

    /**
     * Null until the dialog exists or when it is not a BottomSheetDialog.
     */
    fun getBottomSheetBehavior(): BottomSheetBehavior<FrameLayout>? {
        return (dialog as? BottomSheetDialog)?.behavior
    }

    /**
     * An entry sheet's call (a stamp): once it went through and isStamped says so, the page hears
     * resultKey with isStamped and the sheet closes; an error shows its dialog, a logout the
     * page's logout dialog. onDone runs when the sheet stays.
     */
    fun finishEntry(resultKey: String, call: suspend () -> ApiResult, isStamped: () -> Boolean, onDone: () -> Unit) {
        lifecycleScope.launch {
            val result = call()
            if (result is ApiSuccess && isStamped()) {
                setFragmentResult(resultKey, bundleOf("isStamped" to true))
                dismiss()
            } else if (result is ApiLogoutError) {
                Application.onLogout.value = Event(result)
                dismiss()
            } else {
                if (result is ApiCommonError) util.showErrorDialogByApi(result)
                onDone()
            }
        }
    }

    open fun show(manager: FragmentManager) {
        // A manager whose state is saved (the app went to the background, e.g. during a delayed
        // show) can't add the sheet: the flag is not taken, or it would block every later sheet.
        if (!manager.isStateSaved && reserveCreate()) {
            show(manager, TAG)
        }
    }

    companion object {
        const val TAG = "BaseBottomSheet"
        const val ARG_SHEET_STATE = "bottom_sheet_state"

        private var isCreated = false

        /**
         * Returns true and takes the flag only when no sheet holds it.
         */
        fun reserveCreate(): Boolean {
            return if (isCreated) {
                false
            } else {
                isCreated = true
                true
            }
        }
    }
}
