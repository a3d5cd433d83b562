/*
 * Pairs SignHelpData groups with Normal entries, both non-null ArrayLists.
 */
package com.yz.enterprise.bean

import java.util.ArrayList

data class SignHelpBean(val data: ArrayList<SignHelpData>,val normal:ArrayList<Normal>)
