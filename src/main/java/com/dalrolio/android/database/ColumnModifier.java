/*
 * Maps each column constraint option to its SQL clause text through getSQLRepresentation. NONE
 * yields an empty string, meaning no constraint.
 */
package com.dalrolio.android.database;

public enum ColumnModifier {

    NONE {
        @Override
        public String getSQLRepresentation() {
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
    };

    /**
     * Each constant returns its own lower-case clause; the constant name itself is never used as
     * SQL.
     */
    public abstract String getSQLRepresentation();
}
