/*
 * Runnable that passes its five stored fields to Upload103Client.report when run; data must be
 * non-null at that point.
 */
package com.pelsaza.majong.matching.unityevent

import lib.game.stats.Upload103Client

class Upload103Task(private val operationCode: String, private val data: String?, private val entrance: String, private val tab: String, private val remark: String) : Runnable {
    override fun run() {
        Upload103Client.report(operationCode, data!!,  entrance, tab, remark)
    }

}
