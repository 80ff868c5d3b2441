/*
 * Drives the handler through a popup opened over a three-item first page. Opening must not load a
 * page. Scrolling to the end must load the next page into the open popup. Closing the popup, or
 * ending the lifetime while it is open, must bring the list-data listener count back to where it
 * started.
 */
package com.intellij.spaceport.gateway.rd

import circlet.platform.client.XPagedListOnFlux

import com.intellij.ide.ui.laf.darcula.ui.DarculaComboBoxUI
import com.intellij.ide.ui.laf.darcula.ui.DarculaJBPopupComboPopup
import com.intellij.openapi.ui.ComboBox
import com.intellij.ui.CollectionComboBoxModel

import javax.swing.JScrollPane

import libraries.coroutines.extra.Lifetime

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class SpaceComboBoxPopupHandlerTest {
    @Test
    fun `pages while the popup is open and unbinds when it closes or the lifetime ends`() {
        val requested = mutableListOf<Int>()
        val pagedList = XPagedListOnFlux(3) { offset, count ->
            requested += offset
            (offset until offset + count).map { "item $it" }
        }
        val model = CollectionComboBoxModel<String>()
        val comboBox = ComboBox(model).apply { setUI(DarculaComboBoxUI()) }
        val lifetime = Lifetime()
        pagedList.elements.forEach(lifetime) { model.add(it.drop(model.size)) }
        pagedList.more()
        comboBox.addPopupMenuListener(SpaceComboBoxPopupHandler(lifetime, pagedList, comboBox))
        // Listener count before any popup opens, the baseline for both later checks.
        val listeners = model.listDataListeners.size

        comboBox.showPopup()
        val popup = ((comboBox.ui as DarculaComboBoxUI).popup as DarculaJBPopupComboPopup).popup
        // Sizing the pane and laying out it and its viewport give the scroll bar a real range
        // before it is moved.
        val pane = (popup.list.parent.parent as JScrollPane).apply { setSize(100, 40) }
        pane.doLayout()
        pane.viewport.doLayout()
        assertEquals(listOf(0), requested)
        // Moving the bar to its end requests offset 3, and the open popup's list then shows all
        // six items.
        pane.verticalScrollBar.value = pane.verticalScrollBar.maximum
        assertEquals(listOf(0, 3), requested)
        assertEquals(6, popup.list.model.size)
        comboBox.hidePopup()
        assertEquals(listeners, model.listDataListeners.size)

        comboBox.showPopup()
        lifetime.terminate()
        assertEquals(listeners, model.listDataListeners.size)
    }
}
