package com.intellij.spaceport.gateway.rd

import com.intellij.ui.components.ActionLink

import java.awt.Graphics

internal class RoundedActionLink(text: String) : ActionLink(text) {
    override fun paintComponent(g: Graphics) {
        if (isOpaque) {
            g.color = background
            g.fillRoundRect(0, 0, width, height, 8, 8)
            // Keeps super from painting a square background over the rounded fill.
            isOpaque = false
        }
        super.paintComponent(g)
    }
}
