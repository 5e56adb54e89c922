package com.dalrolio.android.state;

import android.os.Bundle;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Writes an object's state into the bundle a screen saves: each of its own fields that holds a
 * string, a number, a flag or a Parcelable, under the key "ClassName.fieldName".
 */
public final class InstanceStateSaver {

    private InstanceStateSaver() {
    }

    public static void save(Object target, Bundle outState) {
        for (Field field : target.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            String key = target.getClass().getSimpleName() + "." + field.getName();
            try {
                field.setAccessible(true);
                Object value = field.get(target);
                if (value instanceof String) {
                    outState.putString(key, (String) value);
                } else if (value instanceof Integer) {
                    outState.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    outState.putLong(key, (Long) value);
                } else if (value instanceof Boolean) {
                    outState.putBoolean(key, (Boolean) value);
                } else if (value instanceof Parcelable) {
                    outState.putParcelable(key, (Parcelable) value);
                }
            } catch (IllegalAccessException | RuntimeException e) {
                // a field this class may not read stays out of the saved state
            }
        }
    }
}
