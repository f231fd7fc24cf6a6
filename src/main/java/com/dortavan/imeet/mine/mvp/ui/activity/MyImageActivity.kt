/*
 * Shows a member's pictures in a three-column grid. The member's name comes from the "name" extra,
 * filled in by the ARouter syringe. A PagedList pairs the adapter with a loader that calls
 * getMemberImgList for a page number and that name. reload is called once the grid layout manager
 * is in place.
 */
package com.dortavan.imeet.mine.mvp.ui.activity

import android.os.Bundle
import android.view.Gravity
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dortavan.imeet.base.base.IMeetBaseActivity
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.entity.ImageResponse
import com.dortavan.imeet.commonsdk.imgaEngine.config.CommonImageConfigImpl
import com.dortavan.imeet.mine.R
import com.dortavan.imeet.mine.mvp.ui.fragment.PagedList
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.jess.arms.utils.ArmsUtils
import kotlinx.android.synthetic.main.activity_image.*

/**
 * 相册: the pictures of the member named by the "name" extra, three to a row, page by page.
 */
@Route(path = "/mine/MyImageActivity")
class MyImageActivity : IMeetBaseActivity<IPresenter>() {

    // @JvmField exposes this as a plain field so the syringe can assign it. It stays "" when the
    // extra is absent, and that empty name is then sent with every page request.
    @Autowired(name = "name")
    @JvmField
    var name: String = ""

    override fun initView(savedInstanceState: Bundle?): Int = R.layout.activity_image

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        topbar.addLeftBackImageButton().setOnClickListener { killMyself() }
        topbar.setTitle(R.string.album)
        topbar.setTitleGravity(Gravity.LEFT)
        // Each cell loads item.previewUrl into iv_image through the app component's image loader,
        // using the application context. normal_boy is set as both the error and the fallback
        // image.
        val adapter = object : BaseQuickAdapter<ImageResponse, BaseViewHolder>(R.layout.item_image) {
            override fun convert(helper: BaseViewHolder, item: ImageResponse) {
                ArmsUtils.obtainAppComponentFromContext(mContext).imageLoader().loadImage(mContext.applicationContext,
                    CommonImageConfigImpl.builder().url(item.previewUrl).imageView(helper.getView(R.id.iv_image))
                        .errorPic(R.mipmap.normal_boy).fallback(R.mipmap.normal_boy).build())
            }
        }
        // The loader lambda receives the page to fetch and the callback to hand the result to. It
        // reads name when it runs, so it uses the value injected before initData.
        val list = PagedList(window.decorView, adapter) { page, callBack -> HttpHelper.getInstance().getMemberImgList(page, name, callBack) }
        swiperecyclerview.layoutManager = GridLayoutManager(this, 3)
        list.reload()
    }
}
