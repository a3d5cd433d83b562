package com.yz.enterprise.bus

/**
 * 描述：修改选择城市成功
 */
class UpdateChooseCitySuccess
