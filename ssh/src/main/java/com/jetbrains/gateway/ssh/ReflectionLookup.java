/*
 * Resolves classes, fields and methods by reflection from pairs of long keys and caches each
 * result in a shared table of 110 slots. The static initializer decrypts a series of DES/CBC
 * ciphertexts into encryptedStrings, then initEntries fills cachedObjects with strings from
 * decryptString, plus a few primitive classes whose names are preset in decodedNames. A lookup
 * first calls prepareEntry, which XOR-unmasks the chosen slot's string into decodedNames.
 * resolveClass then loads that name as a class, while resolveField and resolveMethod parse it as a
 * descriptor of base-36 class keys and a member name and search the type hierarchy. Each resolved
 * object replaces the string in its slot, so later calls with the same keys return it without
 * searching again.
 */
package com.jetbrains.gateway.ssh;

import com.jetbrains.gateway.ssh.deploy.BitKey;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * All state is static and spread over parallel arrays that share one slot number, so a slot index
 * means the same entry in cachedObjects and decodedNames.
 */
public class ReflectionLookup {
   /**
    * Each slot holds either a masked String or, once resolved, the Class, Field or Method it
    * names; every lookup uses instanceof String to tell the two states apart.
    */
   private static final Object[] cachedObjects = new Object[110];
   /**
    * Unmasked text per slot, filled lazily by prepareEntry or preset by initEntries; a non-null
    * value tells prepareEntry that the slot needs no more work.
    */
   private static final String[] decodedNames = new String[110];
   /**
    * Static initializers run in textual order, so this value is ready before the static block
    * combines it with constants to form the DES key and the key passed to initEntries.
    */
   private static final long seed = BitKey.intern(
      -930422402486763806L,
      -881726138259757724L,
      null
   )
   .mix(172795515141763L);
   /**
    * Filled in order by the static block and read by decryptString, which turns each char back
    * into one byte through ISO-8859-1.
    */
   private static final String[] encryptedStrings = new String[110];
   /**
    * Per-index cache of decryptString results; it is final with no initializer and is assigned in
    * the static block before initEntries needs it.
    */
   private static final String[] decryptedStrings;
   /**
    * Maps a thread id to a {Cipher, SecretKeyFactory, IvParameterSpec} triple so that each thread
    * reuses its own cipher objects across calls to decryptString.
    */
   private static final Map<Long, Object[]> threadCiphers;

   // Decodes modified UTF-8 bytes into a string.
   private static String fromModifiedUtf8(byte[] bytes) {
      byte[] input = bytes;
      int length = 0;
      char[] chars = new char[input.length];
      int i = 0;

      for (int count = input.length; i < count; i++) {
         int value;
         // Any byte below 0xC0 becomes one char, including a continuation byte 0x80–0xBF that
         // appears without a lead byte.
         if ((value = 255 & input[i]) < 192) {
            chars[length++] = (char)value;
         } else if (value < 224) {
            // Two-byte form: the low 5 bits of the lead byte become the high bits; for example
            // 0xC3 0xA9 gives (3 << 6) | 0x29 = 0xE9.
            char twoByte = (char)((value & 31) << 6);
            twoByte = (char)(twoByte | (char)(input[++i] & 63));
            chars[length++] = twoByte;
         } else if (i < input.length - 2) {
            // For example 0xE2 0x82 0xAC gives 0x2000 | (2 << 6) | 0x2C = 0x20AC.
            char threeByte = (char)((value & 15) << 12);
            threeByte = (char)(threeByte | (char)(input[++i] & 63) << 6);
            threeByte = (char)(threeByte | (char)(input[++i] & 63));
            chars[length++] = threeByte;
         }
      }

      // The char array is sized by the byte count as an upper bound, and only the first length
      // chars are used.
      return new String(chars, 0, length);
   }

   /**
    * Returns the plaintext for one ciphertext slot, decrypting and caching it on the first
    * request; the key serves both to locate the slot and as the DES key.
    */
   private static String decryptString(int id, long key) {
      try {
         // The slot index comes from id XOR the low 15 bits of key XOR a constant, so callers must
         // pass an id and key pair that lands in 0..109.
         int index = id ^ (int)(key & 32767L) ^ 0x5bbb;
         if (decryptedStrings[index] == null) {
            Object[] cipherState;
            try {
               // The current thread's id selects its cipher triple, and a missing triple is
               // created and stored on first use.
               Long threadId = Thread.currentThread().getId();
               cipherState = threadCiphers.get(threadId);
               if (cipherState == null) {
                  cipherState = new Object[]{Cipher.getInstance("DES/CBC/PKCS5Padding"), SecretKeyFactory.getInstance("DES"), new IvParameterSpec(new byte[8])};
                  threadCiphers.put(threadId, cipherState);
               }
            } catch (Exception e) {
               throw new RuntimeException("com/jetbrains/gateway/ssh/g", e);
            }

            // The key bytes are big-endian: byte i holds bits 63-8i down to 56-8i, so
            // 0x0102030405060708 gives bytes 01 through 08.
            byte[] keyBytes = new byte[8];
            keyBytes[0] = (byte)((int)(key >>> 56));

            for (int i = 1; i < 8; i++) {
               keyBytes[i] = (byte)((int)(key << i * 8 >>> 56));
            }

            DESKeySpec keySpec = new DESKeySpec(keyBytes);
            // A new SecretKey is made on every cache miss because each slot's key differs.
            SecretKey secretKey = ((SecretKeyFactory)cipherState[1]).generateSecret(keySpec);
            ((Cipher)cipherState[0]).init(2, secretKey, (IvParameterSpec)cipherState[2]);
            // ISO-8859-1 maps each char from 0 to 255 to the same byte value, so the stored string
            // carries the raw ciphertext bytes.
            byte[] encrypted = encryptedStrings[index].getBytes("ISO-8859-1");
            decryptedStrings[index] = fromModifiedUtf8(((Cipher)cipherState[0]).doFinal(encrypted));
         }

         return decryptedStrings[index];
      } catch (Throwable thrown) {
         // Checked exceptions from the crypto calls propagate unchanged and are not wrapped.
         throw rethrow(thrown);
      }
   }

   // Unmasks the name of the entry selected by the two keys and returns the entry's index.
   private static int prepareEntry(long key, long salt) {
      // The salt is copied into bits 48–63 and the low bits before the XOR; for example, salt 1
      // becomes 0x0001000000000001.
      long mixed = key ^ (salt << 48 | salt);
      // The top 18 bits pick the slot; callers must supply keys whose top bits give an index below
      // 110.
      int index = (int)(mixed >>> 46);
      if (decodedNames[index] != null) {
         return index;
      } else {
         Object entry = cachedObjects[index];
         // A slot that already holds a resolved object has nothing to unmask, so its index is
         // returned as it is.
         if (!(entry instanceof String)) {
            return index;
         } else {
            int unusedCounter = 0;
            byte value;
            // Bits 42–47 (0..63) pick a byte offset from a fixed table, and that offset is
            // subtracted from every key byte below.
            switch ((int)(mixed >>> 42 & 63L)) {
               case 0:
                  value = 31;
                  break;
               case 1:
                  value = 27;
                  break;
               case 2:
                  value = 41;
                  break;
               case 3:
                  value = 63;
                  break;
               case 4:
                  value = 53;
                  break;
               case 5:
                  value = 26;
                  break;
               case 6:
                  value = 40;
                  break;
               case 7:
                  value = 20;
                  break;
               case 8:
                  value = 1;
                  break;
               case 9:
                  value = 9;
                  break;
               case 10:
                  value = 57;
                  break;
               case 11:
                  value = 45;
                  break;
               case 12:
                  value = 37;
                  break;
               case 13:
                  value = 16;
                  break;
               case 14:
                  value = 6;
                  break;
               case 15:
                  value = 44;
                  break;
               case 16:
                  value = 5;
                  break;
               case 17:
                  value = 61;
                  break;
               case 18:
                  value = 17;
                  break;
               case 19:
                  value = 10;
                  break;
               case 20:
                  value = 52;
                  break;
               case 21:
                  value = 62;
                  break;
               case 22:
                  value = 7;
                  break;
               case 23:
                  value = 21;
                  break;
               case 24:
                  value = 46;
                  break;
               case 25:
                  value = 0;
                  break;
               case 26:
                  value = 14;
                  break;
               case 27:
                  value = 15;
                  break;
               case 28:
                  value = 2;
                  break;
               case 29:
                  value = 23;
                  break;
               case 30:
                  value = 32;
                  break;
               case 31:
                  value = 58;
                  break;
               case 32:
                  value = 25;
                  break;
               case 33:
                  value = 49;
                  break;
               case 34:
                  value = 47;
                  break;
               case 35:
                  value = 33;
                  break;
               case 36:
                  value = 60;
                  break;
               case 37:
                  value = 59;
                  break;
               case 38:
                  value = 30;
                  break;
               case 39:
                  value = 43;
                  break;
               case 40:
                  value = 34;
                  break;
               case 41:
                  value = 38;
                  break;
               case 42:
                  value = 28;
                  break;
               case 43:
                  value = 11;
                  break;
               case 44:
                  value = 36;
                  break;
               case 45:
                  value = 29;
                  break;
               case 46:
                  value = 3;
                  break;
               case 47:
                  value = 48;
                  break;
               case 48:
                  value = 13;
                  break;
               case 49:
                  value = 54;
                  break;
               case 50:
                  value = 12;
                  break;
               case 51:
                  value = 51;
                  break;
               case 52:
                  value = 42;
                  break;
               case 53:
                  value = 22;
                  break;
               case 54:
                  value = 24;
                  break;
               case 55:
                  value = 8;
                  break;
               case 56:
                  value = 4;
                  break;
               case 57:
                  value = 19;
                  break;
               case 58:
                  value = 56;
                  break;
               case 59:
                  value = 50;
                  break;
               case 60:
                  value = 55;
                  break;
               case 61:
                  value = 39;
                  break;
               case 62:
                  value = 35;
                  break;
               default:
                  value = 18;
            }

            byte offset = value;
            byte[] xorKey = new byte[6];

            for (int i = 0; i < xorKey.length; i++) {
               // Six 7-bit groups are taken from bits 35–41 down to bits 0–6, and each is reduced
               // by the offset modulo 128; for example, group 10 with offset 31 gives 10 - 31 +
               // 128 = 107.
               value = (byte)((int)(mixed >>> 7 * (5 - i) & 127L) - offset);
               if (value < 0) {
                  value += 128;
               }

               xorKey[i] = value;
            }

            char[] chars = ((String)entry).toCharArray();

            // The six key bytes are applied in a cycle, so chars 6 and 7 use key bytes 0 and 1; at
            // the first zero key byte the loop stops and the remaining chars stay unchanged.
            for (int i = 0; i < chars.length; i++) {
               value = xorKey[i % xorKey.length];
               if (value == 0) {
                  break;
               }

               chars[i] ^= value;
            }

            // Storing the result marks the slot as unmasked, so later calls return at the first
            // check.
            decodedNames[index] = new String(chars);
            return index;
         }
      }
   }

   private static Class resolveClass(long key, long salt) {
      Class resolved = null;
      // With salt 0, as the descriptor parsers pass it, the key alone selects the slot.
      int index = prepareEntry(key, salt);
      Object entry = cachedObjects[index];

      try {
         if (entry instanceof String) {
            // The unmasked name is loaded with Class.forName, and the slot's string is replaced by
            // the Class so that later calls skip loading.
            resolved = Class.forName(decodedNames[index]);
            cachedObjects[index] = resolved;
            return resolved;
         }
      } catch (Exception e) {
         // Only the cause's toString text is kept; the original exception is not attached.
         throw new RuntimeException(e.toString());
      }

      // The slot already held a Class; this includes the primitive classes that initEntries stores
      // directly, since Class.forName cannot load them by name.
      resolved = (Class)entry;
      return resolved;
   }

   /**
    * Requires an exact name match and the identical field type, returning the first match in
    * getDeclaredFields order, or null if there is none.
    */
   private static Field findDeclaredField(Class type, String name, Class fieldType) {
      Field[] fields;
      int count = (fields = type.getDeclaredFields()).length;

      for (int i = 0; i < count; i++) {
         Field field;
         if ((field = fields[i]).getName().equals(name) && field.getType() == fieldType) {
            return field;
         }
      }

      return null;
   }

   /**
    * Searches the type's own fields first, then each superinterface depth-first in declaration
    * order; it does not walk superclasses.
    */
   private static Field findField(Class type, String name, Class fieldType) {
      Field field;
      if ((field = findDeclaredField(type, name, fieldType)) != null) {
         return field;
      } else {
         Class[] interfaces;
         if ((interfaces = type.getInterfaces()) != null) {
            for (int i = 0; i < interfaces.length; i++) {
               if ((field = findField(interfaces[i], name, fieldType)) != null) {
                  return field;
               }
            }
         }

         return null;
      }
   }

   // The descriptor holds the owner class key, the field name and the field type key, separated by character 8.
   public static Field resolveField(long key, long salt) {
      int index = prepareEntry(key, salt);
      Object entry = cachedObjects[index];
      if (entry instanceof String) {
         String descriptor = decodedNames[index];
         // Parts of the descriptor are separated by char 8, and the class keys are base-36 longs;
         // for example "1z" parses as 1*36 + 35 = 71.
         int end = descriptor.indexOf(8);
         Class owner = resolveClass(Long.parseLong(descriptor.substring(0, end), 36), 0L);
         int start = end + 1;
         end = descriptor.indexOf(8, start);
         String name = descriptor.substring(start, end);
         start = end + 1;
         Class fieldType = resolveClass(Long.parseLong(descriptor.substring(start), 36), 0L);
         // At each class up the chain the search checks declared fields, then that class's
         // interfaces, then moves to the superclass.
         Class current = owner;

         while (true) {
            Field field;
            if ((field = findDeclaredField(current, name, fieldType)) != null) {
               cachedObjects[index] = field;
               return field;
            }

            Class[] interfaces;
            if ((interfaces = current.getInterfaces()) != null) {
               for (int i = 0; i < interfaces.length; i++) {
                  if ((field = findField(interfaces[i], name, fieldType)) != null) {
                     cachedObjects[index] = field;
                     return field;
                  }
               }
            }

            // The search ends with an error once java.lang.Object has been checked without a
            // match.
            if (current.getName().equals("java.lang.Object")) {
               StringBuffer message;
               (message = new StringBuffer())
                  .append("NoSuchFieldException in ")
                  .append(owner.getName())
                  .append(' ')
                  .append(fieldType.getName())
                  .append(' ')
                  .append(name);
               throw new RuntimeException(message.toString());
            }

            current = current.getSuperclass();
            // getSuperclass gives null for an interface or a primitive, so the walk continues from
            // the class resolved from a fixed key.
            if (current == null) {
               current = resolveClass(931679280560075L, 0L);
            }
         }
      } else {
         // The slot already holds the resolved Field from an earlier call.
         return (Field)entry;
      }
   }

   /**
    * A match needs the same name, the identical return type, the same parameter count and
    * identical parameter classes in order; the first match in getDeclaredMethods order wins.
    */
   private static Method findDeclaredMethod(Class type, String name, Class returnType, int paramCount, Class[] paramTypes) {
      Method[] methods;
      int count = (methods = type.getDeclaredMethods()).length;

      for (int i = 0; i < count; i++) {
         Method method;
         if ((method = methods[i]).getName().equals(name) && method.getReturnType() == returnType) {
            Class[] actualTypes;
            if ((actualTypes = method.getParameterTypes()).length == paramCount) {
               boolean matches = true;

               for (int j = 0; j < paramCount; j++) {
                  if (actualTypes[j] != paramTypes[j]) {
                     matches = false;
                     break;
                  }
               }

               if (matches) {
                  return method;
               }
            }
         }
      }

      return null;
   }

   /**
    * Checks declared methods first, then recurses depth-first into superinterfaces; superclasses
    * are left to the caller.
    */
   private static Method findMethod(Class type, String name, Class returnType, int paramCount, Class[] paramTypes) {
      Method method;
      if ((method = findDeclaredMethod(type, name, returnType, paramCount, paramTypes)) != null) {
         return method;
      } else {
         Class[] interfaces;
         if ((interfaces = type.getInterfaces()) != null) {
            for (int i = 0; i < interfaces.length; i++) {
               if ((method = findMethod(interfaces[i], name, returnType, paramCount, paramTypes)) != null) {
                  return method;
               }
            }
         }

         return null;
      }
   }

   // The descriptor holds the owner class key, the method name, the parameter type keys and the return type key,
   // each followed by character 8.
   public static Method resolveMethod(long key, long salt) {
      int index = prepareEntry(key, salt);
      Object entry = cachedObjects[index];
      if (entry instanceof String) {
         String descriptor = decodedNames[index];
         int end = descriptor.indexOf(8);
         Class owner = resolveClass(Long.parseLong(descriptor.substring(0, end), 36), 0L);
         int start = end + 1;
         end = descriptor.indexOf(8, start);
         String name = descriptor.substring(start, end);

         // Each type key is followed by char 8, so the loop counts the separators after the name;
         // with three type keys typeCount ends at 3 and paramCount at 2.
         int typeCount = -1;
         int position = end;

         do {
            typeCount++;
            position++;
         } while ((position = descriptor.indexOf(8, position)) > -1);

         // The last type key in the descriptor is the return type, and all keys before it are
         // parameter types in order.
         int paramCount = typeCount - 1;
         Class[] paramTypes = new Class[paramCount];
         Class returnType = null;
         start = end + 1;

         // Every key is resolved, and the value left in returnType after the final pass is the
         // return type.
         for (int i = 0; i < typeCount; i++) {
            int typeEnd = descriptor.indexOf(8, start);
            returnType = resolveClass(Long.parseLong(descriptor.substring(start, typeEnd), 36), 0L);
            if (i < paramCount) {
               paramTypes[i] = returnType;
            }

            start = typeEnd + 1;
         }

         Class current = owner;

         // The first pass checks only methods declared on the owner and each superclass up to
         // java.lang.Object.
         while (true) {
            Method method;
            if ((method = findDeclaredMethod(current, name, returnType, paramCount, paramTypes)) != null) {
               cachedObjects[index] = method;
               return method;
            }

            if (current.getName().equals("java.lang.Object")) {
               break;
            }

            if ((current = current.getSuperclass()) == null) {
               resolveClass(931679280560075L, 0L);
               break;
            }
         }

         // The second pass checks the interfaces of each class in the owner's chain, in case the
         // method is declared only on an interface.
         current = owner;

         while (true) {
            Class[] interfaces;
            if ((interfaces = current.getInterfaces()) != null) {
               for (int i = 0; i < interfaces.length; i++) {
                  Method method;
                  if ((method = findMethod(interfaces[i], name, returnType, paramCount, paramTypes)) != null) {
                     cachedObjects[index] = method;
                     return method;
                  }
               }
            }

            if (current.getName().equals("java.lang.Object")) {
               break;
            }

            if ((current = current.getSuperclass()) == null) {
               current = resolveClass(931679280560075L, 0L);
            }
         }

         // The message lists owner, return type, name and comma-separated parameter types, in the
         // same order as the descriptor.
         StringBuffer message;
         (message = new StringBuffer())
            .append("NoSuchMethodException in ")
            .append(owner.getName())
            .append(' ')
            .append(returnType.getName())
            .append(' ')
            .append(name)
            .append('(');

         int i = 0;
         while (i < paramCount) {
            message.append(paramTypes[i].getName());
            if (++i < paramCount) {
               message.append(", ");
            }
         }

         message.append(')');
         throw new RuntimeException(message.toString());
      } else {
         return (Method)entry;
      }
   }

   /**
    * Returns a new empty array on each call, for reflective calls that take no arguments.
    */
   public static Object[] noArgs() {
      return new Object[0];
   }

   public static Object[] argsOf(Object first, Object second) {
      return new Object[]{first, second};
   }

   public static Object[] argsOf(Object value) {
      return new Object[]{value};
   }

   /**
    * The int is autoboxed to Integer, as the boolean overload boxes to Boolean, because Object[]
    * cannot hold primitives.
    */
   public static Object[] argsOf(int value) {
      return new Object[]{value};
   }

   public static Object[] argsOf(boolean value) {
      return new Object[]{value};
   }

   public static Object[] argsOf(Object first, int second, Object third, int fourth, int fifth) {
      return new Object[]{first, second, third, fourth, fifth};
   }

   private static void initEntries(long key) {
      // entryKey combines a BitKey-derived value with the caller's key, and each slot's decrypt
      // key is a constant XOR entryKey, so a wrong caller key changes every slot's key.
      long entryKey = BitKey.intern(
            -2169755081931905692L,
            7209229763707283910L,
            null
         )
         .mix(179298817102880L)
         ^ key;
      // Most slots get a decrypted but still masked string, which prepareEntry unmasks later on
      // demand.
      cachedObjects[0] = decryptString(30345, 0x15be3138a7d2be90L ^ entryKey);
      cachedObjects[1] = decryptString(14298, 0x15afe901feaeffc2L ^ entryKey);
      cachedObjects[2] = decryptString(29324, 0x3e18f77117fc3a97L ^ entryKey);
      cachedObjects[3] = decryptString(3767, 0x75e17a44608646adL ^ entryKey);
      // Primitive classes are stored directly with their names preset in decodedNames, so
      // prepareEntry returns at once and resolveClass returns the class without calling
      // Class.forName.
      cachedObjects[4] = int.class;
      decodedNames[4] = decryptString(18443, 0x71b007a3c9880016L ^ entryKey);
      cachedObjects[5] = decryptString(11498, 0x2beab47e3241e4f6L ^ entryKey);
      cachedObjects[6] = void.class;
      decodedNames[6] = decryptString(690, 0x750aa636e6304aadL ^ entryKey);
      cachedObjects[7] = decryptString(26171, 0x23fe0c7775de2e25L ^ entryKey);
      cachedObjects[8] = decryptString(2694, 0x40431f1f68d0c297L ^ entryKey);
      cachedObjects[9] = decryptString(2796, 0x26ec4076653cc2fcL ^ entryKey);
      cachedObjects[10] = long.class;
      decodedNames[10] = decryptString(12089, 0x36d6e0054d07e72aL ^ entryKey);
      cachedObjects[11] = decryptString(31533, 0x17a268e031d7b33fL ^ entryKey);
      cachedObjects[12] = decryptString(26476, 0x2abd693624c6af79L ^ entryKey);
      cachedObjects[13] = decryptString(24922, 0x10868ed08b70294eL ^ entryKey);
      cachedObjects[14] = boolean.class;
      decodedNames[14] = decryptString(3880, 0x7f25eaa4c068473fL ^ entryKey);
      cachedObjects[15] = decryptString(8560, 0x7b2dcd25f48de966L ^ entryKey);
      cachedObjects[16] = decryptString(3492, 0x55101cfe0aba45adL ^ entryKey);
      cachedObjects[17] = decryptString(20521, 0x7f5c8d7c8b8a9821L ^ entryKey);
      cachedObjects[18] = decryptString(10008, 0x67386241dac6f13L ^ entryKey);
      cachedObjects[19] = decryptString(9480, 0x3671140506d56d02L ^ entryKey);
      cachedObjects[20] = decryptString(4372, 0x3470ee8db47ed919L ^ entryKey);
      cachedObjects[21] = decryptString(6742, 0x4fe24abb6fded25aL ^ entryKey);
      cachedObjects[22] = decryptString(8042, 0x1cbc63bd38a55765L ^ entryKey);
      cachedObjects[23] = decryptString(13035, 0x1e0029649ed6fae5L ^ entryKey);
      cachedObjects[24] = decryptString(24111, 0x1eaaf3edfe60962eL ^ entryKey);
      cachedObjects[25] = decryptString(1808, 0x4d40f755561f4f10L ^ entryKey);
      cachedObjects[26] = decryptString(20581, 0x4fb5a94e887e9866L ^ entryKey);
      cachedObjects[27] = decryptString(17696, 0x3bdf46ae11b8d22L ^ entryKey);
      cachedObjects[28] = decryptString(8072, 0x27427881121578dL ^ entryKey);
      cachedObjects[29] = decryptString(8783, 0x5bb3efef19ebea4bL ^ entryKey);
      cachedObjects[30] = decryptString(10772, 0x64abbde2d0a66213L ^ entryKey);
      cachedObjects[31] = decryptString(22179, 0x1e87a4a0f6811ea5L ^ entryKey);
      cachedObjects[32] = decryptString(28172, 0x15b4981dd140a635L ^ entryKey);
      cachedObjects[33] = decryptString(25715, 0x73938f8ae864ac4bL ^ entryKey);
      cachedObjects[34] = decryptString(17006, 0x34c51cac317d8a55L ^ entryKey);
      cachedObjects[35] = decryptString(351, 0x3684626b51ee4965L ^ entryKey);
      cachedObjects[36] = decryptString(31658, 0x174c432ab468b397L ^ entryKey);
      cachedObjects[37] = decryptString(22225, 0xde3025005189eedL ^ entryKey);
      cachedObjects[38] = decryptString(11839, 0x35066b1461ad6600L ^ entryKey);
      cachedObjects[39] = decryptString(642, 0x4f3e7600c7a54abcL ^ entryKey);
      cachedObjects[40] = decryptString(19373, 0x684909848fd839cL ^ entryKey);
      cachedObjects[41] = decryptString(10968, 0x8d5f6ae7d02e2e8L ^ entryKey);
      cachedObjects[42] = decryptString(19983, 0x6214aa215ad1863cL ^ entryKey);
      cachedObjects[43] = decryptString(6796, 0x284ac318a61fd2beL ^ entryKey);
      cachedObjects[44] = decryptString(22142, 0x6afa772bf6731e4bL ^ entryKey);
      cachedObjects[45] = decryptString(12365, 0x4632eb3415ef879L ^ entryKey);
      cachedObjects[46] = decryptString(24425, 0x6a528e078127175eL ^ entryKey);
      cachedObjects[47] = decryptString(27735, 0x60e3ba712059a461L ^ entryKey);
      cachedObjects[48] = decryptString(37, 0x746e579054c2480cL ^ entryKey);
      cachedObjects[49] = decryptString(11679, 0x449909b12cd165b7L ^ entryKey);
      cachedObjects[50] = decryptString(28836, 0x4796043e7c50b88fL ^ entryKey);
      cachedObjects[51] = decryptString(16832, 0x527cafc3ca8489eaL ^ entryKey);
      cachedObjects[52] = decryptString(26376, 0x5a8663e617a2af25L ^ entryKey);
      cachedObjects[53] = decryptString(2515, 0x4908e9c0b07ec1ffL ^ entryKey);
      cachedObjects[54] = decryptString(28104, 0x452def15403a5e7L ^ entryKey);
      cachedObjects[55] = decryptString(18908, 0x51f292190b5b01f2L ^ entryKey);
      cachedObjects[56] = decryptString(6577, 0x7930cbb675f25190L ^ entryKey);
      cachedObjects[57] = decryptString(32552, 0x7e3e85ce1155b708L ^ entryKey);
      cachedObjects[58] = decryptString(22200, 0x26b7a4d5e3711e9bL ^ entryKey);
      cachedObjects[59] = decryptString(10675, 0x769f1aec76a76191L ^ entryKey);
      cachedObjects[60] = decryptString(30955, 0x2ef27b634c4c30ceL ^ entryKey);
      cachedObjects[61] = decryptString(2371, 0x37d82151ef38c167L ^ entryKey);
      cachedObjects[62] = decryptString(4516, 0x2ed991c6cf30d983L ^ entryKey);
      cachedObjects[63] = decryptString(696, 0x4a334e051ae54a9eL ^ entryKey);
      cachedObjects[64] = decryptString(16844, 0x7f0f922c31a78995L ^ entryKey);
      cachedObjects[65] = decryptString(30576, 0x7f74b28c85333f28L ^ entryKey);
      cachedObjects[66] = decryptString(26511, 0x3bacb6a7a362afd4L ^ entryKey);
      cachedObjects[67] = decryptString(17439, 0x5bde7c6184fd8c45L ^ entryKey);
      cachedObjects[68] = decryptString(4587, 0x6a1a725697a659b6L ^ entryKey);
      cachedObjects[69] = decryptString(2011, 0x364ce2fe31a9cf87L ^ entryKey);
      cachedObjects[70] = decryptString(10409, 0x452544e64af4e0f6L ^ entryKey);
      cachedObjects[71] = decryptString(22493, 0x1ce69723f6b79f83L ^ entryKey);
      cachedObjects[72] = decryptString(30138, 0x54168453de4d3debL ^ entryKey);
      cachedObjects[73] = decryptString(17828, 0xcec08a8a23e8df4L ^ entryKey);
      cachedObjects[74] = decryptString(5192, 0x687f015c6ba15c1bL ^ entryKey);
      cachedObjects[75] = decryptString(5755, 0x2c76fab509fc5e29L ^ entryKey);
      cachedObjects[76] = decryptString(19435, 0x27fb9ea56e2703beL ^ entryKey);
      cachedObjects[77] = decryptString(6491, 0x6e1dfb641adad10fL ^ entryKey);
      cachedObjects[78] = decryptString(17713, 0x647e3f440970d66L ^ entryKey);
      cachedObjects[79] = decryptString(6723, 0x4c0a96b0b159d215L ^ entryKey);
      cachedObjects[80] = decryptString(24317, 0x35071025936196b4L ^ entryKey);
      cachedObjects[81] = decryptString(10279, 0x27c6dab66a27e06fL ^ entryKey);
      cachedObjects[82] = decryptString(24607, 0x686ad199b093a854L ^ entryKey);
      cachedObjects[83] = decryptString(23425, 0x1d7689a08a0393cbL ^ entryKey);
      cachedObjects[84] = decryptString(11950, 0x2e7618da36766e3L ^ entryKey);
      cachedObjects[85] = decryptString(7234, 0x5df9ac30dbbdd40eL ^ entryKey);
      cachedObjects[86] = decryptString(24729, 0x511790e1d18528d6L ^ entryKey);
      cachedObjects[87] = decryptString(29754, 0x73a194906553c74L ^ entryKey);
      cachedObjects[88] = decryptString(29321, 0xe6fa642b8c43ac8L ^ entryKey);
      cachedObjects[89] = decryptString(19507, 0x2a42fb7f20530473L ^ entryKey);
      cachedObjects[90] = decryptString(18339, 0x3204d8ec2d780fe0L ^ entryKey);
      cachedObjects[91] = decryptString(31496, 0x2b591c46a859334aL ^ entryKey);
      cachedObjects[92] = decryptString(15032, 0x91f926c6523f2fdL ^ entryKey);
      cachedObjects[93] = decryptString(31347, 0x32bc48c03d463237L ^ entryKey);
      cachedObjects[94] = decryptString(22893, 0x5e298cee9ea3112aL ^ entryKey);
      cachedObjects[95] = decryptString(26771, 0x40a5c2cc58c420d5L ^ entryKey);
      cachedObjects[96] = decryptString(10731, 0x526d1f4da6c8e192L ^ entryKey);
      cachedObjects[97] = decryptString(13752, 0x21d6bd554c07dc0L ^ entryKey);
      cachedObjects[98] = decryptString(8712, 0x4eaa1ff1953d6a73L ^ entryKey);
      cachedObjects[99] = decryptString(22857, 0x55fecbf59e721133L ^ entryKey);
      cachedObjects[100] = decryptString(14254, 0x725ce767e1847fd3L ^ entryKey);
      cachedObjects[101] = decryptString(22568, 0x7ba0e019daa79054L ^ entryKey);
      cachedObjects[102] = decryptString(25754, 0xe571f9cd5beace5L ^ entryKey);
      cachedObjects[103] = decryptString(878, 0x12a7264832d24b10L ^ entryKey);
      cachedObjects[104] = decryptString(4517, 0x619625dffccd59d4L ^ entryKey);
      cachedObjects[105] = decryptString(1906, 0x6b2ff7119e8d4f02L ^ entryKey);
      cachedObjects[106] = decryptString(18473, 0xdb9e71f1ebd805aL ^ entryKey);
      cachedObjects[107] = decryptString(14300, 0x667bf671486cffaeL ^ entryKey);
      cachedObjects[108] = decryptString(32065, 0x63bf582d20b53534L ^ entryKey);
      cachedObjects[109] = decryptString(31828, 0x6bebecf911d1b420L ^ entryKey);
   }

   // Lets checked exceptions pass through without being declared.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // After erasure the cast does nothing, and callers write "throw rethrow(x)" so the compiler
      // accepts that the method ends in a throw.
      throw (T)thrown;
   }

   static {
      try {
         // The static block uses seed to derive the DES key for the packed ciphertexts and the key
         // it later passes to initEntries.
         long key = seed ^ 0x4fd446e1d177L;
         threadCiphers = new HashMap<>(13);
         Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
         SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
         byte[] keyBytes = new byte[8];
         // The key bytes use the same big-endian layout as in decryptString.
         keyBytes[0] = (byte)((int)(key >>> 56));

         for (int i = 1; i < 8; i++) {
            keyBytes[i] = (byte)((int)(key << i * 8 >>> 56));
         }

         DESKeySpec keySpec = new DESKeySpec(keyBytes);
         SecretKey secretKey = keyFactory.generateSecret(keySpec);
         // This single Cipher is set up once in decrypt mode and reused for every chunk in both
         // loops below.
         cipher.init(2, secretKey, new IvParameterSpec(new byte[8]));
         String packed = "";
         // count is shared by both loops, so the second series is stored in encryptedStrings after
         // the first.
         int count = 0;
         int packedLength = "".length();
         // The first chunk's length is fixed; later chunk lengths are read from the packed data.
         int chunkLength = 40;
         int offset = -1;

         // Each chunk after the first is prefixed by its length.
         while (true) {
            // Starting from -1, the increment gives 0 for the first chunk and otherwise steps past
            // the length char just read.
            offset++;
            String decoded = fromModifiedUtf8(
                  cipher.doFinal(packed.substring(offset, offset + chunkLength).getBytes("ISO-8859-1"))
               )
               .intern();
            encryptedStrings[count++] = decoded;
            if ((offset += chunkLength) >= packedLength) {
               break;
            }

            // The char just after a chunk holds the next chunk's length, read as its numeric char
            // value.
            chunkLength = packed.charAt(offset);
         }

         packed = "";
         packedLength = "".length();
         // The second series resets the offset and the packed length but not count.
         chunkLength = 72;
         offset = -1;

         while (true) {
            offset++;
            String decoded = fromModifiedUtf8(
                  cipher.doFinal(packed.substring(offset, offset + chunkLength).getBytes("ISO-8859-1"))
               )
               .intern();
            encryptedStrings[count++] = decoded;
            if ((offset += chunkLength) >= packedLength) {
               break;
            }

            chunkLength = packed.charAt(offset);
         }

         // This must be assigned before initEntries, because every decryptString call reads and
         // writes this array.
         decryptedStrings = new String[110];
         // initEntries must run after both loops, because decryptString reads the ciphertexts they
         // fill.
         initEntries(key ^ 0x129a4edef0a3L);
      } catch (Throwable thrown) {
         // Any failure during class initialization, checked or not, is rethrown as it is.
         throw rethrow(thrown);
      }
   }
}
