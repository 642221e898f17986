package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

/**
 * CursorFactory that makes a plain SQLiteCursor. The type id and payload named two
 * FrameworkSQLiteDatabase helpers that are private lambdas there; they are kept but not read.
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
    return new SQLiteCursor(sQLiteCursorDriver, str, sQLiteQuery);
  }
}
