/*
 * Composes and uploads a post made of text, up to nine photos and a place. initData binds the
 * views, builds the photo grid and sizes it, in that order. The grid is backed by imgSelected,
 * which holds picked file paths with an "add" marker kept last. The picker feeds it through
 * onActivityResult, and a drag helper reorders entries or deletes them. The place comes either
 * from the last known GPS fix, reverse-geocoded in Chinese and English, or from three typed fields
 * when a server flag sets isShowInput to 1. publish reads these shared fields and posts everything
 * as one multipart request behind a progress dialog.
 */
package com.dortavan.imeet.discover.mvp.ui.activity

import android.Manifest
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Address
import android.location.Criteria
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.app.ActivityCompat
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.PermissionUtil
import com.dortavan.imeet.app.event.BaseEvent
import com.dortavan.imeet.base.base.IMeetBaseActivity
import com.dortavan.imeet.base.event.EventConstant
import com.dortavan.imeet.base.helper.PictureSelectorHelper
import com.dortavan.imeet.base.http.HttpCallBack
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.app.BackendHost
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.KeyboardUtils
import com.dortavan.imeet.base.utils.ScreenUtils
import com.dortavan.imeet.commonres.weight.editext.SoftKeyBoardListener
import com.dortavan.imeet.commonres.weight.recyclerview.OnRecyclerItemClickListener
import com.dortavan.imeet.commonres.weight.recyclerview.WXTouchHelper
import com.dortavan.imeet.discover.R
import com.dortavan.imeet.discover.mvp.friendscircle.adapters.PhotoPublishAdapter
import com.dortavan.imeet.discover.mvp.friendscircle.others.DataCenter
import com.dortavan.imeet.discover.mvp.friendscircle.widgets.EmojiPanelView
import com.qmuiteam.qmui.layout.QMUILinearLayout
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.tbruyelle.rxpermissions2.RxPermissions
import com.zhouyou.http.EasyHttp
import com.zhouyou.http.body.UIProgressResponseCallBack
import com.zhouyou.http.callback.ProgressDialogCallBack
import com.zhouyou.http.exception.ApiException
import com.zhouyou.http.subsciber.IProgressDialog
import com.zhouyou.http.utils.HttpLog

import java.io.File
import java.util.Locale

@Route(path = "/discover/DiscoverAddActivity")
class AddDiscoverActivity : IMeetBaseActivity<IPresenter>() {
    lateinit var topbar: QMUITopBarLayout
    lateinit var tvDelete: TextView
    lateinit var tvAddress: TextView
    lateinit var recyclerPhoto: RecyclerView
    lateinit var llBottom: LinearLayout
    lateinit var etContent: EditText
    lateinit var scrollView: NestedScrollView
    private  var mDialog: ProgressDialog? = null
    private lateinit var photoPublishAdapter: PhotoPublishAdapter
    /**
     * Photo slots still free. It starts at 9, is handed to the adapter once, and is recomputed as
     * 9 minus the list size after each pick or delete.
     */
    private  var limit = 9
    /**
     * File paths of the chosen photos, plus the literal "add" entry that stands for the picker
     * tile. New photos go in at index 0, so the marker stays last.
     */
    private  val imgSelected = ArrayList<String>()
    private var itemTouchHelper : ItemTouchHelper? = null
    private  var bottomItemHeight = 0 //底部控件距离顶部的高度
    private  var lineSpace = 0//底部控件间的间距
    private  var leftMargin = 0 //语言控件距离左侧的间距
    private  var starWidth = 0 //拖动过程中假象的宽度

    companion object {
        private const val LOCATION_CODE = 1
    }


    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_add_discover
    }

    /**
     * initView must run first because initList uses recyclerPhoto and scrollView. fixBottom reads
     * photoPublishAdapter, which only exists once initList has run.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        initView()
        initList()
        fixBottom()
    }

    private fun initView() {
        findViewById<EmojiPanelView>(R.id.emoji_panel_view).initEmojiPanel(DataCenter.emojiDataSources)
        topbar = findViewById(R.id.topbar)
        tvDelete = findViewById(R.id.tv_delete)
        tvAddress = findViewById(R.id.tv_address)
        recyclerPhoto = findViewById(R.id.recycler_photo)
        llBottom = findViewById(R.id.ll_bottom)
        etContent = findViewById(R.id.et_content)
        scrollView = findViewById(R.id.scrollView)

        bottomItemHeight = resources.getDimensionPixelSize(R.dimen.bottom_textview_height)
        lineSpace = resources.getDimension(R.dimen.dimen_1).toInt()
        leftMargin = resources.getDimension(R.dimen.dimen_20).toInt()
        starWidth = resources.getDimension(R.dimen.dimen_50).toInt()


        topbar.addLeftBackImageButton().setOnClickListener { killMyself() }
        topbar.setTitle(R.string.dscover_add)
        topbar.setTitleGravity(Gravity.LEFT)

        topbar.addRightTextButton(R.string.dscover_release, R.id.banner_indicatorId).setOnClickListener {
            publish()
        }
        // The server answer picks the address mode. With obj == 1 the typed-address block is
        // shown, ll_bottom is hidden and isShowInput becomes 1. Any other value does the opposite.
        // On error nothing changes, so isShowInput stays 0.
        HttpHelper.getInstance().isShowAddress(object :
                HttpCallBack<BaseResponse<Int>>() {
            override fun onSuccess(response: BaseResponse<Int>) {
                if (response.obj == 1) {
                    CacheUtil.setUserIsYeWuYuan(CacheUtil.getUser().name,true)
                    isShowInput = 1
                    findViewById<QMUILinearLayout>(R.id.layout_address).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.GONE

                }else {
                    CacheUtil.setUserIsYeWuYuan(CacheUtil.getUser().name,false)
                    findViewById<QMUILinearLayout>(R.id.layout_address).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_bottom).visibility = View.VISIBLE
                }

            }

            override fun onError(e: Exception) {

            }
        });
        onKeyBoardListener()
        // Focusing the text box opens the emoji panel for it. The keyboard listener below opens it
        // again whenever the keyboard appears while this box still has focus.
        etContent.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus) {

                    findViewById<EmojiPanelView>(R.id.emoji_panel_view)!!.showEmojiPanel(etContent)
                }

            }

        }
    }

    private fun onKeyBoardListener() {
        SoftKeyBoardListener.setListener(
                this,
                object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
                    override fun keyBoardShow(height: Int) {
                        if (etContent.hasFocus()) {
                            findViewById<EmojiPanelView>(R.id.emoji_panel_view)!!.showEmojiPanel(etContent)
                        }
                    }

                    override fun keyBoardHide(height: Int) {

                    }

                })
    }

    private fun initList() {
        // The grid starts with only the "add" tile, so a new post shows a single picker cell.
        photoPublishAdapter = PhotoPublishAdapter(limit)
        imgSelected.add("add")
        // The drag helper gets the same list and the scroll view, so it can reorder or remove
        // entries and scroll while dragging.
        val helper = WXTouchHelper(this, photoPublishAdapter, imgSelected, scrollView)
        itemTouchHelper = ItemTouchHelper(helper)
        itemTouchHelper!!.attachToRecyclerView(recyclerPhoto)
        recyclerPhoto.adapter = photoPublishAdapter
        photoPublishAdapter.addData(imgSelected)
        recyclerPhoto.addOnItemTouchListener(object : OnRecyclerItemClickListener(recyclerPhoto) {
            override fun onItemClick(viewHolder: RecyclerView.ViewHolder) {
                //item点击
                if (viewHolder.adapterPosition == imgSelected.size - 1) {
                    //上传图片的操作
                    PictureSelectorHelper.getInstance().ofImages(
                            this@AddDiscoverActivity,
                            10 - imgSelected.size,
                            PictureSelectorHelper.REQUEST_CODE_SELECT_USER_ICON
                    )
                } else {
                    imgSelected.size
                }
            }

            override fun onLongClick(viewHolder: RecyclerView.ViewHolder) {
                //item长按
                if (viewHolder.adapterPosition != imgSelected.size) {
                    // The keyboard is hidden before dragging starts so it does not cover the
                    // delete zone.
                    KeyboardUtils.hideSoftInput(this@AddDiscoverActivity)
                    itemTouchHelper!!.startDrag(viewHolder)
                }

            }

            override fun onOtherClick(e: MotionEvent) {

            }
        })
        helper.setDragListener(object : WXTouchHelper.DragListener {
            // Updates the delete zone while a photo is dragged over it. It turns more opaque and
            // says release to delete, or fades back when the photo leaves.
            override fun deleteState(delete: Boolean) {
                if (delete) {
                    tvDelete.alpha = 0.8f
                    tvDelete.text = "松手即可删除"
                } else {
                    tvDelete.alpha = 0.5f
                    tvDelete.text = "拖到此处删除"
                }
            }

            override fun dragState(start: Boolean) {
                if (start) {
                    tvDelete.visibility = View.VISIBLE
                } else {
                    tvDelete.visibility = View.GONE
                }
            }

            // Recomputes the grid height once a drag ends, since a delete can change the number of
            // rows.
            override fun clearView() {
                fixBottom()
            }

            override fun deleteOk() {
                //数据层 增加删除一个元素
                limit = 9 - imgSelected.size
                if (imgSelected.size == 8) {
                    photoPublishAdapter.addData("add")
                }
            }
        })
        tvAddress.setOnClickListener {
            // Asks for fine location first. Only when it is granted does getLocation run; a
            // refusal just shows a message.
            PermissionUtil.requestPermission(
                    object : PermissionUtil.RequestPermission {
                        override fun onRequestPermissionSuccess() {
                            getLocation()
                        }

                        override fun onRequestPermissionFailure(permissions: List<String>) {
                            showMessage(getString(R.string.get_address_error))
                        }

                        override fun onRequestPermissionFailureWithAskNeverAgain(permissions: List<String>) {

                        }
                    }, RxPermissions(mContext as FragmentActivity), ArmsUtils.obtainAppComponentFromContext(mContext).rxErrorHandler(), Manifest.permission.ACCESS_FINE_LOCATION
            )
        }

    }

    /**
     * Sent as is by publish. If no location was ever resolved, the coordinates go out as 0.0 and
     * the place names as empty strings.
     */
    var latitude = 0.0
    var longitude = 0.0
    var zhCountry = ""
    var zhProvince = ""
    var zhCity = ""
    var enCountry = ""
    var enProvince = ""
    var enCity = ""
    /**
     * 1 means the server asked for typed address entry. publish then takes the place from the
     * three text fields.
     */
    var isShowInput = 0
    fun publish() {

        // Refuses an empty post. That means no text and a list holding only the "add" marker.
        if (TextUtils.isEmpty(etContent.getText().toString()) && imgSelected.size == 1) {
            showMessage(getString(R.string.data_not_empty))
            return
        }
            if (isShowInput == 1) {
               // Both the zh and en sets take the same three typed values, overwriting any
               // geocoded ones.
               zhCountry =  findViewById<EditText>(R.id.et_address_01).text.toString()
              zhProvince =  findViewById<EditText>(R.id.et_address_02).text.toString()
                zhCity =  findViewById<EditText>(R.id.et_address_03).text.toString()

                enCountry =  findViewById<EditText>(R.id.et_address_01).text.toString()
                enProvince =  findViewById<EditText>(R.id.et_address_02).text.toString()
                enCity =  findViewById<EditText>(R.id.et_address_03).text.toString()

           }
        //添加一个或多个文件
        val files: MutableList<File> = mutableListOf()
        // The "add" marker is skipped, so only real photo paths become upload parts.
        for (i in imgSelected) {
            if ("add"!=i)
                files.add(File(i))
        }

        //上传进度回调，更新进度对话框
        var uiProgressResponseCallBack =   object : UIProgressResponseCallBack() {
            override fun onUIResponseProgress(bytesRead: Long, contentLength: Long, done: Boolean) {
                // The percent is computed in Long before narrowing. For example, 512000 of 2048000
                // bytes gives 25, which fits the dialog's max of 100.
                val progress = (bytesRead * 100 / contentLength).toInt()
                HttpLog.i("progress=$progress")
                (mProgressDialog.dialog as ProgressDialog).setProgress(progress)
                if (done) {
                    (mProgressDialog.dialog as ProgressDialog).setMessage("上传完整")

                }
            }


        }

        // One multipart POST carries the text, longitude as jingdu, latitude as weidu, six place
        // names and every photo under "images".
        EasyHttp.post(BackendHost.url("https://apis.service.example/") + "api/DongTai/Add")
                .params("Content", "" + etContent.text.toString())
                .params("jingdu", "" + longitude.toString())
                .params("weidu", "" + latitude.toString())
                .params("ZhCountry", "" + zhCountry)
                .params("ZhProvince", "" + zhProvince)
                .params("ZhCity", "" + zhCity)
                .params("EnCountry", "" + enCountry)
                .params("EnProvince", "" + enProvince)
                .params("EnCity", "" + enCity)
                .addFileParams("images", files, uiProgressResponseCallBack)
                .execute(object : ProgressDialogCallBack<String>(mProgressDialog, true, true) {
                    // On success it broadcasts the friends-update event so other screens can
                    // refresh, shows the server's reply and closes this screen.
                    override fun onSuccess(response: String) {
                        BaseEvent().post(EventConstant.EVENT_UPDATE_FRIENDS)
                        showMessage(response)
                        finish()
                    }

                    override fun onError(e: ApiException?) {
                        super.onError(e)
                        e!!.message?.let { showMessage(it) }
                    }
                })
    }

    /**
     * Builds one horizontal ProgressDialog on first request and returns the same instance
     * afterwards. The upload callback and the progress listener both draw on it.
     */
    private val mProgressDialog: IProgressDialog = object : IProgressDialog {

        override fun getDialog(): Dialog? {
            if (mDialog == null) {
                mDialog = ProgressDialog(this@AddDiscoverActivity)
                mDialog!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                mDialog!!.setMessage("正在上传...")
                mDialog!!.setTitle("文件上传")
                mDialog!!.max = 100
            }
            return mDialog
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Each picked image is inserted at the front by its compressed path. Files whose name
        // contains "gif" are rejected with a message.
        if (requestCode == PictureSelectorHelper.REQUEST_CODE_SELECT_USER_ICON) {
            val selectList = PictureSelectorHelper.getInstance().forResultList(resultCode, data)
            if (selectList != null && selectList.size > 0) {
                for (i in 0 until selectList.size) {
                    val f = File(selectList[i].compressPath)
                    if (f.name.contains("gif")) {
                        showMessage("不支持上传动图")
                    } else {
                        imgSelected.add(0, selectList[i].compressPath)
                    }

                }



                // The picker was capped at 10 minus the list size, so at most one entry can
                // overflow. Because new photos are inserted at the front, that overflow is the
                // trailing "add" marker. For example, from ["add"] the user picks 9, the size
                // becomes 10, and the marker is dropped, leaving exactly 9 photos.
                if (imgSelected.size > 9) {
                    imgSelected.removeAt(imgSelected.size - 1)
                }
                limit = 9 - imgSelected.size
                photoPublishAdapter.setNewData(imgSelected)
                fixBottom()
            }
        }
    }

    /**
     * 修复底部输入框可以点击的控制范围
     */
    private var judgeClickMargin = 0
    /**
     * Estimates the photo grid's height in pixels and stores the resulting offset in
     * judgeClickMargin.
     */
    private fun fixBottom() {
        // Rounds the row count up for three columns. For example, 7 items make 2 full rows plus a
        // remainder, so 3 rows. Ten items would make 4 rows, which is clamped to 3.
        var lineCount = photoPublishAdapter.itemCount / 3
        if (photoPublishAdapter.itemCount % 3 != 0) {
            lineCount++
        }
        if (lineCount == 4) {
            lineCount = 3
        }
        // Each cell is a third of the screen width after the dimen_60 inset. Rows are separated by
        // dimen_10 gaps, and recycle_margin_top is added on top.
        val itemWidth = (ScreenUtils.getScreenWidth() - resources.getDimension(R.dimen.dimen_60)).toInt() / 3
        val recyclerPicHeight = lineCount * itemWidth + resources.getDimension(R.dimen.dimen_10).toInt() * (lineCount - 1) + resources.getDimensionPixelSize(R.dimen.recycle_margin_top)
        judgeClickMargin = recyclerPicHeight + resources.getDimensionPixelSize(R.dimen.bottom_margin_top) - resources.getDimensionPixelSize(R.dimen.edittext_height)
    }

    /**
     * 获取GPS定位信息
     */
    fun getLocation() {
        // Only enabled providers are considered, so with every provider off bestProvider is null.
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val criteria = Criteria()
        criteria.accuracy = Criteria.ACCURACY_FINE  //高精度
        criteria.isAltitudeRequired = false //无海拔信息
        criteria.isBearingRequired = false //无方位信息
        criteria.isCostAllowed = true //允许产生资费
        criteria.powerRequirement = Criteria.POWER_LOW //低功耗
        val bestProvider = locationManager.getBestProvider(criteria, true)

        // 获取位置权限，有可能拒绝或者同意，所以要重新判断
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 未获得权限

                return
        }

        // With every provider off there is none, and updateLocation reports the failure.
        val location =
                bestProvider?.let { locationManager.getLastKnownLocation(it) }
        // Uses the cached last fix rather than asking for a fresh one, so the result can be stale
        // or missing.
        updateLocation(location)

    }


    /**
     * Fills the zh and en place fields from one result per locale.
     */
    private fun getAddress(location: Location?) {
        var zhAddresses :  List<Address>?=null
        var enAddresses : List<Address>?=null
        try {
            if (location != null) {
                // The English lookup has its own try, so its failure keeps the Chinese result. If
                // the Chinese lookup throws, the outer catch skips the English lookup as well.
                val zh = Geocoder(mContext, Locale.CHINA)
                val en = Geocoder(mContext, Locale.ENGLISH)
                zhAddresses = zh.getFromLocation(
                        location.latitude,
                        location.longitude,
                        1
                )
                try {
                    enAddresses = en.getFromLocation(
                            location.latitude,
                            location.longitude,
                            1
                    )
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An empty or failed lookup leaves the address fields as they were. A part the address
        // lacks is left blank.
        if (zhAddresses!=null && zhAddresses.isNotEmpty()) {
            if (zhAddresses[0]!=null) {
                zhCountry =  zhAddresses[0].countryName ?: ""
                zhProvince =  zhAddresses[0].adminArea ?: ""
                zhCity =   zhAddresses[0].locality ?: ""
             }
        }
        if (enAddresses!=null && enAddresses.isNotEmpty()) {
            if (enAddresses[0]!=null) {
                enCountry =  enAddresses[0].countryName ?: ""
                enProvince =  enAddresses[0].adminArea ?: ""
                enCity =   enAddresses[0].locality ?: ""
            }
        }

    }


    /**
     * 更新位置信息
     */
    private fun updateLocation(location: Location?) {
        // Stores the coordinates first, then resolves the names. The label uses the Chinese set
        // when the user's language contains "zh" and the English set otherwise, joined with
        // commas. Blank parts leave empty slots, as in "China,,".
        if (location != null) {
            //位置信息辨析
            latitude = location.latitude
            longitude = location.longitude
            getAddress(location)
            if(CacheUtil.getUser().getLanguage()!!.contains("zh")){
                    tvAddress.text =  "$zhCountry,$zhProvince,$zhCity"
            }else{
                tvAddress.text =  "$enCountry,$enProvince,$enCity"
            }
        } else {
            // A missing fix only shows a failure message; the earlier coordinates and names stay
            // as they were.
            showMessage(getString(R.string.operation_failed))
        }
    }

    override fun setupActivityComponent(appComponent: AppComponent) {

    }
}
