/*
 * Pure yes/no checks that map a labour record's integer status codes to view states. The codes are
 * the master state, the record state, the two evaluation flags, the confirm flag and the delete
 * flag. The class holds no fields, so each result depends only on the arguments passed in.
 */
package com.yz.labour.utils

class LabourStatusUtil {

    fun isLabourSuccess(labourSateMaster : Int,labourState : Int): Boolean {
        // Master state 3 or anything above it, e.g. 4, passes when the state is 2.
        return (labourSateMaster >= 3) && (labourState == 2)
    }

    fun isLabourFinish(labourSateMaster: Int): Boolean {
        return labourSateMaster == 4
    }

    fun isContractEvaluate(labourSateMaster: Int, contractEvaluateStatus: Int): Boolean {
        return (labourSateMaster == 3) && (contractEvaluateStatus == 2)
    }

    fun isDemandEvaluate(labourSateMaster: Int, demandEvaluateStatus: Int): Boolean {
        return (labourSateMaster == 3) && (demandEvaluateStatus == 2)
    }

    /**
     * This is isContractEvaluate plus a demand flag of 1. For example, (3, 2, 1) gives true and
     * (3, 2, 2) gives false.
     */
    fun isWaitDemandEvaluate(labourSateMaster: Int, contractEvaluateStatus: Int, demandEvaluate: Int): Boolean {
        return (labourSateMaster == 3) && (contractEvaluateStatus == 2) && (demandEvaluate == 1)
    }

    fun isContractGoEvaluate(labourSateMaster: Int, contractEvaluateStatus: Int): Boolean {
        return (labourSateMaster == 3) && (contractEvaluateStatus == 1)
    }

    fun isLabourDelete(deleteStatus : Int) : Boolean{

        return deleteStatus == 2

    }

    fun isDemandToBeConfirmed(labourSateMaster: Int, isMasterAffirm: Int): Boolean {
        return (labourSateMaster == 2) && (isMasterAffirm == 1)
    }

    fun isLabourFailure(labourSateMaster: Int, labourState: Int): Boolean {
        // && binds tighter than ||, so a state of 3 counts as failure at any master state. For
        // example, (1, 3) gives true, (3, 2) gives false and (3, 1) gives true.
        return (labourSateMaster >= 3) && (labourState != 2) || (labourState == 3)
    }


}
