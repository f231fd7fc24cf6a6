/*
 * Shows pickers for a birthday date and for weight, height and marital status, and hands the
 * chosen text to an OnCusTimeSelectListener. One lazily built instance serves all callers. Each
 * show method builds a fresh picker and option list per call, so no state carries between calls.
 */
package com.dortavan.imeet.base.helper

import android.content.Context
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.dortavan.imeet.base.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.LazyThreadSafetyMode

/**
 * The private constructor means instances come only from the companion.
 */
class DateSelectHelper private constructor() {


    companion object {
        fun getInstance(): DateSelectHelper = instance

        /**
         * The JvmName makes Java callers see the getter as instance(). getInstance returns this
         * same object, and SYNCHRONIZED means only one is ever built across threads.
         */
        @get:JvmName("instance")
        val instance: DateSelectHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DateSelectHelper()
        }
    }

    fun showBirthdaySelect(context: Context,listener: OnCusTimeSelectListener){
        val selectedDate = Calendar.getInstance()
        // Calendar months are zero-based, so month 1 is February: the default is 1990-02-01 and
        // the range runs from 1920-02-01 to 2003-02-01, keeping the current time of day.
        selectedDate.set(1990, 1, 1)

        val startDate = Calendar.getInstance()
        startDate.set(1920, 1, 1)

        val endDate = Calendar.getInstance()
        endDate.set(2003, 1, 1)
        // The picked Date is turned into "yyyy-MM-dd" text by getTime before it reaches the
        // listener.
        TimePickerBuilder(context, OnTimeSelectListener { date, v ->
            listener.onTimeSelect(getTime(date))
        }).setDate(selectedDate).setRangDate(startDate,endDate).build().apply {
            show()
        }
    }

    fun  showWeightSelect(context: Context,listener: OnCusTimeSelectListener){
        val weights = ArrayList<String>()
        (1..100).forEach {
            // For it from 1 to 100 this gives "41KG" through "140KG". The picker's option1 index 0
            // maps back to "41KG".
            weights.add("${it + 40}KG")
        }
        OptionsPickerBuilder(context, OnOptionsSelectListener { option1, _, _, _ ->
            listener.onTimeSelect(weights[option1])
        }).build<String>().apply {
            setNPicker(weights,null,null)
            show()
        }
    }

    fun  showHeightSelect(context: Context,listener: OnCusTimeSelectListener){
        val heights = ArrayList<String>()
        (1..100).forEach {
            // This gives "101CM" through "200CM", indexed the same way as the weights.
            heights.add("${it + 100}CM")
        }
        OptionsPickerBuilder(context, OnOptionsSelectListener { option1, _, _, _ ->
            listener.onTimeSelect(heights[option1])
        }).build<String>().apply {
            setNPicker(heights,null,null)
            show()
        }
    }

    fun  showMarriageSelect(context: Context,listener: OnCusTimeSelectListener){
        // The order of these adds fixes each label's index, and option1 reads back from this same
        // list.
        val marriages = ArrayList<String>()
        marriages.add(context.getString(R.string.single))
        marriages.add(context.getString(R.string.married))
        marriages.add(context.getString(R.string.divorced))
        marriages.add(context.getString(R.string.separated))
        marriages.add(context.getString(R.string.widowed))
        OptionsPickerBuilder(context, OnOptionsSelectListener { option1, _, _, _ ->
            listener.onTimeSelect(marriages[option1])
        }).build<String>().apply {
            setNPicker(marriages,null,null)
            show()
        }
    }

    /**
     * A new formatter is made per call with the default locale, so 1 Feb 1990 becomes
     * "1990-02-01".
     */
    private fun getTime(date: Date): String? { //可根据需要自行截取数据显示
        return SimpleDateFormat("yyyy-MM-dd").format(date)
    }
}
