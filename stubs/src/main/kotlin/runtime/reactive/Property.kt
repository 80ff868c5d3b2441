// Stand-in for the team server client's reactive values: a value that can change and be watched, and a value
// that is loaded anew from a suspending block whenever its source changes.
package runtime.reactive

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine
import libraries.coroutines.extra.Lifetime

interface Property<out T> {
    val value: T

    /** Calls [sink] with the value now and with each new value until [lifetime] ends. */
    fun forEach(lifetime: Lifetime, sink: (T) -> Unit)
}

open class MutableProperty<T>(initial: T) : Property<T> {
    private val sinks = ArrayList<(T) -> Unit>()

    override var value: T = initial
        set(value) {
            if (field == value) return
            field = value
            sinks.toList().forEach { it(value) }
        }

    override fun forEach(lifetime: Lifetime, sink: (T) -> Unit) {
        sinks.add(sink)
        lifetime.add { sinks.remove(sink) }
        sink(value)
    }
}

sealed class LoadingValue<out T> {
    object Loading : LoadingValue<Nothing>()
    data class Loaded<out T>(val value: T) : LoadingValue<T>()
}

interface LoadingProperty<T> : Property<LoadingValue<T>>

/** Runs [block] for each value of [source], each run in a lifetime that ends with the next value or this one. */
fun <T, R> Lifetime.load(source: Property<T>, block: suspend (Lifetime, T) -> R): LoadingProperty<R> {
    val result = object : MutableProperty<LoadingValue<R>>(LoadingValue.Loading), LoadingProperty<R> {}
    var current: Lifetime? = null
    add { current?.terminate() }
    source.forEach(this) { value ->
        current?.terminate()
        val lt = Lifetime().also { current = it }
        result.value = LoadingValue.Loading
        suspend { block(lt, value) }.startCoroutine(Continuation(EmptyCoroutineContext) {
            if (!lt.isTerminated) result.value = LoadingValue.Loaded(it.getOrThrow())
        })
    }
    return result
}
