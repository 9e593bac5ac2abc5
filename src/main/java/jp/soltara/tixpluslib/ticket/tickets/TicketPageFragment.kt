/*
 * Shows an order's tickets as horizontally swiped pages, with a page indicator, an "n of m"
 * counter and a per-page footer, all fed by TicketPageViewModel. The view model raises button
 * events; the observers set up in onViewCreated turn them into dialogs, delayed bottom sheets or
 * view-model calls. Dialog answers come back as fragment results whose tag picks the action, such
 * as checking a passcode, logging out or opening the entry sheet. onPause and onResume share
 * backgroundFlg: coming back from the background runs a login check and may pop back to the list.
 * Delayed sheet openings go through mHandler, whose pending tasks onDestroyView drops.
 */
package jp.soltara.tixpluslib.ticket.tickets

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.ApiCommonError
import jp.soltara.tixpluslib.api.dataclass.ApiLogoutError
import jp.soltara.tixpluslib.database.table.TicketType
import jp.soltara.tixpluslib.databinding.FragmentTicketPageBinding
import jp.soltara.tixpluslib.ticket.BaseBottomSheet
import jp.soltara.tixpluslib.ticket.CustomLifecycleObserver
import jp.soltara.tixpluslib.ticket.Dialog
import jp.soltara.tixpluslib.ticket.EventObserver
import jp.soltara.tixpluslib.ticket.TextViewWrap
import jp.soltara.tixpluslib.ticket.TicketPageBaseFragment
import jp.soltara.tixpluslib.ticket.TicketPageBaseViewModel
import jp.soltara.tixpluslib.ticket.stamp.BaseStampView
import jp.soltara.tixpluslib.ticket.tickets.qrcheck.QRCheckFragment
import jp.soltara.tixpluslib.ticket.tickets.stampcheck.StampCheckFragment
import jp.soltara.tixpluslib.ticket.vaccine.VaccineUnlockFragment
import jp.soltara.tixpluslib.ticket.web.WebViewBottomSheet

/**
 * The base class supplies util, orderNo, callOtherApp and showUpFragment, which this class reads
 * or calls but does not set.
 */
class TicketPageFragment : TicketPageBaseFragment(){
    private val ticketPageViewModel: TicketPageViewModel by viewModels()
    private val fragmentViewId = R.id.ticket_page_main_layout

    private lateinit var mViewPager: ViewPager2
    private lateinit var mAdapter: TicketPageAdapter
    private var observer: CustomLifecycleObserver? = null
    /**
     * Bound to the main looper, so the delayed openers below run on the UI thread; onDestroyView
     * clears every message queued here.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * True only until the first onPageSelected, which passes it to updateTicketViews and then
     * clears it.
     */
    private var isFirst = false
    /**
     * 1 after onPause, 0 otherwise; onResume and the stamp_check and vaccine_unlock result
     * listeners reset it to 0.
     */
    var backgroundFlg = 0
    var type: String = ""

    /**
     * Reads the lateinit pager, so calling it before onCreateView has run throws instead of
     * returning 0.
     */
    val currentItem: Int
        get() = mViewPager.currentItem

    /**
     * Null until the view model's deviceSizeFlg LiveData holds a value.
     */
    val deviceSizeFlg: Int?
        get() = ticketPageViewModel.deviceSizeFlg.value


    override fun getViewModel(): TicketPageBaseViewModel {
        return ticketPageViewModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = FragmentTicketPageBinding.inflate(inflater, container, false)
        // toString on the nullable argument turns a missing "type" into the text "null", which the
        // adapter then receives.
        type = arguments?.getString("type").toString()
        mAdapter = TicketPageAdapter(type, viewLifecycleOwner, ticketPageViewModel, this)
        binding.apply {
            viewModel = ticketPageViewModel
            lifecycleOwner = viewLifecycleOwner
            with(includeViewPager) {
                viewPager.adapter = mAdapter
            }
        }
        ticketPageViewModel.generateList(orderNo)

        //初回アクセス時アラートフラグ
        isFirst = true

        mViewPager = binding.includeViewPager.viewPager
        binding.includeViewPager.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.includeViewPager.indicator.visibility = View.VISIBLE
        binding.includeViewPager.indicator2.visibility = View.GONE

        //NavigationBar Setting
        binding.includeNavigationBar.setNavigationBar(ticketPageViewModel.setItemDeviceSizeFlg())

        // Starts at page 1 of the total, e.g. "1" and "5" for five tickets; onPageSelected
        // replaces it on every page change.
        binding.ticketsCount.text = getString(R.string.ticket_count, 1, ticketPageViewModel.mUserTickets.size)

        //TabLayout
        val tabLayout = binding.includeViewPager.indicator
        val viewPager = binding.includeViewPager.viewPager
        // The empty tab callback leaves each tab unlabelled, so the TabLayout only marks the
        // current page.
        TabLayoutMediator(tabLayout, viewPager) { _: TabLayout.Tab, _: Int ->
            // Tabs only serve as a page indicator
        }.attach()


        //ViewPager2
        binding.ticketPageMainLayout.setOnSwipeBack {
            // Swipe-back does the same as the back button in onViewCreated: an empty "ticket_list"
            // result, then a pop of this fragment.
            setFragmentResult("ticket_list", bundleOf())
            parentFragmentManager.popBackStack()
        }

        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // position is zero-based, so the third of five pages shows 3 and 5.
                binding.ticketsCount.text = getString(R.string.ticket_count, position + 1, ticketPageViewModel.mUserTickets.size)
                // The footer is rebuilt for the page now shown, taken from the pager's current
                // item rather than the callback argument.
                binding.includeFooter.setFooter(ticketPageViewModel.getFooterItem(mViewPager.currentItem))
                ticketPageViewModel.updateTicketViews(isFirst)
                isFirst = false
                // Rebinds every binding expression so values read from the view model follow the
                // new page.
                binding.invalidateAll()
            }
        })

        //Setting DeviceSize
        if (ticketPageViewModel.setDeviceSizeFlg() == 2) {
            // Only for device size flag 2: the pager's maximum height is 1.4 times the display
            // width, e.g. 1080 px wide gives at most 1512 px.
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT)
            params.matchConstraintMaxHeight = (ticketPageViewModel.getDisplayWidth(requireContext()) * 1.4).toInt()
            binding.includeViewPager.viewPager.layoutParams = params
        }

        //背景
        val mPageBackgroundColor = util.setProjectBackgroundColor("ticketPage")
        // A configured project colour wins; without one the drawable ticket_background is used.
        if(mPageBackgroundColor != null){
            binding.ticketPageMainLayout.setBackgroundColor(mPageBackgroundColor)
        }else{
            binding.ticketPageMainLayout.background = ContextCompat.getDrawable(requireContext(), R.drawable.ticket_background)
        }

        //NavigationBar背景
        val mNavigationBackgroundColor = util.setNavigationColor(mPageBackgroundColor, "ticketPage")
        val mainHeader = binding.includeNavigationBar.navigationMainLayout
        mainHeader.setBackgroundColor(mNavigationBackgroundColor)

        // Cleared here; onViewCreated then sets the title text and colour.
        binding.includeNavigationBar.headerTitle.text = ""

        //Resize layout
        updateLayout(binding.root)

        // The vaccine certificate frame starts hidden.
        binding.root.findViewById<FrameLayout>(R.id.vaccine_view_frame).visibility = View.GONE

        backgroundFlg = 0
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The header is looked up as TextViewWrap but only used through TextView methods.
        val header: TextView = view.findViewById<TextViewWrap>(R.id.header_title)
        header.setText(R.string.ticket_page_title)
        header.setTextColor(util.setNavigationTextColor("ticketList"))
        // setBackButton returns the view that gets the click handler; it pops after sending the
        // same "ticket_list" result as swipe-back.
        util.setBackButton(view, true).setOnClickListener {
            setFragmentResult("ticket_list", bundleOf())
            parentFragmentManager.popBackStack()
        }

        // Each new ticket list is handed to the adapter, which compares it with the list it
        // already shows.
        ticketPageViewModel.tickets.observe(viewLifecycleOwner) { adapterList ->
            mAdapter.submitList(adapterList)
        }

        // Paired with removeLogoutObserver in onDestroyView, so the observer lives only as long as
        // this view.
        util.addLogoutObserver()

        // setting up ViewModel Observe
        ticketPageViewModel.onContactCompanion.observe(viewLifecycleOwner, EventObserver { messageItems: List<String> ->
            showContactDialog(
                messageItems
            )
        })
        ticketPageViewModel.onMirrorButton.observe(viewLifecycleOwner, EventObserver { _: Int ->
            onMirrorButtonClick()
        })
        // Cancel, return and distribution-returned events all show a distribution dialog, with the
        // tag from the event choosing its content.
        ticketPageViewModel.onCancelButton.observe(viewLifecycleOwner, EventObserver { dialogTag: String ->
            showDistributionDialog(
                dialogTag
            )
        })
        ticketPageViewModel.onReturnButton.observe(viewLifecycleOwner, EventObserver { dialogTag: String ->
            showDistributionDialog(
                dialogTag
            )
        })
        ticketPageViewModel.onDistributionReturned.observe(viewLifecycleOwner, EventObserver { dialogTag: String ->
            showDistributionDialog(
                dialogTag
            )
        })
        ticketPageViewModel.onReturnCloakButton.observe(viewLifecycleOwner, EventObserver { _: String -> })
        ticketPageViewModel.onPrivilegeButton.observe(viewLifecycleOwner, EventObserver { _: String ->
            onPrivilegeButtonClick(ticketPageViewModel.mTickets)
        })
        ticketPageViewModel.onConsumeButton.observe(viewLifecycleOwner, EventObserver { _: String ->
            onConsumeButtonClick()
        })
        ticketPageViewModel.onConcertDetailsButton.observe(viewLifecycleOwner, EventObserver { _: String ->
            onConcertDetailsButtonClick(ticketPageViewModel.mTicketInfo.win_ticket_detail_sp_content)
        })
        // 0 opens the unlock screen after a one-second delay, 1 shows the lock dialog, and any
        // other value does nothing.
        ticketPageViewModel.onVaccineButton.observe(viewLifecycleOwner, EventObserver { isOpen: Int ->
            if (isOpen == 0) {
                openScreenToUnlock(ticketPageViewModel)
            } else if (isOpen == 1) {
                util.showVaccineLockDialog()
            }
        })
        // The event list must hold at least two entries; the first two are passed to
        // setCertificateView.
        ticketPageViewModel.onVaccineGreenButton.observe(viewLifecycleOwner, EventObserver { certificate: List<String?> ->
            util.setCertificateView(view, certificate[0], certificate[1])
        })
        ticketPageViewModel.onEnterRedisplayButton.observe(viewLifecycleOwner, EventObserver { _: String ->
            checkWarningMessageShow(ticketPageViewModel)
        })
        ticketPageViewModel.onError.observe(viewLifecycleOwner, EventObserver { error: ApiCommonError ->
            util.showErrorDialogByApi(error)
        })
        ticketPageViewModel.onFacePicMessage.observe(viewLifecycleOwner, EventObserver { _: String ->
            showFacePicNoticeDialog()
        })
        ticketPageViewModel.onVaccinateNotRegister.observe(viewLifecycleOwner, EventObserver { _: String ->
            setVaccinateDialog()
        })
        // As with certificates, the first two entries are read, and either may be null.
        ticketPageViewModel.onMapIcon.observe(viewLifecycleOwner, EventObserver { data: List<String?> ->
            openMapApp(data[0], data[1])
        })

        // A result from the stamp or QR sheet clears backgroundFlg, so coming back from the sheet
        // is not handled as a return from the background in onResume.
        setFragmentResultListener("stamp_check"){
                _, bundle ->
            backgroundFlg = 0
            val isChangeStatus = bundle.getBoolean("isStamped")
            if (isChangeStatus) {
                // to check if checked or not
                changeStatus()
            }
        }
        // Reads the same "isStamped" key; after an unlock the views are refreshed and the stamp
        // check runs again, which may open the entry sheet.
        setFragmentResultListener("vaccine_unlock"){ _, bundle ->
            backgroundFlg = 0
            val isChangeStatus = bundle.getBoolean("isStamped")
            if (isChangeStatus) {
                ticketPageViewModel.updateTicketViews()
                checkIsFirstDisplay(ticketPageViewModel)
            }
        }

        // The Dialog objects built in this class get this class name, the same prefix as the
        // request keys here; the tag then picks one action.
        setFragmentResultListener(TicketPageFragment::class.java.name + "dialog_positive_button"){
                _, bundle ->
            val dialog_tag = Dialog.getDialogTag(bundle)
            if (dialog_tag == ticketPageViewModel.logout){
                val additionalBundle = Dialog.getPassThroughBundle(bundle)
                // The error code and transfer URL come from the pass-through bundle; a missing
                // bundle gives null for both.
                ticketPageViewModel.execLogout(additionalBundle?.getInt("err_code"))
                util.openLoginWebView(additionalBundle?.getString("transfer_url"))
            }
            if (dialog_tag == "returnButtonClick"){
                // Return runs for the ticket on the page shown when the dialog is confirmed.
                ticketPageViewModel.onExecuteReturn(mViewPager.currentItem)
            }
            if (dialog_tag == "returnDistributionSuccess"){
                setFragmentResult("distribution_return_end", bundleOf())
                parentFragmentManager.popBackStack()
            }
            if (dialog_tag == "vaccineLock"){
                ticketPageViewModel.changeDisplayForVaccineStatus(mViewPager.currentItem)
            }
            if (dialog_tag == "consumed"){
                // "consumed" and "cancelConsumed" share onPasscodeInput; the boolean picks which
                // stored passcode to compare and which status change follows.
                onPasscodeInput(bundle.getString("input_data"), true)
            }
            if (dialog_tag == "cancelConsumed"){
                onPasscodeInput(bundle.getString("input_data"), false)
            }
            if (dialog_tag == "mirror"){
                onMirrorPasscodeInput(bundle.getString("input_data"), true)
            }
            if (dialog_tag == "facePicRegister"){
                openWebSoltara(R.string.face_pic_register_url)
            }
            if (dialog_tag == "vaccineRegister"){
                openWebSoltara(R.string.vaccinate_register_url)
            }
            // Accepting the warning marks it as shown, reloads mTickets for mCid, and only then
            // schedules the entry sheet, so the reloaded ticket is used.
            if (dialog_tag == "warningMessage"){
                ticketPageViewModel.changeWarningMessageStatus(ticketPageViewModel.mTickets, true)
                ticketPageViewModel.mTickets = ticketPageViewModel.mTicketsUpdate(ticketPageViewModel.mCid)
                openScreenToEntry(ticketPageViewModel)
            }
        }

        setFragmentResultListener(
            TicketPageFragment::class.java.name + "dialog_negative_button"){
                _, bundle ->
            val dialog_tag = Dialog.getDialogTag(bundle)
            // Declining the warning marks the display as opened and refreshes, but no entry sheet
            // is scheduled.
            if (dialog_tag == "warningMessage"){
                ticketPageViewModel.changeOpenedDisplayStatus()
                ticketPageViewModel.updateTicketViews()
            }
            // Declining a face-picture dialog chains to the vaccination dialog only when the view
            // model asks for it.
            if((dialog_tag == "facePic" || dialog_tag == "facePicRegister")&&ticketPageViewModel.isShowVaccinateDialog){
                setVaccinateDialog()
            }
        }

        // Runs once per view creation, after all observers and listeners exist, so dialogs raised
        // here can report back.
        checkIsFirstDisplay(ticketPageViewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        util.removeLogoutObserver()
        // a page left within the delay opens nothing
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun changeStatus() {
        ticketPageViewModel.changeOpenedDisplayStatus()
        ticketPageViewModel.updateTicketViews()
    }

    private fun checkWarningMessageShow(viewModel: TicketPageViewModel){
        // The dialog is shown only if the message is unseen (flag 0) and non-empty; otherwise the
        // entry sheet is scheduled at once.
        if ((viewModel.mTickets.warning_message_showed == 0)&&(viewModel.mTickets.warning_message != null)&&(!TextUtils.isEmpty(viewModel.mTickets.warning_message))){
            val warningContent = viewModel.formatTextForNewLine(viewModel.mTickets.warning_message!!)
            util.showWarningMessageDialog(warningContent)
        }else{
            openScreenToEntry(viewModel)
        }
    }
    // when checked ticket
    private fun manualConsumeTicket(isStamp: Boolean) {
        if (isStamp) {
            // change consume status
            mStampedListener.onStamped(true)
        } else {
            // change stamp cancel status
            ticketPageViewModel.changeConsumptionStatus(mViewPager.currentItem,false,false)
        }
    }
    private fun onConsumeButtonClick(){
        // The stamp state of the ticket on the current page decides whether this dialog stamps or
        // cancels the stamp.
        val isStamped = ticketPageViewModel.isStamped(ticketPageViewModel.mUserTickets[mViewPager.currentItem].user_ticket_id)
        val passcode = if(!isStamped){
            ticketPageViewModel.getConsumedPasscode(ticketPageViewModel.mTickets)
        }else{
            ticketPageViewModel.getStampCancelPasscode(ticketPageViewModel.mTickets)
        }
        val dialogName = if(!isStamped){
            "consumed"
        }else{
            "cancelConsumed"
        }
        val dialogTitle = if(!isStamped){
            resources.getString(R.string.dialog_title_consumption)
        }else{
            resources.getString(R.string.dialog_title_unconsumption)
        }
        val dialogMessage = resources.getString(R.string.dialog_message_consumption)
        val setPositiveButtonName = resources.getString(R.string.dialog_button_ok_tix)
        val setNegativeButtonName = resources.getString(R.string.dialog_button_cancel_tix)
        val dialog = Dialog(TicketPageFragment::class.java.name)
        dialog.setDialogText(
            dialogName,
            dialogTitle, dialogMessage, setPositiveButtonName, setNegativeButtonName, requireContext())
        // The passcode field is requested only when a non-empty passcode is stored; the dialog tag
        // doubles as the fragment tag.
        dialog.setPassCodeNeedFlg(!TextUtils.isEmpty(passcode))
        dialog.show(parentFragmentManager, dialogName)
    }
    private fun onMirrorButtonClick(){
        val passcode = ticketPageViewModel.mirrorPasscode
        val dialogName = "mirror"
        val dialogTitle = resources.getString(R.string.dialog_title_consumption)
        val dialogMessage = resources.getString(R.string.dialog_message_consumption)
        val setPositiveButtonName = resources.getString(R.string.dialog_button_ok_tix)
        val setNegativeButtonName = resources.getString(R.string.dialog_button_cancel_tix)
        val dialog = Dialog(TicketPageFragment::class.java.name)
        dialog.setDialogText(dialogName, dialogTitle, dialogMessage, setPositiveButtonName, setNegativeButtonName, requireContext())
        // Same dialog layout as consumption, with the mirror passcode and the "mirror" tag.
        dialog.setPassCodeNeedFlg(!TextUtils.isEmpty(passcode))
        dialog.show(parentFragmentManager, dialogName)
    }

    private fun onPasscodeInput(passcode: String?, isStamp: Boolean){
        val storedPasscode = if(isStamp){
            ticketPageViewModel.getConsumedPasscode(ticketPageViewModel.mTickets)
        }else{
            ticketPageViewModel.getStampCancelPasscode(ticketPageViewModel.mTickets)
        }
        // Exact, case-sensitive match: stored "ab12" rejects "AB12". Kotlin's nullable equals
        // treats two nulls as equal.
        if(!passcode.equals(storedPasscode, ignoreCase = false)){
            util.showPassCodeErrorDialog()
        } else {
            manualConsumeTicket(isStamp)
        }
    }

    /**
     * isStamp is not read; a match passes the entered passcode to changeMirrorStatus for the
     * current page.
     */
    private fun onMirrorPasscodeInput(passcode: String?, isStamp: Boolean){
        val storedPasscode = ticketPageViewModel.mirrorPasscode
        if(!passcode.equals(storedPasscode, ignoreCase = false)){
            util.showPassCodeErrorDialog()
        } else {
            ticketPageViewModel.changeMirrorStatus(mViewPager.currentItem, passcode)
        }
    }

    override fun onResume() {
        // Only a resume after onPause runs this block; resets by the result listeners skip it.
        if (backgroundFlg == 1) {
            // ログインチェック
            val result = ticketPageViewModel.checkLogin()

            // A logged-out session shows the logout dialog and never pops the page.
            if (result is ApiLogoutError) {
                util.showLogoutDialog(result)
            }else{
                if(!callOtherApp){
                    // 戻ってきたダイアログが複数ある場合は、どのダイアログの戻りかがわからないとまずい
                    // 戻ってきたダイアログを取得し、全て無いことを確認した時に戻るようにする
                    val fragmentManager = parentFragmentManager
                    // True when a stamp sheet, QR sheet or a web sheet flagged with
                    // is_displaying_memocolle is in the parent manager; any of them keeps this
                    // page open.
                    val is_opened_dialog =
                        fragmentManager.fragments.any {
                            it is StampCheckFragment
                                    || it is QRCheckFragment
                                    || (it is WebViewBottomSheet && it.arguments?.getBoolean(getString(R.string.is_displaying_memocolle), false) == true)
                        }
                    if (!is_opened_dialog) {
                        setFragmentResult(getString(R.string.fragment_result_request_list_first_load), bundleOf())
                        fragmentManager.popBackStack()
                    }
                }
            }
            // Cleared before super.onResume so only one resume runs the check.
            backgroundFlg = 0
        }
        // super.onResume is called last, after the background check.
        super.onResume()
    }

    override fun onPause() {
        // Set before super.onPause so the next onResume knows the app left the foreground.
        backgroundFlg = 1
        super.onPause()
    }

    private fun openScreenToEntry(viewModel: TicketPageViewModel) {
        // The task holds this fragment and view model until it runs or onDestroyView removes it.
        mHandler.postDelayed(
            {
                runOpenScreenToEntry(viewModel, this)
            },
            1000
        ) // 1000ミリ秒（1秒）の遅延を追加
    }
    private fun runOpenScreenToEntry(viewModel: TicketPageViewModel, fragment: TicketPageFragment){
        // When the concert requires vaccination, the branches still locked (canUnlock) are left
        // out. For example, stamp [1, 2, 3] and locked [2, 3, 4] give [1]. A null or empty result
        // opens nothing.
        var checked_stamp_branch_no: Collection<Int>? = viewModel.canStamp(fragment.orderNo)
        if (viewModel.checkRequiredVaccineConcert(viewModel.mCid)){
            val checked_vaccine_branch_no = viewModel.canUnlock(fragment.orderNo)
            if (checked_stamp_branch_no != null){
                // subtract yields a set, so duplicate branch numbers collapse and order follows
                // the stamp list.
                checked_stamp_branch_no = checked_stamp_branch_no.subtract(checked_vaccine_branch_no.orEmpty()).toMutableList()
            }
        }
        if (checked_stamp_branch_no.isNullOrEmpty())
            return

        var entryFragment: BaseBottomSheet? = null
        // Only STAMP and QR ticket types have an entry sheet; any other type returns without
        // showing anything.
        if(viewModel.mTickets.stamp_type == TicketType.STAMP.value){
            entryFragment = StampCheckFragment()
        } else {
            if(viewModel.mTickets.stamp_type == TicketType.QR.value){
                entryFragment = QRCheckFragment()
            }
        }
        if(entryFragment == null) return

        val args = Bundle()
        args.putString("orderNo", fragment.orderNo)
        // The remaining branch numbers travel as an integer list under "branchNoList", next to
        // "orderNo".
        args.putIntegerArrayList("branchNoList", ArrayList(checked_stamp_branch_no))
        entryFragment.arguments = args
        entryFragment.show(fragment.parentFragmentManager)
    }
    private fun openScreenToUnlock(viewModel: TicketPageViewModel){
        mHandler.postDelayed(
            {
                runOpenScreenToUnlock(viewModel, this)
            },
            1000
        ) // 1000ミリ秒（1秒）の遅延を追加
    }

    /**
     * Unlike entry, a non-null but empty branch list still opens the unlock screen.
     */
    private fun runOpenScreenToUnlock(viewModel: TicketPageViewModel, fragment: TicketPageFragment){
        val checked_vaccine_branch_no = viewModel.canUnlock(fragment.orderNo)
        if(checked_vaccine_branch_no == null) return

        val unlockFragment: Fragment = VaccineUnlockFragment()
        val args = Bundle()
        args.putString("orderNo", fragment.orderNo)
        args.putIntegerArrayList("branchNoList", ArrayList(checked_vaccine_branch_no))
        unlockFragment.arguments = args
        // Shown through the base class helper with this fragment's id, under the tag
        // "unlock_page".
        fragment.showUpFragment(fragment.id, unlockFragment, "unlock_page")
    }

    /**
     * Starts the entry flow only within the stamp term, for STAMP or QR tickets, and when canStamp
     * returns at least one branch; the warning check then decides between dialog and sheet.
     */
    fun checkIsFirstDisplay(viewModel: TicketPageViewModel){
        val ticket_type = viewModel.mTickets.stamp_type
        if (viewModel.withinStampTerm(viewModel.mTickets) && (ticket_type == TicketType.STAMP.value || ticket_type == TicketType.QR.value)){
            val checked_stamp_branch_no = viewModel.canStamp(orderNo)
            if (checked_stamp_branch_no.isNullOrEmpty())
                return
            checkWarningMessageShow(viewModel)
        }
    }

    /**
     * Both display callbacks ignore their argument and just refresh the ticket views; onStamped
     * records consumption on the current page with the given stamped state.
     */
    val mStampedListener: BaseStampView.StampedListener = object : BaseStampView.StampedListener {
        override fun setStampVisibility(visibility: Boolean) {
            ticketPageViewModel.updateTicketViews()
        }

        override fun setStampImage(isStamped: Boolean) {
            ticketPageViewModel.updateTicketViews()
        }

        override fun onStamped(isStamped: Boolean) {
            ticketPageViewModel.changeConsumptionStatus(currentItem, true, isStamped)
        }
    }

}
