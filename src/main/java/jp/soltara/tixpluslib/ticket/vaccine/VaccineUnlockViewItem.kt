/*
 * Holds one row of the unlock list: fixed name and flags, plus LiveData fields that the view model
 * updates in place after the list is built.
 */
package jp.soltara.tixpluslib.ticket.vaccine

import android.text.Spanned

import androidx.lifecycle.MutableLiveData

class VaccineUnlockViewItem(
    val name: Spanned?,
    val unlockedFlg: MutableLiveData<Boolean> = MutableLiveData(false),
    val stampImg: MutableLiveData<String> = MutableLiveData(""),
    val vaccineFlg: Boolean,
    val vaccineStatus: MutableLiveData<Int?> = MutableLiveData(0),
    val deviceSizeFlg: Int
)
