/*
 * Entry screen showing three guide images in a ViewPager, with a commit button that appears only
 * on the last page. Pressing it first requires the enterprise agreement to have been accepted,
 * which is stored as a non-empty preference. checkToken then opens the main screen when a token is
 * saved, or login otherwise, and finishes this activity. onResume resets role and city selection
 * and finishes every other activity in the managed stack. Back needs two presses within two
 * seconds to exit the app.
 */
package com.elrovel.enterprise

import android.Manifest
import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.launcher.ARouter
import com.elrovel.enterprise.adapter.GuidePageAdapter
import com.yz.baselib.api.ProvinceBeanHelp
import com.yz.baselib.base.BaseActivity
import com.yz.baselib.ext.showToast
import com.yz.baselib.utils.ActivityManage
import com.yz.baselib.utils.MyStatusBarUtil
import com.yz.baselib.utils.SPUtils
import com.yz.commonlib.dialog.AgreementDialogFragment
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.RuntimePermissions

@RuntimePermissions
class ChooseRoleActivity : BaseActivity(), ViewPager.OnPageChangeListener {


    private var vp: ViewPager? = null

    private var imageIdArray: IntArray? = null
    private var position = 0

    private var viewList: ArrayList<ImageView> = ArrayList()
    override fun getLayoutRes() = R.layout.choose_role_activity
    override fun onResume() {
        super.onResume()
        MyStatusBarUtil.setStatusBarTextDark(this, true)
        // Writing -1 clears the stored role whenever this screen becomes visible; checkToken
        // writes 2 before navigating.
        SPUtils.put("chooseRole", -1)
        ProvinceBeanHelp.clearAwaySelectCity()
        //清除堆栈中除当前页外的所有Activity
        ActivityManage.getInstance().activityStack.map {
            if (it == this) {
                //Do nothing
            } else it.finish()

        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun afterLayout() {
        MyStatusBarUtil.setTransparent(this)
        initViewPager()
        findViewById<TextView>(R.id.commit_tv).setOnClickListener {
            // Any non-empty value counts as accepted, and only onAgree writes it.
            val isAgree = SPUtils.get("agreement_enterprise_whether_agree", "") as String
            if (isAgree.isEmpty()) showEnterpriseAgreementDialog() else checkToken()
        }

    }

    private fun checkToken() {
        // The role is saved before either route, so it is set whichever screen opens next.
        SPUtils.put("chooseRole", 2)
        val token = SPUtils.get("token", "") as String
        if (!TextUtils.isEmpty(token)) {
            ARouter.getInstance().build("/enterprise/activity/main_v2").navigation(this)
            finish()
        } else {
            ARouter.getInstance().build("/enterprise/activity/login").navigation(this)
            finish()
        }
    }

    /**
     * 显示企业用户使用协议弹窗
     */
    private fun showEnterpriseAgreementDialog() {
        val dialog = AgreementDialogFragment()
        dialog.setOnAgreementListener(object : AgreementDialogFragment.OnAgreementListener {
            override fun onAgree() {
                // The flag is stored before navigating, so later taps skip the dialog.
                SPUtils.put("agreement_enterprise_whether_agree", "true")
                checkToken()
            }
        })
        dialog.show(supportFragmentManager, dialog.javaClass.name)
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @NeedsPermission (Manifest.permission.CAMERA)
     fun onPermissionSuccess() {
    }

    /**
     * 设置 viewPager
     */
    private fun initViewPager() {
        vp = findViewById<View>(R.id.guide_vp) as ViewPager
        imageIdArray = intArrayOf(
            R.mipmap.guide1,
            R.mipmap.guide2,
            R.mipmap.guide3
        )
        viewList = ArrayList()
        val mParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Adds one full-size ImageView per drawable in array order, so page index equals array
        // index.
        for (i in imageIdArray!!.indices) {
            val iv = ImageView(this)
            iv.layoutParams = mParams
            iv.setBackgroundResource(imageIdArray!![i])
            viewList.add(iv)
        }
        vp?.adapter = GuidePageAdapter(viewList)
        // Registers this activity as listener; only onPageSelected does any work.
        vp?.setOnPageChangeListener(this)
    }

    private var exitTime: Long = 0// 退出时间
    override fun onBackPressed() {
        // A first press, or one more than 2000 ms after the last prompt, only shows the prompt and
        // records the time. For example, presses at 10,000 and 11,500 ms exit, while 10,000 and
        // 12,500 ms prompt again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            "再按一次退出程序!".showToast()
            exitTime = System.currentTimeMillis()
        } else {
            ActivityManage.getInstance().appExit(this)
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        this.position = position
        // With three images only index 2 shows the button, and swiping back hides it again.
        if (this.position == imageIdArray!!.size - 1) {
            findViewById<TextView>(R.id.commit_tv).visibility = View.VISIBLE
        } else {
            findViewById<TextView>(R.id.commit_tv).visibility = View.GONE
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

}
