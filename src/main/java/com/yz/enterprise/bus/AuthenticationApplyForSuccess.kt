package com.yz.enterprise.bus

/**
 * 描述：认证申请成功
 */
class AuthenticationApplyForSuccess
