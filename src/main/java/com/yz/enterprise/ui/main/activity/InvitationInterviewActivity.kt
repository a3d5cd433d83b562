/*
 * Collects an interview invitation from three inputs: a time chosen in a date-time picker, a job
 * chosen from a picker built from the fetched job list, and remarks from a text field. The
 * presenter reads these values through the contract properties jobId, times, remarks and id.
 * createLater reads id and type from the intent extras, shows the job section when type is 2, and
 * requests the job list. Submit calls tjInviteInterviews for type 1 and inviteInterviews
 * otherwise. Either success sets result code 111 and finishes the screen.
 */
package com.yz.enterprise.ui.main.activity

import android.content.Intent
import android.view.View
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.contrarywind.interfaces.IPickerViewData
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefault
import com.yz.baselib.utils.InputUtils
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.RecommendJobBean
import com.yz.enterprise.mvp.contract.InvitationInterviewContact
import com.yz.enterprise.mvp.presenter.InvitationInterviewPresenter
import kotlinx.android.synthetic.main.activity_invitation_interview.*

/**
 * <pre>
 *     desc   : 面试邀约
 * </pre>
 */
class InvitationInterviewActivity : BaseMvpActivity<InvitationInterviewContact.View, InvitationInterviewPresenter>(),
    InvitationInterviewContact.View, View.OnClickListener {
    override fun useRealm() = true

    // Empty until the user picks a job in the options picker.
    override val jobId: String get() {
        return category_id
    }

    // Empty until a time is picked; afterwards it reads as yyyy-MM-dd HH:mm:00.
    override val times: String get() {
        return time
    }

    override val remarks: String get() {
        val s1=remarks_et.text.toString().trim()
        return s1
    }

    override val id: Int get() {
        return box_id
    }

    var jobList: RecommendJobBean.JobList? = null
    override fun createPresenter()= InvitationInterviewPresenter()

    override fun getLayoutRes() = R.layout.activity_invitation_interview

    override fun createLater(){
        setToolbarNavigationTitle(toolbar, isShowLine = false)
        toolbar.setTitle(resources.getString(R.string.text_interview_invitation))
        val bundle=intent.extras
        // The non-null assertion throws if the activity starts without extras, and getInt yields 0
        // for a missing key.
        box_id = bundle!!.getInt("id")
        type= bundle!!.getInt("type")
        if(type==2){
            interview_job_layout.visibility=View.VISIBLE
            interview_job_text_layout.visibility=View.VISIBLE
            interview_job_line.visibility=View.VISIBLE
        }
        interview_time_layout.setOnClickListener(this)
        submit_btn.setOnClickListener(this)
        interview_job_layout.setOnClickListener(this)
        // Requests the first page of jobs with an empty first argument; onGetJobListSuccess keeps
        // the result only when it has entries.
        mPresenter!!.getJobList("", 1)
    }

    override fun onInviteInterviewsSuccess(info: String) {
        showMsg(info)
        // Setting result code 111 lets a caller that checks for 111 reload its list.
        setResult(111, Intent())
        finish()
    }
    override fun onTjInviteInterviewsSuccess(info: String) {
        setResult(111, Intent())
        finish()
    }

    override fun emptyEdit(msg: Int) {
        val str = resources.getString(msg)
        showMsg(str)
    }

    var time = ""
    var box_id=-1
    // Set from extras, 1 submits through tjInviteInterviews after the box_id check, and 2 shows
    // the job fields and submits through inviteInterviews.
    var type=1

    override fun onClick(v: View?) {
        when (v!!.id) {
             R.id.submit_btn -> {
                if(type==1){
                    // With the initial -1 still in place, the screen reports a parameter error and
                    // closes without submitting.
                    if(box_id==-1){
                        var str = resources.getString(R.string.text_parameter_error_label)
                        showMsg(str)
                        finish()
                    }else{
                        mPresenter!!.tjInviteInterviews()
                    }
                }else{
                    mPresenter!!.inviteInterviews()
                }
            }
            R.id.interview_time_layout -> {
                var str = resources.getString(R.string.text_interview_time_hint)
                showTimePicker(str)
            }
            R.id.interview_job_layout -> {
                // The list is built on the first tap; if jobList had not arrived yet it stays
                // empty, so the next tap rebuilds it because isNullOrEmpty is true again.
                getCategoryData()
                categoryPicker?.also {
                    if(it.size>0){
                        showAloneOptionPicker(it,"选择面试职位")
                    }
                }
            }
        }
    }

    override fun onGetJobListSuccess(list: RecommendJobBean.JobList) {
        if(list.datas!=null&&list.datas.size>0){//列表非空时才保存
            jobList=list
        }
    }

    private fun getCategoryData() {
        if (categoryPicker.isNullOrEmpty()) {
            categoryPicker = mutableListOf<PickerBean>()
            jobList?.also {
                val datas = it.datas
                datas?.also {
                    for (i in it) {
                        categoryPicker!!.add(PickerBean(i.id,i.job_name))
                    }

                }
            }

        }
    }
    private var categoryPicker : MutableList<PickerBean>? = null
    //时间选择器
    private fun showTimePicker(title: String) {
        InputUtils.hidenInput(mActivity)
        val mTimePickerBuilder = TimePickerBuilder(this, OnTimeSelectListener { date, v ->

            var st = TimeUtils.getDateTimerToString(date.time, "yyyy-MM-dd HH:mm")
            interview_time_tv.text = st
            // The picker gives minute precision, so ":00" appends the seconds that times carries.
            time=st+":00"

        })
        // Enables year, month, day, hour and minute and hides the seconds column.
        mTimePickerBuilder.setType(booleanArrayOf(true, true, true, true, true, false))
        val pvCustomLunar = mTimePickerBuilder.setupDefault().build()
        pvCustomLunar.setTitleText(title)
        pvCustomLunar.show(true)

    }
    var category_id: String = ""
    private fun showAloneOptionPicker(list: MutableList<PickerBean>, title: String){
        if(list.isEmpty()) return
        val options1Items =list
        // 创建单级选择器实例
        val pvOptions = OptionsPickerBuilder(
            this,
            OnOptionsSelectListener { options1, option2, options3, v ->
                // 返回的分别是一二三级的选中位置
                val op1 = options1Items[options1]
                // options1 indexes the same list passed to setPicker, so the chosen position maps
                // back to that job's id.
                category_id=op1.id.toString()
                interview_job_tv.text=op1.label
            }
        ).setupDefault().build<PickerBean>()
        pvOptions.setTitleText(title)
        pvOptions.setPicker(options1Items)
        pvOptions.show(true)
    }
    // Wraps a job id with its name, and the picker displays label.
    class PickerBean(val id: Int, val label : String) : IPickerViewData {
        override fun getPickerViewText() = label
    }

}
