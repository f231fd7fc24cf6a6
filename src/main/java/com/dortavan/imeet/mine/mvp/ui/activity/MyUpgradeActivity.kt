/*
 * Lets the user buy one of two upgrades for a named receiver, one per ViewPager tab, each backed
 * by an UpgradeFragment. The magic indicator and the pager are bound so that tab titles and swipes
 * stay in sync. UpgradeEvent posts supply the item id and price, but only for the tab currently
 * showing, and id, name and price are shared state read later by the pay button. Payment then goes
 * through a PayDialog choice to either a PayPal order, which opens a web page, or a gold-balance
 * upgrade request.
 */
package com.dortavan.imeet.mine.mvp.ui.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jess.arms.di.component.AppComponent
import com.jess.arms.mvp.IPresenter
import com.dortavan.imeet.app.event.BaseEvent
import com.dortavan.imeet.app.event.UpgradeEvent
import com.dortavan.imeet.base.app.StaticIMeetCommon
import com.dortavan.imeet.base.base.IMeetBaseActivity
import com.dortavan.imeet.base.event.EventConstant
import com.dortavan.imeet.base.http.HttpCallBack
import com.dortavan.imeet.base.http.HttpHelper
import com.dortavan.imeet.base.mvp.model.api.BaseResponse
import com.dortavan.imeet.base.mvp.ui.adapter.ViewPagerAdapter
import com.dortavan.imeet.base.utils.CacheUtil
import com.dortavan.imeet.base.utils.JumpUtils
import com.dortavan.imeet.commonres.helper.DialogHelper
import com.dortavan.imeet.commonres.helper.OnCusOkListener
import com.dortavan.imeet.commonres.helper.OnCusPayListener
import com.dortavan.imeet.commonres.helper.PayDialog
import com.dortavan.imeet.commonres.weight.ScaleTransitionPagerTitleView
import com.dortavan.imeet.mine.R
import com.dortavan.imeet.mine.mvp.ui.fragment.UpgradeFragment
import kotlin.jvm.JvmField
import kotlinx.android.synthetic.main.activity_upgrade.*
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

@Route(path = "/mine/MyUpgradeActivity")
class MyUpgradeActivity : IMeetBaseActivity<IPresenter>() {

    /**
     * Built in initData over the fragments list; its page order defines the tab index used
     * throughout.
     */
    internal var pagerAdapter: ViewPagerAdapter? = null


    /**
     * Filled by ARouter from the route's "name" extra; it is the receiver of the upgrade and falls
     * back to the cached user's name when empty.
     */
    @Autowired(name = "name")
    @JvmField
    var name : String = ""

    /**
     * Item id and price come from the last UpgradeEvent accepted for the visible tab; they stay
     * empty until such an event arrives.
     */
    var id = ""
    var price = ""

    override fun initView(savedInstanceState: Bundle?): Int  = R.layout.activity_upgrade

    private fun initTopBar(){
        topbar.addLeftBackImageButton().setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                killMyself()
            }
        })
        topbar.setTitle(R.string.upgrade)
        topbar.setTitleGravity(Gravity.LEFT)
    }

    override fun setupActivityComponent(appComponent: AppComponent) {
    }

    /**
     * Index 0 is the VIP upgrade page and index 1 the senior one, matching the type strings passed
     * to each fragment.
     */
    var fragments = mutableListOf<Fragment>()

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // No receiver given means the purchase is for the logged-in user.
        if(TextUtils.isEmpty(name)){
            name = CacheUtil.getUser().name
        }

        initTopBar()



        // Title order must match the fragment order, because the navigator maps a title index
        // straight to a pager index.
        val dataList = arrayListOf(getString(R.string.upgrade_vip), getString(R.string.upgrade_senior))
        // The "0"/"1" strings equal currentItem.toString() for their page, which is what the
        // UpgradeEvent filter compares against.
        fragments.add(UpgradeFragment.newInstance("0"))
        fragments.add(UpgradeFragment.newInstance("1"))
        pagerAdapter = ViewPagerAdapter(getSupportFragmentManager(), fragments)

        view_pager.adapter = pagerAdapter

        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return dataList.size
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleTransitionPagerTitleView(context)
                simplePagerTitleView.text = dataList[index]
                simplePagerTitleView.textSize = 18.0f
                simplePagerTitleView.normalColor = simplePagerTitleView.resources.getColor(R.color.public_text_first)
                simplePagerTitleView.selectedColor = simplePagerTitleView.resources.getColor(R.color.public_main)
                // false switches pages without the scroll animation.
                simplePagerTitleView.setOnClickListener { view_pager.setCurrentItem(index, false) }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the line at the fixed lineWidth (30dp) instead of the title's
                // width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.lineHeight = UIUtil.dip2px(context, 3.0).toFloat()
                indicator.lineWidth = UIUtil.dip2px(context, 30.0).toFloat()
                indicator.roundRadius = UIUtil.dip2px(context, 6.0).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(indicator.resources.getColor(R.color.public_main))
                return indicator
            }
        }

        magic_indicator.setNavigator(commonNavigator)
        // Links pager scroll and selection callbacks to the indicator so the underline follows
        // swipes.
        ViewPagerHelper.bind(magic_indicator, view_pager)

        // Observed with this activity as lifecycle owner, so updates stop when the screen is
        // destroyed.
        LiveEventBus.get(EventConstant.EVENT_UPGRADE, UpgradeEvent::class.java).observe(this, object : Observer<UpgradeEvent> {
            override fun onChanged(t: UpgradeEvent) {
                // Example: on the senior tab currentItem is 1, so an event with type "1" sets id
                // and price while one with type "0" is ignored.
                if(view_pager.currentItem.toString().equals(t.type)){
                    id = t.id
                    price = t.price
                    tv_price.text = getString(R.string.total_price,t.price)
                }
            }

        })

        tv_pay.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                // The dialog shows the price stored from the last accepted event.
                PayDialog.newInstance(1,price).setPayListener(object : OnCusPayListener{
                    override fun onPay(payType: Int) {


                        // a VIP cannot buy the senior upgrade for themselves
                        if(view_pager.currentItem == 1){
                            // The block applies only when the receiver's name equals the logged-in
                            // user's name, so buying the senior upgrade for someone else still
                            // goes ahead.
                            if(StaticIMeetCommon.isVip(CacheUtil.getUser().level) && name.equals(CacheUtil.getUser().name)){
                                showMessage(getString(R.string.no_buy_service))
                                return
                            }

                        }

                        // 0 selects PayPal and 1 selects gold; any other value does nothing.
                        if(payType == 0){
                            toPaypalPay(id,name)
                        }else if(payType == 1){
                            toGoldPay(id,name)
                        }
                    }

                }).setMargin(30).setOutCancel(true).show(supportFragmentManager)
            }
        })

    }
     /**
      * Asks the server to apply the upgrade paid in gold. Code 1 means success, code 0 leads to
      * the recharge prompt, and any other code only hides the loader.
      */
     fun toGoldPay(itemId : String, receiver : String) {
        showLoading()
        HttpHelper.getInstance().upgradeProcess(itemId,receiver,object : HttpCallBack<BaseResponse<String>>(){
            override fun onSuccess(bean: BaseResponse<String>) {
                hideLoading()
                when(bean.code){
                    1 ->{
                        // Tells listeners to reload the user, since level or balance has changed.
                        BaseEvent().post(EventConstant.EVENT_UPDATE_USER)
                        showMessage(getString(R.string.buy_success))
                    }
                    0 ->{

                         // Code 0 is handled as not enough gold: confirming opens the account
                         // screen to recharge.
                         DialogHelper.getInstance().showRechargeGold(mContext,object : OnCusOkListener{
                             override fun onOk() {
                                 JumpUtils.navigation(mContext,"/mine/MyAccountActivity",true)
                             }
                         })
                    }
                }
            }

            // Failures only clear the loader and show no message.
            override fun onError(e: Exception) {
                hideLoading()
            }
        })
    }

     /**
      * Creates a PayPal order and, on code 1, opens the returned URL in the in-app web screen;
      * other codes only hide the loader.
      */
     fun toPaypalPay(itemId : String, receiver : String) {
        showLoading()
        // Parameter order differs from upgradeProcess: receiver comes first, then the item id and
        // the payment channel.
        HttpHelper.getInstance().payOrder(receiver,itemId,"paypal",object : HttpCallBack<BaseResponse<String>>(){
            override fun onSuccess(bean: BaseResponse<String>) {
                hideLoading()
                when(bean.code){
                    1 ->{

                        // bean.obj is treated as the payment page URL.
                        ARouter.getInstance().build("/mine/WebActivity").withString("url",bean.obj).navigation()
                    }
                }
            }

            // Errors only dismiss the loading indicator.
            override fun onError(e: Exception) {
                hideLoading()
            }
        })
    }


}
