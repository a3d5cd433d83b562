/*
 * Shows an attendance pledge fetched through the presenter and lets the user submit it.
 * createLater loads the attendance content list from Realm before asking the presenter for the
 * book, so the success callback can build the body text from it. That callback fills in the title,
 * company and date, colours the company name and the content with HTML, and hides the submit
 * button when is_book is 2. A successful save hides the button as well.
 */
package com.yz.clocking_in.ui

import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.View

import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.L
import com.yz.clocking_in.R
import com.yz.clocking_in.bean.BookSet
import com.yz.clocking_in.mvp.contract.AttendanceBookContact
import com.yz.clocking_in.mvp.presenter.AttendanceBookPresenter
import com.yz.realmelibrary.RealmUtils
import com.yz.realmelibrary.bean.ConfigurationChildBean
import kotlinx.android.synthetic.main.activity_attendance_book.*

class AttendanceBookActivity : BaseMvpActivity<AttendanceBookContact.View, AttendanceBookPresenter>(),
        AttendanceBookContact.View{

    override fun getLayoutRes(): Int {
        return R.layout.activity_attendance_book
    }

    override fun createPresenter(): AttendanceBookPresenter {
        return AttendanceBookPresenter()
    }

    override fun createLater() {
        setToolbarNavigationTitle(toolbar)
        toolbar.setTitle(resources.getString(R.string.text_attendance_book_banel))
        listAttendanceContent = RealmUtils.getAttendanceContentList(realmManager.localInstance)
        mPresenter!!.getBook()
        setOnclickListener()

    }

    override fun onGetBookSuccess(bean: BookSet) {
        attendance_book_title_tv.text =  bean.title

        if (listAttendanceContent!=null) {
            // Each pass overwrites str, so only the last item's msg is used; an empty or null list
            // leaves str as an empty string.
            for (beanChild in listAttendanceContent!!) {
                str = beanChild.msg
            }
        }
        var content =
        "<font color=\"#D5462B\">"+         bean.compayName+"</font> <font color=\"#333333\">" +str+"</font>"
        // The fromHtml overload that takes a mode flag exists from API 24; older devices use the
        // one-argument form.
        if(Build.VERSION.SDK_INT >= 24) {
            attendance_book_content_tv?.setText(Html.fromHtml(content,Html.FROM_HTML_MODE_LEGACY))
        } else {
            attendance_book_content_tv?.setText(Html.fromHtml(content))
        }

        attendance_book_company_tv.text =  "单位："+bean.compayName

        attendance_book_time_tv.text =  "日期："+bean.time
        if (bean.is_book ==2){
            attendance_book_submit_btn.visibility = View.GONE
        }else{
            attendance_book_submit_btn.visibility = View.VISIBLE
        }

        user_name_tv.let {
            it.text = bean.compayName
            if (!TextUtils.isEmpty(bean.compayName)) {
                // Company name size: up to 5 characters gives 10 and more gives 7, then over 18
                // drops it to 4, so a 20-character name ends at 4. An empty name keeps the view's
                // current size.
                if (bean.compayName.length <= 5) {
                    L.e("5字以内")
                    it.textSize = 10F
                } else {
                    L.e("超过5字")
                    it.textSize = 7F
                }
                if (bean.compayName.length > 18) {
                    L.e("超过18字")
                    it.textSize = 4F
                }

            }
        }
    }

    override fun onSaveBookSuccess(bean: String) {
        showMsg("成功")
        attendance_book_submit_btn.visibility = View.GONE
    }
    private var listAttendanceContent: List<ConfigurationChildBean> ?=null
    var str:String =""
    private fun setOnclickListener() {
        attendance_book_submit_btn.setOnClickListener {
            mPresenter!!.saveBook()
        }

    }
    override fun useRealm() = true


}
