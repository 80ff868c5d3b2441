/*
 * Checks two behaviours of BitKey. First, mix returns the state from before the call and then
 * alters the chain. Second, lookup returns a new instance per call until a Combiner commit; after
 * the commit, lookup(0) gives back the first zero key created.
 */
package com.jetbrains.gateway.ssh.deploy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class BitKeyTest {
  @Test
  void mixReturnsTheBitsFromBeforeItAndChangesTheChain() {
    BitVector chain = BitKey.intern(-930422402486763806L, -881726138259757724L, null);
    BitVector twin = BitKey.intern(-930422402486763806L, -881726138259757724L, null);

    long first = chain.mix(172795515141763L);
    // A different argument gives the same result, since both keys were built from the same seeds
    // with no link.
    assertEquals(first, twin.mix(42L));
    assertNotEquals(first, chain.mix(172795515141763L));
  }

  @Test
  void lookupAppendsUntilCommitThenServesTheSortedInstances() {
    BitVector high = BitKey.lookup(-1L);
    BitVector first = BitKey.lookup(0L);
    assertNotSame(first, BitKey.lookup(0L));

    new Combiner().commit();

    // Sorted by lessEq, the zero keys now stand before the key with every bit set.
    assertSame(first, BitKey.lookup(0L));
    assertNotSame(high, BitKey.lookup(0L));
  }
}
