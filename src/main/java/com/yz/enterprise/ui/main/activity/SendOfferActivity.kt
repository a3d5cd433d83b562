/*
 * Offer-sending screen that previews an offer letter and lets the HR user pick a report date
 * before submitting through SendOfferPresenter. Resume id, email and candidate name come from
 * intent extras. The company name comes from cached user info or, when none is cached, from
 * UserInfoPresenter, whose onGetUserInfoSuccess callback rebuilds the letter. The send call takes
 * no arguments; this view supplies the resume id and report time through getResumeId and
 * getReportTime, and on success returns result code 111 and closes.
 */
package com.yz.enterprise.ui.main.activity

import android.os.Handler

import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.yz.baselib.api.HrBean
import com.yz.baselib.api.UserInfoHelp
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.ext.setupDefault
import com.yz.baselib.mvp.contract.UserInfoContract
import com.yz.baselib.mvp.presenter.UserInfoPresenter
import com.yz.baselib.utils.InputUtils
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.mvp.contract.SendOfferContact
import com.yz.enterprise.mvp.presenter.SendOfferPresenter
import kotlinx.android.synthetic.main.activity_send_offer.*

/**
 * 发送offer界面
 */
class SendOfferActivity : BaseMvpActivity<SendOfferContact.View, SendOfferPresenter>(),
    SendOfferContact.View, UserInfoContract.View {

    // Stays 0 when the resume_id extra is missing, since Bundle.getInt falls back to 0.
    private var resumeId = 0

    private var mUserInfoPresenter: UserInfoPresenter? = null
    var userinfo: HrBean? = null
    private var email: String = ""
    private var name: String = ""
    private var company: String = ""

    override fun getLayoutRes(): Int {
        return R.layout.activity_send_offer
    }

    override fun createPresenter(): SendOfferPresenter {
        return SendOfferPresenter()
    }

    override fun createLater() {
        setToolbarNavigationTitle(toolbar, "发送offer")

        intent?.run {
            extras?.run {
                resumeId = getInt("resume_id")
                // The empty-string defaults keep email and name non-null when those extras are
                // absent.
                email = getString("email", "")
                name = getString("name", "")
            }
        }

        setOnclickListener()

        userinfo = UserInfoHelp.getUserInfo()
        userinfo.run {
            // Inside run, this is userinfo; with no cached user, the letter is first built only
            // when the fetch reports back.
            if (this == null) {
                // 获取用户信息
                mUserInfoPresenter = UserInfoPresenter()
                mUserInfoPresenter?.attachView(this@SendOfferActivity)
                // The fetch is posted 50 ms later on the current thread's looper instead of being
                // called right away.
                Handler().postDelayed({
                    mUserInfoPresenter?.getUserInfo()
                }, 50L)
            } else {
                if (userinfo != null && userinfo!!.company != null) {
                    this@SendOfferActivity.company = userinfo?.company!!.name
                }
                // The placeholder leaves the date slots blank until a date is picked.
                showData(this@SendOfferActivity.company, " 年 月 日 时")
            }
        }
    }

    private fun setOnclickListener() {
        time_tv.setOnClickListener {
            showTimePicker("选择入职日期")
        }

        cancel_btn.setOnClickListener {
            finish()
        }
        submit_btn.setOnClickListener {
            mPresenter?.sendOffer()
        }
    }

    /**
     * 获取用户信息
     */
    override fun onGetUserInfoSuccess(hrBean: HrBean) {
        if (hrBean.company != null) {
            // With no company on the HR record, company keeps its previous value, empty by
            // default.
            company = hrBean.company!!.name
        }
        showData(company, " 年 月 日 时")
    }

    private fun showTimePicker(title: String) {
        InputUtils.hidenInput(mActivity)
        //时间选择器
        val build = TimePickerBuilder(this, { date, _ ->
            val dateTimerToString = TimeUtils.getDateTimerToString(
                date.time,
                "yyyy-MM-dd HH:00"
            )
            // Only year, month, day and hour can be picked, so time_tv gets the moment with
            // minutes fixed at 00, the value getReportTime later returns, while the letter gets
            // the same moment in Chinese date format.
            val dateTimerToString2 = TimeUtils.getDateTimerToString(
                date.time,
                "yyyy年MM月dd日HH时"
            )
            showData(company, dateTimerToString2)
            time_tv?.text = dateTimerToString
        }).setType(booleanArrayOf(true, true, true, true, false, false)).setupDefault(70, 10).build()
        build.setTitleText(title)
        build.show(true)
    }

    // Rebuilds the whole letter on every call; the company parameter shadows the field, while
    // email and name come from the extras.
    private fun showData(company: String?, str: String?) {
        email_tv.text = email
        val info =
            "尊敬的: $name 先生/女士：\n很高兴通知您，您已被 $company 录用。在此对您的加盟表示欢迎，并请您于${str}来公司报到。\n\n" +
                    "公司需要您在来公司报到时提供以下文件：\n1）原单位离职证明（加盖原单位盖章）1份；\n2）二代身份证原件及复印件2份；\n" +
                    "3）学位证、毕业证原件及复印件2份；\n4）个人彩色一寸免冠照片2张；\n5）公司向您特殊要求的其他文件\n公司仅保留证件复印件，原件退还本人。\n" +
                    "以上内容如有任何疑问，请与行政人力资源部联系。预祝您在新的工作岗位上愉快、进步！\n"
        intro_tv?.text = info
    }

    /**
     * 发送offer 成功
     */
    override fun onSendOfferSuccess(msg: String) {
        showMsg(msg)
        // Result code 111 tells the caller that the offer was sent.
        setResult(111)
        finish()
    }

    override fun getResumeId(): Int {
        return resumeId
    }

    override fun getReportTime(): String {
        val trim = time_tv.text.toString().trim()
        return trim
    }

    override fun emptyValue(msg: String) {
        showMsg(msg)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Present only when user info had to be fetched, so nothing is detached otherwise.
        mUserInfoPresenter?.detachView()
        mUserInfoPresenter = null
    }


}
