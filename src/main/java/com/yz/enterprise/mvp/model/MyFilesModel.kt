/*
 * Implements MyFilesContact.Model with no members of its own and relies on BaseModel alone.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.enterprise.mvp.contract.MyFilesContact

class MyFilesModel : BaseModel() ,MyFilesContact.Model{
}
