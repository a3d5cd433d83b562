/*
 * Event carrying an updated download's tag, or a begin-download signal.
 */
package com.yz.commonlib.event

data class EventDownloader(
    val tag: String,
    val isBeginDownloader: Boolean = false
)
