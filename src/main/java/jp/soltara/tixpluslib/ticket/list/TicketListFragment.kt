/*
 * Shows one tab of the ticket list, past or future, in a RecyclerView fed by TicketListViewModel.
 * onCreateView reads the tab from the arguments, binds the adapter and starts a load.
 * onViewCreated subscribes to the view model's status and event LiveData, and routes them to error
 * dialogs, bottom sheets and ticket-page navigation. The static backgroundFlg on
 * TicketListParentFragment is set on pause and cleared on resume after a login check, or when the
 * view is recreated. The dialog result listener exists only between onResume and onPause, so
 * confirmations are handled only while resumed.
 */
package jp.soltara.tixpluslib.ticket.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.commit
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.ApiLogoutError
import jp.soltara.tixpluslib.databinding.FragmentTicketListBinding
import jp.soltara.tixpluslib.ticket.BaseFragment
import jp.soltara.tixpluslib.ticket.Dialog
import jp.soltara.tixpluslib.ticket.EventObserver
import jp.soltara.tixpluslib.ticket.smartticket.SmartTicketFragment
import jp.soltara.tixpluslib.ticket.tickets.TicketPageFragment
import jp.soltara.tixpluslib.ticket.web.InputKanaNameWebViewBottomSheet
import jp.soltara.tixpluslib.ticket.web.ReceiveTicketWebViewBottomSheet
import jp.soltara.tixpluslib.ticket.web.WebViewBottomSheet

class TicketListFragment : BaseFragment() {
    private lateinit var ticketListAdapter: TicketListAdapter
    private val ticketListViewModel by viewModels<TicketListViewModel>()
    /**
     * Kept on the fragment instance, not the view, so only the first view creation of the FUTURE
     * tab is loaded as FIRST_LOAD; later recreations from the back stack load as FUTURE.
     */
    private var isFirstCreateView = true
    /**
     * Assigned in onCreateView; getPosition, onViewCreated and reloadList throw
     * UninitializedPropertyAccessException if called before it.
     */
    private lateinit var loadType: TicketListViewModel.LoadType

    /**
     * 初回読み込みとしてリストを生成する
     */
    fun firstLoadList() {
        ticketListViewModel.generateList(TicketListViewModel.LoadType.FIRST_LOAD, null, false)
    }

    /**
     * タブのポジションを返す
     */
    fun getPosition(): Int? {
        // Serves as the tab index: onViewCreated uses the same value to pick this tab's entry in
        // mStatus.
        return loadType.type
    }

    /**
     * Viewの作成、データバインディングなど初期処理を行う
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // 引数で渡されたデータ
        loadType = TicketListViewModel.LoadType.parse(arguments?.getInt("position"))

        val binding = FragmentTicketListBinding.inflate(inflater, container, false)
        // Rebuilt on every view creation so the adapter is tied to the current viewLifecycleOwner
        // rather than a destroyed one.
        ticketListAdapter = TicketListAdapter(viewLifecycleOwner, ticketListViewModel)

        binding.apply {
            viewModel = ticketListViewModel
            // Without a lifecycle owner the binding would not react to LiveData changes in the
            // view model.
            lifecycleOwner = viewLifecycleOwner

            ticketListRecyclerView.apply {
                layoutManager = LinearLayoutManager(this@TicketListFragment.context)
                adapter = ticketListAdapter
            }

        }

        // 初回のFUTURE表示のみFIRST_LOADとして読み込む（loadType自体は変更しない）
        var currentLoadType = loadType
        // Example: the first FUTURE view loads as FIRST_LOAD, a second FUTURE view loads as
        // FUTURE, and PAST always loads as PAST.
        if (currentLoadType == TicketListViewModel.LoadType.FUTURE && isFirstCreateView) {
            isFirstCreateView = false
            currentLoadType = TicketListViewModel.LoadType.FIRST_LOAD
        }

        val schemeUrl = arguments?.getString("scheme_url")

        // The arguments outlive the view, so clearing the key stops a recreated view from handling
        // the same scheme URL again.
        arguments?.putString("scheme_url", null)

        // Loads with the possibly remapped type; reloadList passes the unchanged loadType and true
        // instead.
        ticketListViewModel.generateList(currentLoadType, schemeUrl, false)
        ticketListViewModel.setDeviceSizeFlg()

        val color = util.setProjectBackgroundColor("ticketList")
        // Without a project colour the list takes the ticket background, as the ticket pages do.
        if (color != null) binding.ticketListRecyclerView.setBackgroundColor(color)
        else binding.ticketListRecyclerView.setBackgroundResource(R.drawable.ticket_background)

        // バックグラウンド遷移以外でfragmentが再生したときはバックグラウンドフラグを0にする
        TicketListParentFragment.backgroundFlg = 0

        return binding.root
    }

    /**
     * Viewの生成後にLiveDataの監視を設定する
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // mStatus is shared at class level and indexed by tab type; the !! needs parse to have
        // produced a type. Every status except loading triggers displayTicketList for this tab.
        TicketListViewModel.mStatus[loadType.type!!].observe(viewLifecycleOwner, EventObserver {
            onStateChanged(it)
            if (it != ticketListViewModel.loading) {
                ticketListViewModel.displayTicketList(loadType)
            }
        })

        // Only PAST reads pastList; every other type, FIRST_LOAD included, reads futureList and
        // also stops the shared swipe-refresh spinner.
        if (loadType == TicketListViewModel.LoadType.PAST) {
            ticketListViewModel.pastList.observe(viewLifecycleOwner, {
                ticketListAdapter.submitList(it)
            })
        } else {
            ticketListViewModel.futureList.observe(viewLifecycleOwner, {
                ticketListAdapter.submitList(it)
            })

            TicketListParentFragment.mSwipeRefresh.let {
                if (it.isRefreshing) {
                    it.isRefreshing = false
                }
            }

        }

        // Paired with removeLogoutObserver in onDestroyView, so the observer lives as long as this
        // view.
        util.addLogoutObserver()

        /**
         * エラーの通知
         */
        ticketListViewModel.onError.observe(viewLifecycleOwner, EventObserver { result ->
            util.showErrorDialogByApi(result)
        })

        /**
         * チケット受取の通知
         */
        ticketListViewModel.onReceiveTickets.observe(viewLifecycleOwner, EventObserver {
            showReceiveTicketDialog()
        })

        ticketListViewModel.onKanaNameRegister.observe(viewLifecycleOwner, EventObserver {
            if (it == resources.getString(R.string.event_kana_register)) {
                showKanaNameRegisterWeb()
            }
        })

        // The map must hold orderNo, smartTicketFlg and type, or the !! throws.
        ticketListViewModel.onTransition.observe(viewLifecycleOwner, EventObserver { map ->
            openTicketPage(map["orderNo"]!!, map["smartTicketFlg"]!!, map["type"]!!)
        })

        // The first element picks the query string placed before the value in the second element:
        // "1" uses memocolle_query2 and "2" uses memocolle_query3.
        ticketListViewModel.onCollection.observe(viewLifecycleOwner, EventObserver {
            val projectCode = util.preferences.getString("emtg_project_code", "").toString()
            val domain = util.preferences.getString("emtg_KEY_SDK_HOST", "").toString()

            var url = ""
            if (it[0] == "1") {
                url = domain + resources.getString(R.string.memocolle_url) + projectCode +
                        resources.getString(R.string.memocolle_query2) + it[1]
            }

            if (it[0] == "2") {
                url = domain + resources.getString(R.string.memocolle_url) + projectCode +
                        resources.getString(R.string.memocolle_query3) + it[1]
            }

            WebViewBottomSheet().apply {
                arguments = getDefaultArguments(
                    url,
                    this@TicketListFragment.getString(R.string.memocolle_modal_title)
                )
            }.show(parentFragmentManager)
        })

        ticketListViewModel.onOpenTickets.observe(viewLifecycleOwner, EventObserver {
            receiveTicketsWithPhoneNumberError(it)
        })

    }

    /**
     * 通信ステータス変化時に呼ばれるメソッド
     * @param status 通信ステータス
     */
    private fun onStateChanged(status: String?) {
        when (status) {
            null -> {

            }
            getString(R.string.common_loading_tix) -> {

            }
            // On success the shared swipe spinner is hidden and the collection-list button is set
            // from the flag stored in preferences.
            getString(R.string.common_success_tix) -> {
                // スワイプ更新の更新マークを非表示にする
                TicketListParentFragment.mSwipeRefresh.isRefreshing = false
                // the load stored the project's collection-list flag: the parent's button follows it
                util.setCollectionListButton(requireView().rootView, util.preferences.getBoolean("collection_list_flg", false))

            }
            getString(R.string.common_failed_tix) -> {

            }
        }

    }

    private fun openTicketPage(orderNo: String, smartTicketFlg: String, type: String) {
        val ticketPageFragment: Fragment
        // A flag of "1" opens the smart-ticket screen; any other value opens the standard ticket
        // page.
        if (smartTicketFlg == "1") {
            ticketPageFragment = SmartTicketFragment()
        } else {
            ticketPageFragment = TicketPageFragment()
        }

        val bundle = Bundle()
        bundle.putString("orderNo", orderNo)
        bundle.putString("type", type)
        ticketPageFragment.arguments = bundle

        // The transaction runs on the parent's parentFragmentManager, so the page replaces
        // ticket_replace_base_fragment at that level, and the "ticket_list" back-stack entry lets
        // back return to the list with the reverse animations.
        requireParentFragment().parentFragmentManager.commit {
            setCustomAnimations(
                R.anim.slide_in_right_tix,
                R.anim.slide_out_left_tix,
                R.anim.slide_in_left_tix,
                R.anim.slide_out_right_tix
            )
            replace(R.id.ticket_replace_base_fragment, ticketPageFragment)
            addToBackStack("ticket_list")
        }

    }

    private fun showKanaNameRegisterWeb() {
        // Nothing is shown unless the parent is a TicketListParentFragment, because its
        // startForResultWithRefresh receives the sheet's result.
        getTicketListParentFragment()?.let { fragment ->
            val projectCode = util.preferences.getString("emtg_project_code", "")
            val domain = util.preferences.getString("emtg_KEY_SDK_HOST", "")
            val userId = util.preferences.getString("emtg_key_user_id", "")
            val uuid = util.preferences.getString("emtg_login_session_id", "")
            val langCode = util.preferences.getString("emtg_key_lang_code", "")
            val kanaUrl = resources.getString(R.string.register_kana_name)

            val url = domain + kanaUrl + projectCode + "?user_id=" + userId + "&uuid=" + uuid + "&lang_code=" + langCode
            val sheet = InputKanaNameWebViewBottomSheet().apply {
                arguments = getDefaultArguments(
                    url,
                    this@TicketListFragment.getString(R.string.register_kana_name_modal_title)
                )
            }
            sheet.show(parentFragmentManager)
            // The result listener is attached after show, and it is the parent's callback rather
            // than one of this fragment's.
            sheet.setResultListener(fragment.startForResultWithRefresh)

        }
    }

    override fun onResume() {
        // backgroundFlg is 1 only if onPause ran and onCreateView has not reset it since. In that
        // case the login is checked once, and a logout result shows the logout dialog.
        if (isVisible) {
            if (TicketListParentFragment.backgroundFlg == 1) {
                val result = ticketListViewModel.checkLogin()
                if (result is ApiLogoutError) {
                    util.showLogoutDialog(result)
                }
                TicketListParentFragment.backgroundFlg = 0
            }
        }

        // Registered on every resume and removed in onPause, so dialog results arriving while
        // paused are not handled here.
        dialogListener()

        super.onResume()

    }

    override fun onPause() {
        clearFragmentResultListener(javaClass.name + "dialog_positive_button")

        // Read by onResume to tell a return from the background apart from a fresh view.
        TicketListParentFragment.backgroundFlg = 1

        super.onPause()

    }

    private fun dialogListener() {
        // The key starts with javaClass.name, which is also the name passed to Dialog in
        // showReceiveTicketDialog.
        setFragmentResultListener(javaClass.name + "dialog_positive_button") { _, result ->
            if (Dialog.getDialogTag(result) == "receiveTickets") {
                ticketListViewModel.openTickets()
            }
            if (Dialog.getDialogTag(result) == ticketListViewModel.logout) {
                // A missing pass-through bundle sends null err_code and transfer_url on to
                // execLogout and openLoginWebView.
                val bundle = Dialog.getPassThroughBundle(result)
                ticketListViewModel.execLogout(bundle?.getInt("err_code"))
                util.openLoginWebView(bundle?.getString("transfer_url"))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        util.removeLogoutObserver()

    }

    fun reloadList() {
        // Reloads with the tab's own loadType, so a FUTURE tab is never remapped to FIRST_LOAD
        // here.
        ticketListViewModel.generateList(loadType, null, true)
    }

    private fun getTicketListParentFragment() = parentFragment as? TicketListParentFragment

    /**
     * チケット受取画面をボトムシートで表示する
     * @param url 表示するURL
     */
    private fun receiveTicketsWithPhoneNumberError(url: String) {
        // Like showKanaNameRegisterWeb, this needs a TicketListParentFragment parent to receive
        // the sheet's result; otherwise it does nothing.
        getTicketListParentFragment()?.let { fragment ->
            val sheet = ReceiveTicketWebViewBottomSheet().apply {
                arguments = getDefaultArguments(
                    url,
                    this@TicketListFragment.getString(R.string.receive_ticket_modal_title_tix)
                )
            }
            sheet.show(parentFragmentManager)
            sheet.setResultListener(fragment.startForResultWithRefresh)
        }
    }

    /**
     * チケット受取の確認アラートを表示する関数
     */
    private fun showReceiveTicketDialog() {
        val message = this.resources.getString(R.string.dialog_message_receive_ticket)
        val button_label_accept = this.resources.getString(R.string.dialog_button_receive_ticket)
        val button_label_reject = this.resources.getString(R.string.dialog_button_afterwords_tix)
        // Both the dialog text tag and the fragment tag are "receiveTickets", the tag
        // dialogListener checks for when the accept button is pressed.
        Dialog(javaClass.name).apply {
            setDialogText("receiveTickets", "", message, button_label_accept, button_label_reject, this@TicketListFragment.requireContext())
        }.show(parentFragmentManager, "receiveTickets")
    }
}
