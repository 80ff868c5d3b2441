/*
 * Works out whether the current user may activate dev environments in the selected project, and
 * reloads whenever the selected project property changes.
 */
package com.intellij.spaceport.gateway.rd

import circlet.client.api.PrincipalIn
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectPermissionTarget
import circlet.client.api.getIdentifier
import circlet.client.api.impl.permissionChecker
import circlet.common.permissions.DevEnvironment
import circlet.platform.client.resolve
import circlet.workspaces.Workspace

import com.intellij.spaceport.gateway.rd.repository.SpaceProjectRepository

import libraries.coroutines.extra.Lifetime

import runtime.reactive.LoadingProperty
import runtime.reactive.Property
import runtime.reactive.load

internal class SpaceCreateRdPermissionsInProjectModel(
    lt: Lifetime,
    private val space: Workspace,
    private val spaceProject: Property<SpaceProjectRepository?>,
) : SpaceCreateRdPermissionsModel {
    /**
     * With no project selected the result is true. Otherwise it is the result of a permission
     * check for the Me profile on DevEnvironment.Activate, aimed at the resolved project's
     * identifier.
     */
    override val hasPermissionsToCreateDevEnv: LoadingProperty<Boolean> = lt.load(spaceProject) { _, currentSpaceProject ->
        currentSpaceProject?.let {
            permissionChecker(space.client.api).checkPermission(
                PrincipalIn.Profile(ProfileIdentifier.Me),
                DevEnvironment.Activate.uniqueCode,
                ProjectPermissionTarget(it.project.resolve().getIdentifier())
            )
        } ?: true
    }
}
