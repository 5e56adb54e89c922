package com.dalrolio.android.util;

import android.app.backup.BackupDataInputStream;
import android.app.backup.BackupDataOutput;
import android.app.backup.BackupHelper;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Backs up the rows of the named tables of one of the app's databases, one entity a table, and
 * puts them back at a restore. A table the database doesn't hold is left out of both.
 */
public class DatabaseHelper implements BackupHelper {
    private static final String TAG = "DatabaseHelper";

    private final Context mContext;
    private final String mName;
    private final String[] mTables;
    private SQLiteDatabase mDatabase;

    public DatabaseHelper(Context context, String name, String... tables) {
        mContext = context;
        mName = name;
        mTables = tables;
    }

    private synchronized SQLiteDatabase database() {
        if (mDatabase == null) {
            mDatabase = mContext.openOrCreateDatabase(mName, Context.MODE_PRIVATE, null);
        }
        return mDatabase;
    }

    private boolean holds(SQLiteDatabase db, String table) {
        return DatabaseUtils.longForQuery(db, "select count(*) from sqlite_master where type = 'table' and name = ?",
                new String[] {table}) > 0;
    }

    /** Each table's rows: the column names, then the row count and each row's values (null or text). */
    @Override
    public void performBackup(ParcelFileDescriptor oldState, BackupDataOutput data, ParcelFileDescriptor newState) {
        SQLiteDatabase db = database();
        for (String table : mTables) {
            if (!holds(db, table)) {
                continue;
            }
            try (Cursor rows = db.query(table, null, null, null, null, null, null)) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream out = new DataOutputStream(bytes);
                String[] columns = rows.getColumnNames();
                out.writeInt(columns.length);
                for (String column : columns) {
                    out.writeUTF(column);
                }
                out.writeInt(rows.getCount());
                while (rows.moveToNext()) {
                    for (int i = 0; i < columns.length; i++) {
                        out.writeBoolean(rows.isNull(i));
                        if (!rows.isNull(i)) {
                            out.writeUTF(rows.getString(i));
                        }
                    }
                }
                out.flush();
                data.writeEntityHeader(table, bytes.size());
                data.writeEntityData(bytes.toByteArray(), bytes.size());
            } catch (IOException e) {
                Log.w(TAG, "Table " + table + " was not backed up", e);
            }
        }
    }

    /** Replaces a table's rows with the backed-up ones. */
    @Override
    public void restoreEntity(BackupDataInputStream data) {
        String table = data.getKey();
        SQLiteDatabase db = database();
        if (!Arrays.asList(mTables).contains(table) || !holds(db, table)) {
            return;
        }
        db.beginTransaction();
        try {
            DataInputStream in = new DataInputStream(data);
            String[] columns = new String[in.readInt()];
            for (int i = 0; i < columns.length; i++) {
                columns[i] = in.readUTF();
            }
            db.delete(table, null, null);
            for (int rows = in.readInt(); rows > 0; rows--) {
                ContentValues values = new ContentValues();
                for (String column : columns) {
                    if (in.readBoolean()) {
                        values.putNull(column);
                    } else {
                        values.put(column, in.readUTF());
                    }
                }
                db.insertOrThrow(table, null, values);
            }
            db.setTransactionSuccessful();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Table " + table + " was not restored", e);
        } finally {
            db.endTransaction();
        }
    }

    /** Every backup sends the tables whole, so no state is kept between backups. */
    @Override
    public void writeNewStateDescription(ParcelFileDescriptor newState) {
    }

    public synchronized void close() {
        if (mDatabase != null) {
            mDatabase.close();
            mDatabase = null;
        }
    }
}
