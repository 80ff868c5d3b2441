/*
 * Loads the PNG icons of two external IDEs from class-path resources, once, when the Ide object is
 * first used.
 */
package com.intellij.spaceport.gateway

import javax.swing.Icon
import javax.swing.ImageIcon

object SpaceportGatewayIcons {
    object Icons {
        object Ide {
            val Vs_code: Icon = load("/icons/ide/vs_code.png")
            val Cursor: Icon = load("/icons/ide/cursor.png")
        }
    }

    private fun load(path: String): Icon = ImageIcon(SpaceportGatewayIcons::class.java.getResource(path))
}
