package jp.soltara.tixpluslib.helper

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.commit

import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.ticket.BaseFragment
import jp.soltara.tixpluslib.ticket.web.MyPageWebViewFragment

class ReplaceMypageBaseFragment: BaseFragment() {

    /**
     * Kept as one instance per base fragment, given its arguments when it is added.
     */
    var fragment = MyPageWebViewFragment()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view: View? = inflater.inflate(R.layout.fragment_mypage_replace_base, container, false)

        // mypage_replace_base_fragmentにフラグメントを配置.引数にURLをセット
        val argments = Bundle().also {
            it.putString("url", arguments?.getString("url") .toString())
        }
        // added once: a view made again keeps the added child, and a restored one its restored child
        if (!fragment.isAdded && savedInstanceState == null) parentFragmentManager.commit {
            // The "mypage" tag lets the child be found with findFragmentByTag. As elsewhere, a
            // missing "url" arrives as the string "null".
            add(R.id.mypage_replace_base_fragment,fragment.also{it.arguments = argments},"mypage")
        }

        return view
    }

}
