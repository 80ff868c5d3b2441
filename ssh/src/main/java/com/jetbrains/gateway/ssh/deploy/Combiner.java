package com.jetbrains.gateway.ssh.deploy;

// Joins BitKey nodes into chains, and drives BitKey's table load and commit, which call back here.
final class Combiner {
  private static boolean enabled;

  static void setEnabled(boolean value) {
    enabled = value;
  }

  static BitVector link(BitVector head, BitVector tail) {
    head.link(tail);
    return head;
  }

  void load() {
    BitKey.loadTable(this);
  }

  void commit() {
    BitKey.commit(this);
  }

  void afterLoad() {
  }

  void afterCommit() {
  }
}
