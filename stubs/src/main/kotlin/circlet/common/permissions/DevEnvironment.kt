// Stand-in for the team server's rights on dev environments.
package circlet.common.permissions

object DevEnvironment {
    object Activate {
        const val uniqueCode = "DevEnvironment.Activate"
    }
}
