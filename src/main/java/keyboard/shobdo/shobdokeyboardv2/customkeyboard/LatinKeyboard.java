package keyboard.shobdo.shobdokeyboardv2.customkeyboard;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

import keyboard.shobdo.shobdokeyboardv2.util.Util;

/**
 * A keyboard layout read from a keyboard XML. Its rows take the height of Util.sizeNumber as it
 * stands when the layout is built: Small 4/5, Medium 1 and Large 6/5 of the XML's key height.
 */
public class LatinKeyboard extends Keyboard {

    public LatinKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
    }

    @Override
    protected Row createRowFromXml(Resources res, XmlResourceParser parser) {
        Row row = super.createRowFromXml(res, parser);
        row.defaultHeight = row.defaultHeight * (Util.sizeNumber + 3) / 5;
        return row;
    }
}
