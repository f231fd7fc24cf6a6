/*
 * Paged list of the member's gifts, either received or sent, chosen by the "type" argument given
 * in newInstance. initData reads that argument and builds a PagedList over a GiftAdapter. Its
 * loader picks shouGiftList or songGiftList and passes the page and the member's cached language.
 * reload starts the first load.
 */
package com.dortavan.imeet.mine.mvp.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dortavan.imeet.base.base.IMeetBaseFragment
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.entity.MyGiftResponse
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.mine.R
import com.dortavan.imeet.mine.mvp.ui.adapter.GiftAdapter
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter

/**
 * 我的礼物: type "0" the gifts received, "1" the gifts sent.
 */
class GiftListFragment : IMeetBaseFragment<IPresenter>() {
    private lateinit var list: PagedList<MyGiftResponse>

    companion object {
        // The type goes into the arguments bundle, not a field, so it survives the fragment being
        // recreated.
        fun newInstance(type: String): GiftListFragment {
            val fragment = GiftListFragment()
            fragment.arguments = Bundle().apply { putString("type", type) }
            return fragment
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_mine_list, container, false)

    override fun setupFragmentComponent(appComponent: AppComponent) {
    }

    override fun setData(data: Any?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // Returns null if the fragment was created without newInstance.
        val type = requireArguments().getString("type")
        list = PagedList(requireView(), GiftAdapter(arrayListOf())) { page, callBack ->
            val language = CacheUtil.getUser().language
            // Only "0" loads the received gifts. Any other value, including null, loads the sent
            // ones.
            if (type == "0") HttpHelper.getInstance().shouGiftList(page, language, callBack)
            else HttpHelper.getInstance().songGiftList(page, language, callBack)
        }
        list.reload()
    }

}
