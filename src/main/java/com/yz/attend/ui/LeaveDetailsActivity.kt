/*
 * Shows one leave request's details, fetched by the id passed in the launching intent's extras.
 * createLater sets up the status bar and toolbar, reads the id, asks LeaveRecordPresenter for the
 * details and configures the image grid. When the presenter calls onGetVacateDetailsSuccess, the
 * header, time range, reason and approver are filled in. The type field then picks the status
 * icon, label and extra rows, and the comma-separated image list is loaded into the ImageLayout,
 * whose section is hidden when nothing is loaded.
 */
package com.yz.attend.ui

import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.draggable.library.extension.ImageViewerHelper
import com.yz.attend.R
import com.yz.attend.bean.LeaveDetailsBean
import com.yz.attend.bean.LeaveRecordResp
import com.yz.attend.mvp.contract.LeaveRecordContact
import com.yz.attend.mvp.presenter.LeaveRecordPresenter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.DpUtils
import com.yz.baselib.utils.GlideUtils
import com.yz.baselib.utils.InputUtils
import com.yz.baselib.utils.L
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.TimeUtils
import com.yz.baselib.views.CircleImageView
import com.yz.commonlib.view.ImageLayout
import com.yz.viewlibrary.view.ToolbarNavigationView

/**
 * Only the detail callback of LeaveRecordContact.View does real work here; the list and clear
 * callbacks are left empty.
 */
class LeaveDetailsActivity : BaseMvpActivity<LeaveRecordContact.View, LeaveRecordPresenter>(), LeaveRecordContact.View {

    override fun getLayoutRes(): Int = R.layout.activity_leave_details

    override fun createPresenter(): LeaveRecordPresenter {
        return LeaveRecordPresenter()
    }

    override fun onResume() {
        super.onResume()
        // Dark status bar text is set again on every resume, not only at creation.
        this?.let { MyStatusBarUtil.setStatusBarTextDark(it, true) }
    }

    override fun createLater() {
        MyStatusBarUtil.setTransparent(this)
        val viewTop = findViewById<View>(R.id.view_top)
        MyStatusBarUtil.tryImmersion(this, viewTop)
        val toolbarNavigationView = findViewById<ToolbarNavigationView>(R.id.toolbar)
        setToolbarNavigationTitle(toolbarNavigationView, "请假详情", isShowLine = false)
        // The id must be read before getVacateDetails runs, because the request uses it; without
        // extras it stays at -1.
        getIntent()?.let { data ->
            data.extras?.let {
                id = it.getInt("id")
            }
        }
        mPresenter?.getVacateDetails(id)
        // The grid is a read-only preview: a tap opens the viewer, while the take-photo and remove
        // callbacks do nothing.
        findViewById<ImageLayout>(R.id.il_image).let {
            it.setMaxCount(3)
            it.setMaxLocationCount(6)
            it.sideMargin = 0
            it.spaceMargin = DpUtils.dp2px(this, 10f).toInt()
            it.roundingRadius = 4
            it.isPreview = true
            it.setListener(object : ImageLayout.OnImageClickListener {
                override fun onShowImageBrowse(imageList: ArrayList<String>?, index: Int) {
                    // The soft keyboard is hidden before the viewer opens at the tapped index.
                    InputUtils.hidenInput(this@LeaveDetailsActivity)
                    ImageViewerHelper.showImages(this@LeaveDetailsActivity, imageList!!.toList(), index)
                }

                override fun onTakePhotos(limit: Int, clickIndex: Int) {

                }

                override fun onRemoveImage(index: Int) {

                }
            })
        }
    }

    override fun onGetVacateDetailsSuccess(bean: LeaveDetailsBean) {
        // Every view is filled from the single bean handed over by the presenter after
        // getVacateDetails.
        GlideUtils.getInstance().show(mContext, bean?.img, findViewById<CircleImageView>(R.id.head_iv))

        findViewById<AppCompatTextView>(R.id.name_tv).text = bean?.apply_name ?: ""
        // With a department, date_tv reads "department · position", for example "Sales" and "Lead"
        // give "Sales · Lead"; with an empty department, only the position is shown.
        if (TextUtils.isEmpty(bean?.department_name)) {
            findViewById<AppCompatTextView>(R.id.date_tv).text = bean?.position ?: ""
        } else {
            findViewById<AppCompatTextView>(R.id.date_tv).text = (bean?.department_name ?: "") + " · " + (bean?.position ?: "")
        }

        findViewById<AppCompatTextView>(R.id.time_tv).text = "申请时间:" + (bean?.create_time ?: "")
        // start_time and end_time are multiplied by 1000 before formatting, so a value of 60
        // becomes 60000.
        findViewById<AppCompatTextView>(R.id.start_date_time_tv).text = TimeUtils.getDateTimerToString(bean?.start_time!! * 1000).toString()
        findViewById<AppCompatTextView>(R.id.end_date_time_tv).text = TimeUtils.getDateTimerToString(bean?.end_time!! * 1000).toString()
        findViewById<AppCompatTextView>(R.id.reasons_tv).text = bean?.details ?: ""
        findViewById<AppCompatTextView>(R.id.department_manager_tv).text = bean?.audit_name ?: ""

        // Type 1 is pending, 2 is rejected and 3 is approved; any other value leaves the layout's
        // default status views untouched.
        when (bean?.type) {
            1 -> {//待审批
                findViewById<AppCompatImageView>(R.id.status_iv).setImageResource(R.mipmap.ic_leave_status_1_128)
                findViewById<AppCompatTextView>(R.id.apply_status_tv).text = "待审批"
                // When TimeUtils.checkData returns true for the start time, a pending request
                // switches to status icon 3 and its text views turn grey.
                if (TimeUtils.checkData(bean.start_time)) {
                    L.e("过期了，颜色用666666")
                    findViewById<AppCompatImageView>(R.id.status_iv).setImageResource(R.mipmap.ic_leave_status_3_128)
                    findViewById<AppCompatTextView>(R.id.start_date_time_tv).setTextColor(ContextCompat.getColor(mContext!!, R.color.text_color_666666))
                    findViewById<AppCompatTextView>(R.id.end_date_time_tv).setTextColor(ContextCompat.getColor(mContext!!, R.color.text_color_666666))
                    findViewById<AppCompatTextView>(R.id.reasons_tv).setTextColor(ContextCompat.getColor(mContext!!, R.color.text_color_666666))
                    findViewById<AppCompatTextView>(R.id.department_manager_tv).setTextColor(ContextCompat.getColor(mContext!!, R.color.text_color_666666))
                    findViewById<AppCompatTextView>(R.id.apply_status_tv).setTextColor(ContextCompat.getColor(mContext!!, R.color.text_color_666666))
                } else {
                    L.e("没过期")
                }
            }
            2 -> {//已拒绝
                findViewById<AppCompatImageView>(R.id.status_iv).setImageResource(R.mipmap.ic_leave_status_4_128)
                // Only the rejected state shows both the review-time row and the refusal-reason
                // row.
                findViewById<LinearLayoutCompat>(R.id.examine_date_time_layout).visibility = View.VISIBLE
                findViewById<LinearLayoutCompat>(R.id.reasons_refusal_layout).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.apply_status_tv).text = "已拒绝"
                findViewById<AppCompatTextView>(R.id.reasons_refusal_tv).text = "${bean?.refuse_details}"
                // An audit_time of zero or below shows "--" instead of a formatted time.
                findViewById<AppCompatTextView>(R.id.examine_date_time_tv).text = if (bean!!.audit_time>0) TimeUtils.getDateTimerToString(bean!!.audit_time * 1000).toString() else "--"
            }
            3 -> {//同意
                findViewById<AppCompatImageView>(R.id.status_iv).setImageResource(R.mipmap.ic_leave_status_2_128)
                findViewById<AppCompatTextView>(R.id.apply_status_tv).text = "已同意"
                // An approved request shows the review-time row but not the refusal reason.
                findViewById<LinearLayoutCompat>(R.id.examine_date_time_layout).visibility = View.VISIBLE
                findViewById<AppCompatTextView>(R.id.examine_date_time_tv).text = if (bean!!.audit_time>0) TimeUtils.getDateTimerToString(bean!!.audit_time * 1000).toString() else "--"
            }
        }
        setImages(bean)
    }

    /**
     * Holds the request id taken from the intent; -1 means no extras were supplied.
     */
    var id = -1

    /**
     * The contract's type value is fixed at -1 for this screen.
     */
    override fun getType(): Int = -1
    override fun onGetVacateListSuccess(bean: LeaveRecordResp?) {

    }

    override fun onClearVacateSuccess(bean: String) {

    }

    /**
     * 显示图片
     */
    private fun setImages(leaveData: LeaveDetailsBean?) {
        if (leaveData != null) {
            // The grid is cleared first, so images from an earlier bean do not remain when the new
            // one has none.
            findViewById<ImageLayout>(R.id.il_image).setImages(null)
            val str= leaveData!!.leaves_img
            if (!str.isNullOrEmpty()) {
                getImages(str)
            }
            // The section's visibility follows what the grid actually holds after loading, not the
            // raw string.
            findViewById<ImageLayout>(R.id.il_image).getImages().let {
                if (it.isNullOrEmpty()) {
                    findViewById<LinearLayoutCompat>(R.id.llc_image).visibility = View.GONE
                } else {
                    findViewById<LinearLayoutCompat>(R.id.llc_image).visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * 多图
     */
    private fun getImages(images: String) {
        // The string is split on commas with no trimming, so "a.jpg,b.jpg" yields two entries and
        // "a.jpg, b.jpg" keeps the leading space on the second.
        val listimg = images.split(",")
        if (listimg.size > 0) {
            val imagList = ArrayList<String>()
            for (item in listimg) {
                imagList.add(item)
            }
            // The grid receives a fresh list built from the split parts.
            findViewById<ImageLayout>(R.id.il_image).setImages(imagList)
        }
    }
}
