package com.intellij.spaceport.gateway.rd

import com.intellij.ui.components.ActionLink

import java.awt.Graphics

internal class RoundedActionLink(text: String) : ActionLink(text) {
    override fun paintComponent(g: Graphics) {
        val opaque = isOpaque
        if (opaque) {
            g.color = background
            g.fillRoundRect(0, 0, width, height, 8, 8)
            // Keeps super from painting a square background over the rounded fill; set back after it.
            isOpaque = false
        }
        super.paintComponent(g)
        if (opaque) isOpaque = true
    }
}
