/*
 * Holds the route path strings for the app module's screens, each made by appending a screen name
 * to the shared "/app/" group. Nested objects keep the constants used alongside those routes:
 * agreement page addresses and titles, the parameter key for the update screen, and the extra keys
 * and token flag values for the web screen.
 */
package com.yz.resourcelib

/**
 * app模块路由
 */
object AppRouterPath {

    /**
     * Prefix for every route in this object, so pay resolves to "/app/pay"; changing it moves all
     * of them at once.
     */
    private const val group = "/app/"

    const val pay = "${group}pay"

    const val occupy_account = "${group}occupyAccountActivity"

    const val recharge = "${group}recharge"

    const val landing_pages = "${group}landingPages"

    const val my_qrcode = "${group}QrcodeActivity"

    const val choose_role_router: String = "${group}ChooseRoleActivity"

    //网络web跳转路由
    const val web_router = "${group}webActivity"

    //banner广告
    const val banner_web_router = "${group}bannerWebActivity"

    const val agreement_router = "${group}agreementActivity"

    const val apk_update = "${group}ApkUpdateActivity"

    /**
     * Addresses and titles for the user agreement and privacy policy pages; the deprecated type
     * codes and key are kept beside them.
     */
    object AgreementConfig {
        const val PRIVACY_POLICY_URL = "http://app.example/#/privacy-policy-hr"
        const val USER_AGREEMENT_URL = "http://app.example/#/user-agreement-hr"
        const val USER_AGREEMENT_TITLE = "用户协议"
        const val PRIVACY_POLICY_TITLE = "隐私政策"
        @Deprecated("do not use")
        const val agreement_type_user_agreement = 100
        @Deprecated("do not use")
        const val agreement_type_privacy_policy = 101
        @Deprecated("do not use")
        const val parameter_agreement_type = "parameter_agreement_type"
    }


    object ApkUpdateConfig {
        const val parameter_bean = "parameter_bean"
    }

    /**
     * Extra keys passed with web_router or banner_web_router, plus the two values for the token
     * flag.
     */
    object WebConfig {
        const val URL = "url"
        const val TEXT = "text"
        const val JSON = "json"
        const val TITLE = "title"
        const val FIXED_INIT_TITLE = "fixed_init_title"//固定初始标题,不再重新初始化
        const val WEB_VIEW_BEAN = "web_view_bean"
        const val CACHE_MODE = "cache_mode"
        const val NEED_TOKEN = "need_token"
        const val GOTO_MAIN_OR_LOGIN = "go_to_main_or_login"
        const val NEED_TOOL_BAR = "need_tool_bar"
        /**
         * Token flag values: 2 means a token is needed and 1 means it is not.
         */
        const val TOKEN_NEED = 2
        const val TOKEN_NOT_NEED = 1


    }
}
