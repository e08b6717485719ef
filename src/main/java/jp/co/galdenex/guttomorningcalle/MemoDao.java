/*
 * Reads and writes rows of the SQLite "alarm" and "chara" tables through the database handle given
 * to the second constructor. save and delete both update the row whose id is 1: save writes the
 * time and character and clears flag, while delete only sets flag to 1. Each select or check
 * method looks up a row by the id already set on the passed object, copies the chosen columns from
 * the first matching row into that same object and returns it, or returns null when no row
 * matches. Every query closes its cursor on both branches, and finalize closes the handle if it is
 * still open.
 */
package jp.co.galdenex.guttomorningcalle;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class MemoDao {

	private Context context;
	private SQLiteDatabase db;

	/**
	 * Stores only the context; db, which every query and update method reads, is set only by the
	 * SQLiteDatabase constructor.
	 */
	public MemoDao(Context context) {
	  this.context = context;

	}
	public MemoDao(SQLiteDatabase db) {
	  this.db = db;

	}

	/**
	 * Copies hour, min and chara_id from m and resets flag to 0, always on the row with id 1
	 * whatever id m holds; the result is null, not m.
	 */
	public MemoAlarm save(MemoAlarm m) {
		// 保存データ設定
		ContentValues values = new ContentValues();
		values.put("hour", m.getHour());
		values.put("min", m.getMin());
		values.put("flag", 0);
		values.put("chara_id", m.getChara_Id());
		// id=1 の行を更新
		String[] whereArgs = { "1" };
		db.update("alarm", values, "id=?", whereArgs);

		return null;
	}

	/**
	 * Sets flag to 1 on the id 1 row and leaves hour, min and chara_id as they were; nothing is
	 * read from m.
	 */
	public MemoAlarm delete(MemoAlarm m) {
		ContentValues values = new ContentValues();
		values.put("flag", 1);
		// id=1 の行を更新
		String[] whereArgs = { "1" };
		db.update("alarm", values, "id=?", whereArgs);

		return null;
	}

	/**
	 * The getInt indexes follow COLUMNS order: 0 is hour, 1 is min, 2 is chara_id. A caller that
	 * ignores the return value keeps its old field values when no row has that id.
	 */
	public MemoAlarm selectTime(MemoAlarm memoalarm) {
		// SELECT対象のカラムの指定
		final String[] COLUMNS = { "hour", "min", "chara_id" };

		// WHERE句の指定
		final String selection = "id" + " = " + memoalarm.getId() + " ;";

		// 上記条件で検索
		final Cursor cursor = db.query("alarm", /* 検索対象テーブル */
		COLUMNS, /* 検索カラム */
		selection, /* WHERE句 */
		null, /* WHERE句の引数 */
		null, /* GROUP BY句 */
		null, /* HAVING句 */
		null
		/* ORDER BY句 */
				);

		if (cursor.moveToNext()) {
			memoalarm.setHour(cursor.getInt(0));

			memoalarm.setMin(cursor.getInt(1));
			
			memoalarm.setChara_Id(cursor.getInt(2));
			cursor.close();
		} else {
			cursor.close();
			memoalarm = null;
		}

		return memoalarm;

	}

	/**
	 * Reads back the flag that save sets to 0 and delete sets to 1, together with chara_id at
	 * index 1.
	 */
	public MemoAlarm checkAlarm(MemoAlarm memoalarm) {
		// SELECT対象のカラムの指定
		final String[] COLUMNS = { "flag", "chara_id" };

		// WHERE句の指定
		final String selection = "id" + " = " + memoalarm.getId() + " ;";

		// 上記条件で検索
		final Cursor cursor = db.query("alarm", /* 検索対象テーブル */
		COLUMNS, /* 検索カラム */
		selection, /* WHERE句 */
		null, /* WHERE句の引数 */
		null, /* GROUP BY句 */
		null, /* HAVING句 */
		null
		/* ORDER BY句 */
				);

		if (cursor.moveToNext()) {

		
			memoalarm.setFlag(cursor.getInt(0));
			
			memoalarm.setChara_Id(cursor.getInt(1));
			cursor.close();
		} else {
			cursor.close();
			memoalarm = null;
		}

		return memoalarm;

	}
	public MemoAlarm selectChara_Id(MemoAlarm memoalarm) {
		// SELECT対象のカラムの指定
		final String[] COLUMNS = { "chara_id" };

		// WHERE句の指定
		final String selection = "id" + " = " + memoalarm.getId() + " ;";

		// 上記条件で検索
		final Cursor cursor = db.query("alarm", /* 検索対象テーブル */
		COLUMNS, /* 検索カラム */
		selection, /* WHERE句 */
		null, /* WHERE句の引数 */
		null, /* GROUP BY句 */
		null, /* HAVING句 */
		null
		/* ORDER BY句 */
				);

		if (cursor.moveToNext()) {
			memoalarm.setChara_Id(cursor.getInt(0));

			cursor.close();
		} else {
			cursor.close();
			memoalarm = null;
		}

		return memoalarm;

	}


	/**
	 * Fills name and type as strings and img, telimg and voice as ints, each index matching its
	 * place in COLUMNS.
	 */
	public MemoChara selectChara(MemoChara memochara) {
		// SELECT対象のカラムの指定
		final String[] COLUMNS = { "name", "img", "telimg", "voice", "type" };

		// WHERE句の指定
		final String selection = "id" + " = " + memochara.getId() + " ;";

		// 上記条件で検索
		final Cursor cursor = db.query("chara", /* 検索対象テーブル */
		COLUMNS, /* 検索カラム */
		selection, /* WHERE句 */
		null, /* WHERE句の引数 */
		null, /* GROUP BY句 */
		null, /* HAVING句 */
		null
		/* ORDER BY句 */
				);

		if (cursor.moveToNext()) {
			memochara.setName(cursor.getString(0));
			memochara.setImg(cursor.getInt(1));
			memochara.setTelimg(cursor.getInt(2));
			memochara.setVoice(cursor.getInt(3));
			memochara.setType(cursor.getString(4));
			cursor.close();
		} else {
			cursor.close();
			memochara = null;
		}

		return memochara;

	}
	public MemoChara selectImg(MemoChara memochara) {
		// SELECT対象のカラムの指定
		final String[] COLUMNS = { "img" };

		// WHERE句の指定
		final String selection = "id" + " = " + memochara.getId() + " ;";

		// 上記条件で検索
		final Cursor cursor = db.query("chara", /* 検索対象テーブル */
		COLUMNS, /* 検索カラム */
		selection, /* WHERE句 */
		null, /* WHERE句の引数 */
		null, /* GROUP BY句 */
		null, /* HAVING句 */
		null
		/* ORDER BY句 */
				);

		if (cursor.moveToNext()) {
			memochara.setImg(cursor.getInt(0));
			
			cursor.close();
		} else {
			cursor.close();
			memochara = null;
		}

		return memochara;

	}
	/**
	 * Closes the handle when the garbage collector finalizes this object, so when that happens
	 * depends on collection timing, not on the caller.
	 */
	protected void finalize() throws Throwable {
		super.finalize();
		if(db != null) {
			if(db.isOpen()) {
			  db.close();
			}
		}
	}

}
