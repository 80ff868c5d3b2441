/*
 * Feeds three selections through the property and reads the permission right after each. With no
 * project the model reports true; for p1, granted to me, it reports true; for p2 it reports false.
 * Each read is already Loaded, so against this server each check must finish within the property
 * set.
 */
package com.intellij.spaceport.gateway.rd

import circlet.client.api.ProjectRecord
import circlet.common.permissions.DevEnvironment
import circlet.platform.client.Api
import circlet.platform.client.Client
import circlet.platform.client.TeamServer
import circlet.workspaces.Workspace

import com.intellij.spaceport.gateway.rd.repository.SpaceProjectRepository

import libraries.coroutines.extra.Lifetime

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

import runtime.reactive.LoadingValue
import runtime.reactive.MutableProperty

class SpaceCreateRdPermissionsInProjectModelTest {
    @Test
    fun `true without a project, else whether the user holds the right on it`() {
        val server = TeamServer()
        val granted = SpaceProjectRepository(server.add("p1", ProjectRecord("p1", "Granted")))
        val other = SpaceProjectRepository(server.add("p2", ProjectRecord("p2", "Other")))
        server.grant("me", DevEnvironment.Activate.uniqueCode, "p1")
        // A right on p2 held by another profile must not count for me.
        server.grant("someone", DevEnvironment.Activate.uniqueCode, "p2")
        val selected = MutableProperty<SpaceProjectRepository?>(null)
        val model = SpaceCreateRdPermissionsInProjectModel(Lifetime(), Workspace(Client(Api(server, "me"))), selected)

        val seen = listOf(null, granted, other).map {
            selected.value = it
            model.hasPermissionsToCreateDevEnv.value
        }
        assertEquals(listOf(true, true, false).map { LoadingValue.Loaded(it) }, seen)
    }
}
