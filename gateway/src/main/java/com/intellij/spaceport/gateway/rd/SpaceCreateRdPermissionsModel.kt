/*
 * Exposes one loading flag that tells whether creating a dev environment is allowed.
 */
package com.intellij.spaceport.gateway.rd

import runtime.reactive.LoadingProperty

@Suppress("UnstableApiUsage")
internal interface SpaceCreateRdPermissionsModel {
    val hasPermissionsToCreateDevEnv: LoadingProperty<Boolean>
}
