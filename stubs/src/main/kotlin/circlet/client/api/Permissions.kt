// Stand-in for the team server client's principals, projects and permission targets.
package circlet.client.api

sealed class PrincipalIn {
    data class Profile(val profile: ProfileIdentifier) : PrincipalIn()
}

sealed class ProfileIdentifier {
    object Me : ProfileIdentifier()
}

data class ProjectRecord(val id: String, val name: String)

data class ProjectIdentifier(val id: String)

fun ProjectRecord.getIdentifier() = ProjectIdentifier(id)

data class ProjectPermissionTarget(val project: ProjectIdentifier)
