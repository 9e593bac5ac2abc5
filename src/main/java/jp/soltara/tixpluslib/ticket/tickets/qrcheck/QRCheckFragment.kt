/*
 * A bottom sheet that draws a QR code holding the order number and the chosen tickets' ids, and
 * lists those tickets under the concert title. On Done, finishEntry runs updateStamps for the
 * order and then the check. The check reads the same tickets again and passes only if every one
 * has stamp_status 1; otherwise a toast says the code was not read.
 */
package jp.soltara.tixpluslib.ticket.tickets.qrcheck

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.databinding.FragmentQrCheckBinding
import jp.soltara.tixpluslib.ticket.BaseBottomSheet
import jp.soltara.tixpluslib.ticket.BaseViewModel

/**
 * The QR check at the gate: a code for the order's chosen tickets (args orderNo, branchNoList)
 * that the gate's scanner reads, which stamps them on the server. Done asks the server: once the
 * tickets are stamped the page hears "stamp_check" with isStamped.
 */
class QRCheckFragment : BaseBottomSheet() {

    private val viewModel: BaseViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentQrCheckBinding.inflate(inflater, container, false)
        val repository = viewModel.ticketCommonRepository
        val orderNo = requireArguments().getString("orderNo", "")
        val branchNos = requireArguments().getIntegerArrayList("branchNoList").orEmpty()
        val userTickets = repository.getSelectUserTicketsByBranchNo(orderNo, branchNos)
        // 240 dp in pixels; e.g. density 3.0 gives a code of 720 by 720 pixels.
        val size = (240 * resources.displayMetrics.density).toInt()
        binding.qrCheckTitle.text = repository.getSelectTicketsAll(repository.getCidByOrderNo(orderNo)).concert_name
        binding.qrCheckTickets.text = userTickets.joinToString("\n") { viewModel.setName(it) }
        // The encoded text is orderNo, a colon and the ids joined by commas. For example, order
        // "A1" with tickets 5 and 7 encodes "A1:5,7", and with no tickets it encodes just "A1:".
        binding.qrCheckImage.setImageBitmap(BarcodeEncoder().encodeBitmap(
            orderNo + ":" + userTickets.joinToString(",") { it.user_ticket_id.toString() }, BarcodeFormat.QR_CODE, size, size))
        binding.qrCheckDoneButton.setOnClickListener { button ->
            button.isEnabled = false
            finishEntry("stamp_check", { repository.updateStamps(orderNo) }, {
                // The tickets are read again after updateStamps rather than reusing userTickets,
                // whose stamp_status dates from when the sheet was built. all() on an empty list
                // is true, so with no chosen tickets the check passes.
                val stamped = repository.getSelectUserTicketsByBranchNo(orderNo, branchNos).all { it.stamp_status == 1 }
                if (!stamped) Toast.makeText(requireContext(), R.string.qr_check_not_read, Toast.LENGTH_SHORT).show()
                stamped
            }) { button.isEnabled = true }
        }
        return binding.root
    }
}
