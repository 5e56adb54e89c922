/*
 * Describes column storage types: each constant names its SQL type and also copies one column
 * value of that type out of a Cursor into ContentValues. writeContentValues reads the current row
 * at columnIndex with the matching typed getter and stores the boxed result under columnName, so
 * the Cursor must already be positioned on a row.
 */
package com.dalrolio.android.database.table.column;

import android.content.ContentValues;
import android.database.Cursor;

public enum ColumnType {
    BLOB {
        @Override
        public void writeContentValues(Cursor cursor, String columnName, int columnIndex, ContentValues contentValues) {
            contentValues.put(columnName, cursor.getBlob(columnIndex));
        }
    },
    TEXT {
        @Override
        public void writeContentValues(Cursor cursor, String columnName, int columnIndex, ContentValues contentValues) {
            contentValues.put(columnName, cursor.getString(columnIndex));
        }
    },
    BIGINT {
        @Override
        public void writeContentValues(Cursor cursor, String columnName, int columnIndex, ContentValues contentValues) {
            contentValues.put(columnName, Long.valueOf(cursor.getLong(columnIndex)));
        }
    },
    INTEGER {
        @Override
        public void writeContentValues(Cursor cursor, String columnName, int columnIndex, ContentValues contentValues) {
            contentValues.put(columnName, Integer.valueOf(cursor.getInt(columnIndex)));
        }
    },
    SMALLINT {
        @Override
        public void writeContentValues(Cursor cursor, String columnName, int columnIndex, ContentValues contentValues) {
            // SMALLINT and TINYINT both read through getShort, so a TINYINT column lands in
            // ContentValues as a Short, not a Byte.
            contentValues.put(columnName, Short.valueOf(cursor.getShort(columnIndex)));
        }
    },
    TINYINT {
        @Override
        public void writeContentValues(Cursor cursor, String columnName, int columnIndex, ContentValues contentValues) {
            contentValues.put(columnName, Short.valueOf(cursor.getShort(columnIndex)));
        }
    },
    DOUBLE {
        @Override
        public void writeContentValues(Cursor cursor, String columnName, int columnIndex, ContentValues contentValues) {
            contentValues.put(columnName, Double.valueOf(cursor.getDouble(columnIndex)));
        }
    },
    FLOAT {
        @Override
        public void writeContentValues(Cursor cursor, String columnName, int columnIndex, ContentValues contentValues) {
            contentValues.put(columnName, Float.valueOf(cursor.getFloat(columnIndex)));
        }
    };

    /**
     * The SQL type text is the constant's own name, e.g. BIGINT gives "BIGINT", so renaming a
     * constant changes the SQL it produces.
     */
    public String getSQLRepresentation() {
        return name();
    }

    public abstract void writeContentValues(Cursor cursor, String columnName, int columnIndex, ContentValues contentValues);
}
