/*
 * Wraps one project reference; as a data class, two wrappers are equal when their references are
 * equal.
 */
package com.intellij.spaceport.gateway.rd.repository

import circlet.client.api.ProjectRecord
import circlet.platform.client.Ref

data class SpaceProjectRepository(val project: Ref<ProjectRecord>)
