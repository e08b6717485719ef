/*
 * Opens the app's database through DatabaseHelper without any screen. It checks the characters and
 * the alarm row that a new database is given. It also checks that a database file carrying an
 * older version number is rebuilt with those defaults.
 */
package jp.co.galdenex.guttomorningcalle;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Test
	public void newDatabaseHoldsTheSixCharactersAndTheDefaultAlarm() {
		SQLiteDatabase db = new DatabaseHelper(app).getWritableDatabase();
		MemoDao dao = new MemoDao(db);
		// Ids 1 to 6 pair with the arrays by index: id 3 is names[2], Rena, whose voice is
		// R.raw.ojo.
		String[] names = { "Mewmew", "Ichiha", "Rena", "Wakaba", "Natsuki", "Rumi" };
		int[] voices = { R.raw.neko, R.raw.mukuti, R.raw.ojo, R.raw.nurse, R.raw.kouhai, R.raw.yojo };
		for (int id = 1; id <= 6; id++) {
			MemoChara chara = new MemoChara();
			chara.setId(id);
			dao.selectChara(chara);
			assertEquals(names[id - 1], chara.getName());
			assertEquals(voices[id - 1], chara.getVoice());
		}
		MemoChara rena = new MemoChara();
		rena.setId(3);
		dao.selectChara(rena);
		assertEquals(R.drawable.rena_set, rena.getImg());
		assertEquals(R.drawable.rena_tel, rena.getTelimg());

		// storedAlarm opens its own helper on the same file and finds the first alarm: 10:10, flag
		// 1 (off), character 1.
		MemoAlarm alarm = Phone.storedAlarm();
		assertEquals(10, alarm.getHour());
		assertEquals(10, alarm.getMin());
		assertEquals(1, alarm.getFlag());
		assertEquals(1, alarm.getChara_Id());
		db.close();
	}

	@Test
	public void olderVersionIsRebuilt() {
		File path = app.getDatabasePath(DatabaseHelper.GMC_DB);
		path.getParentFile().mkdirs();
		// Plain SQLite creates the file before any DatabaseHelper opens it; the old alarm table
		// has only id and hour.
		SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
		old.execSQL("create table alarm (id integer primary key, hour int)");
		old.execSQL("insert into alarm values (1, 5)");
		old.setVersion(3);
		old.close();

		// The helper's open must discard the old row: the old hour 5 would remain if the old table
		// were kept, and 10 shows the default row instead.
		MemoAlarm alarm = Phone.storedAlarm();
		assertEquals(10, alarm.getHour());
		assertEquals(1, alarm.getFlag());
	}
}
