/*
 * Pages ten projects, three at a time, into a combo box whose popup handler can ask for more, and
 * turns each selection into the selected repository, which drives both the link text and the
 * permission status. All setup runs on the event thread in one invokeAndWait call. The main thread
 * then waits between steps, opens the popup, scrolls it to its end twice, and selects two
 * projects. It ends the lifetime before disposing the frame.
 */
package com.intellij.spaceport.gateway.rd

import circlet.client.api.ProjectRecord
import circlet.common.permissions.DevEnvironment
import circlet.platform.client.Api
import circlet.platform.client.Client
import circlet.platform.client.TeamServer
import circlet.platform.client.XPagedListOnFlux
import circlet.platform.client.resolve
import circlet.workspaces.Workspace

import com.intellij.ide.ui.laf.darcula.ui.DarculaComboBoxUI
import com.intellij.ide.ui.laf.darcula.ui.DarculaJBPopupComboPopup
import com.intellij.openapi.ui.ComboBox
import com.intellij.spaceport.gateway.messages.SpaceportGatewayBundle
import com.intellij.spaceport.gateway.rd.repository.SpaceProjectRepository
import com.intellij.ui.CollectionComboBoxModel
import com.jetbrains.gateway.ssh.IntelliJPlatformProduct

import java.awt.BorderLayout
import java.awt.Color

import javax.swing.JFrame
import javax.swing.JLabel
import javax.swing.JList
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.SwingUtilities

import libraries.coroutines.extra.Lifetime

import runtime.reactive.LoadingValue
import runtime.reactive.MutableProperty

/**
 * Does the host's part for the plug-in's controls and models in one window, over the stand-in team server,
 * and prints what the window shows.
 */
fun main() {
    val server = TeamServer()
    val projects = (1..10).map { server.add("p$it", ProjectRecord("p$it", "Project $it")) }
    // Only the profile me gets the right, and only on p2, so selecting index 1 (Project 2) should
    // report true and index 2 (Project 3) false.
    server.grant("me", DevEnvironment.Activate.uniqueCode, "p2")
    val lifetime = Lifetime()
    val pagedList = XPagedListOnFlux(3) { offset, count -> projects.drop(offset).take(count) }
    val model = CollectionComboBoxModel<String>()
    val comboBox = ComboBox(model).apply { setUI(DarculaComboBoxUI()); maximumRowCount = 4 }
    val frame = JFrame("Example")

    SwingUtilities.invokeAndWait {
        // The sink runs at once with the empty list and again after every page. Dropping the first
        // model.size names appends only the new ones, so the combo items keep the same order and
        // count as the paged list's elements. The action listener below relies on this when it
        // indexes the elements by the selected index.
        pagedList.elements.forEach(lifetime) { loaded -> model.add(loaded.drop(model.size).map { it.resolve().name }) }
        pagedList.more()
        comboBox.addPopupMenuListener(SpaceComboBoxPopupHandler(lifetime, pagedList, comboBox))

        val link = RoundedActionLink(SpaceportGatewayBundle.message("link.create.dev.environment", "-"))
        link.background = Color(0xCCE0FF)
        link.isOpaque = true
        val selected = MutableProperty<SpaceProjectRepository?>(null)
        comboBox.addActionListener {
            selected.value = SpaceProjectRepository(pagedList.elements.value[comboBox.selectedIndex])
            link.text = SpaceportGatewayBundle.message("link.create.dev.environment", comboBox.selectedItem!!)
            println("Link: ${link.text}")
        }
        val status = JLabel()
        val permissions = SpaceCreateRdPermissionsInProjectModel(lifetime, Workspace(Client(Api(server, "me"))), selected)
        permissions.hasPermissionsToCreateDevEnv.forEach(lifetime) { value ->
            val shown = if (value is LoadingValue.Loaded) value.value.toString() else "loading"
            status.text = SpaceportGatewayBundle.message("label.can.create.dev.environment", shown)
            println("Status: ${status.text}")
        }

        val ides = ExternalIde.values().map { IdeProduct(it.id, it.ideName, it.icon, isExternal = true) } +
            IntelliJPlatformProduct.values().map(::IntelliJPlatformProductMeta).filter { it.showInGateway }
                .map { IdeProduct(it.productCode, it.ideName, it.icon) }
        val ideNames = ides.map { "${it.ideName} (${it.id}${if (it.isExternal) ", external" else ""})" }
        ideNames.forEach { println("IDE: $it") }
        val ideList = JList(ideNames.toTypedArray())

        frame.contentPane.add(JPanel(BorderLayout()).apply {
            add(comboBox, BorderLayout.NORTH)
            add(JScrollPane(ideList), BorderLayout.CENTER)
            add(JPanel(BorderLayout()).apply { add(status, BorderLayout.NORTH); add(link, BorderLayout.SOUTH) }, BorderLayout.SOUTH)
        })
        frame.setSize(400, 300)
        frame.isVisible = true
    }
    // Gives the frame time to be shown before the popup is opened from the main thread.
    Thread.sleep(500)

    // A lambda, so each call reads the list of the popup open at that moment; no popup is open yet
    // here.
    val popupList = { ((comboBox.ui as DarculaComboBoxUI).popup as DarculaJBPopupComboPopup).popup.list }
    SwingUtilities.invokeAndWait { comboBox.showPopup() }
    Thread.sleep(500)
    SwingUtilities.invokeAndWait { println("Popup opened: ${popupList().model.size} projects listed") }
    repeat(2) {
        SwingUtilities.invokeAndWait {
            // The list sits in a viewport whose parent is the scroll pane.
            val bar = (popupList().parent.parent as JScrollPane).verticalScrollBar
            // Swing clamps the value to maximum minus the visible amount, so afterwards value plus
            // visibleAmount equals maximum, which is the end-of-list test used by
            // XListUtilities.bindPagedLoading.
            bar.value = bar.maximum
        }
        Thread.sleep(500)
        SwingUtilities.invokeAndWait { println("Popup scrolled to its end: ${popupList().model.size} projects listed") }
    }
    SwingUtilities.invokeAndWait {
        comboBox.hidePopup()
        // Each index change fires the action listener, which updates the selected repository, the
        // link and, through the permission model, the status.
        comboBox.selectedIndex = 1
        comboBox.selectedIndex = 2
    }
    SwingUtilities.invokeAndWait {
        // Ending the lifetime first drops the sinks and listeners registered on it, so nothing
        // reacts while the frame is torn down.
        lifetime.terminate()
        frame.dispose()
    }
}
