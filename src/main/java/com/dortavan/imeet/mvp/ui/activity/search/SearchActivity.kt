/*
 * Builds the search form for invitations: a keyword box, an age range slider, a gender choice, a
 * multi-select country list and a local history of up to ten past keywords. initData wires the
 * views, loads cached history and fetches the country list. Tapping search records the keyword in
 * history, re-caches it as JSON and routes to the result screen with all filters as extras. The
 * history list has a remove mode, toggled by long press. mRemoveMode and mRemoveModeChanging are
 * shared between changeRemoveMode and the adapter's convert, so that rebinding rows plays a scale
 * animation on each remove icon.
 */
package com.dortavan.imeet.mvp.ui.activity.search

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.gson.Gson
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.jess.arms.di.component.AppComponent
import com.dortavan.imeet.base.base.IMeetBaseActivity
import com.dortavan.imeet.base.http.HttpCallBack
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.api.BasePagerResponse
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.model.entity.CountryEntity
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.TimeUtils
import com.dortavan.imeet.commonres.weight.editext.ClearEditText
import com.dortavan.imeet.di.component.search.DaggerSearchComponent
import com.dortavan.imeet.di.module.search.SearchModule
import com.dortavan.imeet.encounter.R
import com.dortavan.imeet.encounter.mvp.model.entity.SearchResponse
import com.dortavan.imeet.encounter.utils.EncounterCacheUtil
import com.dortavan.imeet.mvp.contract.search.SearchContract
import com.dortavan.imeet.mvp.presenter.search.SearchPresenter
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/**
 * 邀约搜索页
 */
@Route(path = "/encounter/SearchActivity")
class SearchActivity: IMeetBaseActivity<SearchPresenter>(), SearchContract.View {

    /**
     * Built in initHistory and bound to historyData through setNewData, so it must exist before
     * any history click or cache write.
     */
    lateinit var mHistoryAdapter: BaseQuickAdapter<String, BaseViewHolder>
    /**
     * Holds the countries from getCountries; each entry's checked flag is the only record of the
     * user's country selection.
     */
    lateinit var mCountryAdapter: BaseQuickAdapter<CountryEntity, BaseViewHolder>

    /**
     * True while history rows show their remove icon; item clicks then stop filling the search
     * box.
     */
    var mRemoveMode = false //是否为删除状态
    /**
     * Set by changeRemoveMode just before rebinding, so convert animates instead of setting
     * visibility directly; cleared when an animation ends.
     */
    var mRemoveModeChanging = false //删除模式更改动画

    /**
     * Newest first, capped at ten entries; it is the list serialized to the cache after every
     * change.
     */
    var historyData: MutableList<String> = ArrayList()  //历史记录数据

    //年龄
    var ageStart = 18
    /**
     * Defaults match the slider's initial 18–80 progress, so a search without touching the slider
     * still sends these bounds.
     */
    var ageEnd = 80

    /**
     * Injection must run before mPresenter is used in initData.
     */
    override fun setupActivityComponent(appComponent: AppComponent) {
        DaggerSearchComponent //如找不到该类,请编译一下项目
                .builder()
                .appComponent(appComponent)
                .searchModule(SearchModule(this))
                .build()
                .inject(this)
    }

    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_search
    }

    /**
     * Order matters: initHistory and initCountry create the adapters that the search button and
     * getCountry read later.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        //头部
        val topBar = findViewById<QMUITopBarLayout>(R.id.topbar)
        topBar.addLeftBackImageButton().setOnClickListener{
            killMyself()
        }
        topBar.setTitle(R.string.search)
        topBar.setTitleGravity(Gravity.LEFT)

        // Null-safe call, so nothing is requested if injection left no presenter.
        mPresenter?.getHotData() //获取热门标签

        initHistory()

        initCountry()

        //以下是年龄条设置
        findViewById<RangeSeekBar>(R.id.sb_range)?.setRange(0f,120f)
        // The track spans 0–120, and the thumbs start at the same 18 and 80 held in ageStart and
        // ageEnd.
        findViewById<RangeSeekBar>(R.id.sb_range)?.setProgress(18f,80f)
        findViewById<RangeSeekBar>(R.id.sb_range)?.setIndicatorTextDecimalFormat("0")

        // The preselected button depends on the current user's gender flag.
        if (CacheUtil.getUser().gender){
            // A true gender flag preselects cb_girl; otherwise cb_boy is checked.
            findViewById<RadioButton>(R.id.cb_girl).isChecked = true
        }else{
            findViewById<RadioButton>(R.id.cb_boy).isChecked = true
        }

        // Only onRangeChanged matters; the touch callbacks are left empty.
        findViewById<RangeSeekBar>(R.id.sb_range).setOnRangeChangedListener(object : OnRangeChangedListener {
            override fun onRangeChanged(
                view: RangeSeekBar?,
                leftValue: Float,
                rightValue: Float,
                isFromUser: Boolean
            ) {
                // Floats are truncated, e.g. 25.7 becomes 25.
                ageStart = leftValue.toInt()
                ageEnd = rightValue.toInt()
            }
            override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

            }

            override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {

            }
        })

        // Navigation runs even for a blank keyword; only history recording is skipped then.
        findViewById<QMUIRoundButton>(R.id.btn_search).setOnClickListener {
            val key = findViewById<ClearEditText>(R.id.et_search).text.toString()

            if(key.isNotBlank()){  //不可搜索空
                // A repeated keyword is taken out so it moves to the front instead of appearing
                // twice.
                if (historyData.contains(key)) {
                    historyData.remove(key)
                } else if (historyData.size >= 10) {
                    // With ten entries already, the oldest (last) is dropped. For example, 10
                    // entries plus a new key gives 9, then 10 again after the insert.
                    historyData.removeAt(historyData.size - 1)
                }
                // Index 0 keeps the newest search first.
                historyData.add(0, key)
                mHistoryAdapter.setNewData(historyData)

                //重新缓存
                EncounterCacheUtil.setSearchHistoryData(Gson().toJson(historyData))
            }

            // The age keys are crossed: the birth value from ageStart goes under "ageEnd" and the
            // one from ageEnd under "ageStart".
            ARouter.getInstance().build("/encounter/SearchResultActivity")
                .withString("searchKey", key)
                .withInt("gender", getGender())
                .withString("ageEnd", TimeUtils.getBirthByAge(ageStart))//获取出生年份
                .withString("ageStart", TimeUtils.getBirthByAge(ageEnd))
                .withString("country", getCountry())
                .navigation()
        }

    }

    /**
     * Maps the radio choice to 0 for cb_girl and 1 otherwise.
     */
    fun getGender(): Int{
        if (findViewById<RadioButton>(R.id.cb_girl).isChecked){
            return 0
        }else{
            return 1
        }
    }

    /**
     * Joins the ids of checked countries, each followed by a comma. For example, ids 3 and 7 give
     * "3,7,", and no selection or an unloaded list gives "".
     */
    fun getCountry(): String{
        var countryIds = ""

        mCountryAdapter.data.forEach {
            if (it.checked){
                countryIds += it.id.toString() + ","
            }
        }
        return countryIds
    }

    /**
     * Sets up the history grid, its three click behaviors, the clear dialog and the keyboard
     * search action, then loads cached keywords last.
     */
    fun initHistory(){

        findViewById<RecyclerView>(R.id.search_history_recyclerview).layoutManager = FlexboxLayoutManager(this)
        // convert runs for each bound row. While mRemoveModeChanging is set, it animates the
        // remove icon instead of just toggling visibility.
        mHistoryAdapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_history){
            override fun convert(helper: BaseViewHolder, item: String) {
                helper.setText(R.id.tv_key,item)
                helper.addOnClickListener(R.id.iv_remove)

                val ivRemove = helper.getView<ImageView>(R.id.iv_remove)!!
                // Outside a mode change, the icon simply follows mRemoveMode with no animation.
                if (!mRemoveModeChanging) {
                    helper.setVisible(R.id.iv_remove, mRemoveMode)
                } else if (mRemoveMode) {
                    // Entering remove mode grows the icon from its center over 300 ms, making it
                    // visible as the animation starts.
                    val animation =  ScaleAnimation(0f, 1f, 0f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF,  0.5f);
                    animation.setDuration(300);
                    animation.setAnimationListener(object : Animation.AnimationListener{
                            override fun onAnimationStart(p0: Animation?) {
                                ivRemove.visibility = View.VISIBLE
                            }

                            override fun onAnimationRepeat(p0: Animation?) {

                            }

                            override fun onAnimationEnd(p0: Animation?) {
                                // Clearing here means later rebinds, such as scrolling, set
                                // visibility directly again.
                                mRemoveModeChanging = false
                            }



                    })
                    ivRemove.startAnimation(animation);
                } else {
                    // Leaving remove mode shrinks the icon over 300 ms, then hides it and clears
                    // the changing flag at the end.
                    val animation =  ScaleAnimation(1f, 0f, 1f, 0f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF,  0.5f);
                    animation.setDuration(300);
                    animation.setAnimationListener(object : Animation.AnimationListener{
                        override fun onAnimationRepeat(animation: Animation?) {

                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            mRemoveModeChanging = false
                            ivRemove.setVisibility(View.INVISIBLE)
                        }

                        override fun onAnimationStart(animation: Animation?) {

                        }
                    })
                    ivRemove.startAnimation(animation)
                }
            }
        }
        // A long press on any row flips remove mode; returning true consumes the event so no click
        // follows.
        mHistoryAdapter.setOnItemLongClickListener(object :  BaseQuickAdapter.OnItemLongClickListener{
            override fun onItemLongClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View?,
                position: Int
            ): Boolean {
                changeRemoveMode(!mRemoveMode)
                return true
            }
        })
        mHistoryAdapter.setOnItemClickListener(object :  BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // In remove mode a row tap does nothing, so only the remove icon acts.
                if (!mRemoveMode) {
                    val key = mHistoryAdapter.data[position]
                    if (key != null) {
                        findViewById<ClearEditText>(R.id.et_search).setText(key)
                    }
                }
            }
        })
        mHistoryAdapter.setOnItemChildClickListener(object :  BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Fired only by taps on iv_remove, registered as a child click in convert.
                mHistoryAdapter.remove(position)

                //重新缓存
                EncounterCacheUtil.setSearchHistoryData(Gson().toJson(historyData))
            }
        })
        findViewById<RecyclerView>(R.id.search_history_recyclerview).adapter = mHistoryAdapter

        // Clearing asks for confirmation first; cancel leaves history untouched.
        findViewById<TextView>(R.id.search_clear).setOnClickListener{
            MaterialDialog(this).show {
                title(text = getString(R.string.reminder))
                message(text = getString(R.string.clear_tips))
                positiveButton(text = getString(R.string.clear)){
                    // After clearing, the cache holds an empty JSON array.
                    historyData.clear()
                    mHistoryAdapter.setNewData(historyData)

                    //重新缓存
                    EncounterCacheUtil.setSearchHistoryData(Gson().toJson(historyData))
                }
                negativeButton(res = R.string.cancel)
            }
        }
        findViewById<TextView>(R.id.search_down).setOnClickListener{
            changeRemoveMode(false)
        }


        // The keyboard's search action reuses the button's handler. Returning false lets the
        // system also handle the action.
        findViewById<ClearEditText>(R.id.et_search).setOnEditorActionListener{_: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                findViewById<QMUIRoundButton>(R.id.btn_search).performClick()
            }
            false
        }

        //获取历史数据
        historyData = EncounterCacheUtil.getSearchHistoryData()
        // Loaded after all listeners are attached, replacing the empty initial list.
        mHistoryAdapter.setNewData(historyData)
    }

    /**
     * Sets up a flexbox list of toggleable country chips, then starts the network load.
     */
    fun initCountry(){
        findViewById<RecyclerView>(R.id.search_country_recyclerview).layoutManager = FlexboxLayoutManager(this)
        mCountryAdapter = object : BaseQuickAdapter<CountryEntity, BaseViewHolder>(R.layout.item_country){
            override fun convert(helper: BaseViewHolder, item: CountryEntity) {
                helper.setText(R.id.tv_key, item.content)
                helper.setChecked(R.id.tv_key, item.checked)
            }
        }
        mCountryAdapter.setOnItemClickListener(object :  BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // Flips the entry's checked flag, which getCountry reads at search time.
                if (mCountryAdapter.data[position].checked) {
                    mCountryAdapter.data[position].checked = false
                } else {
                    mCountryAdapter.data[position].checked = true
                }
                // Rebinds only this row so convert reapplies the checked state.
                mCountryAdapter.notifyItemChanged(position)
            }
        })

        findViewById<RecyclerView>(R.id.search_country_recyclerview).adapter = mCountryAdapter

        getCountries()
    }

    /**
     * Only a response code of 1 replaces the list. Errors are ignored, so the list stays empty and
     * getCountry returns "".
     */
    fun getCountries(){
        HttpHelper.getInstance().getSearchCountryList(object : HttpCallBack<BaseResponse<BasePagerResponse<List<CountryEntity>>>>() {
            override fun onSuccess(response: BaseResponse<BasePagerResponse<List<CountryEntity>>>) {
                if (response.code == 1) {
                    mCountryAdapter.setNewData(response.obj!!.list)
                }
            }
            override fun onError(e: Exception) {

            }
        })
    }

    /**
     * Switches remove mode, rebinds all rows to trigger their animations, and swaps the done and
     * clear buttons.
     */
    private fun changeRemoveMode(removeMode: Boolean) {
        // Returns early when the mode is unchanged, so no animation replays and the changing flag
        // is not left set.
        if (mRemoveMode == removeMode) {
            return
        }
        mRemoveModeChanging = true
        mRemoveMode = removeMode
        // Rebinding all rows makes convert run with mRemoveModeChanging true for the visible
        // items.
        mHistoryAdapter.notifyDataSetChanged()
        if (removeMode) {
            findViewById<TextView>(R.id.search_down).visibility = View.VISIBLE
            findViewById<TextView>(R.id.search_clear).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.search_down).visibility = View.GONE
            findViewById<TextView>(R.id.search_clear).visibility = View.VISIBLE
        }
    }

    /**
     * Left empty: the presenter's result from getHotData is not shown on this screen.
     */
    override fun requestSearchSucc(tagData: List<SearchResponse>) {

    }

}
