/*
 * Names one group holding a non-null list of ItemDate entries.
 */
package com.yz.enterprise.bean

import java.util.ArrayList

data class SignHelpData(val itemDates: ArrayList<ItemDate>,
             val name: String)
