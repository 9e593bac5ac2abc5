package jp.soltara.tixpluslib

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.bumptech.glide.Glide
import jp.soltara.tixpluslib.api.dataclass.ApiCommonError
import jp.soltara.tixpluslib.api.dataclass.ApiLogoutError
import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.api.dataclass.DefaultProjectColor
import jp.soltara.tixpluslib.helper.SoltaraHelper
import jp.soltara.tixpluslib.helper.SoltaraHelperPlugin
import jp.soltara.tixpluslib.ticket.Dialog
import jp.soltara.tixpluslib.ticket.EventObserver
import jp.soltara.tixpluslib.ticket.web.LoginWebViewFragment

/**
 * What the library's fragments and sheets share: the stored keys, the project colours and the
 * common dialogs.
 */
class FragmentUtil(private val fragment: Fragment) {

    val preferences: SharedPreferences
        get() = fragment.requireContext().getSharedPreferences(SoltaraHelperPlugin.EMTG_PREFERENCES, Context.MODE_PRIVATE)

    /** Whether url is a page of the ticket host: the user's keys and session are for its pages alone. */
    fun isSdkHostPage(url: String?): Boolean {
        val host = Uri.parse(preferences.getString(SoltaraHelperPlugin.EMTG_KEY_SDK_HOST, ""))
        val page = Uri.parse(url ?: "")
        return host.authority != null && page.scheme == host.scheme && page.authority == host.authority
    }

    fun getWindowHeight(): Int = fragment.resources.displayMetrics.heightPixels

    fun getColorByResources(@ColorRes id: Int): Int = ContextCompat.getColor(fragment.requireContext(), id)

    /** "RRGGBB" as a colour, or null when absent or not a colour */
    private fun parse(code: String?): Int? =
        if (code.isNullOrEmpty()) null else try { Color.parseColor("#$code") } catch (e: IllegalArgumentException) { null }

    /** The project's body colour (the stamp background on the ticket pages), null when it has none. */
    fun setProjectBackgroundColor(screen: String): Int? = parse(preferences.getString(
        if (screen == "ticketList") SoltaraHelperPlugin.BODY_COLOR else SoltaraHelperPlugin.STAMP_BACKGROUND, null))

    fun setNavigationColor(background: Int?, screen: String): Int =
        parse(preferences.getString(SoltaraHelperPlugin.TAB_BACKGROUND, null)) ?: background
            ?: parse(DefaultProjectColor.BACKGROUND.code)!!

    fun setNavigationTextColor(screen: String): Int = parse(preferences.getString(
        if (screen == "ticketList") SoltaraHelperPlugin.TAB_TEXT else SoltaraHelperPlugin.STAMP_HEADER_TEXT, null))
        ?: parse(DefaultProjectColor.TEXT.code)!!

    fun setProjectButtonBackgroundColor(code: String?): Int = parse(code) ?: parse(DefaultProjectColor.BACKGROUND.code)!!

    fun setProjectButtonTextColor(code: String?): Int = parse(code) ?: parse(DefaultProjectColor.TEXT.code)!!

    /** Shows the collection-list button when the project has a collection list. */
    fun setCollectionListButton(root: View, flag: Boolean): View =
        root.findViewById<View>(R.id.collection_list_button).apply { visibility = if (flag) View.VISIBLE else View.GONE }

    fun setBackButton(view: View, visible: Boolean): View =
        view.findViewById<View>(R.id.back_button).apply { visibility = if (visible) View.VISIBLE else View.GONE }

    private val logoutObserver = EventObserver<ApiResult> { if (it is ApiLogoutError) showLogoutDialog(it) }

    fun addLogoutObserver() = SoltaraHelper.onLogout.observe(fragment.viewLifecycleOwner, logoutObserver)

    fun removeLogoutObserver() = SoltaraHelper.onLogout.removeObserver(logoutObserver)

    private fun dialog(tag: String, title: String, message: String, positive: String, negative: String = "") =
        Dialog(fragment.javaClass.name).apply {
            setDialogText(tag, title, message, positive, negative, fragment.requireContext())
        }

    /** Its OK button comes back as the "logout" tag with err_code and transfer_url. */
    fun showLogoutDialog(error: ApiLogoutError) {
        val dialog = dialog("logout", "", fragment.getString(R.string.tix_logout_message),
            fragment.getString(R.string.dialog_button_ok_tix))
        dialog.isCancelable = false
        dialog.passThroughBundle = android.os.Bundle().apply {
            putInt(SoltaraHelperPlugin.LOGOUT_DIALOG_ERROR_CODE, error.errCode)
            putString(SoltaraHelperPlugin.LOGOUT_DIALOG_TRANSFER_URL, error.transferUrl)
        }
        dialog.show(fragment.parentFragmentManager, "logout")
    }

    fun showPassCodeErrorDialog() =
        dialog("passCodeError", "", fragment.getString(R.string.dialog_message_pass_code_error),
            fragment.getString(R.string.dialog_button_ok_tix)).show(fragment.parentFragmentManager, "passCodeError")

    /** Its OK button comes back as the "vaccineLock" tag: the ticket is locked again. */
    fun showVaccineLockDialog() =
        dialog("vaccineLock", "", fragment.getString(R.string.dialog_message_vaccine_lock),
            fragment.getString(R.string.dialog_button_ok_tix), fragment.getString(R.string.dialog_button_cancel_tix))
            .show(fragment.parentFragmentManager, "vaccineLock")

    /** The ticket's warning before entry; OK ("warningMessage") goes on to the entry screen. */
    fun showWarningMessageDialog(text: String) =
        dialog("warningMessage", "", text, fragment.getString(R.string.dialog_button_ok_tix),
            fragment.getString(R.string.dialog_button_cancel_tix)).show(fragment.parentFragmentManager, "warningMessage")

    /** Shows the vaccination certificate over the page (its vaccine_view_frame); a tap closes it. */
    fun setCertificateView(view: View, url: String?, name: String?) {
        val frame = view.findViewById<FrameLayout>(R.id.vaccine_view_frame)
        val context = fragment.requireContext()
        frame.removeAllViews()
        frame.addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.WHITE)
            addView(ImageView(context).also { Glide.with(fragment).load(url).into(it) },
                LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
            addView(TextView(context).apply { text = name; gravity = Gravity.CENTER; setPadding(0, 24, 0, 24) })
        })
        frame.visibility = View.VISIBLE
        frame.setOnClickListener { it.visibility = View.GONE }
    }

    fun showErrorDialogByApi(error: ApiCommonError) =
        dialog("apiError", error.title, error.message, fragment.getString(R.string.dialog_button_ok_tix))
            .show(fragment.parentFragmentManager, "apiError")

    /**
     * Shows the login page in place of the ticket screens (the library's container, the one this
     * fragment is in or the one its own view holds), or in this fragment's own container.
     */
    fun openLoginWebView(url: String?) {
        var page: Fragment? = fragment
        while (page != null && page.id != R.id.ticket_replace_base_fragment) page = page.parentFragment
        val target = page ?: fragment
        val holds = page == null && fragment.view?.findViewById<View>(R.id.ticket_replace_base_fragment) != null
        target.parentFragmentManager.commit {
            replace(if (holds) R.id.ticket_replace_base_fragment else target.id,
                LoginWebViewFragment().also { it.arguments = android.os.Bundle().apply { putString("url", url) } })
        }
    }
}
