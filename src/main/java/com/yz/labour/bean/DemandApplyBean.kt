/*
 * Pairs a ContractData with a DemandBean; unlike ContractData, this wrapper is not itself
 * Serializable.
 */
package com.yz.labour.bean

data class DemandApplyBean(val contractData: ContractData,val demandData:DemandBean)
