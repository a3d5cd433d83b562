/*
 * Shows a filter panel with two single-choice tag groups, work years and education, built from
 * Realm data, plus confirm and reset buttons that report the chosen ids through
 * onClickButtonListener. The layout and buttons are wired in init, but no tags exist until
 * setRealm supplies the Realm; each group's Bean list is loaded from it once and cached. Each tag
 * view carries its Bean as its tag, and clicking a tag marks only the beans with that id as
 * selected, restyles every tag in the group and records the id. An id of -1 means no limit, both
 * for the initial state and for the source entry labelled "无".
 */
package com.yz.commonlib.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.nex3z.flowlayout.FlowLayout
import com.yz.commonlib.R
import com.yz.realmelibrary.RealmUtils
import io.realm.Realm

/**
 *
 * 自定义组件
 * 搜索结果的 更多条件的视图
 */
class SearchResultMoreView(context: Context) : FrameLayout(context) {

    /**
     * Receives the two selected ids, each -1 when nothing or the no-limit tag is chosen; both
     * buttons call it.
     */
    interface OnClickButtonListener {
        fun onResult(wordYearId: Int, educationId: Int)          // 选择结果
    }

    var onClickButtonListener: OnClickButtonListener? = null

    // 数据
    private lateinit var realm: Realm
    private val workYearList = mutableListOf<Bean>()        // 工作年限
    private val educationConditionList = mutableListOf<Bean>()      // 学历要求
    private val workYearTagViews = mutableListOf<View>()        // 工作年限 View
    private val educationConditionTagViews = mutableListOf<View>()      // 学历要求 View
    private var selectWordYearId = -1                   // 默认 -1 即不限
    private var selectEducationId = -1                   // 默认 -1 即不限



    init {

        LayoutInflater.from(context).inflate(R.layout.view_search_result_more, this, true)
        initView()
    }


    /**
     * Must be called before any tags appear; the Bean lists are cached after the first load, but
     * each call inflates and appends another full set of tag views to both FlowLayouts.
     */
    fun setRealm(realm: Realm) {
        this.realm = realm
        initFlowWordYear()
        initFlowEducationCondition()
    }


    private fun  initView(){

        findViewById<AppCompatButton>(R.id.btn_view_search_result_more_confirm).setOnClickListener {
            // Confirm...
            onClickButtonListener?.onResult(selectWordYearId,selectEducationId)
        }

        // Clears every selection and reports -1 for both ids at once, without waiting for confirm.
        findViewById<AppCompatButton>(R.id.btn_view_search_result_more_reset).setOnClickListener {
            // Reset
            clearAwayFlowLayout()
            onClickButtonListener?.onResult(selectWordYearId,selectEducationId)
        }



    }



    ///////////////////////////////////////////////////////////////////////////
    // 工作年限 FlowLayout
    ///////////////////////////////////////////////////////////////////////////

    private fun initFlowWordYear(){
        // 此处数据需要初始化默认 不限
        val list = getDefaultWordYearList()
        // Each tag view gets a click handler that scans the whole group, so exactly one tag shows
        // as selected as long as the ids are distinct.
        list.forEach {
            val it1 = getTagView(it)
            workYearTagViews.add(it1)
            findViewById<FlowLayout>(R.id.fl_view_search_result_more_work_year).addView(it1)
            it1.setOnClickListener {view ->
                val bean:Bean = view.tag as Bean
                workYearTagViews.forEach {  view1 ->
                    val bean1:Bean = view1.tag as Bean
                    // Selecting the no-limit tag sets selectWordYearId to -1, the same value as no
                    // selection.
                    bean1.isSelect = bean1.id == bean.id
                    setTagViewStatus(view1,bean1)
                    if (bean1.isSelect) selectWordYearId = bean1.id
                }
            }
        }

    }


    ///////////////////////////////////////////////////////////////////////////
    // 学历要求 FlowLayout
    ///////////////////////////////////////////////////////////////////////////


    private fun initFlowEducationCondition(){
        val list = getDefaultEducationConditionList()
        list.forEach {
            val it1 = getTagView(it)
            educationConditionTagViews.add(it1)
            findViewById<FlowLayout>(R.id.fl_view_search_result_more_education_condition).addView(it1)
            it1.setOnClickListener {view ->
                val bean:Bean = view.tag as Bean
                // Same single-choice scan as the work-year group, but it writes selectEducationId.
                educationConditionTagViews.forEach {  view1 ->
                    val bean1:Bean = view1.tag as Bean
                    bean1.isSelect = bean1.id == bean.id
                    setTagViewStatus(view1,bean1)
                    if (bean1.isSelect) selectEducationId = bean1.id
                }
            }
        }
    }

    /** 重置选择的选项资源 */
    private fun clearAwayFlowLayout(){
        // Both the ids and the shared Bean flags are reset, so the cached lists and the views
        // agree.
        selectWordYearId = -1
        selectEducationId = -1
        workYearTagViews.forEach {
            val bean = it.tag as Bean
            bean.isSelect = false
            setTagViewStatus(it,bean)
        }

        educationConditionTagViews.forEach {
            val bean = it.tag as Bean
            bean.isSelect = false
            setTagViewStatus(it,bean)
        }
    }



    ///////////////////////////////////////////////////////////////////////////
    // FlowLayout 的 TagView
    ///////////////////////////////////////////////////////////////////////////

    private fun getTagView(bean: Bean): View{
        // Inflated without a parent, so the FlowLayout supplies default layout params when the
        // view is added.
        val it1 = LayoutInflater.from(context).inflate(R.layout.view_flow_tag_search_condition,null)
        setTagViewStatus(it1,bean)
        // The tag is the same Bean object held in the cached list, so selection changes made
        // through the view also change the list entries.
        it1.tag = bean
        return it1
    }

    /** 设置每个 TagView 显示的样式  */
    private fun setTagViewStatus(view: View,data:Bean){
        view.findViewById<AppCompatTextView>(R.id.tv_view_flow_tag_search_condition).text = data.label
        // isSelected lets the text view's state-based resources show the selected look; the icon
        // is visible only while the tag is selected.
        view.findViewById<AppCompatTextView>(R.id.tv_view_flow_tag_search_condition).isSelected = data.isSelect
        view.findViewById<AppCompatImageView>(R.id.iv_view_flow_tag_search_condition).visibility = if(data.isSelect) View.VISIBLE else View.GONE
    }

      /**
       * One tag's data: the id sent to the listener, the visible label, and whether the tag is
       * currently chosen.
       */
      data class Bean(
        val id: Int = -1,
        val label: String = "",
        var isSelect: Boolean = false)



    ///////////////////////////////////////////////////////////////////////////
    // 配置
    ///////////////////////////////////////////////////////////////////////////

    private fun getDefaultWordYearList(): MutableList<Bean> {
        /**
         * Loads only when the cache is empty, so later calls return the same list and the same
         * Bean objects.
         */
        if(workYearList.isEmpty()){
            val list = RealmUtils.getWordYearList(realm)
            list.forEach {
                // The source entry whose msg is "无" becomes the no-limit tag with id -1 and label
                // "不限"; every other entry keeps its Realm id and msg.
                if ("无" == it.msg){
                    workYearList.add(Bean(-1,"不限",false))
                }else{
                    workYearList.add(Bean(it.id,it.msg,false))
                }
            }
        }
        return workYearList
    }

    private fun getDefaultEducationConditionList(): MutableList<Bean> {
        // Mirrors the work-year loader for the education list, with the same caching and no-limit
        // mapping.
        if (educationConditionList.isEmpty()){
            val list = RealmUtils.getEducationList(realm)
            list.forEach {
                if ("无" == it.msg){
                    educationConditionList.add(Bean(-1,"不限",false))
                }else{
                    educationConditionList.add(Bean(it.id,it.msg,false))
                }
            }
        }
        return educationConditionList
    }




}
