/*
 * Names SQL column types and, for each one, copies a single column of the cursor's current row
 * into ContentValues using the matching typed getter. getSQLRepresentation returns the constant
 * name, so the enum names also serve as the SQL type keywords.
 */
package com.dalrolio.android.database;

import android.content.ContentValues;
import android.database.Cursor;

public enum ColumnType {

	BLOB {
		@Override
		public void writeContentValues(Cursor cursor, String columnName, int columnIndex, ContentValues values) {
			values.put(columnName, cursor.getBlob(columnIndex));
		}
	},

	TEXT {
		@Override
		public void writeContentValues(Cursor cursor, String columnName, int columnIndex, ContentValues values) {
			values.put(columnName, cursor.getString(columnIndex));
		}
	},

	BIGINT {
		@Override
		public void writeContentValues(Cursor cursor, String columnName, int columnIndex, ContentValues values) {
			values.put(columnName, cursor.getLong(columnIndex));
		}
	},

	INTEGER {
		@Override
		public void writeContentValues(Cursor cursor, String columnName, int columnIndex, ContentValues values) {
			values.put(columnName, cursor.getInt(columnIndex));
		}
	},

	SMALLINT {
		@Override
		public void writeContentValues(Cursor cursor, String columnName, int columnIndex, ContentValues values) {
			values.put(columnName, cursor.getShort(columnIndex));
		}
	},

	/**
	 * TINYINT is read with getShort, the same as SMALLINT, so its value is stored in ContentValues
	 * as a Short.
	 */
	TINYINT {
		@Override
		public void writeContentValues(Cursor cursor, String columnName, int columnIndex, ContentValues values) {
			values.put(columnName, cursor.getShort(columnIndex));
		}
	},

	DOUBLE {
		@Override
		public void writeContentValues(Cursor cursor, String columnName, int columnIndex, ContentValues values) {
			values.put(columnName, cursor.getDouble(columnIndex));
		}
	},

	FLOAT {
		@Override
		public void writeContentValues(Cursor cursor, String columnName, int columnIndex, ContentValues values) {
			values.put(columnName, cursor.getFloat(columnIndex));
		}
	};

	public String getSQLRepresentation() {
		return name();
	}

	/**
	 * Implementations read the cursor at columnIndex but store the value under columnName, so both
	 * must refer to the same column. The cursor must already be positioned on a row.
	 */
	public abstract void writeContentValues(Cursor cursor, String columnName, int columnIndex, ContentValues values);
}
