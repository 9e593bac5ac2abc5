/*
 * Builds the unlock list for one order from the ticket repository and publishes it as LiveData.
 * When a row is toggled, the new check status is written to the repository, and then that row's
 * own LiveData fields are updated. The whole list is not rebuilt. generateList must run before any
 * toggle, because it fills the lateinit mTickets and mUserTickets. Row positions index both
 * mUserTickets and the published list.
 */
package jp.soltara.tixpluslib.ticket.vaccine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import jp.soltara.tixpluslib.database.table.Tickets
import jp.soltara.tixpluslib.database.table.UserTickets
import jp.soltara.tixpluslib.ticket.BaseViewModel
import jp.soltara.tixpluslib.ticket.Event

class VaccineUnlockViewModel() : BaseViewModel() {

    // 券種リスト
    private var vaccineUnlockRaw = mutableListOf<VaccineUnlockViewItem>()

    private val _vaccineUnlocks = MutableLiveData<List<VaccineUnlockViewItem>>(emptyList())

    /**
     * The items are not a data class, so list equality falls back to item identity. Each set in
     * generateList adds one item, so each set is a new value. Row changes after that go through
     * the rows' own LiveData, not through this list.
     */
    val vaccineUnlocks: LiveData<List<VaccineUnlockViewItem>> = Transformations.distinctUntilChanged(_vaccineUnlocks)

    // 解除ボタンのクリック通知用
    private val onUnlockButton = MutableLiveData<Event<String>>()

    // 券種リストのインデックス用
    private var index = 0

    // 券種取得用
    lateinit var mTickets: Tickets

    // UT取得用
    lateinit var mUserTickets : List<UserTickets>

    var mCid : Int = 0

    fun getOnUnlockButton(): MutableLiveData<Event<String>> {
        return onUnlockButton
    }

    /**
     * 解除ボタンが押された場合に呼ばれる
     */
    fun onUnlockButtonClick() {
        // LiveData.setValue must be called on the main thread.
        onUnlockButton.setValue(Event("unlockButton"))
    }

    /**
     * 券種リストを生成
     */
    fun generateList(orderNo : String, branchNoList: List<Int> ) {

        // リストの初期化
        vaccineUnlockRaw = mutableListOf<VaccineUnlockViewItem>()
        // Resetting index pairs the k-th branch number with the k-th entry of mUserTickets. If
        // mUserTickets has fewer entries than branchNoList, the lookup throws
        // IndexOutOfBoundsException.
        index = 0

        // 券種情報を取得
        mCid = getTicketCommonRepository().getCidByOrderNo(orderNo)
        mTickets = getTicketCommonRepository().getSelectTicketsAll(mCid)

        // UserTicketを取得
        mUserTickets = getTicketCommonRepository().getSelectUserTicketsByBranchNo(orderNo, branchNoList)

        getDeviceSizeFlg().setValue(setDeviceSizeFlg())

        // ワクチン接種証明券が必要か否かのフラグをチェック
        val checkRequiredVaccineConcert = checkRequiredVaccineConcert(mCid)

        // The loop builds rows by position only. A stamp URL is set only when vp_status is not 2
        // and vaccine_check is 1. vaccineStatus is -1 when the concert does not require the
        // certificate.
        branchNoList.forEach{
            val item = VaccineUnlockViewItem(
                name = setName(mUserTickets[index]),
                unlockedFlg = MutableLiveData(false),
                stampImg = MutableLiveData(if (mUserTickets[index].vp_status != 2 && mUserTickets[index].vaccine_check == 1) setVaccineStampImgUrl(mUserTickets[index]) else ""),
                vaccineFlg = checkRequiredVaccineConcert,
                vaccineStatus = MutableLiveData(if (checkRequiredVaccineConcert) getVaccineStatus(mUserTickets[index].user_ticket_id) else -1),
                deviceSizeFlg = setItemDeviceSizeFlg().deviceSizeFlg
            )
            vaccineUnlockRaw.add(item)
            // A copy is published after each add, so three branches give three emissions of
            // growing lists. The copy keeps later adds from changing a list that observers already
            // hold.
            _vaccineUnlocks.setValue(ArrayList(vaccineUnlockRaw))
            index++
        }
    }

    /**
     * The repository stores 1 for checked and 0 for unchecked. Afterwards the row at the same
     * position is updated, first its flag and then its stamp.
     */
    fun changeDisplayByVaccineUnlock(position: Int, isChecked: Boolean){
        getTicketCommonRepository().changeVaccineCheckStatus(mUserTickets[position].user_ticket_id, if (isChecked) 1 else 0)
        setStampVisibility(position, isChecked)
        setStampImage(position, isChecked)
    }

    /**
     * The URL is built even when unchecked. Unchecking clears the stamp to an empty string, and
     * nothing happens if the list value is null.
     */
    fun setStampImage(position: Int, isChecked: Boolean){
        val stampImgUrl = setVaccineStampImgUrl(mUserTickets[position])
        if(isChecked){
            _vaccineUnlocks.value?.get(position)?.stampImg?.setValue(stampImgUrl)
        } else {
            _vaccineUnlocks.value?.get(position)?.stampImg?.setValue("")
        }
    }

    fun setStampVisibility(position: Int, isChecked: Boolean){
        _vaccineUnlocks.value?.get(position)?.unlockedFlg?.setValue(isChecked)
    }
}
