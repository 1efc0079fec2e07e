/*
 * Reflects over the classes nested in R and checks their int ids: each has top byte 0x7f, each
 * class keeps one type byte that no other class uses, and no id repeats within a class.
 */
package com.rentatix.skinned.skiing_ar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.jupiter.api.Test;

class RTest {

  @Test
  void eachTypeHasItsOwnTypeByteAndDistinctIds() throws IllegalAccessException {
    Map<Integer, String> typeOwners = new HashMap<>();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      Set<Integer> ids = new HashSet<>();
      Integer typeByte = null;
      for (Field field : type.getDeclaredFields()) {
        // A null receiver works only for static fields.
        int id = field.getInt(null);
        String name = type.getSimpleName() + "." + field.getName();
        assertEquals(0x7f, id >>> 24, name + " is outside package 0x7f");
        if (typeByte == null) {
          // For example, 0x7f020005 gives type byte 0x02, and the first field sets it for the
          // whole class.
          typeByte = (id >> 16) & 0xff;
          // put returns the earlier owner, so a non-null result means two classes share a type
          // byte.
          assertNull(typeOwners.put(typeByte, type.getSimpleName()),
              name + " uses the type byte of another class");
        }
        assertEquals(typeByte.intValue(), (id >> 16) & 0xff, name + " has another type byte");
        assertTrue(ids.add(id), name + " repeats an id of its class");
      }
    }
    assertEquals(8, R.class.getDeclaredClasses().length);
  }
}
