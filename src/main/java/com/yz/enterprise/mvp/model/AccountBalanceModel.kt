/*
 * Model for the account balance screen; it has no members of its own and takes all its behaviour
 * from BaseModel.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.enterprise.mvp.contract.AccountBalanceContact

class AccountBalanceModel : BaseModel(), AccountBalanceContact.Model {
}
