/*
 * A base fragment that gives its subclasses shared helpers: opening the browser, maps, LINE or
 * mail, sliding fragment swaps, rounded drawables and several Dialog builders. onCreate must run
 * before anything touches util, since the FragmentUtil is only made there. onCreateView loads the
 * preferences, observes the shared logout event for the view's lifetime and listens for the
 * positive button of the logout dialog, which leads to logout; onDestroyView removes that observer
 * again. Each method here that opens another app sets callOtherApp just before starting it.
 */
package jp.soltara.tixpluslib.ticket

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import jp.soltara.tixpluslib.FragmentUtil
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.ApiLogoutError
import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.helper.SoltaraHelper
import jp.soltara.tixpluslib.ticket.repository.BaseRepository
import jp.soltara.tixpluslib.ticket.web.WebViewBottomSheet

import androidx.core.content.ContextCompat

@Suppress("PrivatePropertyName")
open class BaseFragment : Fragment() {

    /**
     * Scoped to this fragment; supplies the logout dialog tag and execLogout.
     */
    private val baseViewModel: BaseViewModel by viewModels()

    private lateinit var _util: FragmentUtil
    val util get() = _util

    var mStatusBarHeight: Int = 0

    var preferences: SharedPreferences? = null

    /** Set while another app (browser, maps, LINE, mail) is opened from here, so coming back is no return from the background. */
    var callOtherApp = false

    fun openWebSoltara(@StringRes resId: Int) {
        // The stored id may hold several parts joined by "|"; only the first part goes into the
        // URL, e.g. "abc|def" gives "abc", and a null or empty id gives "".
        val oemUserId: String? = util.preferences.getString("emtg_oem_user_id", "")
        val idArray = (oemUserId?.split("|")?.dropLastWhile { it.isEmpty() })

        val baseUrl =
            if (util.preferences.getString("emtg_KEY_SDK_HOST", null).toString().contains("dev"))
                resources.getString(R.string.soltara_web_domain_dev)
            else
                resources.getString(R.string.soltara_web_domain_prod)

        // The URL is built in two passes: the resId string is first formatted with baseUrl, then
        // that result is formatted again with the id.
        @SuppressLint("StringFormatInvalid")
        val url = String.format(
            resources.getString(resId, baseUrl),
            if (!oemUserId.isNullOrEmpty()) {
                idArray!![0]
            } else ""
        )
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        callOtherApp = true
        startActivity(intent)
    }

    /**
     * An entering fragment slides up, with a different animation when it replaces this fragment's
     * own container; going back slides it down. Since the replace is on the back stack, back
     * undoes it.
     */
    fun showUpFragment(
        containerId: Int, replaceToFragment: Fragment, backStackName: String? = null
    ) {
        parentFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                if (containerId == id) R.anim.slide_in_up_fragment_tix
                else R.anim.slide_in_up_tix,
                R.anim.slide_dont_move_tix,
                R.anim.slide_dont_move_tix,
                R.anim.slide_out_down_tix
            )
            replace(containerId, replaceToFragment)
            addToBackStack(backStackName)
            commit()
        }
    }

    fun isOnline(): Boolean {
        return BaseRepository().isOnline(requireContext())
    }

    /**
     * A filled rectangle with rounded corners, radius in pixels and fill as a color int.
     */
    fun makeOriginalShape(radius: Float, fill: Int): Drawable {
        return GradientDrawable().apply {
            mutate()
            shape = GradientDrawable.RECTANGLE
            cornerRadius = radius
            setColor(fill)
        }
    }

    fun onConcertDetailsButtonClick(concertDetails: String?) {
        // Null or empty details show nothing; otherwise the text goes to the sheet as HTML under
        // the concert details header.
        if (concertDetails.isNullOrEmpty()) return
        val bottomSheet = WebViewBottomSheet()
        val header = getString(R.string.concert_details_header_text)
        bottomSheet.arguments = bottomSheet.getDefaultArguments(concertDetails, header).apply {
            putBoolean("isHTMLString", true)
        }
        bottomSheet.show(parentFragmentManager)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _util = FragmentUtil(this)
    }

    /**
     * Only ApiLogoutError results show the logout dialog; any other result is ignored.
     */
    @Suppress("DEPRECATION")
    private val onLogoutObserver = EventObserver<ApiResult> { result ->
        if (result is ApiLogoutError) {
            util.showLogoutDialog(result)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        preferences =
            requireContext().getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)

        // Bound to viewLifecycleOwner so it lasts only as long as the view; onDestroyView removes
        // it explicitly as well.
        SoltaraHelper.onLogout.observe(viewLifecycleOwner, onLogoutObserver)
        // OK on the logout dialog shown for this fragment (util.showLogoutDialog). The fragments
        // that take their own dialogs' results set their listener in its place later, and log out
        // there.
        setFragmentResultListener(javaClass.name + "dialog_positive_button") { _, result ->
            if (Dialog.getDialogTag(result) == baseViewModel.logout) {
                val bundle = Dialog.getPassThroughBundle(result)
                logout(bundle?.getInt("err_code"), bundle?.getString("transfer_url"))
            }
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /** Ends the session (execLogout) and shows the login page (the transfer URL, else the site's). */
    fun logout(errCode: Int?, transferUrl: String?) {
        baseViewModel.execLogout(errCode)
        util.openLoginWebView(transferUrl)
    }

    override fun onDestroyView() {
        SoltaraHelper.onLogout.removeObserver(onLogoutObserver)
        super.onDestroyView()
    }

    companion object {
        const val ARG_KEY_ORDER_NO = "orderNo"
        /**
         * Shared by every instance; range must be assigned before updateLayout runs, or the
         * lateinit read throws.
         */
        var scale: Float = 0.0f
        lateinit var range: Point
    }

    fun openMapApp(latitude: String?, longitude: String?) {
        // Either coordinate null or empty opens nothing; the link centres the map at zoom 17.
        if(latitude.isNullOrEmpty() || longitude.isNullOrEmpty()) return
        val mapIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://www.google.com/maps/@$latitude,$longitude,17z")
        )
        callOtherApp = true
        ContextCompat.startActivity(requireContext(), mapIntent, null)
    }

    fun openLineApp(message: String?) {
        val lineMessage = try {
            URLEncoder.encode(message.orEmpty(), "utf-8")
        } catch (e: UnsupportedEncodingException) {
            ""
        }

        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("line://msg/text/${String.format("%s %s", lineMessage, "")}")
        callOtherApp = true
        ContextCompat.startActivity(requireContext(), intent, null)
    }

    fun openMailApp(message: String?) {
        // SENDTO with a bare mailto: leaves the recipient empty; the text gets one trailing space.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_TEXT, String.format("%s %s", message, ""))
        callOtherApp = true
        ContextCompat.startActivity(requireContext(), intent, null)

    }

    fun setVaccinateDialog() {
        val message = resources.getString(R.string.dialog_msssage_vaccinate_regisster)
        val yes = resources.getString(R.string.dialog_button_register)
        val no = resources.getString(R.string.dialog_button_afterwords_tix)

        // The dialog is given this class's name, with "vaccineRegister" as both its dialog tag and
        // fragment tag.
        val dialog = Dialog(this::class.java.name)
        dialog.setDialogText("vaccineRegister", "", message, yes, no, requireContext())
        dialog.show(parentFragmentManager, "vaccineRegister")
    }

    fun showContactDialog(messageItem: List<String>) {
        // Needs at least four items, filled into the message in order; fewer throw an index error.
        val message =
            String.format(
                getString(R.string.sent_companion_message),
                messageItem[0],
                messageItem[1],
                messageItem[2],
                messageItem[3]
            )
        val shareDialog = ShareDialogFragment().createInstance(
            getString(R.string.share_dialog_title),
            "",
            message,
            null,
            ""
        )
        // Not cancelable, so it closes only through its own buttons.
        shareDialog.isCancelable = false
        shareDialog.show(parentFragmentManager, "contact")
    }

    fun showDistributionDialog(tag: String) {
        var message = ""
        var yes = ""
        var no = ""
        // Only two tags fill in text; any other tag shows a dialog with empty message and buttons.
        // "returnDistributionSuccess" leaves the negative button empty.
        if (tag == "returnButtonClick") {
            message = resources.getString(R.string.dialog_message_return_distribution)
            yes = resources.getString(R.string.dialog_button_ok_tix)
            no = resources.getString(R.string.dialog_button_cancel_tix)
        }
        if (tag == "returnDistributionSuccess") {
            message = resources.getString(R.string.dialog_message_returned_ticket)
            yes = resources.getString(R.string.dialog_button_ok_tix)
        }
        val dialog = Dialog(this::class.java.name)
        dialog.setDialogText(tag, "", message, yes, no, requireContext())
        dialog.show(parentFragmentManager, tag)
    }

    fun showFacePicNoticeDialog() {
        // The stored value is split on commas: item 0 picks the tag, 1 is the message, 3 and 4 the
        // buttons, item 2 unused here. A non-empty list with fewer than five items throws.
        val messageList =
            util.preferences.getString("emtg_key_face_pic_message", null)?.split(",")
        if (!messageList.isNullOrEmpty()) {
            val message = messageList[1]
            val yes = messageList[3]
            val no = messageList[4]
            // Codes 851, 853 and 857 give the "facePicRegister" tag; any other code gives
            // "facePic".
            val tag =
                if (messageList[0] == "851" || messageList[0] == "853" || messageList[0] == "857")
                    "facePicRegister"
                else
                    "facePic"
            val dialog = Dialog(this::class.java.name)
            dialog.setDialogText(tag, "", message, yes, no, requireContext())
            dialog.show(parentFragmentManager, tag)

        }
    }

    fun updateLayout(view: View) {
        // The view's parent must be a ConstraintLayout, or the cast throws.
        val layoutParams =
            view.layoutParams as ConstraintLayout.LayoutParams

        // Left and top margins come from range; the bottom margin is the share of the height cut
        // by scale, e.g. scale 0.8 and height 500 give (1 - 0.8) * 500 = 100.
        layoutParams.setMargins(
            range.x,
            range.y,
            0,
            ((1 - scale) * view.height).toInt()
        )
        view.layoutParams = layoutParams
    }
}
