package jp.soltara.tixpluslib.ticket.vaccine

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A vaccine unlock row (include_vaccine_unlock) and its binding. */
class VaccineUnlockViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: ViewDataBinding = DataBindingUtil.bind(view)!!
}
