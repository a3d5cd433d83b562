/*
 * Holds the shared intent keys and code values for the withdrawal screens as companion constants,
 * so every class reads the same values. Each intent key is paired with its set of values: entry
 * type, result state, binding mode and payment method.
 */
package com.yz.enterprise.ui.shop.withdraw

interface WithdrawConstant {

    companion object {
        //入口
        const val WITHDRAW_TYPE = "withdraw_type"
        const val WITHDRAW_TYPE_SHOP = 1//员工申请
        const val WITHDRAW_TYPE_PROMOTE = 2//提现申请
        //结果页面
        const val RESULT_TYPE = "result_type"
        const val RESULT_TYPE_SUCCESS = 1//成功
        const val RESULT_TYPE_DOING = 2//进行中
        const val RESULT_TYPE_FAILED = 3//失败

        //绑定支付宝

        //有值时走修改逻辑(此时查询绑定信息接口)，为空时为新增逻辑
        const val IS_BINDING = "is_binding"
        /**
         * Only NEW and EDIT_SHOW are picked from IS_BINDING at launch. EDIT is reached from
         * EDIT_SHOW through the button.
         */
        const val TYPE_WITHDRAW_BIND_NEW = 1//绑定
        const val TYPE_WITHDRAW_BIND_EDIT_SHOW = 2//只查询支付宝信息出来，但不能编辑，按钮显示为“修改”
        const val TYPE_WITHDRAW_BIND_EDIT = 3//编辑


        //选择的支付方式
        const val PAY_TYPE_ALIPAY = 1//支付宝
        const val PAY_TYPE_WE_CHAT = 2//微信
        //提交的支付方式
        const val SUBMIT_PAY_TYPE_ALIPAY = 2//支付宝
        const val SUBMIT_PAY_TYPE_WE_CHAT = 3//微信

        const val WITHDRAW_RESULT_BEAN = "withdraw_result_bean"

        /**
         * Returns a fixed rules page address; the builder appends only that one constant.
         */
        fun getRuleUrl(): String {
            val sb = StringBuilder()
            sb.append("http://withdraw.example/#/rules/withdrawal?app_type=qy")
            return sb.toString()
        }
    }
}
