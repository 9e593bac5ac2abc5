/*
 * Hosts the ticket list as a two-tab ViewPager2 of TicketListFragment pages, with a receive-ticket
 * button, a collection-list button, pull-to-refresh and project-coloured navigation. Reload
 * requests from fragment results, the receive sheet's result and resuming all go through
 * refreshTicketList. That method switches the shared SwipeRefreshLayout on and selects tab 0, and
 * the tab listener reloads a page only while that refresh flag is on. The companion fields are
 * static, so every instance shares forceFirstLoad and mSwipeRefresh. A true forceFirstLoad makes
 * the next gated reload close open sheets and dialogs and call firstLoadList instead of
 * reloadList.
 */
package jp.soltara.tixpluslib.ticket.list

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.DefaultProjectColor
import jp.soltara.tixpluslib.ticket.BaseBottomSheet
import jp.soltara.tixpluslib.ticket.BaseFragment
import jp.soltara.tixpluslib.ticket.TextViewWrap
import jp.soltara.tixpluslib.ticket.list.TicketListViewModel.LoadType
import jp.soltara.tixpluslib.ticket.web.ReceiveTicketWebViewBottomSheet
import jp.soltara.tixpluslib.ticket.web.WebViewBottomSheet

class TicketListParentFragment : BaseFragment() {
 /**
  * Records in onPause whether the fragment was visible, so that onResume knows to force a first
  * load.
  */
 private var isSuspending = false

 private lateinit var ticketTabCollectionAdapter: TicketTabCollectionAdapter
 private lateinit var mViewPager: ViewPager2
 private lateinit var mReceiveTicketButton: FrameLayout
 private lateinit var mReceiveTicketButtonText: TextView
 private var mTabLayout: TabLayout? = null

 /**
  * These fields outlive any single instance, so a reload request set in one place is seen by
  * whichever instance handles the next tab event.
  */
 companion object {
  var backgroundFlg = 0

  var forceFirstLoad = false

  @SuppressLint("StaticFieldLeak")
  lateinit var mSwipeRefresh: SwipeRefreshLayout
 }

 /**
  * FragmentStateAdapter adds its pages to this fragment's childFragmentManager, so the match is
  * made on each page's own position; it returns null while that page has not been created.
  */
 private fun getChildFragment(position: Int): TicketListFragment? {
  for (child in childFragmentManager.fragments) {
   if (child !is TicketListFragment) {
    continue
   }
   if (child.getPosition() == position) {
    return child
   }
  }
  return null
 }

 private fun onReceiveTicketButtonClick() {
  (requireContext().getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)).let { sharedPref ->
   val projectCode: String = sharedPref.getString("emtg_project_code", "").toString()
   val sdkHost: String = sharedPref.getString("emtg_KEY_SDK_HOST", "").toString()
   val userId: String = sharedPref.getString("emtg_key_user_id", "").toString()
   val uuid: String = sharedPref.getString("emtg_login_session_id", "").toString()
   val lang: String = sharedPref.getString("emtg_key_lang_code", "").toString()
   // Plain concatenation, with no encoding: host H, project P, user U, session S and language L
   // give H/web/recieve.recieve_top/P?user_id=U&uuid=S&lang_code=L.
   val reserveNumberUrl =
    sdkHost +
     "/web/recieve.recieve_top/" +
     projectCode +
     "?user_id=" +
     userId +
     "&uuid=" +
     uuid +
     "&lang_code=" +
     lang
   val receiveTicketWebFragment = ReceiveTicketWebViewBottomSheet()
   receiveTicketWebFragment.arguments = receiveTicketWebFragment.getDefaultArguments(
    reserveNumberUrl, getString(R.string.receive_ticket_modal_title_tix)
   )
   receiveTicketWebFragment.show(parentFragmentManager)
   // Set after show, so any result this sheet reports goes to startForResultWithRefresh.
   receiveTicketWebFragment.setResultListener(startForResultWithRefresh)
  }
 }

 override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
  super.onViewCreated(view, savedInstanceState)
  // A missing "scheme" argument becomes the text "null" through toString, and a missing
  // "ticketTab" stays null, so no scheme URL is passed.
  ticketTabCollectionAdapter = TicketTabCollectionAdapter(
    this, arguments?.getBoolean("ticketTab"),
    arguments?.getString("scheme").toString()
   )
  mViewPager = view.findViewById(R.id.view_pager)
  mViewPager.adapter = ticketTabCollectionAdapter
  mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {})

  mTabLayout = view.findViewById(R.id.tab_layout)
  // The mediator takes its tab count and titles from the adapter; attach must come after the
  // adapter is set on the pager.
  TabLayoutMediator(mTabLayout!!, mViewPager) { tab, position ->
   tab.text = ticketTabCollectionAdapter.getItemTitle(position, requireContext())
  }.attach()

  mReceiveTicketButton = view.findViewById(R.id.receive_ticket_button)
  mReceiveTicketButton.visibility = View.VISIBLE
  mReceiveTicketButton.setOnClickListener { onReceiveTicketButtonClick() }

  mReceiveTicketButtonText = view.findViewById(R.id.receive_ticket_text)
  setReceiveTicketButtonColor()
  setTabColor()

  val navigationLayout = view.findViewById<ConstraintLayout>(R.id.navigation_main_layout)
  val projectBackgroundColor: Int? = util.setProjectBackgroundColor("ticketList")
  val navigationBackgroundColor: Int = util.setNavigationColor(projectBackgroundColor, "ticketList")
  val navigationTextColor = util.setNavigationTextColor("ticketList")
  navigationLayout?.setBackgroundColor(navigationBackgroundColor)

  view.findViewById<TextViewWrap>(R.id.header_title).also { title ->
   title.setText(R.string.title_ticket_list)
   title.setTextColor(navigationTextColor)
  }

  // Tab events are also the reload path that refreshTicketList starts, not only user taps.
  mTabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
   override fun onTabSelected(tab: TabLayout.Tab) {
    tabReload(tab.position)
   }

   override fun onTabUnselected(tab: TabLayout.Tab) {}

   // Selecting the already-selected tab gives no onTabSelected, so a reload on reselect happens
   // only when the position equals LoadType.FUTURE.type.
   override fun onTabReselected(tab: TabLayout.Tab) {
    when (tab.position) {
     LoadType.FUTURE.type -> tabReload(tab.position)
    }
   }

   // Only reloads when the refresh was started by a pull or a refresh request
   fun tabReload(position: Int) {
    if (mSwipeRefresh.isRefreshing) {
     mSwipeRefresh.isRefreshing = false
     val fragment: TicketListFragment? = getChildFragment(position)
     if (forceFirstLoad) {
      // Before a forced first load, every BaseBottomSheet or DialogFragment in the parent manager
      // is dismissed, so the fresh list is not left behind a sheet.
      with(parentFragmentManager) {
       fragments.forEach {
        if (it is BaseBottomSheet) {
         it.dismiss()
        } else if (it is DialogFragment) {
         it.dismiss()
        }
       }
      }
      forceFirstLoad = false
      fragment?.firstLoadList()
     } else {
      fragment?.reloadList()
     }
    }
   }
  })
  // Assigned after the tab listener is registered; tabReload reads this shared field, so it needs
  // this assignment to have run.
  mSwipeRefresh = view.findViewById(R.id.refresh)
  // The spinner is turned off at once, before reloadList, so tabReload's gate stays closed for
  // later tab taps.
  mSwipeRefresh.setOnRefreshListener {
   mSwipeRefresh.isRefreshing = false
   getChildFragment(mViewPager.currentItem)?.reloadList()
  }

  // Only clears backgroundFlg and the spinner; the list is not reloaded.
  setFragmentResultListener("ticket_list") { _, _ ->
   backgroundFlg = 0
   mSwipeRefresh.isRefreshing = false
  }
  setFragmentResultListener("distribution_cancel_end") { _, _ ->
   refreshTicketList()
  }
  setFragmentResultListener("distribution_return_end") { _, _ ->
   refreshTicketList()
  }
  setFragmentResultListener(getString(R.string.fragment_result_request_list_load)) { _, _ ->
   refreshTicketList()
  }
  // The only listener that asks for a full first load instead of a reload.
  setFragmentResultListener(getString(R.string.fragment_result_request_list_first_load)) { _, _ ->
   refreshTicketList(true)
  }

  // If there are no preferences, the flag defaults to false.
  val newCollectionListFlg = preferences?.getBoolean("collection_list_flg", false) ?: false
  util.setCollectionListButton(view.rootView, newCollectionListFlg)
   .setOnClickListener { onNewCollectionListButtonClick() }
 }

 private fun onNewCollectionListButtonClick() {
  if (!isOnline()) {
   return
  }

  val sharedPref = requireContext().getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
  val projectCode = sharedPref?.getString("emtg_project_code", "").toString()
  val sdkHost = sharedPref?.getString("emtg_KEY_SDK_HOST", "").toString()
  val memocolleUrl = resources.getString(R.string.memocolle_url)
  val memocolleQuery = resources.getString(R.string.memocolle_query1)
  // Host, URL resource, project code and query resource are joined with no separators added.
  val url = sdkHost + memocolleUrl + projectCode + memocolleQuery

  val webFragment = WebViewBottomSheet()
  webFragment.arguments = webFragment.getDefaultArguments(url, getString(R.string.memocolle_modal_title))
  webFragment.show(parentFragmentManager)
 }

 private fun refreshTicketList(forceFirstLoad: Boolean = false) {
  // Qualified because the parameter has the same name; the flag is set even when there is no tab
  // layout.
  Companion.forceFirstLoad = forceFirstLoad
  mTabLayout?.let { tabLayout ->
   mSwipeRefresh.isRefreshing = true
   // Going to tab 0 fires onTabSelected, or onTabReselected if tab 0 is already shown, and the
   // refreshing flag set just above lets tabReload act.
   tabLayout.selectTab(tabLayout.getTabAt(0), true)
  }
 }

 /**
  * Refreshes only on RESULT_OK together with one of the three flags. Any other result leaves the
  * list as it is, but for a logout (the sheet reached evictWeb), which shows the login page.
  */
 val startForResultWithRefresh: (String, Bundle) -> Unit = { _: String, bundle: Bundle ->
  if (bundle.getBoolean(WebViewBottomSheet.RESULT_ARG_LOGOUT, false)) {
   // The logout check comes first, so a bundle with the logout flag never also refreshes.
   logout(null, null)
  } else if (bundle.getInt("result") == Activity.RESULT_OK &&
   (bundle.getBoolean("receiveTicketByNumber", false) ||
    bundle.getBoolean("force_receive", false) ||
    bundle.getBoolean("name_kana_update", false))
  ) {
   refreshTicketList()
  }
 }

 private fun setReceiveTicketButtonColor() {
  val backgroundColor = util.setProjectButtonBackgroundColor(
   preferences?.getString("receive_button_background", DefaultProjectColor.BACKGROUND.code)
  )
  // The button background is a shape built by makeOriginalShape with a radius argument of 100f,
  // filled with the project button colour.
  mReceiveTicketButton.background = makeOriginalShape(100f, backgroundColor)
  val textColor = util.setProjectButtonTextColor(
   preferences?.getString("receive_button_text", DefaultProjectColor.TEXT.code)
  )
  mReceiveTicketButtonText.setTextColor(textColor)
 }

 private fun setTabColor() {
  val projectBackgroundColor: Int? = util.setProjectBackgroundColor("ticketList")
  var textColor = preferences?.getString("tab_text", DefaultProjectColor.TEXT.code)
  val tabNoSelectColor: Int = util.getColorByResources(R.color.unselected_color_tix)
  val tabTextColor: Int
  val tabSelectLineColor: Int
  // A stored value is read as hex digits without the leading hash; text that is not a valid colour
  // makes Color.parseColor throw IllegalArgumentException.
  if (textColor.isNullOrEmpty()) {
   tabTextColor = util.getColorByResources(R.color.white_tix)
   tabSelectLineColor = util.getColorByResources(R.color.white_tix)
  } else {
   tabTextColor = Color.parseColor("#$textColor")
   tabSelectLineColor = Color.parseColor("#$textColor")
  }
  // Without a project colour the tabs take the ticket background, as the ticket pages do.
  if (projectBackgroundColor != null) mTabLayout?.setBackgroundColor(projectBackgroundColor)
  else mTabLayout?.setBackgroundResource(R.drawable.ticket_background)
  mTabLayout?.setSelectedTabIndicatorColor(tabSelectLineColor)
  // The first argument colours unselected tabs and the second colours the selected tab.
  mTabLayout?.setTabTextColors(tabNoSelectColor, tabTextColor)
 }

 override fun onCreateView(
  inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
 ): View? {
  super.onCreateView(inflater, container, savedInstanceState)

  val view: View = inflater.inflate(R.layout.fragment_parent_ticket_list, container, false)
  // updateLayout runs on the new view before it is returned, and so before onViewCreated.
  updateLayout(view)

  return view
 }

 /**
  * Holds exactly two pages, future and past, whose titles come from tabTitle; getItemTitle throws
  * for any other position.
  */
 class TicketTabCollectionAdapter(
  fragment: Fragment,
  private var isSelected: Boolean?,
  private val schemeUrl: String
 ) :
  FragmentStateAdapter(fragment) {
  private val tabTitle: List<Int> = listOf(R.string.tab_future_tix, R.string.tab_past_tix)
  override fun getItemCount(): Int = tabTitle.size

  fun getItemTitle(position: Int, context: Context): String = context.getString(tabTitle[position])

  override fun createFragment(position: Int): Fragment {
   val fragment = TicketListFragment()
   val bundle = Bundle()
   bundle.putInt("position", position)
   // The scheme URL is handed only once, to the first tab
   if (position == 0 && isSelected == true) {
    isSelected = false
    bundle.putString("scheme_url", schemeUrl)
   }

   fragment.arguments = bundle
   return fragment
  }
 }

 override fun onPause() {
  super.onPause()
  // A fragment that was hidden or not added when paused is not refreshed on resume.
  isSuspending = this.isVisible
 }

 override fun onResume() {
  super.onResume()
  if (isSuspending) {
   // Coming back from a pause while visible always forces a first load and not a plain reload.
   refreshTicketList(true)
   isSuspending = false
  }
 }
}
