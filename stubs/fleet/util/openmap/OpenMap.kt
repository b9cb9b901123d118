// Stand-in for the fleet.util.openmap package, which no registry serves: typed keys over a
// kotlinx PersistentMap, with the members that the library calls.
package fleet.util.openmap

import kotlinx.collections.immutable.PersistentMap

/** A key whose values are of type [V], for maps bounded by the domain [Domain]. */
interface Key<V, Domain>

/** An immutable open map. */
class PersistentBoundedOpenMap<Domain, V : Any>(val map: PersistentMap<Key<out V, Domain>, out V>) {
  operator fun get(key: Key<*, *>): V? = map[key]

  @Suppress("UNCHECKED_CAST")
  fun asMap(): PersistentMap<Key<out V, Domain>, V> = map as PersistentMap<Key<out V, Domain>, V>
}

/** A mutable open map; each write replaces the persistent map it holds. */
class MutableBoundedOpenMap<Domain, V : Any> private constructor(private var map: PersistentMap<Key<out V, Domain>, V>) {
  operator fun get(key: Key<*, *>): V? = map[key]

  operator fun <T : V> set(key: Key<T, Domain>, value: T) {
    map = map.put(key, value)
  }

  fun remove(key: Key<*, *>) {
    @Suppress("UNCHECKED_CAST")
    map = map.remove(key as Key<out V, Domain>)
  }

  fun persistent(): PersistentBoundedOpenMap<Domain, V> = PersistentBoundedOpenMap(map)

  fun asMap(): Map<Key<out V, Domain>, V> = map

  companion object {
    @Suppress("UNCHECKED_CAST")
    fun <Domain, V : Any> from(persistentMap: PersistentMap<Key<out V, Domain>, out V>): MutableBoundedOpenMap<Domain, V> =
      MutableBoundedOpenMap(persistentMap as PersistentMap<Key<out V, Domain>, V>)
  }
}
