// Stand-in for the team server and its client: the server keeps records and the rights granted to profiles on
// them; a client talks to it as one signed-in profile. Sign-in itself is not rebuilt.
package circlet.platform.client

import runtime.reactive.MutableProperty
import runtime.reactive.Property

class TeamServer {
    private val records = HashMap<String, Any>()
    private val grants = HashSet<Triple<String, String, String>>()

    fun <T : Any> add(id: String, record: T): Ref<T> {
        records[id] = record
        return Ref(id, this)
    }

    @Suppress("UNCHECKED_CAST")
    internal fun <T : Any> resolve(ref: Ref<T>): T = records.getValue(ref.id) as T

    fun grant(profileId: String, uniqueCode: String, recordId: String) {
        grants.add(Triple(profileId, uniqueCode, recordId))
    }

    fun holds(profileId: String, uniqueCode: String, recordId: String): Boolean =
        Triple(profileId, uniqueCode, recordId) in grants
}

class Ref<T : Any>(val id: String, internal val server: TeamServer)

fun <T : Any> Ref<T>.resolve(): T = server.resolve(this)

class Api(val server: TeamServer, val profileId: String)

class Client(val api: Api)

/** A list that loads its next page of [pageSize] items from [source] on request. */
class XPagedListOnFlux<U>(private val pageSize: Int, private val source: (offset: Int, count: Int) -> List<U>) {
    private val loaded = MutableProperty<List<U>>(emptyList())

    val elements: Property<List<U>> get() = loaded

    var hasMore = true
        private set

    fun more() {
        if (!hasMore) return
        val page = source(loaded.value.size, pageSize)
        hasMore = page.size == pageSize
        loaded.value = loaded.value + page
    }
}
