package androidx.sqlite.db.framework;

import functions.SqlQuery;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * CursorFactory that builds each cursor through one of two FrameworkSQLiteDatabase helpers, chosen
 * by the type id given at construction.
 */
public final class a_2 implements SQLiteDatabase.CursorFactory {
  public final int a;
  public final Object b;

  public a_2(int typeId, Object payload) {
    this.a = typeId;
    this.b = payload;
  }

  @Override
  public final Cursor newCursor(
      SQLiteDatabase sQLiteDatabase,
      SQLiteCursorDriver sQLiteCursorDriver,
      String str,
      SQLiteQuery sQLiteQuery) {
    // The type id tells which kind of query the payload holds.
    switch (this.a) {
      // Payload must be a SupportSQLiteQuery; another type fails the cast with ClassCastException.
      case 0:
        return FrameworkSQLiteDatabase.a((SupportSQLiteQuery) this.b, sQLiteDatabase, sQLiteCursorDriver, str, sQLiteQuery);
      // Every id other than 0 treats the payload as a SqlQuery.
      default:
        return FrameworkSQLiteDatabase.b((SqlQuery) this.b, sQLiteDatabase, sQLiteCursorDriver, str, sQLiteQuery);
    }
  }
}
