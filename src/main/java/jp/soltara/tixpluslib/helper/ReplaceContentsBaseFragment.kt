package jp.soltara.tixpluslib.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.commit

import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.ticket.BaseFragment
import jp.soltara.tixpluslib.ticket.web.LoginWebViewFragment

class ReplaceContentsBaseFragment: BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view: View? = inflater.inflate(R.layout.fragment_contents_replace_base, container, false)

        // contents_replace_base_fragmentにフラグメントを配置.引数にURLをセット
        val argments = Bundle().also {
            // A missing "url" argument is passed on as the literal string "null", because
            // toString() on a null String? returns "null".
            it.putString("url", arguments?.getString("url") .toString())
        }
        // commit is asynchronous, so the add runs after this view has been returned and attached,
        // when the container id can be found. A restored base has its restored child already.
        if (savedInstanceState == null) parentFragmentManager.commit {
            add(R.id.contents_replace_base_fragment,LoginWebViewFragment().also{it.arguments = argments},null)
        }

        return view
    }

}
