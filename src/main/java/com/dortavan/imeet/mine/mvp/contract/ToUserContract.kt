/*
 * Declares empty view and model contracts that add nothing beyond IView and IModel.
 */
package com.dortavan.imeet.mine.mvp.contract

import com.jess.arms.mvp.IModel
import com.jess.arms.mvp.IView

interface ToUserContract {
    //对于经常使用的关于UI的方法可以定义到IView中,如显示隐藏进度条,和显示文字消息
    interface View : IView

    interface Model : IModel
}
