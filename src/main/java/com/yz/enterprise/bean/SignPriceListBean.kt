/*
 * Pairs one SignCompanyData with an ArrayList of PriceData, whose contents stay mutable despite
 * val.
 */
package com.yz.enterprise.bean

data class SignPriceListBean(val companyData: SignCompanyData, val priceData: ArrayList<PriceData>)
