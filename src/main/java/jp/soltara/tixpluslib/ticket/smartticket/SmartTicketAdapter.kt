/*
 * Turns the smart ticket's mixed list of header and ticket items into three kinds of data-bound
 * rows. getItemViewType picks the kind from each item's class and, for tickets, from sendStatus.
 * onCreateViewHolder inflates the binding for that kind, and onBindViewHolder recognises the kind
 * again by the binding's class and hands the item to it. Every row is bound under the given
 * lifecycle owner, and the cover row also gets the view model.
 */
package jp.soltara.tixpluslib.ticket.smartticket

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.soltara.tixpluslib.databinding.IncludeSmartticketHeaderCellBinding
import jp.soltara.tixpluslib.databinding.IncludeSmartticketMainCellBinding
import jp.soltara.tixpluslib.databinding.ViewSmartticketBlurBinding
import jp.soltara.tixpluslib.ticket.TicketPageBaseViewModel.TicketItem

/**
 * The smart ticket's list: its header, a row per held ticket and, for a ticket being sent or
 * sent, the row under its cover.
 */
class SmartTicketAdapter(
    private val owner: LifecycleOwner,
    private val viewModel: SmartTicketViewModel
) : ListAdapter<Any, SmartTicketAdapter.ViewHolder>(DIFF) {

    /**
     * One holder class serves all three row kinds; the class of its binding tells which kind it
     * holds.
     */
    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * 0 is the header, 1 a ticket whose sendStatus is 0, and 2 a ticket with any other sendStatus
     * (e.g. sendStatus 1 gives 2, the cover row). An item of any other class throws, so the
     * submitted list may hold only HeaderCell and TicketItem.
     */
    override fun getItemViewType(position: Int) = when (val item = getItem(position)) {
        is SmartTicketViewModel.HeaderCell -> 0
        is TicketItem -> if (item.sendStatus == 0) 1 else 2
        else -> throw IllegalArgumentException(item.toString())
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than 0 or 1 falls to the cover binding, which matches type 2 from
        // getItemViewType.
        return ViewHolder(when (viewType) {
            0 -> IncludeSmartticketHeaderCellBinding.inflate(inflater, parent, false)
            1 -> IncludeSmartticketMainCellBinding.inflate(inflater, parent, false)
            else -> ViewSmartticketBlurBinding.inflate(inflater, parent, false)
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val binding = holder.binding) {
            is IncludeSmartticketHeaderCellBinding -> binding.headerCell = getItem(position) as SmartTicketViewModel.HeaderCell
            is IncludeSmartticketMainCellBinding -> binding.mainCell = getItem(position) as TicketItem
            is ViewSmartticketBlurBinding -> {
                binding.blur = getItem(position) as TicketItem
                binding.viewModel = viewModel
            }
        }
        // The owner is set on every bind, so a recycled holder keeps observing under this owner.
        // executePendingBindings then applies the new item at once rather than on the next frame,
        // so a reused row does not briefly show its previous item.
        holder.binding.lifecycleOwner = owner
        holder.binding.executePendingBindings()
    }

    companion object {
        // Each update reads the order again: every item is new, and shows what it holds now.
        private val DIFF = object : DiffUtil.ItemCallback<Any>() {
            // Two items match when they share a class and, for tickets, share user_ticket_id. Any
            // two HeaderCells match, so the header stays one row across updates. The cast holds
            // because the classes were just compared equal.
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem.javaClass == newItem.javaClass &&
                    (oldItem !is TicketItem || oldItem.userTickets.user_ticket_id == (newItem as TicketItem).userTickets.user_ticket_id)

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem === newItem
        }
    }
}
