package diff

import androidx.recyclerview.widget.DiffUtil
import jp.soltara.tixpluslib.ticket.vaccine.VaccineUnlockViewItem

/**
 * The vaccine unlock rows: a row's values are LiveData it updates itself, so a row is the same
 * item, with the same contents, only as the same object.
 */
object ItemDiffCallback : DiffUtil.ItemCallback<VaccineUnlockViewItem>() {
    override fun areItemsTheSame(oldItem: VaccineUnlockViewItem, newItem: VaccineUnlockViewItem) = oldItem === newItem

    override fun areContentsTheSame(oldItem: VaccineUnlockViewItem, newItem: VaccineUnlockViewItem) = oldItem === newItem
}
