/*
 * Shows a coin balance made of an available and a frozen part, loaded through the presenter when
 * the screen is created. The success callback fills the amount texts and, for some frozen states,
 * a status image. The transfer-out button reads the frozen amount back from its TextView and
 * routes to the turn-out screen with it. The recharge button opens the recharge route for a
 * result, and coming back reloads the balance.
 */
package com.yz.enterprise.ui.center

import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter
import com.yz.baselib.base.BaseMvpActivity
import com.yz.baselib.utils.L
import com.yz.baselib.utils.TimeUtils
import com.yz.enterprise.R
import com.yz.enterprise.bean.SafeFrozenBean
import com.yz.enterprise.mvp.contract.InteractionBalanceContact
import com.yz.enterprise.mvp.presenter.InteractionBalancePresenter
import kotlinx.android.synthetic.main.activity_interaction_balance.*

class InteractionBalanceActivity : BaseMvpActivity<InteractionBalanceContact.View, InteractionBalancePresenter>(),InteractionBalanceContact.View {
    override fun getLayoutRes(): Int = R.layout.activity_interaction_balance

    override fun createPresenter(): InteractionBalancePresenter =InteractionBalancePresenter()

    override fun createLater() {
        setToolbarNavigationTitle(toolbar=toolbar, title = "保币", tvRight = false)
        setOnclickListener()
        mPresenter?.getSafeFrozenBean()
    }

    private fun setOnclickListener() {
        out_btn.setOnClickListener {

            // The amount is parsed from the displayed text, so it reflects the last load; "12.5"
            // routes with money=12.5, while "0.0" shows the message.
            if (frozen_tv.text.toString().trim().toDouble()>0){
                ARouter.getInstance().build("/enterprise/activity/turn_out").withDouble("money", frozen_tv.text.toString().trim().toDouble()).navigation()
            }else{
                showMsg("冻结金额不足，无法转出")
            }
        }
        recharge_btn.setOnClickListener {
            // TimeUtils.isFirstCheck gates rapid repeat taps; when it returns false the tap is
            // only logged.
            if (TimeUtils.isFirstCheck()) {
                ARouter.getInstance().build("/app/recharge").withInt("type", 14).navigation(mActivity,111);
            }else{
                L.e("重复点击了！！！！！！")
            }
        }
    }

    var bean:SafeFrozenBean?=null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Either code matching 111 triggers a reload, whatever the recharge outcome.
        if (requestCode==111||resultCode==111){
            //充值
            L.e("充值返回")
            mPresenter?.getSafeFrozenBean()
        }
    }

    override fun onGetSafeFrozenBeanSuccess(beans: SafeFrozenBean) {
        this.bean=beans
        beans?.run {
            money_tv.text=use_safe_money.toString()
            frozen_tv.text=frozen_safe_money.toString()
            // The total is summed locally, e.g. 30.0 available + 20.0 frozen shows "50.0".
            all_money_tv.text=(use_safe_money+frozen_safe_money).toString()
            // The image changes only when is_frozen is 2 and safe_money_status is 2, 3 or 4; any
            // other values leave the current image.
            if (this.is_frozen==2){
                if (this.safe_money_status==2){
                    status_iv.setImageResource(R.mipmap.bg_bzj_yldf)
                }else if(this.safe_money_status==3){
                    status_iv.setImageResource(R.mipmap.bg_bzj_shz)
                }else if(this.safe_money_status==4){
                    status_iv.setImageResource(R.mipmap.bg_bzj_ytk)
                }
            }

        }
    }

}
