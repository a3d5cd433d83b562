/*
 * Groups shared constants into nested objects by subject: extra keys, request codes, paging
 * defaults, numeric status and type codes, cache key names and timing values. Every member is a
 * const resolved at compile time, so callers only compare against these values or use them as
 * keys. Several groups reuse the same small integers for unrelated meanings, so a code only makes
 * sense together with the object it comes from.
 */
package com.yz.resourcelib

/**
 * 全局配置类，存放不常变化的常量
 * */
object YZConfig {

    // 通用常量配置
    const val DEFAULT_REQUEST = 111
    /**
     * This is the result counterpart of DEFAULT_REQUEST, which is 111.
     */
    const val DEFAULT_RESULT = 222
    /**
     * Together with DEFAULT_PAGE_VALUE below, this means paging starts at page 1, not 0, with 10
     * items per page.
     */
    const val DEFAULT_PAGE_SIZE = 10
    /**
     * The value -1 serves as the default int marker.
     */
    const val DEFAULT_INT_VALUE = -1
    const val DEFAULT_PAGE_VALUE = 1
    const val ADD_UPDATE = "add_update"   // 新增、更新常量
    const val DEPARTMENT_ID = "department_id"
    const val SP_CACHE_NAME = "YzSpCache"
    /**
     * These request codes are written in hex: 0xa01 is 2561 and 0xa02 is 2562. They differ from
     * each other and from DEFAULT_REQUEST, which is 111.
     */
    const val CHOOSE_PHOTO_REQUEST_CODE = 0xa01
    const val CHOOSE_VIDEO_REQUEST_CODE = 0xa02
    /** 查看信息详情标识 **/
    const val DEPARTMENT = "department"
    /**查看职工详情标识*/
    const val STAFF_ID = "STAFF_ID"
    /**查看多个用户详情标识*/
    const val STAFF_IDS = "staff_ids"
    /**查看多个用户姓名标识*/
    const val STAFF_NAMES = "staff_names"

    const val NEED_POST_JOB = "need_post_job"

    const val OPEN_TYPE = "openType"

    /**
     * The key spellings mix camel case and snake case, so each key string has to match exactly as
     * written.
     */
    object TypeConfig {
        const val BUY_TYPE = "buyType"
        const val PAY_MONEY = "payMoney"
        const val PRODUCT_ID = "product_id"
    }

    /**
     * These are the container activity's keys, with a default type of 1.
     */
    object ContainerActivity {
        const val FRAGMENT_KEY = "fragment_key"
        const val TYPE_KEY = "type_key"
        const val TYPE_DEFAULT = 1
        const val FROM_CONTAINER = "from_container"
    }

    /**
     * 首页入口类型配置
     * **/
    object IndexConfig {
        /**
         * Entry type codes run from 1 to 19 without gaps or repeats, so each value names exactly
         * one entry.
         */
        const val TYPE_RECRUIT = 1
        const val TYPE_ATTENDANCE = 2
        const val TYPE_LEGAL = 3
        const val TYPE_NET_SIGN = 4
        const val TYPE_SHOPPING_MAIL = 5
        const val TYPE_LABOUR = 6
        const val TYPE_RECRUITMENT_SERVICE = 7
        const val TYPE_CAMPUS_RECRUITING = 8
        const val TYPE_WORKPLACE_INFORMATION = 9
        const val TYPE_LAWYER_ONLINE = 10
        const val TYPE_LABOR_SERVICE = 11
        const val TYPE_MUTUAL_HELP_MALL = 12
        const val TYPE_ONLINE_SERVICE = 13
        const val TYPE_ATTENDANCE_PUNCH_CARD = 14
        const val TYPE_HELP_CENTER = 15
        const val TYPE_ONLINE_SIGN_SERVICE = 16
        const val TYPE_MORE = 17
        const val TYPE_ENTERPRISE_MUTUAL_HELP_MALL = 18
        const val TYPE_ENTERPRISE_POINTS_PARADISE = 19
    }

    /**
     * 业务类型
     * **/
    object MessageConfig {
        /**
         * These business type codes are strings, not ints, and they are not contiguous: 3, 4, 5,
         * 10 and 11.
         */
        const val TYPE_ALL = ""
        const val TYPE_TONGZHI = "3"
        const val TYPE_GONGGAO = "4"
        const val TYPE_KAOQIN = "5"
        const val TYPE_WANGQIAN = "10"
        const val TYPE_WAIBAO = "11"
    }


    object EvaluateConfig {
        /**
         * Here 1 is the employer and 2 is the contractor. RoleLabourConfig also uses 1 and 2 under
         * other names, so codes from the two objects must not be mixed.
         */
        const val TYPE_EMPLOYER = 1// 雇主
        const val TYPE_CONTRACTOR = 2// 工头
    }

    object BuyConfig {
        /**
         * Purchase type codes start at 2; no code 1 is defined here.
         */
        const val BUY_TYPE_INSURANCE = 2
        const val BUY_TYPE_NET_SIGN = 3
        const val BUY_TYPE_RESUME = 4
        const val BUY_TYPE_PRODUCT = 5
        const val BUY_TYPE_VIP = 6
    }

    /**
     * 劳务角色区分
     */
    object RoleLabourConfig {
        /**
         * LABOUR_ROLE is the key, and the two ints below, 2 and 1, are the values stored under it.
         */
        const val LABOUR_ROLE = "labour_role"
        const val LABOUR_ROLE_CBF = 2
        const val LABOUR_ROLE_FBF = 1
    }

    /** 免责声明状态**/
    object DisclaimerConfig {
        /**
         * Only the agreed state, 2, is defined here.
         */
        const val agree = 2
    }

    /**
     * 工作状态
     * **/
    object WorkStatusConfig {
        const val steady = 4
    }

    /** 企业相关配置**/
    object  CompanyConfig {
        /** 知名企业 **/
        const val state_famous_enterprise = 3
    }

    /**
     * 招聘状态
     * **/
    object RecruitmentConfig {
        /** 暂停招聘 **/
        const val stat_pause = 2

        /**急需招聘**/
        const val state_worry_recruit = 6

    }

    object EvaluateAgreeConfig {
        // 点赞和不点赞情况
        const val no_ops = 0// 啥都不操作
        const val agree = 1// 同意
        const val disagree = 2// 不同意
    }

    /** 轮播图片配置相关类**/
    object BannerConfig {
        /**
         * DELAY_TIME is a Long literal. The banner type codes below are not in order or
         * contiguous: 2, 3, 9 and 6.
         */
        const val DELAY_TIME = 4000L
        const val BANNER_TYPE_ATTENDANCE = 2  // 考勤
        const val BANNER_TYPE_HOME = 3        // 首页
        const val BANNER_TYPE_HOME_BOTTOM = 9
        const val BANNER_TYPE_WELCOME = 6     // 欢迎页
    }

    /** 存放各种缓存常量**/
    object CacheConfig {
        /**
         * Each cache key string matches its constant name, so a stored value is found under the
         * same text.
         */
        const val checking_in_employee_information = "checking_in_employee_information"
        /**
         * 欢迎页面记录
         * **/
        const val landing_pages_image_url = "landing_pages_image_url"
        /**用户定位纬度*/
        const val user_current_latitude = "user_current_latitude"
        /**用户定位经度*/
        const val user_current_longitude = "user_current_longitude"
        const val user_current_address = "user_current_address"
        const val select_city_id = "select_city_id"
        const val select_city_name = "select_city_name"
        const val select_city_province_id = "select_city_province_id"
        /**
         * 判断用户是否协议弹框是否点击，true 为点击，默认为 false
         * **/
        const val agreement_enterprise_whether_agree =
            "agreement_enterprise_whether_agree"

        const val ignore_apk_update_version = "ignore_apk_update_version"//忽略的更新apk的版本

        /** 个人端token*/
        const val token = "token"

        /** 个人端用户信息**/
        const val individual_user_info = "individual_user_info"
        //角色类型
        const val choose_role = "chooseRole"
        //个人角色
        const val choose_role_type_individual = 1
        //企业角色
        const val choose_role_type_enterprise = 2
    }

    /** 存放各种缓存常量**/
    object EnterpriseConfig {
        /**
         * This is the enterprise-side user info key, kept apart from individual_user_info in
         * CacheConfig.
         */
        const val hr_user_info = "hr_user_info"   // 企业端的个人信息
    }

    /** 招聘视频的状态 **/
    object VideoStatusConfig {
        /**
         * A recruitment video's review state is one of these three codes, 1 to 3.
         */
        const val await = 1     // 审核中
        const val error = 2     // 被拒绝
        const val success = 3   // 已通过
    }

    /** 存放各种网络请求的地址**/
    object HttpUrlConfig {
        /** 联系客服的地址 **/
        const val ENTERPRISE_CUSTOMER_SERVICE = "https://www.service-desk.example/index/index/kfUrl?id=2"
    }

    /** 验证码倒计时**/
    object VerificationDownConfig {
        /**
         * 60 × 1000 = 60000 ms. With the 1000 ms step below, a countdown from this value runs
         * through 60 one-second intervals.
         */
        const val MILLIS_IN_FUTURE = 60 * 1000L // 60 秒，单位为毫秒
        const val COUNT_DOWN_INTERVAL = 1000L // 每秒更新一次
    }

    /**
     * 判断是否是无法签署状态
     * 1 - 待审核、2 - 审核失败、3 - 审核通过
     * **/
    object LeaveConfig {
        const val STATUS_1 = 1
        const val STATUS_2 = 2
        const val STATUS_3 = 3
    }
}
