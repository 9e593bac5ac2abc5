/*
 * Shows the smart-ticket page for the order in orderNo. It binds a RecyclerView to
 * SmartTicketViewModel, styles the page and navigation bar, and turns view-model events into
 * dialogs, bottom sheets, the gate pass screen and the vaccine unlock screen. Dialog positive
 * buttons report back through one fragment-result key (class name plus "dialog_positive_button"),
 * and the listener for that key branches on the dialog tag. onCreateView must run before
 * onViewCreated, because it assigns mGatePassButton and smartTicketAdapter. backgroundFlg is
 * shared between onPause, onResume and the result listeners, and the delayed screen openings
 * queued on mHandler are cancelled in onDestroyView.
 */
package jp.soltara.tixpluslib.ticket.smartticket

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.ApiLogoutError
import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.database.table.TicketType
import jp.soltara.tixpluslib.databinding.FragmentSmartticketBinding
import jp.soltara.tixpluslib.databinding.IncludeNavigationBarTixBinding
import jp.soltara.tixpluslib.ticket.Dialog
import jp.soltara.tixpluslib.ticket.EventObserver
import jp.soltara.tixpluslib.ticket.TextViewWrap
import jp.soltara.tixpluslib.ticket.TicketPageBaseFragment
import jp.soltara.tixpluslib.ticket.TicketPageBaseViewModel
import jp.soltara.tixpluslib.ticket.smartticket.gatepass.GatePassFragment
import jp.soltara.tixpluslib.ticket.vaccine.VaccineUnlockFragment
import jp.soltara.tixpluslib.ticket.web.WebViewBottomSheet

class SmartTicketFragment : TicketPageBaseFragment() {

    /**
     * Fragment-scoped view model; getViewModel hands this same instance to the base class.
     */
    private val smartTicketViewModel: SmartTicketViewModel by viewModels()
    private val fragmentViewId = R.id.smart_ticket_main_layout
    /**
     * Created in onCreateView; the smartTicketList observer in onViewCreated relies on it already
     * existing.
     */
    private lateinit var smartTicketAdapter: SmartTicketAdapter
    /**
     * Main-thread handler for the one-second delayed openings of the gate pass and unlock screens.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun getViewModel(): TicketPageBaseViewModel {
        return smartTicketViewModel
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View? {

        // The view returned by super is discarded; this fragment returns its own binding root.
        super.onCreateView(inflater, container, savedInstanceState)

        val binding: FragmentSmartticketBinding =
                FragmentSmartticketBinding.inflate(inflater, container, false)

        // Built from the fragment's own view model, so adapter rows and the page share state.
        smartTicketAdapter =
                SmartTicketAdapter(viewLifecycleOwner, smartTicketViewModel)


        binding.viewModel = smartTicketViewModel

        // Lets LiveData expressions in the layout follow the view lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.smartTicketRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.smartTicketRecyclerView.adapter = smartTicketAdapter

        // Loads the list rows for this order before the navigation bar and footer are configured.
        smartTicketViewModel.setSmartTicketListItem(orderNo)

        binding.includeSmartTicketNavigationBar.setNavigationBar(smartTicketViewModel.setItemDeviceSizeFlg())
        binding.includeSmartticketFooter.setFooter(smartTicketViewModel.setFooterVisibility())

        // Called with true only here; the stamp result listeners call it without an argument.
        smartTicketViewModel.updateTicketViews(true)
        // The outline provider together with clipToOutline clips list content to the outline's
        // shape.
        binding.smartTicketRecyclerView.outlineProvider = ClipOutlineProvider()
        binding.smartTicketRecyclerView.clipToOutline = true
        // Swipe-back does the same as the back button in onViewCreated: it sends an empty
        // "ticket_list" result, then pops.
        binding.smartTicketMainLayout.setOnSwipeBack {
            setFragmentResult("ticket_list", bundleOf())
            parentFragmentManager.popBackStack()
        }

        // Assigned here so that fixGatepassButton in onViewCreated can set its image and tag;
        // clicks act only when the tag is "1".
        mGatePassButton = binding.root.findViewById(R.id.gate_pass_enter)
        mGatePassButton.setOnClickListener { onClickGatePassButton(it) }

        val smartTicketProjectBackgroundColor =
                util.setProjectBackgroundColor("smartTicket")

        // Falls back to the default ticket background when the project defines no color
        if (smartTicketProjectBackgroundColor != null) {
            binding.smartTicketMainLayout.setBackgroundColor(smartTicketProjectBackgroundColor)
        } else {
            binding.smartTicketMainLayout.background =
                    AppCompatResources.getDrawable(requireContext(), R.drawable.ticket_background)
        }

        val includeNavigationBinding: IncludeNavigationBarTixBinding =
                binding.includeSmartTicketNavigationBar
        // The navigation color is derived from the project background color, which may be null.
        val navigationColor = util.setNavigationColor(
                smartTicketProjectBackgroundColor,
                "smartTicket"
        )
        includeNavigationBinding.navigationMainLayout.setBackgroundColor(navigationColor)
        // Blanked here; onViewCreated later sets the real title text and color.
        includeNavigationBinding.headerTitle.text = ""
        updateLayout(binding.root)

        (binding.root.findViewById<FrameLayout>(R.id.vaccine_view_frame)).visibility = View.GONE

        // A new view starts with the flag cleared, so the first onResume skips the login check and
        // pop.
        backgroundFlg = 0


        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addLogoutObserver in onViewCreated.
        util.removeLogoutObserver()
        // a page left within the delay opens nothing
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        // Set before super so that the next onResume knows the page went to the background.
        backgroundFlg = 1
        super.onPause()
    }

    override fun onResume() {
        // Runs once per pause, since the flag is reset to 0 at the end. A logout error shows its
        // dialog. Otherwise, unless callOtherApp is set, the page sends the first-load result and
        // pops, but only when no gate pass screen is open.
        if (backgroundFlg == 1) {
            val result: ApiResult = smartTicketViewModel.checkLogin()

            if (result is ApiLogoutError) {
                util.showLogoutDialog(result)
            } else if (!callOtherApp) {
                // A gate pass counts as open if a GatePassFragment is present, or a
                // WebViewBottomSheet whose is_displaying_memocolle argument is true. A sheet with
                // no arguments counts as false.
                val isGatePassFragmentDisplay =
                        parentFragmentManager.fragments.any {
                            it is GatePassFragment
                        } ||
                                parentFragmentManager.fragments.any {
                                    it is WebViewBottomSheet &&
                                            it.arguments?.getBoolean(
                                                    getString(R.string.is_displaying_memocolle),
                                                    false
                                            ) ?: false
                                }
                if (!isGatePassFragmentDisplay) {
                    setFragmentResult(
                            getString(R.string.fragment_result_request_list_first_load),
                            bundleOf()
                    )
                    parentFragmentManager.popBackStack()
                }
            }
            backgroundFlg = 0
        }

        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val headerTitle: TextViewWrap = view.findViewById(R.id.header_title)
        headerTitle.setText(R.string.ticket_page_title)
        // The header text color comes from the "ticketList" settings, not from "smartTicket".
        headerTitle.setTextColor(util.setNavigationTextColor("ticketList"))

        util.setBackButton(view, true).setOnClickListener {
            setFragmentResult("ticket_list", bundleOf())
            parentFragmentManager.popBackStack()
        }

        // Sets the initial enabled or disabled state of the gate pass button once the views exist.
        fixGatepassButton()

        // Clears the pause flag so the following onResume skips its login check and pop. A missing
        // "isStamped" reads as false and leaves the views unchanged.
        setFragmentResultListener("gate_pass") { _, result ->
            backgroundFlg = 0
            val isStamped = result.getBoolean("isStamped")
            if (isStamped) {
                smartTicketViewModel.updateTicketViews()
                fixGatepassButton()
            }
        }

        // After an unlock that stamped, the views are refreshed and the first-display check runs
        // again, which may queue the gate pass.
        setFragmentResultListener("vaccine_unlock") { _, result ->
            backgroundFlg = 0
            val isStamped = result.getBoolean("isStamped")
            if (isStamped) {
                smartTicketViewModel.updateTicketViews()
                checkIsFirstDisplay(smartTicketViewModel)
            }
        }

        // Every Dialog built with this class name reports its positive button here. Each tag check
        // is a separate if, so exactly one branch matches a given tag.
        setFragmentResultListener(
                SmartTicketFragment::class.java.name + "dialog_positive_button"
        ) { _, result ->
            val tag = Dialog.getDialogTag(result)
            val fragmentData: Bundle? = Dialog.getPassThroughBundle(result)

            // The error code and transfer URL come from the pass-through bundle; if the bundle is
            // null, both values are passed as null.
            if (tag == smartTicketViewModel.logout) {
                smartTicketViewModel.execLogout(fragmentData?.getInt("err_code"))
                util.openLoginWebView(fragmentData?.getString("transfer_url"))
            }

            if (tag == "returnButtonClick") {
                smartTicketViewModel.onExecuteReturn()
            }

            if (tag == "returnDistributionSuccess") {
                setFragmentResult("distribution_return_end", bundleOf())
                parentFragmentManager.popBackStack()
            }

            if (tag == "vaccineLock") {
                smartTicketViewModel.changeDisplayForVaccineStatus()
            }

            // "input_data" carries the typed passcode. The tag decides whether it is checked
            // against the consume passcode or the cancel passcode.
            if (tag == "consumed") {
                onPasscodeInput(result.getString("input_data"), true)
            }

            if (tag == "cancelConsumed") {
                onPasscodeInput(result.getString("input_data"), false)
            }

            // The row position travels in the pass-through bundle set by onMirrorButtonClick.
            if (tag == "mirror") {
                onMirrorPasscodeInput(Dialog.getPassThroughBundle(result)?.getInt("position"), result.getString("input_data"), true)
            }

            // Records the warning as shown, reloads mTickets for the current cid, then opens the
            // gate pass. Later checks therefore skip the warning.
            if (tag == "warningMessage") {
                smartTicketViewModel.changeWarningMessageStatus(smartTicketViewModel.mTickets, true)
                smartTicketViewModel.mTickets = smartTicketViewModel.mTicketsUpdate(smartTicketViewModel.mCid)
                openScreenToEntry(smartTicketViewModel)
            }

            if (tag == "vaccineRegister") {
                openWebSoltara(R.string.vaccinate_register_url)
            }
        }

        // Negative-button results are received and ignored.
        setFragmentResultListener(
                SmartTicketFragment::class.java.name + "dialog_negative_button"
        ) { _, _ ->
        }


        smartTicketViewModel.smartTicketList.observe(viewLifecycleOwner) {
            smartTicketAdapter.submitList(it)
        }

        // Paired with removeLogoutObserver in onDestroyView.
        util.addLogoutObserver()

        smartTicketViewModel.onCancelButton.observe(viewLifecycleOwner, EventObserver { dialogTag ->
            showDistributionDialog(dialogTag)
        })

        smartTicketViewModel.onContactCompanion.observe(viewLifecycleOwner, EventObserver { messageItems ->
            showContactDialog(messageItems)
        })

        smartTicketViewModel.onMirrorButton.observe(viewLifecycleOwner, EventObserver { position ->
            onMirrorButtonClick(position)
        })

        smartTicketViewModel.onReturnButton.observe(viewLifecycleOwner, EventObserver { dialogTag ->
            showDistributionDialog(dialogTag)
        })

        smartTicketViewModel.onDistributionReturned.observe(viewLifecycleOwner, EventObserver { dialogTag ->
            showDistributionDialog(dialogTag)
        })


        // Events from the return-cloak button are consumed by a callback that does nothing.
        smartTicketViewModel.onReturnCloakButton.observe(
                viewLifecycleOwner,
                EventObserver(IgnoreStringCallback)
        )

        smartTicketViewModel.onPrivilegeButton.observe(viewLifecycleOwner, EventObserver {
            onPrivilegeButtonClick(smartTicketViewModel.mTickets)
        })

        smartTicketViewModel.onConsumeButton.observe(viewLifecycleOwner, EventObserver {
            onConsumeButtonClick()
        })

        smartTicketViewModel.onConcertDetailsButton.observe(viewLifecycleOwner, EventObserver {
            onConcertDetailsButtonClick(smartTicketViewModel.mTicketInfo.win_ticket_detail_sp_content)
        })

        // The URL is host + back_info_url + project code + "?user_id=" + user id, all from
        // EmtgPreferences. With host "h/", screen "s/", code "p" and id "u", it becomes
        // "h/s/p?user_id=u". Missing keys default to "".
        smartTicketViewModel.onBackInfoButton.observe(viewLifecycleOwner, EventObserver {
            val emtgShared =
                    requireContext().getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
            val projectCode =
                    emtgShared.getString("emtg_project_code", "").toString()
            val emtgUrl =
                    emtgShared.getString("emtg_KEY_SDK_HOST", "").toString()
            val userId =
                    emtgShared.getString("emtg_key_user_id", "")

            val screenUrl =
                    resources.getString(R.string.back_info_url)

            val url =
                    emtgUrl + screenUrl + projectCode + "?user_id=" + userId

            val backInfoSheet = WebViewBottomSheet()
            backInfoSheet.arguments = backInfoSheet.getDefaultArguments(
                url,
                getString(R.string.smart_ticket_modal_title_back_side_info)
            )
            backInfoSheet.show(parentFragmentManager)
        })

        // 0 queues the unlock screen, 1 shows the lock dialog, and any other value does nothing.
        smartTicketViewModel.onVaccineButton.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                0 -> {
                    openScreenToUnlock(smartTicketViewModel)
                }
                1 -> {
                    util.showVaccineLockDialog()
                }
            }
        })

        smartTicketViewModel.onVaccineGreenButton.observe(viewLifecycleOwner, EventObserver {
            // Only the first two elements of the event value are passed on.
            util.setCertificateView(view, it[0], it[1])
        })

        smartTicketViewModel.onError.observe(viewLifecycleOwner, EventObserver {
            util.showErrorDialogByApi(it)
        })

        smartTicketViewModel.onMapIcon.observe(viewLifecycleOwner, EventObserver {
            // The first two elements of the event value are passed to openMapApp.
            openMapApp(it[0], it[1])
        })

        smartTicketViewModel.onVaccinateNotRegister.observe(viewLifecycleOwner, EventObserver {
            setVaccinateDialog()
        })

        // Runs last, after all listeners and observers are registered, so any warning dialog it
        // opens can report back.
        checkIsFirstDisplay(smartTicketViewModel)

    }

    /**
     * Shows the warning dialog only if warning_message_showed is 0 and the message is non-empty.
     * Otherwise it goes straight to the gate pass. The dialog's "warningMessage" result later
     * marks the warning and opens the gate pass.
     */
    private fun checkWarningMessageShow(smartTicketViewModel: SmartTicketViewModel) {
        if (smartTicketViewModel.mTickets.warning_message_showed == 0 && !smartTicketViewModel.mTickets.warning_message.isNullOrEmpty()) {

            val text =
                    smartTicketViewModel.formatTextForNewLine(smartTicketViewModel.mTickets.warning_message!!)

            util.showWarningMessageDialog(text)
        } else {
            openScreenToEntry(smartTicketViewModel)
        }
    }

    /**
     * Set in onCreateView; its String tag "1" or "0" records whether it is enabled.
     */
    lateinit var mGatePassButton: ImageView

    /**
     * 1 from onPause until the next onResume handles it, 0 otherwise; the result listeners also
     * reset it.
     */
    var backgroundFlg = 0
    /**
     * Enabled ("1", on image) only when inside the stamp term and isCanDisplayTickets is true.
     * Otherwise it gets the off image and "0". It is visible in both cases.
     */
    private fun fixGatepassButton() {
        if (smartTicketViewModel.withinStampTerm(smartTicketViewModel.mTickets) && smartTicketViewModel.isCanDisplayTickets) {
            mGatePassButton.setImageResource(R.drawable.gatepass_enter_on)
            mGatePassButton.visibility = View.VISIBLE
            mGatePassButton.tag = "1"
        } else {
            mGatePassButton.setImageResource(R.drawable.gatepass_enter_off)
            mGatePassButton.visibility = View.VISIBLE
            mGatePassButton.tag = "0"
        }
    }

    private fun onClickGatePassButton(view: View) {
        // A button whose tag is "0" ignores taps.
        if (view.tag == "1") {
            checkWarningMessageShow(smartTicketViewModel)
        }
    }

    /**
     * isStamped picks one direction for the dialog tag, the title and the expected passcode. The
     * passcode here only decides whether the dialog asks for one: an empty or null passcode gives
     * a dialog without a passcode field. The positive result reaches onPasscodeInput with the
     * matching direction.
     */
    private fun onConsumeButtonClick() {
        val isStamped = smartTicketViewModel.isStamped
        val passcode = if (isStamped) {
            smartTicketViewModel.getStampCancelPasscode(smartTicketViewModel.mTickets)
        } else {
            smartTicketViewModel.getConsumedPasscode(smartTicketViewModel.mTickets)
        }

        val dialogTag = if (isStamped) {
            "cancelConsumed"
        } else {
            "consumed"
        }

        val title =
                if (isStamped) getResources().getString(R.string.dialog_title_unconsumption) else getResources().getString(
                        R.string.dialog_title_consumption
                )
        val message =
                getResources().getString(R.string.dialog_message_consumption)
        val positiveButtonText =
                getResources().getString(R.string.dialog_button_ok_tix)
        val negativeButtonText =
                getResources().getString(R.string.dialog_button_cancel_tix)

        val dialog = Dialog(SmartTicketFragment::class.java.name)

        dialog.setDialogText(
                dialogTag,
                title,
                message,
                positiveButtonText,
                negativeButtonText,
                requireContext()
        )
        val passcodeEnable = !TextUtils.isEmpty(passcode)
        dialog.setPassCodeNeedFlg(passcodeEnable)
        dialog.show(parentFragmentManager, dialogTag)

    }

    /**
     * Fetches the expected passcode again and compares case-sensitively. A null input matches only
     * a null passcode; a mismatch shows the passcode error dialog.
     */
    private fun onPasscodeInput(input: String?, isConsume: Boolean) {
        val passcode = if (isConsume) {
            smartTicketViewModel.getConsumedPasscode(smartTicketViewModel.mTickets)
        } else {
            smartTicketViewModel.getStampCancelPasscode(smartTicketViewModel.mTickets)
        }

        if (input.equals(passcode, false)) {
            manualConsumeTicket(isConsume)
        } else {
            util.showPassCodeErrorDialog()
        }
    }

    private fun manualConsumeTicket(isConsume: Boolean) {
        if (isConsume) {
            smartTicketViewModel.onManualStamp()
        } else {
            smartTicketViewModel.onCancelStamp()
        }
    }

    /**
     * The mirror dialog always uses the consumption title. Its row position is passed through so
     * that the positive result can route it back.
     */
    private fun onMirrorButtonClick(position: Int) {
        val title =
                getResources().getString(R.string.dialog_title_consumption)
        val message =
                getResources().getString(R.string.dialog_message_consumption)
        val positiveButtonText =
                getResources().getString(R.string.dialog_button_ok_tix)
        val negativeButtonText =
                getResources().getString(R.string.dialog_button_cancel_tix)

        val fragmentData = bundleOf()
        fragmentData.putInt("position", position)

        val dialog = Dialog(SmartTicketFragment::class.java.name)

        dialog.setDialogText(
                "mirror",
                title,
                message,
                positiveButtonText,
                negativeButtonText,
                requireContext()
        )
        val passcodeEnable = !TextUtils.isEmpty(smartTicketViewModel.mirrorPasscode)
        dialog.setPassCodeNeedFlg(passcodeEnable)
        dialog.setPassThroughBundle(fragmentData)
        dialog.show(parentFragmentManager, "mirror")
    }

    private fun onMirrorPasscodeInput(position: Int?, input: String?, isFromDialog: Boolean) {

        // On a case-sensitive match, the status change uses the position, or 0 if it is null.
        if (input.equals(smartTicketViewModel.mirrorPasscode, false)) {
            smartTicketViewModel.changeMirrorStatus(position ?: 0, input)
        } else {
            util.showPassCodeErrorDialog()
        }
    }

    /**
     * Starts from the branch numbers that can be displayed. For vaccine-required concerts, it
     * removes every one that can be unlocked and de-duplicates the rest. For example, [1,2,2,3]
     * minus [2] gives [1,3]. A null or empty result opens nothing.
     */
    private fun openScreenToEntry(smartTicketViewModel: SmartTicketViewModel) {
        val canDisplayPurchaseNo = smartTicketViewModel.canDisplay(orderNo)

        val purchaseNoList = if (smartTicketViewModel.checkRequiredVaccineConcert(smartTicketViewModel.mCid)) {
            val canUnlockList = smartTicketViewModel.canUnlock(orderNo)
            canDisplayPurchaseNo?.minus(canUnlockList.orEmpty())?.distinct()
        } else {
            canDisplayPurchaseNo
        }

        if (!(purchaseNoList.isNullOrEmpty())) {
            // The list is captured now rather than re-read after the one-second delay.
            // onDestroyView cancels the pending post.
            mHandler.postDelayed({
                val gatepassFragment = GatePassFragment()
                val fragmentData = Bundle()
                fragmentData.putString("orderNo", orderNo)
                // putIntegerArrayList needs an ArrayList, so the list is copied into one.
                fragmentData.putIntegerArrayList(
                        "branchNoList", ArrayList(purchaseNoList)
                )
                gatepassFragment.arguments = fragmentData
                gatepassFragment.show(parentFragmentManager)
            }, 1000)
        }
    }

    /**
     * Unlike openScreenToEntry, this reads the unlockable list inside the delayed block. Any
     * non-null list, even an empty one, opens the screen.
     */
    private fun openScreenToUnlock(smartTicketViewModel: SmartTicketViewModel) {
        mHandler.postDelayed({
            val purchaseNoList = smartTicketViewModel.canUnlock(orderNo)
            if (purchaseNoList != null) {
                val vaccineUnlockFragment = VaccineUnlockFragment()
                val fragmentData = Bundle()
                fragmentData.putString("orderNo", orderNo)
                fragmentData.putIntegerArrayList(
                        "branchNoList", ArrayList(purchaseNoList)
                )
                vaccineUnlockFragment.arguments = fragmentData
                // Passes this fragment's own id and the tag "unlock_page".
                showUpFragment(id, vaccineUnlockFragment, "unlock_page")
            }
        }, 1000)
    }

    /**
     * Proceeds only when inside the stamp term, stamp_type equals the SMART ticket type value and
     * canStamp returns a non-empty list. It then shows the warning or goes straight to the gate
     * pass. It is called on view creation and after a vaccine unlock that stamped.
     */
    fun checkIsFirstDisplay(smartTicketViewModel: SmartTicketViewModel) {

        val stampType = smartTicketViewModel.mTickets.stamp_type
        if (smartTicketViewModel.withinStampTerm(smartTicketViewModel.mTickets) && stampType == TicketType.SMART.value) {
            val canStampPurchaseNoList = smartTicketViewModel.canStamp(orderNo)

            if (!canStampPurchaseNoList.isNullOrEmpty()) {
                checkWarningMessageShow(smartTicketViewModel)
            }
        }
    }
}
