/*
 * A bottom sheet on which the staff's stamp press consumes the chosen tickets with the reason
 * "stamp". The stamp view gets the stamp image and the touch count from the order's ticket
 * settings. Its listener ignores the visibility and image calls; on onStamped it runs finishEntry
 * with a consume that sets each chosen ticket to status 1. The trailing block hides the stamp
 * image and re-arms the view.
 */
package jp.soltara.tixpluslib.ticket.tickets.stampcheck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import jp.soltara.tixpluslib.databinding.FragmentStampCheckBinding
import jp.soltara.tixpluslib.ticket.BaseBottomSheet
import jp.soltara.tixpluslib.ticket.BaseViewModel
import jp.soltara.tixpluslib.ticket.stamp.BaseStampView

/**
 * The stamp check at the gate: the staff press the venue's stamp on the sheet, which stamps the
 * order's chosen tickets (args orderNo, branchNoList); the page hears "stamp_check" with
 * isStamped.
 */
class StampCheckFragment : BaseBottomSheet() {

    private val viewModel: BaseViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentStampCheckBinding.inflate(inflater, container, false)
        val repository = viewModel.ticketCommonRepository
        val orderNo = requireArguments().getString("orderNo", "")
        val userTickets = repository.getSelectUserTicketsByBranchNo(orderNo,
            requireArguments().getIntegerArrayList("branchNoList").orEmpty())
        val tickets = repository.getSelectTicketsAll(repository.getCidByOrderNo(orderNo))
        binding.stampCheckTitle.text = tickets.concert_name
        binding.stampCheckTickets.text = userTickets.joinToString("\n") { viewModel.setName(it) }
        binding.stampView.setStampImageSetting(binding.stampImg)
        // The view stamps once per setStamp, so this call arms it for the first press.
        binding.stampView.setStamp(viewModel.initStamp(tickets))
        binding.stampView.setStampedListener(object : BaseStampView.StampedListener {
            override fun setStampVisibility(visibility: Boolean) {}

            override fun setStampImage(isStamped: Boolean) {}

            // This is called at most once per arming, because the view ignores presses after
            // stamping until setStamp is called again.
            override fun onStamped(isStamped: Boolean) {
                finishEntry("stamp_check", { repository.consume(userTickets.map { it.user_ticket_id }, 1, "stamp") },
                    { true }) {
                    // not stamped: the staff can press again
                    binding.stampImg.visibility = View.GONE
                    // Re-arming clears the view's stamped flag; without it the view would ignore
                    // every later press.
                    binding.stampView.setStamp(viewModel.initStamp(tickets))
                }
            }
        })
        return binding.root
    }
}
