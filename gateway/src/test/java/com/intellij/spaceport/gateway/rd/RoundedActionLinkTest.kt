/*
 * Paints an opaque red 60 by 20 link twice, each time into a new transparent image; the corner
 * pixel must stay transparent and a pixel at the left edge's middle must be red.
 */
package com.intellij.spaceport.gateway.rd

import java.awt.Color
import java.awt.image.BufferedImage

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class RoundedActionLinkTest {
    @Test
    fun `fills its background with rounded corners on every paint`() {
        val link = RoundedActionLink("x").apply { setSize(60, 20); background = Color.RED; isOpaque = true }
        repeat(2) {
            val image = BufferedImage(60, 20, BufferedImage.TYPE_INT_ARGB)
            link.paint(image.graphics)
            assertEquals(0, image.getRGB(0, 0))
            assertEquals(Color.RED.rgb, image.getRGB(2, 10))
        }
    }
}
