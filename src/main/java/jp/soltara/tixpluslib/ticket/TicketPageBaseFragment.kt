/*
 * Runs a ticket page base fragment that ties a subclass's view model to a send web view, a
 * bottom-sheet web page and confirm dialogs. onCreateView must run before onViewCreated: it caches
 * the view model and the order number that later steps read. View model events drive three paths.
 * A send event starts a web view through a lifecycle observer. A cancel-button event opens a
 * confirm dialog, and its OK result goes back to the view model. A canceled event opens a notice,
 * and its OK result pops the back stack.
 */
package jp.soltara.tixpluslib.ticket

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.database.table.Tickets
import jp.soltara.tixpluslib.ticket.web.WebViewBottomSheet

abstract class TicketPageBaseFragment(): BaseFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var ticketPageBaseViewModel: TicketPageBaseViewModel
    /**
     * Prefix given to every Dialog built here and to the result key in onViewCreated; the two uses
     * must stay equal.
     */
    private val dialogOptionTag = "TicketPageBaseFragment"
    lateinit var orderNo: String
    /**
     * Replaced by a new observer on each send click.
     */
    private lateinit var observer: CustomLifecycleObserver

    /**
     * Called once per onCreateView, and the result is cached in ticketPageBaseViewModel.
     */
    abstract fun getViewModel(): TicketPageBaseViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        ticketPageBaseViewModel = getViewModel()
        // A missing argument or null arguments gives the text "null" through toString() instead of
        // failing.
        orderNo = arguments?.getString("orderNo").toString()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Picks the base URL three ways. A memocolle flag of 1 gives the fixed "lc" type. Otherwise a
     * non-empty privilege URL is used as it is. Only when both fail does the project code choose
     * between the two literal types.
     */
    fun onPrivilegeButtonClick(tickets: Tickets) {
        var url = ""
        val userKey = util.preferences.getString("emtg_key_user_id", "")
        val projectCode = util.preferences.getString("emtg_project_code", "").toString()
        val host = util.preferences.getString("emtg_KEY_SDK_HOST", "").toString()
        if (tickets.mst_ticket_is_new_memocolle == 1) {
            url = host + resources.getString(R.string.memocolle_url) + projectCode + "?type=" + "lc"
        } else {
            val privilegeUrl = tickets.mst_ticket_privilege_url
            if (!privilegeUrl.isNullOrEmpty()) {
                url = privilegeUrl
            } else {
                val memocolleType = if (projectCode == "kobukuro") "mc&sid=kobukuro" else "aws"
                url = host + resources.getString(R.string.memocolle_url) + projectCode + "?type=" + memocolleType
            }
        }

        // Any query of the base URL is appended after the concert and user parameters
        val splitUrlList = url.split('?')
        // Only the text between the first and second '?' is kept. For example, "A?type=aws" with
        // concert 7 and user U becomes "A?concert_id=7&user_id=U&type=aws", and a plain "A"
        // becomes "A?concert_id=7&user_id=U".
        val splitUrl = if (splitUrlList.size > 1 && !splitUrlList[1].isNullOrEmpty()) {
            "&" + splitUrlList[1]
        } else {
            ""
        }

        val memocolleUrl = splitUrlList[0]
        val concertId = tickets.mst_concert_id
        url = memocolleUrl + "?concert_id=" + concertId + "&user_id=" + userKey + splitUrl

        val modal = WebViewBottomSheet()
        val modalTitle = getString(R.string.memocolle_modal_title)
        // The is_displaying_memocolle flag is added on top of the default arguments before they
        // are set on the sheet.
        val bundle = modal.getDefaultArguments(url, modalTitle)
        bundle.putBoolean(getString(R.string.is_displaying_memocolle), true)
        modal.arguments = bundle
        modal.show(parentFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        // Clears the inherited callOtherApp flag each time the fragment comes back to the
        // foreground.
        callOtherApp = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bound to viewLifecycleOwner, so these observers stop with the view and are registered
        // again when it is recreated.
        ticketPageBaseViewModel.onSendButton.observe(viewLifecycleOwner, EventObserver{
            onSendButtonClick(it)
        })
        ticketPageBaseViewModel.onTicketSendCancelButtonClick.observe(viewLifecycleOwner, EventObserver{
            showTicketSendCancelButtonDialog(it)
        })
        ticketPageBaseViewModel.onTicketSendCanceled.observe(viewLifecycleOwner, EventObserver{ blurTag ->
            showTicketSendCanceledDialog(blurTag)
        })

        // Handles only results stored under dialogOptionTag plus "dialog_positive_button". Both
        // dialogs below are built with dialogOptionTag.
        setFragmentResultListener(dialogOptionTag + "dialog_positive_button") { _, bundle ->
            val passThrough: Bundle? = Dialog.getPassThroughBundle(bundle)
            val tag = Dialog.getDialogTag(bundle)
            // Each dialog's tag is the text of a string resource, as set by the two dialogs below.
            // So the text is matched here against the same resources. Tags that match neither group are
            // ignored.
            when (tag) {
                resources.getString(R.string.blur_button_trading_cancel),
                resources.getString(R.string.blur_button_shared_cancel),
                resources.getString(R.string.blur_button_distribution_cancel),
                -> {
                    // When no pass-through bundle comes back, nothing reaches the view model.
                    passThrough?.let{
                        // The arguments must follow the key order written in
                        // showTicketSendCancelButtonDialog. A missing
                        // int reads as 0, and a missing array or string throws at the !! calls.
                        ticketPageBaseViewModel.onTicketSendCancelButtonPositive(
                            TicketPageBaseViewModel.BlurButtonInfo(
                                passThrough.getInt(getString(R.string.bundle_key_ticket_position)),
                                passThrough.getInt(getString(R.string.bundle_key_ticket_dialog_tag)),
                                passThrough.getIntArray(getString(R.string.bundle_key_ticket_target_ids))!!,
                                passThrough.getString(getString(R.string.bundle_key_ticket_tguard_id))!!,
                                passThrough.getInt(getString(R.string.bundle_key_ticket_cid)),
                                passThrough.getInt(getString(R.string.bundle_key_ticket_precede_id)),
                                passThrough.getString(getString(R.string.bundle_key_ticket_order_no))!!,
                            )
                        )
                    }
                }
                // OK on a canceled notice posts an empty "distribution_cancel_end" result, then
                // leaves this page by popping the parent's back stack.
                resources.getString(R.string.blur_trading_canceled),
                resources.getString(R.string.blur_shared_canceled),
                resources.getString(R.string.blur_distribution_canceled),
                -> {
                    setFragmentResult("distribution_cancel_end", bundleOf())
                    parentFragmentManager.popBackStack()
                }
            }
        }
    }

    /**
     * Passes the list to the view model unchanged; E has no bound here.
     */
    fun <E> updateSentUserTicket(tickets: List<E>) {
        ticketPageBaseViewModel.onSent(tickets)
    }

    private fun onSendButtonClick(url: String) {
        // requireActivity throws if the fragment is detached. The new observer is added to this
        // fragment's lifecycle before the web view starts with the cached orderNo.
        val registry = requireActivity().activityResultRegistry
        observer = CustomLifecycleObserver(registry, this)
        lifecycle.addObserver(observer)
        observer.startSendWebView(orderNo, url)
    }

    private fun showTicketSendCancelButtonDialog(blurButtonInfo: TicketPageBaseViewModel.BlurButtonInfo) {
        var message = ""
        // The ticket count picks the message. Three tkids with the trading tag give
        // dialog_message_trade_all_cancel, and one gives dialog_message_trade_cancel.
        val moreThanOne = blurButtonInfo.tkids.size > 1
        // A tag outside these three leaves the message empty, and the dialog still shows.
        when (blurButtonInfo.tag) {
            R.string.blur_button_trading_cancel -> {
                message = resources.getString(if (moreThanOne) R.string.dialog_message_trade_all_cancel else R.string.dialog_message_trade_cancel)
            }
            R.string.blur_button_shared_cancel -> {
                message = resources.getString(if (moreThanOne) R.string.dialog_message_share_all_cancel else R.string.dialog_message_share_cancel)
            }
            R.string.blur_button_distribution_cancel -> {
                message = resources.getString(if (moreThanOne) R.string.dialog_message_distribution_all_cancel else R.string.dialog_message_distribution_cancel)
            }
        }

        // Every key here must match a key read back in the listener in onViewCreated, or that
        // value comes back as 0 or throws.
        val bundle = bundleOf()
        bundle.putInt(getString(R.string.bundle_key_ticket_position), blurButtonInfo.position)
        bundle.putInt(getString(R.string.bundle_key_ticket_dialog_tag),blurButtonInfo.tag)
        bundle.putIntArray(getString(R.string.bundle_key_ticket_target_ids), blurButtonInfo.tkids)
        bundle.putString(getString(R.string.bundle_key_ticket_tguard_id), blurButtonInfo.tguardId)
        bundle.putInt(getString(R.string.bundle_key_ticket_cid), blurButtonInfo.cid)
        bundle.putInt(getString(R.string.bundle_key_ticket_precede_id), blurButtonInfo.precedeId)
        bundle.putString(getString(R.string.bundle_key_ticket_order_no), blurButtonInfo.orderNo)

        // The int tag is also stored in the bundle above, so the listener can rebuild
        // BlurButtonInfo.tag.
        val tag = getString(blurButtonInfo.tag)

        val dialog = Dialog(dialogOptionTag)
        val positiveButtonText = resources.getString(R.string.dialog_button_ok_tix)
        val negativeButtonText = resources.getString(R.string.dialog_button_cancel_tix)
        val title = resources.getString(R.string.dialog_title_confirm_tix)
        dialog.setDialogText(tag, title, message, positiveButtonText, negativeButtonText, requireContext())
        dialog.passThroughBundle = bundle
        // The same resource text is both the dialog tag and the fragment tag.
        dialog.show(parentFragmentManager, tag)
    }

    /**
     * The tag is a string resource id, and its text becomes the dialog tag that the listener's
     * second branch matches. Unlike the confirm dialog, this one sets no pass-through bundle and
     * has an empty title and negative text.
     */
    private fun showTicketSendCanceledDialog(tag: Int) {
        var message = ""
        // A tag outside these three leaves the message empty.
        when (tag) {
            R.string.blur_trading_canceled -> {
                message = resources.getString(R.string.dialog_message_trace_canceled)
            }
            R.string.blur_shared_canceled -> {
                message = resources.getString(R.string.dialog_message_share_canceled)
            }
            R.string.blur_distribution_canceled -> {
                message = resources.getString(R.string.dialog_message_distribution_canceled)
            }
        }

        val dialogTag = getString(tag)
        val dialog = Dialog(dialogOptionTag)
        val positiveButtonText = resources.getString(R.string.dialog_button_ok_tix)
        val negativeButtonText = ""
        val title = ""
        dialog.setDialogText(dialogTag, title, message, positiveButtonText, negativeButtonText, requireContext())
        dialog.show(parentFragmentManager, dialogTag)
    }
}
