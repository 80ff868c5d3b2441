/*
 * Forwards every list-data event from a combo box model (add, remove or change) to the popup,
 * asking it to sync with the model.
 */
package com.intellij.spaceport.gateway.rd

import com.intellij.ui.popup.list.ComboBoxPopup

import javax.swing.event.ListDataEvent
import javax.swing.event.ListDataListener

@Suppress("UnstableApiUsage")
internal class SpaceComboBoxPopupModelUpdater(val popup: ComboBoxPopup<*>) : ListDataListener {
    override fun intervalAdded(e: ListDataEvent) = modelChanged()
    override fun intervalRemoved(e: ListDataEvent) = modelChanged()
    override fun contentsChanged(e: ListDataEvent) = modelChanged()

    private fun modelChanged() = popup.syncWithModelChange()
}
