/*
 * Uploads a template record through the public EnterpriseService by packing the given title and
 * name into a string map. It returns the service's Observable with an UploadTemplateBean, or null
 * if the factory or service is null.
 */
package com.yz.enterprise.mvp.model

import com.yz.baselib.mvp.BaseModel
import com.yz.baselib.mvp.HttpResult
import com.yz.enterprise.api.EnterpriseService
import com.yz.enterprise.bean.UploadTemplateBean
import com.yz.enterprise.mvp.contract.LocalFileSignContact
import io.reactivex.Observable
import java.util.HashMap

class LocalFileSignModel: BaseModel(),LocalFileSignContact.Model{


    override fun uploadTemplate(title: String, url: String, name: String): Observable<HttpResult<UploadTemplateBean>>? {
   var  map = HashMap<String,String>()
        map.put("title",title)
        map.put("url",name)



        return getRetrofitFactory()?.obtainRetrofitPublicService(EnterpriseService::class.java)?.uploadTemplate(map)
    }

}
