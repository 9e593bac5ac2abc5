package jp.soltara.tixpluslib.ticket.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import jp.soltara.tixpluslib.databinding.IncludeNewCollectionCellBinding
import jp.soltara.tixpluslib.databinding.IncludeTicketSubCellBinding
import jp.soltara.tixpluslib.databinding.ViewTicketListCellBinding

class TicketListAdapter(
    private val owner: LifecycleOwner,
    private val viewModel: TicketListViewModel
) : ListAdapter<TicketListViewItem, TicketListAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int) = when (getItem(position)) {
        is TicketListViewItem.TicketCell -> 0
        is TicketListViewItem.TicketSubCell -> 1
        else -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return ViewHolder(when (viewType) {
            0 -> ViewTicketListCellBinding.inflate(inflater, parent, false)
            1 -> IncludeTicketSubCellBinding.inflate(inflater, parent, false)
            else -> IncludeNewCollectionCellBinding.inflate(inflater, parent, false)
        })
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is TicketListViewItem.TicketCell -> (holder.binding as ViewTicketListCellBinding).ticketCell = item
            is TicketListViewItem.TicketSubCell -> {
                (holder.binding as IncludeTicketSubCellBinding).ticketSubCell = item
                holder.binding.viewModel = viewModel
            }
            is TicketListViewItem.NewCollectionCell -> {
                (holder.binding as IncludeNewCollectionCellBinding).newCollectionCell = item
                holder.binding.viewModel = viewModel
            }
        }
        holder.binding.lifecycleOwner = owner
        holder.binding.executePendingBindings()
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<TicketListViewItem>() {
            override fun areItemsTheSame(oldItem: TicketListViewItem, newItem: TicketListViewItem) =
                oldItem == newItem
            override fun areContentsTheSame(oldItem: TicketListViewItem, newItem: TicketListViewItem) =
                oldItem == newItem
        }
    }
}
