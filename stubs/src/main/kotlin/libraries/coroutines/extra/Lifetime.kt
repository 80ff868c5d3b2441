// Stand-in for the team server client's lifetime: when it ends, it runs the actions added to it, newest first.
package libraries.coroutines.extra

class Lifetime {
    private val actions = ArrayList<() -> Unit>()

    var isTerminated = false
        private set

    fun add(action: () -> Unit) {
        if (isTerminated) action() else actions.add(action)
    }

    fun terminate() {
        if (isTerminated) return
        isTerminated = true
        actions.asReversed().forEach { it() }
        actions.clear()
    }
}
