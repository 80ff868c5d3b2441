// Stand-in for the team server workspace that the host hands in once signed in.
package circlet.workspaces

import circlet.platform.client.Client

class Workspace(val client: Client)
