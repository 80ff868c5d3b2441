/*
 * Checks that the bundle's create-dev-environment message fills its one placeholder with the
 * argument, giving the full text for Alpha.
 */
package com.intellij.spaceport.gateway.messages

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class SpaceportGatewayBundleTest {
    @Test
    fun `fills the placeholder of the shipped message`() {
        assertEquals("Create dev environment in Alpha", SpaceportGatewayBundle.message("link.create.dev.environment", "Alpha"))
    }
}
