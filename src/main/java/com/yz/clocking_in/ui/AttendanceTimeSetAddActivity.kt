/*
 * Lets a user create or edit an attendance shift schedule. Picking work type 1, 2 or 3 seeds up to
 * three lists with one default shift row each, and each row's work and sign times are set through
 * an hour-and-minute picker. The LinkedLists data1, data2 and data3 are the shared state: the
 * adapters display them, and click handlers and picker callbacks edit them in place and push them
 * back with setNewData. getData11, getData22 and getData33 expose them to the presenter. A
 * non-empty "id" extra loads an existing record into the first list; submitting sends id and
 * work_type to the presenter, and a successful save returns result code 111 and closes the screen.
 */
package com.yz.clocking_in.ui

import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.contrarywind.interfaces.IPickerViewData
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.loge
import com.yz.baselib.ext.setupDefault
import com.yz.baselib.utils.InputUtils
import com.yz.baselib.utils.L
import com.yz.baselib.utils.TimeUtils
import com.yz.clocking_in.R
import com.yz.clocking_in.adapter.AttendanceTimeAdd1Adapter
import com.yz.clocking_in.adapter.AttendanceTimeAdd2Adapter
import com.yz.clocking_in.adapter.AttendanceTimeAdd3Adapter
import com.yz.clocking_in.bean.TimeSetBean
import com.yz.clocking_in.mvp.contract.AttendanceTimeSetAddContact
import com.yz.clocking_in.mvp.presenter.AttendanceTimeSetAddPresenter
import kotlinx.android.synthetic.main.activity_attendance_timeset_add.*
import java.util.LinkedList

class AttendanceTimeSetAddActivity : BaseMvpActivity<AttendanceTimeSetAddContact.View, AttendanceTimeSetAddPresenter>()
    , AttendanceTimeSetAddContact.View {
    object Config{
        /**
         * Tag passed to showAloneOptionPicker; its callback only applies the selection as a work
         * type when the tag equals this value.
         */
        const val option_picker_work_type = 11
    }

    /**
     * Selected schedule kind: 0 means none picked yet, and 1, 2 or 3 means that many lists are in
     * use. It decides which add buttons act and is sent on save.
     */
    var work_type: Int = 0
    /**
     * Record id taken from the launching intent. Empty means a new record, and it also decides
     * whether the work type can still be changed.
     */
    var id: String = ""
    var type: ArrayList<Int> = ArrayList()

    /**
     * Picker row: id is the work_type value and label is the text shown both in the wheel and in
     * the work type text view.
     */
    class PickerBean(val id: Int, val label: String) : IPickerViewData {
        override fun getPickerViewText(): String = label
    }

    /**
     * Null until getAttendanceTypePickerData fills it; the click listener and
     * setAttendanceDetailTypeText read it afterwards.
     */
    private var listAttendanceWorkTypePicker: MutableList<PickerBean>? = null

    /**
     * 空的文本信息
     */
    override fun onEmptyText(result: Int) {
        // result is a string resource id, resolved to text before it is shown.
        showMsg(resources.getString(result))
    }

    /**
     * Rows for the first, second and third lists. They are mutated in place, and the same list
     * object is handed to setNewData each time.
     */
    var data1 : LinkedList<TimeSetBean> = LinkedList()
    var data2 : LinkedList<TimeSetBean> = LinkedList()
    var data3 : LinkedList<TimeSetBean> = LinkedList()
    /**
     * 获取到1显示的数据
     */
    override fun getData11(): LinkedList<TimeSetBean> {
        // Returned by reference, so the caller sees the rows together with every time picked so
        // far.
        return data1
    }

    override fun getData22(): LinkedList<TimeSetBean> {
        return data2
    }

    override fun getData33(): LinkedList<TimeSetBean> {
        return data3
    }

    /**
     * 设置考勤组详情到界面
     */
    override fun onGetTimeSetSuccess(bean: TimeSetBean) {
        // Sets work_type from the record before the branches below read it; for example
        // bean.work_type 3 sets work_type 3 and shows "三班倒".
        setAttendanceDetailTypeText(bean.work_type)
        attendance_work_type_l_layout.visibility = View.VISIBLE

        var type2Text = ""
        data1.clear()
        // The add buttons are hidden when showing a loaded record, so it stays a single row.
        attendance_add_time_1_tv.visibility = View.GONE
        attendance_add_time_2_tv.visibility = View.GONE
        attendance_add_time_3_tv.visibility = View.GONE
        // The record is copied field by field with a label added. Work type 2 with bean.type 3
        // gives "两班倒-晚", and work type 3 with type 5 gives "三班倒-中". An unmatched bean.type leaves
        // the label empty. In every branch only data1 is filled, and only the first layout is made
        // visible.
        if(work_type == 1){
            data1.add(TimeSetBean(bean.company_id,bean.id,bean.is_custom,bean.sign_end_time,
                    bean.sign_start_time,bean.type,bean.work_end_time,bean.work_start_time,bean.work_type,"通班"))
            loge("AAAA","当前要显示的数量："+data1.size)
            mAdapter1!!.setNewData(data1)
        }else if(work_type == 2){
            when(bean.type){
                2->
                    type2Text = "两班倒-早"
                3->
                    type2Text = "两班倒-晚"
            }
            data1.add(TimeSetBean(bean.company_id,bean.id,bean.is_custom,bean.sign_end_time,
                    bean.sign_start_time,bean.type,bean.work_end_time,bean.work_start_time,bean.work_type,type2Text))
            mAdapter1?.setNewData(data1)
        }else if(work_type == 3){
            when(bean.type){
                4->
                    type2Text = "三班倒-早"
                5->
                    type2Text = "三班倒-中"
                6->
                    type2Text = "三班倒-晚"
            }

            data1.add(TimeSetBean(bean.company_id,bean.id,bean.is_custom,bean.sign_end_time,
                    bean.sign_start_time,bean.type,bean.work_end_time,bean.work_start_time,bean.work_type,type2Text))
            mAdapter1?.setNewData(data1)
        }

    }

    /**
     * 保存时间配置成功
     */
    override fun onSaveTimeSetSuccess(bean: String) {
        // Shows the returned message, then hands result code 111 and an empty Intent back to the
        // caller.
        showMsg(bean)
        setResult(111, Intent())
        finish()
    }

    /**
     * 设置界面的布局
     */
    override fun getLayoutRes(): Int {
        return R.layout.activity_attendance_timeset_add
    }

    /**
     * 创建presenter
     */
    override fun createPresenter(): AttendanceTimeSetAddPresenter {
        return AttendanceTimeSetAddPresenter()
    }

    /**
     * Order matters here. id is read first because setOnclickListener checks it, the picker list
     * is built before any click can reach its !!, and the adapters exist before the load so
     * onGetTimeSetSuccess finds mAdapter1.
     */
    override fun createLater() {
        setToolbarNavigationTitle(toolbar, null, 0, false, false)
        toolbar.setTitle(resources.getString(R.string.text_attendance_add_time_banel))

        // extras!! throws if the screen is started without extras; a missing "id" gives "", which
        // means create mode.
        id = intent.extras!!.getString("id","")
        getAttendanceTypePickerData()
        setOnclickListener()

        initRecy()

        if(!TextUtils.isEmpty(id)){
            mPresenter!!.getTimeSet(id)
        }
    }
    private fun setOnclickListener() {
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to its
        // intrinsic size; without them the arrow has zero size.
        var drawable: Drawable = ResourcesCompat.getDrawable(resources, com.yz.resourcelib.R.mipmap.ic_xia_black, null)!!
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

        // The work type can only be chosen for a new record. Editing gets a listener that does
        // nothing and no arrow.
        if(TextUtils.isEmpty(id)){
            attendance_time_set_work_type_tv.setOnClickListener{
                showAloneOptionPicker(listAttendanceWorkTypePicker!!, resources.getString(R.string.text_attendance_type_label), Config.option_picker_work_type)
                attendance_time_set_work_type_tv?.setCompoundDrawables(null, null, drawable, null)
            }
        }else{
            attendance_time_set_work_type_tv.setOnClickListener{

            }
            attendance_time_set_work_type_tv?.setCompoundDrawables(null, null, null, null)
        }

        // Sends work_type 0 if nothing was picked.
        submit_add_btn.setOnClickListener{
            mPresenter!!.saveTimeSet(id,work_type)
        }

        // Each press appends one blank row. List 1 uses row type 1, 2 or 4 depending on work_type.
        // Rows added here carry is_custom 2, while the rows seeded by setViewVisiable carry 1.
        attendance_add_time_1_tv.setOnClickListener{
            loge("AAAA","点击了第1个添加按钮")

            if(work_type==1){
                data1.add(TimeSetBean(0,0,2,"","",1,"","",1,"通班"))
                loge("AAAA","当前要显示的数量："+data1.size)
                mAdapter1!!.setNewData(data1)
            }else if(work_type ==2){
                data1.add(TimeSetBean(0,0,2,"","",2,"","",1,"两班倒-早"))
                mAdapter1?.setNewData(data1)
            }else if(work_type == 3){
                data1.add(TimeSetBean(0,0,2,"","",4,"","",1,"三班倒-早"))
                mAdapter1?.setNewData(data1)
            }
        }

        // The second list grows only for work types 2 and 3.
        attendance_add_time_2_tv.setOnClickListener{
            loge("AAAA","点击了第2个添加按钮")
            if(work_type==2){
                data2.add(TimeSetBean(0,0,2,"","",3,"","",1,"两班倒-晚"))
                mAdapter2?.setNewData(data2)
            }else if(work_type ==3){
                data2.add(TimeSetBean(0,0,2,"","",5,"","",1,"三班倒-中"))
                mAdapter2?.setNewData(data2)
            }
        }

        // The third list grows only for work type 3.
        attendance_add_time_3_tv.setOnClickListener{
            loge("AAAA","点击了第3个添加按钮")
            if(work_type == 3){
                data3.add(TimeSetBean(0,0,2,"","",6,"","",1,"三班倒-晚"))
                mAdapter3?.setNewData(data3)
            }
        }
    }
    /********************* 获取所有的数据 *********************/

    /**
     * 填充考勤类型选项
     */
    private fun getAttendanceTypePickerData() {
        L.e("获取考勤类型数据 ")
        // Built once; later calls keep the existing list.
        if(listAttendanceWorkTypePicker.isNullOrEmpty()){
            listAttendanceWorkTypePicker = mutableListOf()
            listAttendanceWorkTypePicker!!.add(PickerBean(1,"通班"))
            listAttendanceWorkTypePicker!!.add(PickerBean(2,"两班倒"))
            listAttendanceWorkTypePicker!!.add(PickerBean(3,"三班倒"))
        }
    }

    /********************* 获取所有的数据 *********************/

    /**
     * 设置考勤类型
     * @param type
     */
    private fun setAttendanceDetailTypeText(type: Int) {
        // work_type is set even when no option matches; in that case the text is left unchanged.
        work_type = type
        listAttendanceWorkTypePicker?.forEach {
            if (type == it.id){
                val string = it.label
                attendance_time_set_work_type_tv?.text = string
            }
        }
    }
    /********************* 显示picker *********************/

    /**
     * 显示单独的option
     * @param list
     * @param title
     */
    private fun showAloneOptionPicker(list: List<PickerBean>, title: String, tag: Int) {
        L.e("当前数据大小："+list.size)
        // An empty list returns without showing a picker.
        if(list.isEmpty()) return
        // options1 indexes into list, and the other option indexes are unused with a single
        // column. Choosing the second row gives PickerBean(2,"两班倒"), so work_type becomes 2 and
        // setViewVisiable(2) resets the lists to one early row and one late row.
        var pvOptions: OptionsPickerView<PickerBean> = OptionsPickerBuilder(this) { options1, options2, options3, v ->
            val data = list[options1]
            if (tag == Config.option_picker_work_type) {
               work_type = data.id
               attendance_time_set_work_type_tv?.text = data.label
               setViewVisiable(work_type)
            }
        }.setupDefault().build()
        pvOptions.setTitleText(title)
        pvOptions.setPicker(list)
        pvOptions.show(true)
    }

    /**
     * 初始化recy
     */
    var mAdapter1 : AttendanceTimeAdd1Adapter? =null
    var mAdapter2 : AttendanceTimeAdd2Adapter? =null
    var mAdapter3 : AttendanceTimeAdd3Adapter? =null
    /**
     * Each adapter is built once; the null checks keep a repeat call from replacing adapters and
     * listeners.
     */
    private fun initRecy() {
        if(mAdapter1 == null){
            mAdapter1  = AttendanceTimeAdd1Adapter(realmManager.getLocalInstance())
            mAdapter1!!.setViewCheckListener(object : AttendanceTimeAdd1Adapter.OnItemClickListener{
                override fun onViewCheck(data: TimeSetBean, type: Int, position: Int) {
                    // Listener codes: 1 work start, 2 work end, 3 sign start, 4 sign end, 5
                    // delete. The first argument of showTimePicker tells its callback which list
                    // to write.
                    if(type == 1){
                        //选择上班时间
                        showTimePicker(1,"选择上班时间",data,type,position)
                    }else if(type == 2){
                        //选择下班时间
                        showTimePicker(1,"选择下班时间",data,type,position)
                    }else if(type == 3){
                        //选择上班开放打卡时间
                        showTimePicker(1,"选择上班开放打卡时间",data,type,position)
                    }else if(type == 4){
                        //选择下班结束打卡时间
                        showTimePicker(1,"选择下班结束打卡时间",data,type,position)
                    }else if(type ==5){
                        //删除
                        data1.removeAt(position)
                        // position comes from the adapter and must index data1; the shortened list
                        // is then pushed again.
                        mAdapter1!!.setNewData(data1)
                    }
                }
            })

            timeset_add_1_recyclerview.layoutManager = LinearLayoutManager(timeset_add_1_recyclerview.context, LinearLayoutManager.VERTICAL, false)
            timeset_add_1_recyclerview.adapter = mAdapter1
            // Nested scrolling is turned off, so the list does not scroll by itself inside the
            // parent layout.
            timeset_add_1_recyclerview.isNestedScrollingEnabled = false
        }
        if(mAdapter2 == null){
            mAdapter2  = AttendanceTimeAdd2Adapter(realmManager.getLocalInstance())
            // Lists 2 and 3 are also bound with bindToRecyclerView before the layout manager and
            // adapter are set below.
            mAdapter2!!.bindToRecyclerView(timeset_add_2_recyclerview)
            mAdapter2!!.setViewCheckListener(object : AttendanceTimeAdd2Adapter.OnItemClickListener{
                override fun onViewCheck(data: TimeSetBean, type: Int, position: Int) {
                    if(type == 1){
                        //选择上班时间
                        showTimePicker(2,"选择上班时间",data,type,position)
                    }else if(type == 2){
                        //选择下班时间
                        showTimePicker(2,"选择下班时间",data,type,position)
                    }else if(type == 3){
                        //选择上班开放打卡时间
                        showTimePicker(2,"选择上班开放打卡时间",data,type,position)
                    }else if(type == 4){
                        //选择下班结束打卡时间
                        showTimePicker(2,"选择下班结束打卡时间",data,type,position)
                    }else if(type ==5){
                        //删除
                        data2.removeAt(position)
                        mAdapter2!!.setNewData(data2)
                    }
                }
            })
            timeset_add_2_recyclerview.layoutManager = LinearLayoutManager(timeset_add_2_recyclerview.context, LinearLayoutManager.VERTICAL, false)
            timeset_add_2_recyclerview.adapter = mAdapter2
            timeset_add_2_recyclerview.isNestedScrollingEnabled = false
        }

        if(mAdapter3 == null){
            mAdapter3  = AttendanceTimeAdd3Adapter(realmManager.getLocalInstance())
            mAdapter3!!.bindToRecyclerView(timeset_add_3_recyclerview)
            mAdapter3!!.setViewCheckListener(object : AttendanceTimeAdd3Adapter.OnItemClickListener{
                override fun onViewCheck(data: TimeSetBean, type: Int, position: Int) {
                    if(type == 1){
                        //选择上班时间
                        showTimePicker(3,"选择上班时间",data,type,position)
                    }else if(type == 2){
                        //选择下班时间
                        showTimePicker(3,"选择下班时间",data,type,position)
                    }else if(type == 3){
                        //选择上班开放打卡时间
                        showTimePicker(3,"选择上班开放打卡时间",data,type,position)
                    }else if(type == 4){
                        //选择下班结束打卡时间
                        showTimePicker(3,"选择下班结束打卡时间",data,type,position)
                    }else if(type ==5){
                        //删除
                        data3.removeAt(position)
                        mAdapter3!!.setNewData(data3)
                    }
                }
            })
            timeset_add_3_recyclerview.layoutManager = LinearLayoutManager(timeset_add_3_recyclerview.context, LinearLayoutManager.VERTICAL, false)
            timeset_add_3_recyclerview.adapter = mAdapter3
            timeset_add_3_recyclerview.isNestedScrollingEnabled = false
        }
    }

    private fun setViewVisiable(type: Int) {
        // Changing the work type discards all rows, including picked times, then seeds one default
        // row per list in use. Type 0 hides all three layouts.
        data1.clear()
        data2.clear()
        data3.clear()
        if(type == 0){
            loge("AAAA","setViewVisiable==0,都不显示")
            attendance_work_type_l_layout.visibility = View.GONE
            attendance_work_type_2_layout.visibility = View.GONE
            attendance_work_type_3_layout.visibility = View.GONE
        }else if(type == 1){
            data1.add(TimeSetBean(0,0,1,"","",1,"","",1,"通班"))
            mAdapter1?.setNewData(data1)
            attendance_work_type_l_layout.visibility = View.VISIBLE
            attendance_work_type_2_layout.visibility = View.GONE
            attendance_work_type_3_layout.visibility = View.GONE
        }else if(type ==2){
            // Type 2 puts an early row in list 1 and a late row in list 2; type 3 spreads early,
            // middle and late rows over lists 1 to 3.
            data1.add(TimeSetBean(0,0,1,"","",2,"","",1,"两班倒-早"))
            data2.add(TimeSetBean(0,0,1,"","",3,"","",1,"两班倒-晚"))
            mAdapter1?.setNewData(data1)
            mAdapter2?.setNewData(data2)
            attendance_work_type_l_layout.visibility = View.VISIBLE
            attendance_work_type_2_layout.visibility = View.VISIBLE
            attendance_work_type_3_layout.visibility = View.GONE
        }else if(type == 3){
            data1.add(TimeSetBean(0,0,1,"","",4,"","",1,"三班倒-早"))
            data2.add(TimeSetBean(0,0,1,"","",5,"","",1,"三班倒-中"))
            data3.add(TimeSetBean(0,0,1,"","",6,"","",1,"三班倒-晚"))
            mAdapter1?.setNewData(data1)
            mAdapter2?.setNewData(data2)
            mAdapter3?.setNewData(data3)
            attendance_work_type_l_layout.visibility = View.VISIBLE
            attendance_work_type_2_layout.visibility = View.VISIBLE
            attendance_work_type_3_layout.visibility = View.VISIBLE
        }

    }

    /**
     * 显示时间
     */
    //dataTyep 1：代表第一个列表，2：第二个列表
    private fun showTimePicker(dataType: Int,title: String,data: TimeSetBean,types:Int,position:Int) {
        // The keyboard is hidden before the picker opens.
        InputUtils.hidenInput(mActivity)
        // The six flags pick the year, month, day, hour, minute and second columns, so only hour
        // and minute show, matching "HH:mm". For example, picking 08:30 with dataType 2 and types
        // 1 sets work_start_time of data2[position] to "08:30".
        var TPV: TimePickerView = TimePickerBuilder(this) { date, v ->
            val s: String = TimeUtils.getDateTimerToString(date.time, "HH:mm")
            // dataType 1 to 3 selects the list and adapter, and types 1 to 4 selects the field.
            // Any other value leaves the rows unchanged.
            if(dataType == 1){
                if(types==1){
                    data1.get(position).work_start_time = s
                    mAdapter1!!.setNewData(data1)
                }else if(types==2){
                    data1.get(position).work_end_time = s
                    mAdapter1!!.setNewData(data1)
                }else if(types==3){
                    data1.get(position).sign_start_time = s
                    mAdapter1!!.setNewData(data1)
                }else if(types==4){
                    data1.get(position).sign_end_time = s
                    mAdapter1!!.setNewData(data1)
                }
            }else if(dataType==2){
                if(types==1){
                    data2.get(position).work_start_time = s
                    mAdapter2!!.setNewData(data2)
                }else if(types==2){
                    data2.get(position).work_end_time = s
                    mAdapter2!!.setNewData(data2)
                }else if(types==3){
                    data2.get(position).sign_start_time = s
                    mAdapter2!!.setNewData(data2)
                }else if(types==4){
                    data2.get(position).sign_end_time = s
                    mAdapter2!!.setNewData(data2)
                }
            }else if(dataType==3){
                if(types==1){
                    data3.get(position).work_start_time = s
                    mAdapter3!!.setNewData(data3)
                }else if(types==2){
                    data3.get(position).work_end_time = s
                    mAdapter3!!.setNewData(data3)
                }else if(types==3){
                    data3.get(position).sign_start_time = s
                    mAdapter3!!.setNewData(data3)
                }else if(types==4){
                    data3.get(position).sign_end_time = s
                    mAdapter3!!.setNewData(data3)
                }
            }
        }
                .setType(booleanArrayOf(
                        false, false, false, true, true, false
                ))
                .setupDefault()
                .build()
        // The title comes from the caller and names the time being picked.
        TPV.setTitleText(title)
        TPV.show(true)

    }
}
