/*
 * Checks that the two external IDEs come in order with 16-pixel-wide icons. It also checks that
 * the meta built from PYCHARM equals one built field by field (code, name, the same icon, shown
 * flag and prefix), and that its IdeProduct is not marked external.
 */
package com.intellij.spaceport.gateway.rd

import com.jetbrains.gateway.ssh.IntelliJPlatformProduct

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class IdeProductTest {
    @Test
    fun `external IDEs come with their loaded icons`() {
        assertEquals(listOf("VSC", "Cursor"), ExternalIde.values().map { it.id })
        assertEquals(listOf(16, 16), ExternalIde.values().map { it.icon.iconWidth })
    }

    @Test
    fun `meta copies the five fields of a platform product`() {
        val product = IntelliJPlatformProduct.PYCHARM
        val meta = IntelliJPlatformProductMeta(product)
        assertEquals(IntelliJPlatformProductMeta("PY", "PyCharm", product.icon, true, "Python"), meta)
        assertFalse(IdeProduct(meta.productCode, meta.ideName, meta.icon).isExternal)
    }
}
