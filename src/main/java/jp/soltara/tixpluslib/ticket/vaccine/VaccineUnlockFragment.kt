/*
 * A screen that lists the order's chosen tickets as rows from VaccineUnlockViewModel; each row
 * reports its stamp through mStampedListener. The fragment keeps whether any row was ever stamped.
 * When the view model's unlock event fires, it posts that flag as the fragment result and pops
 * itself off the back stack. The list is requested once per created view, and each update is
 * handed to the adapter.
 */
package jp.soltara.tixpluslib.ticket.vaccine

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import jp.soltara.tixpluslib.databinding.FragmentVaccineUnlockBinding
import jp.soltara.tixpluslib.ticket.BaseFragment
import jp.soltara.tixpluslib.ticket.EventObserver
import jp.soltara.tixpluslib.ticket.stamp.BaseStampView

/**
 * The vaccination check at the gate: a row per ticket of the order (args orderNo, branchNoList)
 * where the staff stamp the tickets whose holders showed their vaccination. The unlock button
 * goes back to the ticket page with the result "vaccine_unlock" (isStamped: a row was stamped).
 */
class VaccineUnlockFragment : BaseFragment() {

    private val vaccineUnlockViewModel: VaccineUnlockViewModel by viewModels()
    /**
     * This flag lives only in this fragment instance, so a new instance starts at false.
     */
    private var isStamped = false

    /**
     * The adapter receives this fragment and connects its rows to this listener.
     */
    val mStampedListener: BaseStampView.StampedListener = object : BaseStampView.StampedListener {
        override fun setStampVisibility(visibility: Boolean) {}

        override fun setStampImage(isStamped: Boolean) {}

        override fun onStamped(isStamped: Boolean) {
            // The value is ORed in, so a later call with false cannot clear an earlier stamp.
            this@VaccineUnlockFragment.isStamped = this@VaccineUnlockFragment.isStamped || isStamped
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = FragmentVaccineUnlockBinding.inflate(inflater, container, false)
        val adapter = VaccineUnlockAdapter(viewLifecycleOwner, vaccineUnlockViewModel, this)
        binding.viewModel = vaccineUnlockViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vaccineUnlockRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.vaccineUnlockRecyclerView.adapter = adapter
        // This runs on every onCreateView, so coming back to this view loads the list again.
        vaccineUnlockViewModel.generateList(requireArguments().getString(ARG_KEY_ORDER_NO, ""),
            requireArguments().getIntegerArrayList("branchNoList").orEmpty())
        // Observed with the view's owner, so submissions stop when the view is destroyed.
        vaccineUnlockViewModel.vaccineUnlocks.observe(viewLifecycleOwner) { adapter.submitList(it) }
        vaccineUnlockViewModel.getOnUnlockButton().observe(viewLifecycleOwner, EventObserver {
            // The result is set on the parent fragment manager under "vaccine_unlock" before the
            // pop, so a listener registered there receives it when the previous screen returns.
            setFragmentResult("vaccine_unlock", bundleOf("isStamped" to isStamped))
            parentFragmentManager.popBackStack()
        })
        return binding.root
    }
}
