/*
 * Creates the app's SQLite database. On first creation it builds the chara table, seeded from the
 * charas array, and the alarm table with one default row, all in one transaction. An upgrade from
 * any version below 4 to version 4 drops the old tables and reruns that creation, which resets the
 * stored data to the defaults.
 */
package jp.co.galdenex.guttomorningcalle;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

public class DatabaseHelper extends SQLiteOpenHelper {

	/** データベースファイル名 */
	public static final String GMC_DB = "gmce";

	/** データベースのバージョン */
	public static final int VERSION = 4;

	/** chara */
	public static final String CHARA_TA = "chara";
	public static final String ALARM_TA = "alarm";
	public static final String FACEBOOK_TA = "facebook";
	public static final String TWITTER_TA = "twitter";

	//キャラクター
	private String charas[][] = { { "Mewmew", String.valueOf(R.drawable.mewmew_set), String.valueOf(R.drawable.mewmew_tel), String.valueOf(R.raw.neko), "nekomimi" },
								  { "Ichiha", String.valueOf(R.drawable.ichiha_set), String.valueOf(R.drawable.ichiha_tel), String.valueOf(R.raw.mukuti), "reticence" },
			    				  { "Rena", String.valueOf(R.drawable.rena_set), String.valueOf(R.drawable.rena_tel), String.valueOf(R.raw.ojo), "milady" },
								  { "Wakaba", String.valueOf(R.drawable.wakaba_set), String.valueOf(R.drawable.wakaba_tel), String.valueOf(R.raw.nurse), "nurse" },
								  { "Natsuki", String.valueOf(R.drawable.natsuki_set), String.valueOf(R.drawable.natsuki_tel), String.valueOf(R.raw.kouhai), "junior" },
								  { "Rumi", String.valueOf(R.drawable.rumi_set), String.valueOf(R.drawable.rumi_tel), String.valueOf(R.raw.yojo), "little girl" } };


	/**
	 * コンストラクタ. データベース作成.
	 *
	 * @param context
	 */
	public DatabaseHelper(final Context context) {
		// Factoryはnullでデフォルトを使う
		super(context, GMC_DB, null, VERSION);
	}

	/**
	 * データベース作成時に呼び出される.
	 */
	@Override
	public void onCreate(final SQLiteDatabase db) {

		// If any create or insert throws, the finally block ends the transaction without the
		// success mark, so neither table is left half built.
		db.beginTransaction();
		try {

			//キャラクターのテーブル
			db.execSQL("create table " + CHARA_TA + "("
					+ "id integer primary key , "
					+ "name text, "
					+ "img int, "
					+ "telimg int, "
					+ "voice int, "
					+ "type text"
					+ ");");

			//登録
	        SQLiteStatement stmt = db.compileStatement("insert into " + CHARA_TA + " values (?, ?, ?, ?, ?, ?);");
	        // Column 1 is never bound, so id receives null; because id is an integer primary key,
	        // SQLite then assigns the next rowid, and on a fresh table the six characters get ids
	        // 1 to 6 in array order. Each pass overwrites bindings 2 to 6. Resource ids are bound
	        // as text and stored as integers through the int column affinity.
	        for (String[] chara : charas) {
	            stmt.bindString(2, chara[0]);
	            stmt.bindString(3, chara[1]);
	            stmt.bindString(4, chara[2]);
	            stmt.bindString(5, chara[3]);
	            stmt.bindString(6, chara[4]);
	            stmt.executeInsert();
	        }

	        //アラームのテーブル
			db.execSQL("create table " + ALARM_TA + "("
					+ "id integer primary key , "
					+ "hour int, "
					+ "min int, "
					+ "flag int, "
					+ "chara_id int"
					+ ");");

			//登録
	        stmt = db.compileStatement("insert into " + ALARM_TA + " values (?, ?, ?, ?, ?);");
	        // The default alarm row gets id 1 with hour 10, min 10, flag 1 and chara_id 1, which
	        // is the first character. With flag 1, GuttoMorningCallE schedules no alarm and
	        // First's start button opens CharaSelect.
	        stmt.bindString(2, String.valueOf(10));
	        stmt.bindString(3, String.valueOf(10));
	        stmt.bindString(4, String.valueOf(1));
	        stmt.bindString(5, String.valueOf(1));
	        stmt.executeInsert();

	        // これを呼ばないとコミットされない
	        db.setTransactionSuccessful();
		} finally {
			//db.endTransaction()を呼ばないとロールバックされる(コミットされない)
			db.endTransaction();
		}
	}

	/**
	 * データベースアップグレード時に呼び出される.
	 * VERSION変更時に呼び出される.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// Only upgrades that land exactly on version 4 act; an upgrade to any other version leaves
		// the tables as they are.
		if (oldVersion < 4 && newVersion == 4) {
			db.execSQL("drop table if exists " + CHARA_TA);
			db.execSQL("drop table if exists " + ALARM_TA);
			db.execSQL("drop table if exists " + FACEBOOK_TA);

			onCreate(db);
		}
	}
}
