/*
 * Implements IRetrofitFactory by sending each backend's request straight to the matching
 * RetrofitHelper getter, so callers can depend on the interface while the service setup stays in
 * RetrofitHelper.
 */
package com.yz.baselib.factory

import com.yz.baselib.http.RetrofitHelper

class RetrofitFactory: IRetrofitFactory {
    override fun <T> obtainRetrofitPublicService(service: Class<T>): T {
        return RetrofitHelper.getApiPublicService(service)
    }

    override fun <T> obtainRetrofitEnterpriseService(service: Class<T>): T {
        return RetrofitHelper.getApiEnterpriseService(service)
    }

    override fun <T> obtainRetrofitLegalService(service: Class<T>): T {
        return RetrofitHelper.getApiLegalService(service)
    }

    override fun <T> obtainRetrofitCheckingInService(service: Class<T>): T {
        return RetrofitHelper.getApiCheckingInService(service)
    }
}
