// Stand-in for the team server client's permission check: asks the server whether a profile holds a right.
package circlet.client.api.impl

import circlet.client.api.PrincipalIn
import circlet.client.api.ProfileIdentifier
import circlet.client.api.ProjectPermissionTarget
import circlet.platform.client.Api

fun permissionChecker(api: Api) = PermissionChecker(api)

class PermissionChecker(private val api: Api) {
    suspend fun checkPermission(principal: PrincipalIn, uniqueCode: String, target: ProjectPermissionTarget): Boolean {
        val profileId = when (principal) {
            is PrincipalIn.Profile -> when (principal.profile) {
                ProfileIdentifier.Me -> api.profileId
            }
        }
        return api.server.holds(profileId, uniqueCode, target.project.id)
    }
}
