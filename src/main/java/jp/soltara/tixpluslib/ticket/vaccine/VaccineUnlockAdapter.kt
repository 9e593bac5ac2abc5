/*
 * Shows each VaccineUnlockViewItem as an inflated include_vaccine_unlock row whose stamp view
 * shares the adapter's view model and the fragment's stamped listener. onCreateViewHolder only
 * inflates. onBindViewHolder sets the data-binding variables, configures the stamp view for that
 * position's user ticket, then flushes the bindings. List changes are diffed through
 * ItemDiffCallback.
 */
package jp.soltara.tixpluslib.ticket.vaccine

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils

import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter

import diff.ItemDiffCallback

import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.databinding.IncludeVaccineUnlockBinding

class VaccineUnlockAdapter(
  private val viewLifecycleOwner: LifecycleOwner,
  private var vaccineUnlockViewModel: VaccineUnlockViewModel,
  private var vaccineUnlockFragment: VaccineUnlockFragment
) :
  ListAdapter<VaccineUnlockViewItem, VaccineUnlockViewHolder>(ItemDiffCallback) {

  override fun onBindViewHolder(holder: VaccineUnlockViewHolder, position: Int) {
    val item = getItem(position)
    // The cast throws ClassCastException if a holder ever carries a binding of another type.
    val binding = holder.binding as IncludeVaccineUnlockBinding
    binding.setVaccineUnlock(item)
    binding.setLifecycleOwner(viewLifecycleOwner)
    binding.setViewModel(vaccineUnlockViewModel)
    binding.stampView.setStampImageSetting(binding.stampImg)
    binding.stampView.setStampedListener(vaccineUnlockFragment.mStampedListener)
    // The stamp state is recomputed from mTickets on every bind, not cached per row.
    binding.stampView.setStamp(vaccineUnlockViewModel.initStamp(vaccineUnlockViewModel.mTickets))
    binding.stampView.setViewModel(vaccineUnlockViewModel)
    // The adapter position also indexes mUserTickets, so that list must stay in the same order and
    // size as the submitted items.
    binding.stampView.setTkid(vaccineUnlockViewModel.mUserTickets[position].user_ticket_id)
    binding.stampView.setPosition(position)
    // The rotation restarts whenever a row is bound, including rebinds of recycled views.
    binding.stampCircle.startAnimation(AnimationUtils.loadAnimation(vaccineUnlockFragment.context, R.anim.rotate_animation_tix))
    // Applies the new variables now, so a recycled row does not show the previous item's data for
    // a frame.
    holder.binding.executePendingBindings()

  }
  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): VaccineUnlockViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.include_vaccine_unlock, parent, false)
    return VaccineUnlockViewHolder(view)
  }
}
