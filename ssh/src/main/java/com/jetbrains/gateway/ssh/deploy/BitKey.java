/*
 * Holds 64-bit states and maps them through a per-bit shift table: each set bit moves by its table
 * entry, and extractBits then cuts a range out of the moved bits. Static setup fills the
 * powers-of-two table, creates the shared lists and sorts the registry of instances. lookup
 * returns a registered key when the hashed bits fall below cachedCount, and otherwise registers a
 * new one. Keys chain through next, so mix on one key also XORs the value into every linked key.
 * sortAll orders the registry by bits 56..63 of each state, and commit refreshes cachedCount
 * before sorting.
 */
package com.jetbrains.gateway.ssh.deploy;

import java.util.ArrayList;
import java.util.Vector;

public class BitKey implements BitVector {
  private long state;
  private int[] shifts;
  private long[] masks;
  static int[] offsets;
  private static long[] powers;
  private BitVector next;
  private static Vector extras;
  private static Object lock;
  private long offset;
  private static ArrayList instances;
  private static int cachedCount;

  private static int hashFromBit = 51;
  private static int maxDepth = 17;
  private static int chunkSize;

  static {
    chunkSize = 128;
    // powers[i] is 1 shifted left by i. It must be filled before any BitKey is built or
    // extractBits runs, since both read it.
    powers = new long[64];
    long next = 1;
    for (int i = 0; i < 64; i++) {
      powers[i] = next;
      next <<= 1;
    }
    lock = new Object();
    extras = new Vector();
    instances = new ArrayList();
    initTables();
    cachedCount = instances.size();
    sortAll();
  }

  public static Object getLock() {
    return lock;
  }

  public static BitVector intern(long modulus, long shift, Object resource) {
    Combiner.setEnabled(modulus > 0);
    BitVector result = Combiner.link(newNode(modulus),newNode(shift));
    if (resource != null) extras.add(resource);
    return result;
  }

  private static void initTables() {
    new Combiner().load();
  }

  static BitVector lookup(long raw) {
    // Bits 51..63 of the shifted value form a 13-bit index, so hash lies in 0..8191.
    int hash = (int)extractBits(raw,hashFromBit,63,offsets,powers);
    if (hash < cachedCount) return (BitVector)instances.get(hash);
    // Every chunkSize registrations (at sizes 0, 128, 256 and so on) offsets gets a fresh copy, so
    // keys built earlier keep the array they captured in shifts.
    if (instances.size() % chunkSize == 0) offsets = offsets.clone();
    BitKey key = new BitKey(raw);
    instances.add(key); return key;
  }

  private static BitVector newNode(long bits) {
    return new BitKey(bits);
  }

  static void commit(Combiner combiner) {
    // Every instance registered so far now counts as cached for lookup.
    cachedCount = instances.size();
    sortAll();
    combiner.afterCommit();
  }

  static void loadTable(Combiner combiner) {
    sortAll();
    int[] table = new int[64];
    offsets = table;
    table[0] = -61;
    table[1] = -36;
    table[2] = -61;
    table[3] = -35;
    table[4] = -51;
    table[5] = -14;
    table[6] = -3;
    table[7] = -14;
    table[8] = -18;
    table[9] = 3;
    table[10] = -44;
    table[11] = -37;
    table[12] = -38;
    table[13] = -18;
    table[14] = -37;
    table[15] = -31;
    table[16] = -9;
    table[17] = -26;
    table[18] = -5;
    table[19] = 14;
    table[20] = -39;
    table[21] = 14;
    table[22] = -22;
    table[23] = 5;
    table[24] = -28;
    table[25] = 9;
    table[26] = 18;
    table[27] = -18;
    table[28] = -2;
    table[29] = -3;
    table[30] = 2;
    table[31] = 18;
    table[32] = 3;
    table[33] = -9;
    table[34] = -15;
    table[35] = -6;
    table[36] = -11;
    table[37] = 36;
    table[38] = 35;
    table[39] = -23;
    table[40] = -18;
    table[41] = 6;
    table[42] = 9;
    table[43] = 26;
    table[44] = 22;
    table[45] = 18;
    table[46] = 31;
    table[47] = 11;
    table[48] = 37;
    table[49] = 15;
    table[50] = 38;
    table[51] = 37;
    table[52] = 28;
    table[53] = -3;
    table[54] = 44;
    table[55] = 51;
    table[56] = 3;
    table[57] = -3;
    table[58] = 18;
    table[59] = 39;
    table[60] = 3;
    table[61] = 61;
    table[62] = 23;
    table[63] = 61;
    combiner.afterLoad();
  }

  private BitKey(long bits) {
    state = bits;
    shifts = offsets;
    masks = powers;
  }

  public long mix(long value) {
    // Bits 8..55 are read before state changes, so the caller gets the bits from before this mix.
    long result = extract(8,55);
    state ^= value ^ offset;
    // The caller's value, not this key's new state, is passed down the chain, and each linked key
    // XORs in its own offset.
    if (next != null) next.mix(value);
    return result;
  }

  public void setOffset(long value) {
    offset = value;
  }

  public void link(BitVector other) {
    if (this == other) return;
    // Walks to the end of the chain and attaches other there; only a direct link to the receiver
    // itself is refused.
    if (next == null) next = other;
    else next.link(other);
  }

  @Override
  public int hashCode() {
    // Uses bits 0..7, which lie inside the bits 0..55 that equals compares, so keys that are equal
    // always share a hash code.
    return (int)hashPrefix(8);
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) return true;
    else if (other instanceof BitKey) {
      return (hashPrefix(56) == ((BitKey)other).hashPrefix(56));
    } else return false;
  }

  public boolean lessEq(BitVector other) {
    if (this == other) return true;
    else if (other instanceof BitKey) {
      // Both sides are 8-bit values in 0..255, so the difference cannot overflow. A non-BitKey
      // argument always makes this return true.
      return (extract(56,63) - ((BitKey)other).extract(56,63) <= 0);
    } else return true;
  }

  public int[] getBits() {
    return shifts;
  }

  private long hashPrefix(int n) {
    return extract(0,n-1);
  }

  private long extract(int from, int to) {
    return extractBits(state,from,to,shifts,masks);
  }

  // Moves each set bit of raw by its shift, then returns bits from..to of the result.
  private static long extractBits(long raw, int from, int to, int[] shifts,
                                 long[] masks) {
    long result = 0;
    int cnt = shifts.length;
    for (int i = 0; i < cnt; i++) {
      long bit = raw & powers[i];
      int shift = shifts[i];
      if (bit != 0) {
        // Positive entries move the bit down with an unsigned shift, negative entries move it up,
        // and zero leaves it in place.
        if (shift > 0) bit = bit >>> shift;
        else if (shift < 0) bit = bit << -shift;
        result |= bit;
      }
    }
    // For from=8, to=55: left is 8, which drops bits 56..63, and right is 16, so the kept bits
    // land at 0..47. For from=0, to=7 both are 56 and only the low byte remains.
    int left = 64-1-to;
    if (left > 0) result = result << left;
    int right = from+64-1-to;
    if (right > 0) result = result >>> right;
    return result;
  }

  private static void sortAll() {
    ArrayList temp = new ArrayList(instances);
    mergeSort(0,instances.size()-1,instances,temp,0);
  }

  private static void mergeSort(int from, int to, ArrayList src, ArrayList temp,
                                int depth) {
    if (from < to) {
      // Computing the midpoint this way avoids int overflow of from+to.
      int middle = from + (to - from) / 2;
      depth++;
      if (depth < maxDepth) {
        mergeSort(from,middle,src,temp,depth);
        mergeSort(middle+1,to,src,temp,depth);
      }
      merge(from,middle,to,src,temp);
    }
  }

  private static void merge(int from, int middle, int to, ArrayList src,
                            ArrayList temp) {
    // Both halves are copied to temp first so src can be overwritten in place.
    int left = from; int right = middle+1; int index = from;
    // Copy arrays
    for (int i = from; i <= to; i++) {
      temp.set(i,src.get(i));
    }
    // Merge
    while ((left <= middle) && (right <= to)) {
      BitVector vector;
      // Taking the left item when the two are equal keeps the sort stable.
      if (((BitVector)temp.get(left)).lessEq((BitVector)temp.get(right))) {
        vector = (BitVector)temp.get(left++);
      } else {
        vector = (BitVector)temp.get(right++);
      }
      src.set(index++,vector);
    }
    // Right-half items left over are already at their final positions in src, so only the left
    // half needs draining.
    while (left <= middle) {
      src.set(index++,temp.get(left++));
    }
  }

}
