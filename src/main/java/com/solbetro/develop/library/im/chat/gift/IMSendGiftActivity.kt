/*
 * Shows a three-column, paged grid of gifts for the chat partner whose id arrives in the intent,
 * filtered by a category picked from a popup in the top bar, and sends a chosen gift through the
 * server. getData fetches one page for the current category and hands the answer to
 * requestDataSucc or requestDataFailed, which switch between loading, empty, error and content
 * views and advance pageNo. Pull-to-refresh, retry and a category change set pageNo back to the
 * first page, while load-more reuses the advanced value. The category list comes from getTypeData
 * and must have loaded before showType can build the popup.
 */
package com.solbetro.develop.library.im.chat.gift

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.hyphenate.chat.EMMessage
import com.dortavan.imeet.base.http.HttpCallBack
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.GiftResponse
import com.dortavan.imeet.base.mvp.model.entity.GiftTypeResponse
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.SettingUtil
import com.dortavan.imeet.base.utils.SizeUtils
import com.dortavan.imeet.commonres.helper.DialogHelper
import com.dortavan.imeet.commonres.utils.RecyclerViewUtils
import com.dortavan.imeet.commonres.weight.DefineLoadMoreView
import com.dortavan.imeet.commonres.weight.loadCallBack.EmptyCallback
import com.dortavan.imeet.commonres.weight.loadCallBack.ErrorCallback
import com.dortavan.imeet.commonres.weight.loadCallBack.LoadingCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.qmuiteam.qmui.widget.popup.QMUIPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.solbetro.develop.library.im.R
import com.solbetro.develop.library.im.base.IMBaseActivity
import com.solbetro.develop.library.tools.widget.toast.VMToast
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration
import kotlinx.android.synthetic.main.im_activity_send_gift.*

class IMSendGiftActivity : IMBaseActivity() {

    var receiverId: String = ""
    lateinit var textView: TextView
    // Shown as the top-bar text and copied into the leading entry of the category list; a tap in
    // the popup changes it together with categoryId.
    private var categoryName = "all" //全部
    // Sent with every gift-list request; getData captures it at call time to drop answers for a
    // category that is no longer selected.
    private var categoryId = "all"
    private var initPageNo = 1
    // Next page to ask for: starts at 1, goes up by one after each page received, and is set back
    // to 1 by refresh, retry and a category change.
    var pageNo = initPageNo
    lateinit var loadsir: LoadService<Any>
    lateinit var adapter: GiftAdapter
    lateinit var footView: DefineLoadMoreView         // 加载更多视图，设置颜色需要

    lateinit var mNormalPopup: QMUIPopup
    lateinit var recyclerView:RecyclerView
    lateinit var view: View

    lateinit var mTypeAdapter:BaseQuickAdapter<GiftTypeResponse, BaseViewHolder>

    // Adapter position of the checked category; convert sets it when it binds a checked row, and a
    // tap uses it to uncheck the previous row.
    internal var currentSelectPosition = 1
    // Stays uninitialized until the category request answers with code 1; showType checks exactly
    // that to decide whether to ask again.
    lateinit var typeList:MutableList<GiftTypeResponse>

    lateinit var giftMsg:EMMessage//赠送礼物消息

    override fun layoutId(): Int{ return R.layout.im_activity_send_gift }

    override fun initUI() {
        super.initUI()
        getMTopSpaceView()!!.layoutParams.height = 0
        // A missing "im_chat_id" extra throws here instead of leaving the receiver blank.
        receiverId = intent.getStringExtra("im_chat_id") ?: throw NullPointerException()
        getTopBar()!!.setTitle(R.string.im_gift_send)
        getTopBar()!!.setTitleColor(R.color.public_black)
        textView = TextView(this)
        textView.text = categoryName
        textView.setPadding(0, 0, SizeUtils.dp2px(15f), 0)
        // The top-bar text doubles as the category picker.
        textView.setOnClickListener { view -> showType(view) }
        getTopBar()!!.setCustomView(textView)

        // Retrying from the empty or error view shows the loading view again and requests the
        // first page again.
        loadsir = LoadSir.getDefault().register(swipeRefreshLayout) { loadsir.showCallback(LoadingCallback::class.java) ;pageNo = initPageNo;getData(pageNo) }
        SettingUtil.setLoadingColor(mActivity,loadsir)
    }
    override fun initData() {
        swipeRefreshLayout.setColorSchemeColors(SettingUtil.getColor(mActivity))
        swipeRefreshLayout.setOnRefreshListener { pageNo = initPageNo;getData( pageNo) }

        // The load-more callback reads pageNo when it fires, so it asks for the page after the
        // last one received.
        footView = RecyclerViewUtils().initRecyclerView(mActivity,swiperecyclerview) { getData( pageNo) }
        footView.setLoadViewColor(SettingUtil.getOneColorStateList(mActivity))
        swiperecyclerview.setLayoutManager(GridLayoutManager(mActivity, 3))
        swiperecyclerview.setHasFixedSize(true)
        swiperecyclerview.addOnScrollListener(GiftScrollListener(swiperecyclerview))

        adapter = GiftAdapter(ArrayList<GiftResponse>())
        // A list mode of 0 turns item animation off; any other value is passed on as the animation
        // type.
        if (SettingUtil.getListMode(mActivity) != 0) {
            adapter.openLoadAnimation(SettingUtil.getListMode(mActivity))
        } else {
            adapter.closeLoadAnimation()
        }

        adapter.onItemClickListener = GiftItemClickListener( adapter,this@IMSendGiftActivity)

        swiperecyclerview.adapter = adapter
        swiperecyclerview.addItemDecoration(DefaultItemDecoration(ContextCompat.getColor(this, R.color.public_line)))

        // Both requests start here: the first page of the "all" category and the category list the
        // popup needs.
        loadsir.showCallback(LoadingCallback::class.java)
        getData(pageNo)
        getTypeData()
    }
    // Only code 1 (success) and code 2 (failure) are handled; any other code is dropped, and the
    // refresh spinner keeps running. An answer for a page or category no longer asked for is
    // dropped.
    fun getData(pageNo:Int){
        // stale() compares the values current at answer time with those of this call. For example,
        // a page 3 request answering after a category change has reset pageNo to 1 is ignored, and
        // so is a second page 1 answer once pageNo has moved on to 2.
        val category = categoryId
        fun stale() = pageNo != this.pageNo || category != categoryId
        HttpHelper.getInstance().getGiftList(pageNo,CacheUtil.user.language,categoryId,object :
            HttpCallBack<BaseResponse<BasePagerResponse<List<GiftResponse>>>>() {
            override fun onSuccess(response: BaseResponse<BasePagerResponse<List<GiftResponse>>>) {
                if (stale()) return
                when (response.code) {
                    1 -> { requestDataSucc(response.obj)}
                    2 -> { requestDataFailed(response.errorMsg)
                    }
                }
            }

            override fun onError(ex: Exception) {
                if (stale()) return
                // An exception without a message leaves the views as they are.
                ex.message?.let { requestDataFailed(it) }
            }
        })
    }
    fun getTypeData(){
        HttpHelper.getInstance().getGiftTypeList(CacheUtil.user.language,object : HttpCallBack<BaseResponse<BasePagerResponse<List<GiftTypeResponse>>>>() {
            override fun onSuccess(response: BaseResponse<BasePagerResponse<List<GiftTypeResponse>>>) {
                when (response.code) {
                    // On code 1 an entry built from the current category id and name is put at
                    // position 0, ahead of the server's types; on first load these are "all". Any
                    // other code leaves typeList uninitialized.
                    1 -> { val l = GiftTypeResponse(false,"",categoryId,"",categoryName,0,true)
                        typeList = response.obj.list.toMutableList()
                        typeList.add(0, l)
                    }
                }
            }

            override fun onError(ex: Exception) {
                // The gift list is not touched; a tap on the category asks for the types again.
                VMToast.make(this@IMSendGiftActivity, R.string.request_fail).error()
            }
        })
    }
    fun requestDataSucc(apiPagerResponse: BasePagerResponse<List<GiftResponse>>){
        // Returns when the layout view is no longer found, so an answer arriving after the screen
        // is gone changes nothing.
        if(swipeRefreshLayout == null) {return}
        swipeRefreshLayout.isRefreshing = false
        // Page 1 with no items shows the empty view, page 1 with items replaces the list, and
        // later pages append to it.
        if(pageNo == initPageNo && apiPagerResponse.list.size == 0) {loadsir.showCallback(EmptyCallback::class.java)}
        else if(pageNo == initPageNo){loadsir.showSuccess()
            adapter.setNewData(apiPagerResponse.list)
        }else{ loadsir.showSuccess()
            adapter.addData(apiPagerResponse.list)
        }
        // Advanced even after an empty first page, so pageNo names the next page. More than ten
        // items keeps load-more open: 12 items leaves it open, while 10 or fewer ends it after a
        // 200 ms delay.
        pageNo++
        if(apiPagerResponse.list.size > 10){swiperecyclerview.loadMoreFinish(false, true)}
        else swiperecyclerview.postDelayed( {swiperecyclerview.loadMoreFinish(false, false)}, 200)
    }
    fun requestDataFailed(errorMsg: String){
        if(swipeRefreshLayout == null) {return}
        swipeRefreshLayout.isRefreshing = false
        // Only a failed first page swaps the whole list for the error view, whose retry goes
        // through the callback registered in initUI; a failed later page keeps the loaded gifts
        // and shows the message in the load-more footer.
        if(pageNo == initPageNo){
            loadsir.setCallBack(ErrorCallback::class.java, ErrorTransport)
            loadsir.showCallback(ErrorCallback::class.java)
        }else { swiperecyclerview.loadMoreError(0,errorMsg);}
    }


    // Code 1 returns the gift id, url and name as extras with result code 20483 and closes the
    // screen. Code 3 opens the recharge dialog and keeps the screen open, and other codes do
    // nothing.
    fun sendGift(giftId: String, receiverId:String, name:String, url:String){
        HttpHelper.getInstance().sendGift(giftId,receiverId,CacheUtil.user.language,object: HttpCallBack<BaseResponse<String>>(){
            override fun onSuccess(response: BaseResponse<String>) {
                when (response.code) {
                    1 -> { val result = Intent()
                        result.putExtra("im_msg_ext_gift_id", giftId)
                        result.putExtra("im_msg_ext_gift_url", url)
                        result.putExtra("im_msg_ext_gift_name", name)
                        setResult(20483, result)
                        finish() }
                    3 -> { DialogHelper.getInstance().showRechargeGoldDialog(this@IMSendGiftActivity,RechargeGoldOkListener())}
                }
            }
            override fun onError(ex: Exception) { VMToast.make(this@IMSendGiftActivity, R.string.request_fail).error() }
        })
    }

    private fun showType(v: View) {
        // Until the types have loaded, a tap only asks for them again and shows no popup; a later
        // tap opens it once that request has succeeded.
        if (!::typeList.isInitialized) {
            getTypeData()
            return
        }

        // The popup and its list are built once, on the first tap after the types load; later taps
        // reuse them, so initType runs only once and binds typeList as it was then.
        if (::mNormalPopup.isInitialized) {
            mNormalPopup.show(v)
        } else {
            mNormalPopup = QMUIPopups.popup(this)

            view = LayoutInflater.from(this).inflate(R.layout.pop_language, null)

            mNormalPopup.view(view)
            mNormalPopup.onDismiss(PopupDismissListener())
            mNormalPopup.animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
            mNormalPopup.preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
            mNormalPopup.edgeProtection(SizeUtils.dp2px(-15f), 0, SizeUtils.dp2px(-15f), 0)

            mNormalPopup.show(v)
            initType(view)
        }
    }

    private fun initType(view: View) {
        recyclerView = view.findViewById(R.id.rv_language)
        recyclerView.setLayoutManager(FlexboxLayoutManager(this))

        mTypeAdapter = object : BaseQuickAdapter<GiftTypeResponse, BaseViewHolder>(
            R.layout.item_language) {
            override fun convert(helper: BaseViewHolder, item:  GiftTypeResponse) {
                helper.setText(R.id.tv_key, item.name)
                helper.setChecked(R.id.tv_key, item.checked)
                if (item.checked) {
                    currentSelectPosition = helper.adapterPosition
                }
            }
        }
        mTypeAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapterK: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                // A tap on the row that is already checked only redraws it and closes the popup.
                // Otherwise the new row is checked, the old one is unchecked and redrawn, and the
                // grid reloads page 1 of the new category; the stale check in getData drops
                // answers still arriving for the old one.
                if (!mTypeAdapter.data.get(position).checked) {
                    mTypeAdapter.data.get(position).checked = true
                    if (currentSelectPosition >= 0) {
                        mTypeAdapter.data.get(currentSelectPosition).checked = false
                        mTypeAdapter.notifyItemChanged(currentSelectPosition)
                    }
                    currentSelectPosition = position
                    categoryName = mTypeAdapter.data.get(currentSelectPosition).name
                    categoryId = mTypeAdapter.data.get(currentSelectPosition).id

                    pageNo = initPageNo
                    getData(pageNo)

                    textView.setText(categoryName)
                }
                mTypeAdapter.notifyItemChanged(position)
                mNormalPopup.dismiss()
            }
        }
        recyclerView.adapter = mTypeAdapter
        mTypeAdapter.setNewData(typeList)
    }

}
