/*
 * Adds or edits one goods category, chosen by the int extra "type_key": 0 opens an empty add form,
 * and 1 needs a ShopGoodsTypeBean extra. In edit mode the category's details are fetched by id
 * first, and the form is only filled once they arrive. changeStyle sets up the form and the two
 * bottom buttons for the current type. save checks the fields and posts them through addGoodsType.
 * The page then either closes or clears for another entry.
 */
package com.yz.enterprise.ui.shop.goods

import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.KeyboardUtils
import com.yz.baselib.base.yfc.FailedListenerSimple
import com.yz.baselib.base.yfc.MyActivityV2
import com.yz.enterprise.R
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.ShopGoodsTypeBean
import kotlinx.android.synthetic.main.activity_shop_goods_type_edit.*

/**
 * 商品分类编辑 页面
 */
class ShopGoodsTypeEditActivity : MyActivityV2(), ShopGoodsConstant {

    override fun getMyLayoutRes(): Int {
        return R.layout.activity_shop_goods_type_edit
    }

    private var bean: ShopGoodsTypeBean? = null
    private var type: Int = 0 // 0：新增类型  1：编辑类型

    override fun createLater() {
        super.createLater()

        intent?.apply {
            bean = getSerializableExtra("shop_goods_type_bean") as? ShopGoodsTypeBean
            // The label is needed because inside intent.apply a bare type would resolve to the
            // Intent's own type property, not this field.
            this@ShopGoodsTypeEditActivity.type = getIntExtra("type_key", 0)
        }

        // The title is set at once from the intent's type, before any request returns.
        setTop()

        // Edit mode cannot continue without a bean, because its id keys the detail request.
        if (type == 1 && null == bean) {
            finish()
            return
        }

        // Add mode needs no server data, so the form is shown straight away.
        if (type == 0) {
            changeStyle(type)
            return
        }

        val map = HashMap<String, String>()
        map["id"] = bean!!.id.toString()
        //分类详情请求
        val service = obtainEnterpriseService(EnterpriseService::class.java)
        service?.goodsTypeDetails(map)?.apply {
            httpRequest(this, false, object : FailedListenerSimple() {
                override fun onError(errorCode: Int, errorMsg: String?, error: Throwable?) {
                    super.onError(errorCode, errorMsg, error)
                    // If the detail load fails, the page closes rather than showing an empty edit
                    // form.
                    finish()
                }
            }, {
                // The server copy replaces the bean from the intent; its id is the one sent on
                // save.
                bean = it.data
                changeStyle(this@ShopGoodsTypeEditActivity.type)
            })
        }

    }

    // In add mode the left button saves and closes, and the right one saves and keeps the page
    // open. In edit mode the left button cancels and the right one saves and closes.
    private fun changeStyle(type: Int) {
        this.type = type
        setTop()
        if (type == 0) {
            clearData()
            actv_bottom_left.text = "保存"
            actv_bottom_right.text = "保存并新增"
            actv_bottom_left.setOnClickListener {
                save(true)
            }
            actv_bottom_right.setOnClickListener {
                save(false)
            }
        } else {
            // Only reached with a non-zero type, after the detail response has set bean.
            bean!!.apply {
                acet_name.setText(name)
                acet_sort.setText(px)
                // is_wine 1 selects yes; any other value selects no.
                if (is_wine == 1) {
                    rg_wine.check(R.id.acrb_yes)
                } else {
                    rg_wine.check(R.id.acrb_no)
                }
            }

            actv_bottom_left.text = "取消"
            actv_bottom_right.text = "保存"
            actv_bottom_left.setOnClickListener { finish() }
            actv_bottom_right.setOnClickListener {
                save(true)
            }
        }
    }

    private fun save(needFinish: Boolean) {
        KeyboardUtils.hideSoftInput(this)
        val name = acet_name.text.toString().trim()
        if (name.isEmpty()) {
            showError("请填写分类名称")
            return
        }
        val px = acet_sort.text.toString().trim()
        if (px.isEmpty()) {
            showError("请填写排序号码")
            return
        }
        val map = HashMap<String, String>()
        // id is added only while bean is set, so a pure add sends just name, px and is_wine.
        if (null != bean) map["id"] = bean!!.id.toString()
        map["name"] = name
        map["px"] = px
        map["is_wine"] = if (acrb_yes.isChecked) "1" else "0"
        //商品分类保存
        val service = obtainEnterpriseService(EnterpriseService::class.java)
        service?.addGoodsType(map)?.apply {
            // No failure listener is passed, so on error the page stays open with its input.
            httpRequest(this, false, null, {
                showMsg(it.msg)
                if (needFinish) {
                    finish()
                } else {
                    clearData()
                }
                // Clearing bean means any later save from this page sends no id.
                bean = null
            })
        }
    }

    private fun clearData() {
        acet_name.setText("")
        acet_sort.setText("")
        // The wine choice resets to yes, the same default the add form starts with.
        rg_wine.check(R.id.acrb_yes)
    }

    override fun isDark(): Boolean {
        return false
    }

    /**
     * 设置上部导航
     */
    private fun setTop() {
        // The title depends on type, so changeStyle calls this again after changing it.
        setToolbarNavigationTitle(
            toolbar,
            if (type == 0) "添加分类" else "编辑分类",
            ContextCompat.getColor(this, R.color.white),
            isShowBack = true
        )
        toolbar.setBackImageView(R.mipmap.ic_arrow_left_white)
        llc_root_top.setBackgroundColor(ContextCompat.getColor(this, R.color.color_D74F36))
    }
}
