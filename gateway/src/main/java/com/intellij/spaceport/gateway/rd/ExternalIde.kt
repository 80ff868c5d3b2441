/*
 * Lists the non-IntelliJ editors the gateway can offer, each with a short id, a display name and
 * an icon.
 */
package com.intellij.spaceport.gateway.rd

import com.intellij.spaceport.gateway.SpaceportGatewayIcons

import javax.swing.Icon

internal enum class ExternalIde(
    val id: String,
    val ideName: String,
    val icon: Icon
) {
    VS_CODE(
        "VSC",
        "Visual Studio Code",
        SpaceportGatewayIcons.Icons.Ide.Vs_code
    ),
    CURSOR(
        "Cursor", "Cursor", SpaceportGatewayIcons.Icons.Ide.Cursor
    )
}
