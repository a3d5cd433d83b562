/*
 * Holds one score record: its time, score, flag, type, user and good ids, and an optional title.
 */
package com.yz.baselib.api

data class ScoreSourceBean(val add_time: String,
                      val flag: Int,
                      val good_id: Int,
                      val id: Int,
                      val score: Int,
                      val type: Int,
                      val user_id: Int, val title: String?)
