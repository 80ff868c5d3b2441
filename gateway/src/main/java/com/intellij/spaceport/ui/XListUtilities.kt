package com.intellij.spaceport.ui

import circlet.platform.client.XPagedListOnFlux

import java.awt.event.AdjustmentListener

import javax.swing.JList
import javax.swing.JScrollPane

import libraries.coroutines.extra.Lifetime

object XListUtilities {
    /**
     * Until [lifetime] ends, asks [pagedList] for its next page whenever [pane] is scrolled to the end of [list].
     */
    fun bindPagedLoading(lifetime: Lifetime, pagedList: XPagedListOnFlux<*>, list: JList<*>, pane: JScrollPane) {
        val bar = pane.verticalScrollBar
        val listener = AdjustmentListener {
            if (pagedList.hasMore && bar.value + bar.visibleAmount >= bar.maximum) pagedList.more()
        }
        bar.addAdjustmentListener(listener)
        lifetime.add { bar.removeAdjustmentListener(listener) }
    }
}
