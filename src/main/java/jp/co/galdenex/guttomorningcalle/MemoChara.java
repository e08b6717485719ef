/*
 * Carries one character row that MemoDao.selectChara fills by id for the screens: the name, two
 * images and a voice, each image and the voice being an Android resource id.
 */
package jp.co.galdenex.guttomorningcalle;

// charaテーブルの1行(名前・画像・着信画像・ボイス・タイプ)
public class MemoChara {

	private int id;
	private String name;
	/**
	 * Image for the alarm-setting screen, such as R.drawable.rena_set for id 3; telimg holds the
	 * matching call image, R.drawable.rena_tel.
	 */
	private int img;
	private int telimg;
	private int voice;
	private String type;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getImg() {
		return img;
	}
	public void setImg(int img) {
		this.img = img;
	}
	public int getTelimg() {
		return telimg;
	}
	public void setTelimg(int telimg) {
		this.telimg = telimg;
	}
	public int getVoice() {
		return voice;
	}
	public void setVoice(int voice) {
		this.voice = voice;
	}
	public void setType(String type) {
		this.type = type;
	}
}
