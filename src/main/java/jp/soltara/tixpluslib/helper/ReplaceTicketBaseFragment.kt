/*
 * Adds one child fragment into its inflated layout, choosing between a ticket list and a login web
 * view. The "url" argument is read into url, then the language code, project code and login state
 * stored in preferences decide which child replaceTicketSDK adds through parentFragmentManager. A
 * restored instance adds nothing, because the fragment manager brings back the child it already
 * had.
 */
package jp.soltara.tixpluslib.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.commit

import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.ticket.BaseFragment
import jp.soltara.tixpluslib.ticket.list.TicketListParentFragment
import jp.soltara.tixpluslib.ticket.web.LoginWebViewFragment

class ReplaceTicketBaseFragment: BaseFragment() {

    var url: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val view: View? = inflater.inflate(R.layout.fragment_ticket_replace_base, container, false)

        // A missing argument or bundle gives the text "null" here, not an empty string, because
        // toString on a null String? returns "null".
        url = arguments?.getString("url").toString()

        // ticket_replace_base_fragmentにフラグメントを配置.引数にURLをセット (a restored base has its restored child already)
        if (savedInstanceState == null) replaceTicketSDK()

        return view
    }

    /**
     * Exactly one child is added per call, and the add runs after onCreateView returns, because
     * commit is asynchronous.
     */
    private fun replaceTicketSDK() {
        // 言語コードとプロジェクトコードを取得
        val languageCode = preferences?.getString(SoltaraHelperPlugin.EMTG_KEY_LANG_CODE,"")
        val projectCode = preferences?.getString(SoltaraHelperPlugin.EMTG_PROJECT_CODE,"")

        // The ticket list is shown only when the login check passes and the URL carries no "?url="
        // part. For example, a URL ending in "?url=abc" always goes to the login web view, even
        // for a logged-in user.
        if(checkLoginInformation(languageCode, projectCode)
            && !url.contains("?url=")) {
            parentFragmentManager.commit{
                add(R.id.ticket_replace_base_fragment, TicketListParentFragment().also {
                    it.arguments = Bundle().also{ args ->
                        args.putString("scheme", url)
                        // The URL is passed under "scheme" here, while the login branch passes it
                        // under "url".
                        args.putBoolean("ticketTab", true)
                    }
                }, null)
            }
        }
        else {
            parentFragmentManager.commit{
                add(R.id.ticket_replace_base_fragment, LoginWebViewFragment().also {
                    it.arguments = Bundle().also{ args ->
                        args.putString("url", url)
                    }
                }, null)
            }
        }
    }

    /**
     * Returns true only when every condition holds: both codes match the stored ones, a user ID
     * and a login session ID are stored and non-empty, and both flags are stored as the exact
     * string "true". Missing flags default to "false", so an unset flag fails the check.
     */
    private fun checkLoginInformation(langCode: String?, projectCode: String?): Boolean {

        // SharedPreferencesから言語コード、プロジェクトコード、ユーザID、ログインセッションID、smsFinish、showTicketListを取得
        val currentLangCode: String? = preferences?.getString(SoltaraHelperPlugin.EMTG_KEY_LANG_CODE, "")
        val currentPCode: String? = preferences?.getString(SoltaraHelperPlugin.EMTG_PROJECT_CODE, "")
        val userId: String? = preferences?.getString(SoltaraHelperPlugin.EMTG_KEY_USER_ID, "")
        val loginSessionId: String? = preferences?.getString(SoltaraHelperPlugin.EMTG_LOGIN_SESSION_ID, "")
        val smsFinish: String? = preferences?.getString(SoltaraHelperPlugin.CALLBACK_KEY_SMS_FINISH, "false")
        val showTicketList: String? = preferences?.getString(SoltaraHelperPlugin.IS_SHOW_TICKET_LIST, "false")
        return (
                langCode == currentLangCode
                        && projectCode == currentPCode
                        && !userId.isNullOrEmpty()
                        && !loginSessionId.isNullOrEmpty()
                        && smsFinish == "true"
                        && showTicketList == "true")

    }
}
