/*
 * Carries one row of the alarm table between MemoDao and the screens: its id, the hour and minute
 * of the alarm, the on/off flag and the chosen character's number.
 */
package jp.co.galdenex.guttomorningcalle;

// alarmテーブルの1行(アラーム時刻・フラグ・キャラクター番号)
public class MemoAlarm {

	private int id;
	private int hour;
	private int min;
	/**
	 * Zero while the alarm is on and scheduled, 1 while it is off; the database's first row starts
	 * at 1, and a new MemoAlarm at 0.
	 */
	private int flag;
	private int chara_Id;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getHour() {
		return hour;
	}
	public void setHour(int hour) {
		this.hour = hour;
	}
	public int getMin() {
		return min;
	}
	public void setMin(int min) {
		this.min = min;
	}
	public int getFlag() {
		return flag;
	}
	public void setFlag(int flag) {
		this.flag = flag;
	}
	public int getChara_Id() {
		return chara_Id;
	}
	public void setChara_Id(int chara_Id) {
		this.chara_Id = chara_Id;
	}
}
