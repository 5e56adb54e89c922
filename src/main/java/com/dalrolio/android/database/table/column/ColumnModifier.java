/*
 * Maps each column modifier to the SQLite column-constraint text it stands for, given by each
 * constant's own override of getSQLRepresentation; this text is lowercase, unlike ColumnType,
 * which returns its uppercase constant name.
 */
package com.dalrolio.android.database.table.column;

public enum ColumnModifier {
    NONE {
        @Override
        public String getSQLRepresentation() {
            // NONE yields an empty string, so appending it adds no constraint text.
            return "";
        }
    },
    PRIMARY_KEY {
        @Override
        public String getSQLRepresentation() {
            return "primary key";
        }
    },
    PRIMARY_KEY_NOT_NULL {
        @Override
        public String getSQLRepresentation() {
            return "primary key not null";
        }
    },
    PRIMARY_KEY_AUTOINCREMENT {
        @Override
        public String getSQLRepresentation() {
            return "primary key autoincrement";
        }
    },
    NOT_NULL {
        @Override
        public String getSQLRepresentation() {
            return "not null";
        }
    },
    DEFAULT_0 {
        @Override
        public String getSQLRepresentation() {
            return "default 0";
        }
    };

    public abstract String getSQLRepresentation();
}
