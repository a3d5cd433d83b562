/*
 * Implements OrderSearchContact.Model with no members of its own and relies on BaseModel alone.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.enterprise.mvp.contract.OrderSearchContact

class OrderSearchModel: BaseModel(),OrderSearchContact.Model {

}
