/*
 * Draws a Bengali and English soft keyboard on top of the platform KeyboardView. After the base
 * view paints the keys, onDraw adds small corner hints (digits, symbols, second Bengali letters,
 * mode captions) and, on the two emoji layouts, paints emoji glyphs in place of key labels. Long
 * presses become clipboard actions, direct commits of numbers or characters, and layout switches.
 * Mode and layout state lives in Util's static fields (isBangla, isProvatOn, isXCVAon, theme, the
 * keyboard objects), so a change made in onLongPress alters what the next onDraw paints.
 * setLayoutofEmoji must run before an emoji layout is drawn, because it creates the emoji table
 * that onDraw reads and gives the emoji keys their codes.
 */
package keyboard.shobdo.shobdokeyboardv2.customkeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.Toast;

import java.util.List;

import keyboard.shobdo.shobdokeyboardv2.R;
import keyboard.shobdo.shobdokeyboardv2.algo.predictor.ForBablu;
import keyboard.shobdo.shobdokeyboardv2.util.Util;

/**
 * onLongPress switches layouts on Util.mInputView and writes through Util.inputConnection, not
 * through this instance, so a switch shows here only when this view is the one stored in
 * Util.mInputView.
 */
public class LatinKeyboardView extends KeyboardView {

	/**
	 * Negative codes, like the platform's own special keys (-1 to -6), cannot clash with character
	 * codes.
	 */
	static final int KEYCODE_OPTIONS = -100;
	static final int KEYCODE_LANGUAGE_SWITCH = -101;


	/**
	 * Maps emoji and category codes to glyphs. It is set only by setLayoutofEmoji, and onDraw
	 * reads it whenever an emoji layout is shown.
	 */
	private emoji emojiraw;

	/**
	 * Used when the view is inflated from an XML layout; there is no setup beyond the base class.
	 */
	public LatinKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);


	}

	public LatinKeyboardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}

	// The first 40 keys get consecutive emoji codes starting at startCode; category keys lose their labels.
	void setLayoutofEmoji(LatinKeyboard emojiKeyboard, int startCode) {

		// A fresh table is made on each call, replacing any earlier one.
		emojiraw = new emoji();

		int i = startCode;
		// The key code arrays are changed in place, so the remap lasts as long as this keyboard
		// object. For startCode 1001 the first 40 keys get 1001 to 1040, and key 41 onward keeps
		// its layout code.
		for (Keyboard.Key k : emojiKeyboard.getKeys()) {

			if (i < startCode + 40) {
				// With no label the base view draws nothing on the key, which leaves room for the
				// glyph that onDraw paints from the code.
				k.label = null;
				k.codes[0] = i;
				i++;
			} else if (emojiraw.isContainCodeinCat(k.codes[0])) {
				k.label = null;

			}
		}
		// Util.mInputView is invalidated, not this view; in onLongPress the remapped keyboard is
		// the one just set on that view, so the new glyphs show at once.
		Util.mInputView.invalidateAllKeys();
	}

	@Override
	public void onDraw(Canvas c) {
		// The base view paints keys and labels first, so every hint below is drawn on top of them.
		super.onDraw(c);
		// Colours come from the context held by the predictor's Util, which is a different class
		// from the imported Util.
		Resources res = keyboard.shobdo.shobdokeyboardv2.algo.predictor.Util.context.getResources();

		TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setTextAlign(Paint.Align.CENTER);
		// The size 31 survives only on emoji layouts; on other layouts it is replaced from the
		// first key's height below.
		labelPaint.setTextSize(31);

		TextPaint labelPaintEmoji = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		labelPaintEmoji.setTextAlign(Paint.Align.CENTER);

		// In incognito mode the dark corner colour is used whatever the theme. Outside it, a theme
		// other than 1, 2 or 3 leaves the paint at its default black.
		if (!Util.isIncognito) {

			if (Util.themeNumber == 1) {
				labelPaint.setColor(Color.LTGRAY);
			} else if (Util.themeNumber == 2) {
				labelPaint.setColor(res.getColor(R.color.corner_punc_dark));
			} else if (Util.themeNumber == 3) {
				labelPaint.setColor(res.getColor(R.color.corner_punc_dark));
			}
		} else {
			labelPaint.setColor(res.getColor(R.color.corner_punc_dark));
		}

		List<Keyboard.Key> keys = getKeyboard().getKeys();
		// offsetY is the vertical offset and offsetX the horizontal one. Both are taken from the
		// first key only, so every key is assumed to share its size.
		float offsetY = 40;
		float offsetX = 25;
		boolean offsetsSet = false;
		for (Keyboard.Key key : keys) {

			// This is an identity comparison, so only the two shared emoji keyboard objects take
			// this branch.
			if (getKeyboard() == Util.mEmojiKeyboardRaw ||
					getKeyboard() == Util.mEmojiKeyboardRawPr) {
				if (!offsetsSet) {
					// This uses integer arithmetic: a key 107 wide gives 107 - 428/10 = 65, with
					// offsetX = 53. A height of 120 gives offsetY = 90.
					labelPaintEmoji.setTextSize(key.width - (key.width * 4) / 10);
					offsetX = key.width / 2;
					offsetY = key.height * 75 / 100;
					offsetsSet = true;
				}

				// Emoji keys and category keys are looked up in separate tables. Clearing the
				// label keeps the base draw from showing text, and it makes the label checks
				// further down skip these keys.
				if (emojiraw.isContainCode(key.codes[0])) {
					c.drawText(emojiraw.getLabel(key.codes[0]), key.x + offsetX, key.y + offsetY, labelPaintEmoji);
					key.label = null;
				} else if (emojiraw.isContainCodeinCat(key.codes[0])) {
					c.drawText(emojiraw.getLabelCat(key.codes[0]), key.x + offsetX, key.y + offsetY, labelPaintEmoji);
					key.label = null;
				}
			}

			// On the emoji keyboards offsetsSet is already true, so labelPaint keeps size 31 and the
			// emoji offsets stay in use for the corner hints.
			if (!offsetsSet) {
				// For a 100x120 key: offsetX = 25, offsetY = 36, text size 30. The corner hint is
				// centred at key.x + 75.
				offsetX = key.width / 4;
				offsetY = key.height * 3 / 10;
				labelPaint.setTextSize(key.height / 4);
				offsetsSet = true;
			}

			// The '.' key and the key with code 2404 get a ".,?" hint on every layout, emoji
			// layouts included.
			if (key.codes[0] == '.' || key.codes[0] == 2404) {
				// The x value is key.x + width - offsetX, so the text is centred offsetX in from
				// the right edge. The y value is offsetY below the top because Paint draws at the
				// text baseline.
				c.drawText(".,?", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
			}




			if (key.label != null) {

				// Mode keys get captions: "PR" shows "EN-BN", and "EN" or "BN" shows "Provat".
				// Each caption is centred on the key at the hint baseline, with its own paint
				// sized from the key width (a 120-wide key gives 20 and 24).
				if (key.label.equals("PR")) {

					TextPaint labelPaint2 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
					labelPaint2.setTextAlign(Paint.Align.CENTER);
					labelPaint2.setTextSize(key.width/6);
					labelPaint2.setColor(Color.CYAN);

					c.drawText("EN-BN",key.x +key.width/2, key.y + offsetY, labelPaint2);

				} else if (key.label.equals("EN") || key.label.equals("BN")) {

					TextPaint labelPaint2 = new TextPaint(Paint.ANTI_ALIAS_FLAG);
					labelPaint2.setTextAlign(Paint.Align.CENTER);
					labelPaint2.setTextSize(key.width/5);
					labelPaint2.setColor(Color.MAGENTA);

					c.drawText("Provat",key.x +key.width/2, key.y + offsetY, labelPaint2);
				}

				// Only the two Provat Bangla layouts get second-letter hints. Each listed Bengali
				// label gets one extra character at the top right, matched on the exact label
				// string; labels not listed get none.
				if(getKeyboard() ==Util.mProvatBangla || getKeyboard() == Util.mProvatBanglaShifted){

					if (key.label.equals("দ")) {
						c.drawText("ধ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("ূ")) {
						c.drawText("ঊ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("ী")) {
						c.drawText("ঈ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("র")) {
						c.drawText("\u09dc", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("ট")) {
						c.drawText("ঠ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					}else if (key.label.equals("এ")) {
						c.drawText("ঐ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("ু")) {
						c.drawText("উ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("ি")) {
						c.drawText("ই", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("ও")) {
						c.drawText("ঔ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("প")) {
						c.drawText("ফ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("ে")) {
						c.drawText("ৈ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("ো")) {
						c.drawText("ৌ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("া")) {
						c.drawText("অ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					}else if (key.label.equals("স")) {
						c.drawText("ষ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("ড")) {
						c.drawText("ঢ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("ত")) {
						c.drawText("থ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("গ")) {
						c.drawText("ঘ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("হ")) {
						c.drawText("ঃ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					}else if (key.label.equals("জ")) {
						c.drawText("ঝ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("ক")) {
						c.drawText("খ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("ল")) {
						c.drawText("ং", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("\u09df")) {
						c.drawText("্য", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("শ")) {
						c.drawText("\u09dd", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					}else if (key.label.equals("চ")) {
						c.drawText("ছ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("আ")) {
						c.drawText("ঋ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("ব")) {
						c.drawText("ভ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("ন")) {
						c.drawText("ণ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("ম")) {
						c.drawText("ঙ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					}

					else if (key.label.equals("্")) {
						c.drawText("ঁ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("\u09dc")) {
						c.drawText("র্", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("ঐ")) {
						c.drawText("ঞ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("উ")) {
						c.drawText("ৎ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("য")) {
						c.drawText("্য", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					}
				}


				// These checks run for every labelled key on every layout, Provat ones included,
				// but only single Latin letter labels match. The top row shows ASCII digits when
				// isBangla is false and Bengali digits when it is true; the other rows are the
				// same in both modes.
				if (!Util.isBangla) {
					if (key.label.equals("q")) {
						c.drawText("1", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("w")) {
						c.drawText("2", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("e")) {
						c.drawText("3", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("r")) {
						c.drawText("4", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("t")) {
						c.drawText("5", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("y")) {
						c.drawText("6", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("u")) {
						c.drawText("7", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("i")) {
						c.drawText("8", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("o")) {
						c.drawText("9", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("p")) {
						c.drawText("0", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("a") && !Util.isXCVAon) {
						c.drawText("@", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("s")) {
						c.drawText("#", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("d")) {
						c.drawText("&", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("f")) {
						c.drawText("*", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					}
					else if (key.label.equals("g")) {
						c.drawText("-", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("h")) {
						c.drawText("+", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("j")) {
						c.drawText("=", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("k")) {
						c.drawText("(", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("l")) {
						c.drawText(")", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("z")) {
						c.drawText("_", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("x") && !Util.isXCVAon) {
						c.drawText("\"", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("c")) {
						c.drawText("", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("v") && !Util.isXCVAon) {
						c.drawText("'", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("b")) {
						c.drawText("ঃ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("n")) {
						c.drawText(";", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("m")) {
						c.drawText("/", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					}
				} else {
					if (key.label.equals("q")) {
						c.drawText("১", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("w")) {
						c.drawText("২", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("e")) {
						c.drawText("৩", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("r")) {
						c.drawText("৪", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("t")) {
						c.drawText("৫", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("y")) {
						c.drawText("৬", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("u")) {
						c.drawText("৭", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("i")) {
						c.drawText("৮", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("o")) {
						c.drawText("৯", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("p")) {
						c.drawText("০", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("a") && !Util.isXCVAon) {
						c.drawText("@", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("s")) {
						c.drawText("#", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("d")) {
						c.drawText("&", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("f")) {
						c.drawText("*", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					}
					else if (key.label.equals("g")) {
						c.drawText("-", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("h")) {
						c.drawText("+", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("j")) {
						c.drawText("=", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("k")) {
						c.drawText("(", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("l")) {
						c.drawText(")", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("z")) {
						c.drawText("_", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("x") && !Util.isXCVAon) {
						c.drawText("\"", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("c")) {
						c.drawText("", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("v") && !Util.isXCVAon) {
						c.drawText("'", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("b")) {
						c.drawText("ঃ", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("n")) {
						c.drawText(";", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					} else if (key.label.equals("m")) {
						c.drawText("/", key.x + (key.width - offsetX), key.y + offsetY, labelPaint);
					}
				}
			}
		}
	}


	@Override
	protected boolean onLongPress(Keyboard.Key popupKey) {
		 // A new lookup object is made on every long press.
		 numberLongpress numberLongpress=new numberLongpress();


		// Codes 97, 120, 99 and 118 are the char codes of 'a', 'x', 'c' and 'v'. When isXCVAon is
		// set, each runs a context-menu action on the current input connection and returns true.
		// The base view takes true as handled, so the letter itself is not typed.
		if (popupKey.codes[0] == 97  && Util.isXCVAon)
		{
			Util.inputConnection.performContextMenuAction(android.R.id.selectAll);
			Toast.makeText(Util.contextKey,"Selected All",Toast.LENGTH_SHORT).show();
			return true;
		}
		else if (popupKey.codes[0] == 120 && Util.isXCVAon)
		{
			Util.inputConnection.performContextMenuAction(android.R.id.cut);
			Toast.makeText(Util.contextKey,"Cut to Clipboard",Toast.LENGTH_SHORT).show();
			return true;
		}
		else if (popupKey.codes[0] == 99 && Util.isXCVAon)
		{
			// Copy selects all first, so the whole field's text is copied, not only the current
			// selection. Cut and paste act on the selection as it stands.
			Util.inputConnection.performContextMenuAction(android.R.id.selectAll);
			Util.inputConnection.performContextMenuAction(android.R.id.copy);
			Toast.makeText(Util.contextKey,"Copied to Clipboard",Toast.LENGTH_SHORT).show();
			return true;
		}
		else if (popupKey.codes[0] == 118 && Util.isXCVAon)
		{
			Util.inputConnection.performContextMenuAction(android.R.id.paste);
			Toast.makeText(Util.contextKey,"Paste!",Toast.LENGTH_SHORT).show();
			return true;
		}

		else if (numberLongpress.isContainsChar(popupKey.codes[0])){
			// Finishing the composing region first keeps the commit from replacing text still
			// being composed. commitText with 1 leaves the cursor after the new text.
			Util.inputConnection.finishComposingText();
			Util.inputConnection.commitText(numberLongpress.getChar(popupKey.codes[0]),1);
			return true;
		}

		else if (numberLongpress.isContainsNumber(popupKey.codes[0])){
			// In Bangla mode the number string goes through Util.parser.toBangla before the
			// commit; otherwise it is committed as stored.
			if(Util.isBangla){
				Util.inputConnection.finishComposingText();
				Util.inputConnection.commitText(Util.parser.toBangla(numberLongpress.getNumber(popupKey.codes[0])),1);
			}
			else if(!Util.isBangla){
				Util.inputConnection.finishComposingText();
				Util.inputConnection.commitText(numberLongpress.getNumber(popupKey.codes[0]),1);
			}
			return true;
		}

		else if (popupKey.codes[0] == Keyboard.KEYCODE_MODE_CHANGE){
			// The shared flag is set before the system input method picker opens, and it is left
			// set for other code to read.
			Util.iskeyboardChangerLongPressed=true;
			Util.mInputMethodManager.showInputMethodPicker();
			return false;
		}
		else if (popupKey.codes[0] == 10){
			Keyboard current = Util.mInputView.getKeyboard();
			if(current == Util.mProvatBangla || current == Util.mProvatBanglaShifted){
				Util.mInputView.setKeyboard(Util.mEmojiKeyboardRawPr);
				// The cast requires both emoji keyboards to be LatinKeyboard instances.
				LatinKeyboard ks = (LatinKeyboard) Util.mInputView.getKeyboard();
				setLayoutofEmoji(ks,1001);
			}
			else if(current == Util.mSymbolsKeyboardPr || current == Util.mSymbolsShiftedKeyboardPr){
				Util.mInputView.setKeyboard(Util.mEmojiKeyboardRawPr);
				LatinKeyboard ks = (LatinKeyboard) Util.mInputView.getKeyboard();
				setLayoutofEmoji(ks,1001);
			}
			else {
				Util.mInputView.setKeyboard(Util.mEmojiKeyboardRaw);
				LatinKeyboard ks = (LatinKeyboard) Util.mInputView.getKeyboard();
				setLayoutofEmoji(ks,1001);
			}
			return false;
		}

		else if (popupKey.codes[0] == -3){
			if(Util.mInputView.getKeyboard() != Util.mProvatBangla &&
					Util.mInputView.getKeyboard() != Util.mProvatBanglaShifted) {
				Util.mInputView.setKeyboard(Util.mProvatBangla);
				ForBablu.isBangla();
				Util.isBangla = true;
				Util.isProvatOn=true;

			}

			return false;
		}

		else if (popupKey.codes[0] == -393){
			Util.mInputView.setKeyboard(Util.mQwertyKeyboard);
			ForBablu.isBangla();
			Util.isBangla = true;
			Util.isProvatOn=false;
			return false;
		}

		else if (popupKey.codes[0] == Keyboard.KEYCODE_DELETE) {
			// The flag is set for other code to read. Returning false lets the delete key still be
			// handled as a normal press.
			Util.isLongPressed=true;
			return false;
		}
		else {

			return super.onLongPress(popupKey);
		} }



	@Override public boolean onTouchEvent(MotionEvent event) {
		return super.onTouchEvent(event);
	}
	void setSubtypeOnSpaceKey(final InputMethodSubtype subtype) {
		final LatinKeyboard keyboard = (LatinKeyboard) getKeyboard();
	}

}
