/*
 * A model with no requests; it only joins BaseModel to the empty contract.
 */
package com.yz.insurance.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.insurance.mvp.contract.EmployersInsuranceContact

class EmployersInsuranceModel : BaseModel(), EmployersInsuranceContact.Model {
}
