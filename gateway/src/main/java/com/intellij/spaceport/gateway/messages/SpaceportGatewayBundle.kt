/*
 * Gives the gateway module localized text, looked up by key in one dynamic resource bundle and
 * formatted with parameters.
 */
package com.intellij.spaceport.gateway.messages

import com.intellij.DynamicBundle

import org.jetbrains.annotations.NonNls
import org.jetbrains.annotations.PropertyKey

@NonNls
private const val BUNDLE: String = "messages.SpaceportGatewayBundle"

object SpaceportGatewayBundle {
    val instance = DynamicBundle(SpaceportGatewayBundle::class.java, BUNDLE)

    /**
     * The params are spread into the bundle's formatted message.
     */
    fun message(@PropertyKey(resourceBundle = BUNDLE) key: String, vararg params: Any): String = instance.getMessage(key, *params)
}
