/*
 * Holds the Bundle extra keys for an authentication record's status, time, company name, failure
 * cause and image URL, which BailmentAuthenticationActivity reads from its intent.
 */
package com.yz.enterprise.ui.authentication

object AuthenticationConfig {
    ///判断是否认证过 1未认证，2待审核，3未通过，4已通过
    const val parameter_status = "parameter_status"
    //时间：申请审核通过或未通过的时间戳，如果待审核时为提交申请时的提交时间
    const val parameter_time = "parameter_time"
    //工商名称
    const val parameter_company_name = "parameter_company_name"
    //审核未通过原因
    const val parameter_cause_of_failure = "parameter_cause_of_failure"
    //图片
    const val parameter_image_url = "parameter_image_url"

}
