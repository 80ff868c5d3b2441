/*
 * Each time a combo box popup opens, this keeps the popup in sync with the combo's model and binds
 * paged loading of a list to it. Everything registered here is scoped to a lifetime that joins the
 * outer lifetime with the popup.
 */
package com.intellij.spaceport.gateway.rd

import circlet.platform.client.XPagedListOnFlux

import com.intellij.ide.ui.laf.darcula.ui.DarculaComboBoxUI
import com.intellij.ide.ui.laf.darcula.ui.DarculaJBPopupComboPopup
import com.intellij.openapi.ui.ComboBox
import com.intellij.spaceport.ui.XListUtilities
import com.intellij.spaceport.utils.intersect
import com.intellij.ui.CollectionComboBoxModel
import com.intellij.ui.PopupMenuListenerAdapter
import com.intellij.ui.components.JBList

import javax.swing.JScrollPane
import javax.swing.event.PopupMenuEvent

import libraries.coroutines.extra.Lifetime

@Suppress("UnstableApiUsage")
internal class SpaceComboBoxPopupHandler<T, U>(
    private val lifetime: Lifetime,
    private val pagedList: XPagedListOnFlux<U>,
    private val comboBox: ComboBox<T>
) : PopupMenuListenerAdapter() {
    /**
     * The cast is unchecked, so the combo box must use a CollectionComboBoxModel; any other model
     * makes construction throw.
     */
    private val model = comboBox.model as CollectionComboBoxModel<T>

    override fun popupMenuWillBecomeVisible(e: PopupMenuEvent) {
        // Any other UI or popup type, or a missing list or scroll pane, makes this call a no-op.
        val popup = (comboBox.ui as? DarculaComboBoxUI)?.popup as? DarculaJBPopupComboPopup ?: return
        val comboBoxPopup = popup.popup ?: return
        val list = comboBoxPopup.list as? JBList<*> ?: return
        val pane = list.parent?.parent as? JScrollPane ?: return

        val popupLifetime = intersect(lifetime, comboBoxPopup)

        // Keep the popup in sync with model changes
        val popupModelUpdater = SpaceComboBoxPopupModelUpdater(comboBoxPopup)
        model.addListDataListener(popupModelUpdater)
        popupLifetime.add {
            model.removeListDataListener(popupModelUpdater)
        }

        XListUtilities.bindPagedLoading(popupLifetime, pagedList, list, pane)
    }
}
