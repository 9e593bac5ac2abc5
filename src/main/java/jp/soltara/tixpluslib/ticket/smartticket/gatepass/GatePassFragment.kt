/*
 * A bottom sheet that lists the order's chosen tickets for the gate and, on Enter, consumes them
 * with the "gate_pass" reason. The tickets, the concert title and each ticket's name are read once
 * from the repository when the view is built. The click hands finishEntry the result name, the
 * consume call and a check that always returns true, plus a trailing block that turns the button
 * back on.
 */
package jp.soltara.tixpluslib.ticket.smartticket.gatepass

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import jp.soltara.tixpluslib.databinding.FragmentGatepassBinding
import jp.soltara.tixpluslib.ticket.BaseBottomSheet
import jp.soltara.tixpluslib.ticket.BaseViewModel

/**
 * The smart ticket's gate pass: the order's tickets (args orderNo, branchNoList) shown at the
 * gate; Enter stamps them and the smart ticket hears "gate_pass" with isStamped.
 */
class GatePassFragment : BaseBottomSheet() {

    private val viewModel: BaseViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentGatepassBinding.inflate(inflater, container, false)
        val repository = viewModel.ticketCommonRepository
        val orderNo = requireArguments().getString("orderNo", "")
        // A missing branchNoList becomes an empty list, which the repository receives unchanged.
        val userTickets = repository.getSelectUserTicketsByBranchNo(orderNo,
            requireArguments().getIntegerArrayList("branchNoList").orEmpty())
        binding.gatePassTitle.text = repository.getSelectTicketsAll(repository.getCidByOrderNo(orderNo)).concert_name
        binding.gatePassTickets.text = userTickets.joinToString("\n") { viewModel.setName(it) }
        binding.gatePassEnterButton.setOnClickListener { button ->
            button.isEnabled = false
            // The ids of the tickets read when the view was built are consumed with status 1. The
            // check reads nothing more after consume.
            finishEntry("gate_pass", { repository.consume(userTickets.map { it.user_ticket_id }, 1, "gate_pass") },
                { true }) { button.isEnabled = true }
        }
        return binding.root
    }
}
