package jp.soltara.tixpluslib.helper

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import jp.soltara.tixpluslib.Application
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.ticket.BaseFragment
import jp.soltara.tixpluslib.ticket.Event

/**
 * The app's way into the ticket library: openWebView shows the ticket list, the my page or a
 * login page in a container of the app's layout.
 */
class SoltaraHelper(private val fragmentManager: FragmentManager?, private val context: Context) {

    constructor(context: Context) : this(null, context)

    fun setOnLoadInterface(listener: SoltaraHelperInterface.OnLoadInterface?) {
        onLoadInterface = listener
    }

    fun setPluginInterface(listener: SoltaraHelperInterface.PluginInterface?) {
        pluginInterface = listener
    }

    /**
     * url: a scheme URL, myapp:///ticketsdk/<page>/<project>[?...]; "myticket" opens the ticket
     * list, "ipass_login" a login page, any other the my page; a URL of another form (the app's
     * ticket links) opens the ticket list. args: extra arguments for the page.
     * scale and range place the library's pages in the container (BaseFragment.updateLayout).
     */
    fun openWebView(
        container: ViewGroup, args: Bundle?, url: String, scale: Float, range: Point, homeUrl: String,
        langCode: String, appVersion: String, projectCode: String
    ) {
        BaseFragment.scale = scale
        BaseFragment.range = range
        val host = context.getString(R.string.tix_sdk_host).ifEmpty { homeUrl }
        context.getSharedPreferences(SoltaraHelperPlugin.EMTG_PREFERENCES, Context.MODE_PRIVATE).edit {
            putString(SoltaraHelperPlugin.EMTG_KEY_SDK_HOST, host)
            putString(SoltaraHelperPlugin.EMTG_KEY_LANG_CODE, langCode)
            putString(SoltaraHelperPlugin.EMTG_KEY_APP_VERSION, appVersion)
            putString(SoltaraHelperPlugin.EMTG_PROJECT_CODE, projectCode)
        }
        // once per application: a second init would replace the database and onLogout
        if (initializedFor !== context.applicationContext) {
            Application().init(context.applicationContext)
            initializedFor = context.applicationContext
        }
        val page = when {
            url.contains("myticket") -> ReplaceTicketBaseFragment()
            url.contains("ipass_login") -> ReplaceContentsBaseFragment()
            url.contains("ticketsdk") -> ReplaceMypageBaseFragment()
            // the app's own ticket links (a push or custom scheme, stored by TicketNavigator)
            else -> ReplaceTicketBaseFragment()
        }
        page.arguments = Bundle(args ?: Bundle()).apply { putString("url", url) }
        if (container.id == View.NO_ID) container.id = View.generateViewId()
        val manager = fragmentManager ?: (context as FragmentActivity).supportFragmentManager
        // pages a previous call left in the library's containers go with it
        val containers = listOf(R.id.ticket_replace_base_fragment, R.id.mypage_replace_base_fragment,
            R.id.contents_replace_base_fragment)
        manager.beginTransaction().apply {
            manager.fragments.filter { it.id in containers }.forEach { remove(it) }
            replace(container.id, page)
        }.commit()
    }

    companion object {
        private var initializedFor: Context? = null

        var onLoadInterface: SoltaraHelperInterface.OnLoadInterface? = null
        var pluginInterface: SoltaraHelperInterface.PluginInterface? = null

        val onLogout: LiveData<Event<ApiResult>> get() = Application.onLogout

        /** The user's country/member prefix of the OEM user id ("<pmid>|..."). */
        val pmid: String
            get() = Application.appContext.getSharedPreferences(SoltaraHelperPlugin.EMTG_PREFERENCES, Context.MODE_PRIVATE)
                .getString(SoltaraHelperPlugin.EMTG_OEM_USER_ID, "")?.substringBefore("|") ?: ""

        var defineKey: String? = null
        var oemUserId: String? = null
    }
}
