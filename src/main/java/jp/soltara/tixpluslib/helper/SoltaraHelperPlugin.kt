/*
 * Holds the shared preference file name and the key strings used with it.
 * ReplaceTicketBaseFragment and SoltaraMyPageAPIHelper look up the language code, project code,
 * login and menu cache entries by these keys. Both sides must use the same constant, or a read
 * will see the default value instead of what was written.
 */
package jp.soltara.tixpluslib.helper

class SoltaraHelperPlugin {
    companion object {
        const val EMTG_KEY_SDK_HOST = "emtg_KEY_SDK_HOST"
        const val EMTG_KEY_APP_VERSION = "emtg_KEY_APP_VERSION"
        const val KEY_CHECK_ENTTIME = "KEY_check_enttime"
        const val RECEIVE_BUTTON_TEXT = "receive_button_text"
        const val RECEIVE_BUTTON_BACKGROUND = "receive_button_background"
        const val MAIN_BUTTON_TEXT = "main_button_text"
        const val MAIN_BUTTON_BACKGROUND = "main_button_background"
        const val BODY_COLOR = "body_color"
        const val STAMP_BACKGROUND = "stamp_background"
        const val STAMP_HEADER_TEXT = "stamp_header_text"
        const val TAB_BACKGROUND = "tab_background"
        const val TAB_TEXT = "tab_text"
        const val COLOR_UPDATE_AT = "color_updated_at"
        const val EMTG_STAMP_LOGS = "emtg_stamp_logs"

        /**
         * The stored value is compared with the string "true", so it must be saved as a string and
         * not as a boolean.
         */
        const val CALLBACK_KEY_SMS_FINISH = "smsFinish"
        /**
         * SoltaraMyPageAPIHelper opens this file by name with MODE_PRIVATE.
         */
        const val EMTG_PREFERENCES = "EmtgPreferences"
        const val EMTG_KEY_TERMINAL = "emtg_key_terminal"
        const val EMTG_KEY_USER_ID =
            "emtg_key_user_id"
        const val EMTG_OEM_USER_ID = "emtg_oem_user_id"
        const val EMTG_KEY_LANG_CODE = "emtg_key_lang_code"
        const val EMTG_PROJECT_CODE = "emtg_project_code"
        const val EMTG_LOGIN_SESSION_ID = "emtg_login_session_id"
        const val EMTG_APP_AID = "APP-AID"
        const val EMTG_APP_UID = "APP-UID"
        /**
         * myPageAPIResult writes the raw JSON text of a successful my page response under this
         * key.
         */
        const val EMTG_KEY_MENU_CACHE = "emtg_key_menu_cache"
        /** The my page API's domain; unset: the domain settings (R.string.mypage_api_domain*). */
        const val EMTG_KEY_MYPAGE_API_DOMAIN = "emtg_KEY_MYPAGE_API_DOMAIN"
        /**
         * Like smsFinish, this must be stored as the string "true" for the ticket list to be
         * chosen.
         */
        const val IS_SHOW_TICKET_LIST = "showTicketList"

        //log-out
        const val LOGOUT_DIALOG_ERROR_CODE = "err_code"
        const val LOGOUT_DIALOG_TRANSFER_URL = "transfer_url"
    }
}
