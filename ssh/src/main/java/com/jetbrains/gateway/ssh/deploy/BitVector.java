/*
 * Contract for bit keys that can be chained together and ordered.
 */
package com.jetbrains.gateway.ssh.deploy;

public interface BitVector {
  long mix(long value);

  void setOffset(long value);

  void link(BitVector other);

  boolean lessEq(BitVector other);

  int[] getBits();
}
