/*
 * Holds the descriptive fields of an IntelliJ platform product as a data class, which gives value
 * equality and copy.
 */
package com.intellij.spaceport.gateway.rd

import com.jetbrains.gateway.ssh.IntelliJPlatformProduct

import javax.swing.Icon

data class IntelliJPlatformProductMeta(
    val productCode: String,
    val ideName: String,
    val icon: Icon,
    val showInGateway: Boolean,
    val platformPrefix: String,
) {
    /**
     * Takes each field directly from the given product.
     */
    constructor(product: IntelliJPlatformProduct) : this(product.productCode,product.ideName,product.icon,product.showInGateway, product.platformPrefix)
}
