/*
 * Declares one factory method per backend to get a typed Retrofit service.
 */
package com.yz.baselib.factory

interface IRetrofitFactory {
    fun <T> obtainRetrofitPublicService(service: Class<T>): T
    fun <T> obtainRetrofitEnterpriseService(service: Class<T>): T
    fun <T> obtainRetrofitLegalService(service: Class<T>): T
    fun <T> obtainRetrofitCheckingInService(service: Class<T>): T
}
