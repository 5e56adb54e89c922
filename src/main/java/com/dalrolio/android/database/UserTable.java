package com.dalrolio.android.database;

/**
 * A table of the app's database in older versions, still named by the backup agent; the database
 * of this version holds no such table, so nothing of it is backed up or restored.
 */
public class UserTable {
    public static final String TABLE = "users";
}
