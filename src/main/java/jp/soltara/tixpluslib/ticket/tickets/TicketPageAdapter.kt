/*
 * Pages the order's tickets, one TicketItem per page. A ticket with sendStatus 0 gets a face and
 * any other ticket gets the cover; the face uses the full-screen layout when type equals
 * FULL_SCREEN. When a face is bound, its stamp view is wired to the face's stamp image, the
 * fragment's listener, the touch count from viewModel.initStamp and the ticket's user_ticket_id.
 * When a cover is bound, it gets the item and the view model.
 */
package jp.soltara.tixpluslib.ticket.tickets

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.soltara.tixpluslib.databinding.IncludeTicketPageBinding
import jp.soltara.tixpluslib.databinding.IncludeTicketPageFullScreenBinding
import jp.soltara.tixpluslib.databinding.ViewTicketPageBlurBinding
import jp.soltara.tixpluslib.ticket.TicketPageBaseViewModel.TicketItem

/**
 * The ticket page's pager: a face per ticket (type "2": the full-screen face) whose stamp area
 * reports to the page (fragment.mStampedListener); a ticket being sent or sent shows its cover.
 */
class TicketPageAdapter(
    private val type: String,
    private val owner: LifecycleOwner,
    private val viewModel: TicketPageViewModel,
    private val fragment: TicketPageFragment
) : ListAdapter<TicketItem, TicketPageAdapter.ViewHolder>(DIFF) {

    /**
     * One holder class serves faces and covers alike; the class of its binding tells which one it
     * holds.
     */
    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * 0 means face and 1 means cover; e.g. sendStatus 0 gives 0, while sendStatus 2 gives 1.
     */
    override fun getItemViewType(position: Int) = if (getItem(position).sendStatus == 0) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The cover is checked first, so a ticket being sent shows its cover even when the page
        // type is full-screen.
        return ViewHolder(when {
            viewType == 1 -> ViewTicketPageBlurBinding.inflate(inflater, parent, false)
            type == FULL_SCREEN -> IncludeTicketPageFullScreenBinding.inflate(inflater, parent, false)
            else -> IncludeTicketPageBinding.inflate(inflater, parent, false)
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        when (val binding = holder.binding) {
            is ViewTicketPageBlurBinding -> {
                binding.blur = item
                binding.viewModel = viewModel
            }
            is IncludeTicketPageBinding -> {
                binding.ticketPage = item
                binding.stampView.setStampImageSetting(binding.stampImg)
                binding.stampView.setStampedListener(fragment.mStampedListener)
                // setStamp also clears the view's stamped flag, so a recycled face now showing
                // another ticket can be stamped again. The touch count is taken from the ticket's
                // settings on every bind.
                binding.stampView.setStamp(viewModel.initStamp(item.tickets))
                binding.stampView.setTkid(item.userTickets.user_ticket_id)
            }
            is IncludeTicketPageFullScreenBinding -> {
                binding.fullscreen = item
                binding.stampView.setStampImageSetting(binding.stampImg)
                binding.stampView.setStampedListener(fragment.mStampedListener)
                binding.stampView.setStamp(viewModel.initStamp(item.tickets))
                binding.stampView.setTkid(item.userTickets.user_ticket_id)
            }
        }
        // The owner is set on each bind, and the pending bindings run now, so a reused page never
        // shows the previous ticket for a frame.
        holder.binding.lifecycleOwner = owner
        holder.binding.executePendingBindings()
    }

    companion object {
        /** the ticket face type of the full-screen face */
        const val FULL_SCREEN = "2"

        private val DIFF = object : DiffUtil.ItemCallback<TicketItem>() {
            // Pages are matched by user_ticket_id. Contents are compared by identity, so every
            // newly built item is rebound even when its fields are unchanged.
            override fun areItemsTheSame(oldItem: TicketItem, newItem: TicketItem) =
                oldItem.userTickets.user_ticket_id == newItem.userTickets.user_ticket_id

            override fun areContentsTheSame(oldItem: TicketItem, newItem: TicketItem) = oldItem === newItem
        }
    }
}
