/*
 * Holds two fixed tables from integer codes to short strings: map gives a digit for ten codes, and
 * mapChar gives a symbol for fifteen other codes. The two key sets are disjoint, so a code yields
 * at most one result. Callers check with isContainsNumber or isContainsChar first, because
 * getNumber and getChar return null for unknown codes.
 */
package keyboard.shobdo.shobdokeyboardv2.customkeyboard;

import java.util.HashMap;
import java.util.Map;

public class numberLongpress {
    private Map<Integer, String> map = new HashMap<>();
    private Map<Integer, String> mapChar = new HashMap<>();

    public numberLongpress() {
        map.put(113, "1");
        map.put(119, "2");
        map.put(101, "3");
        map.put(114, "4");
        map.put(116, "5");
        map.put(121, "6");
        map.put(117, "7");
        map.put(105, "8");
        map.put(111, "9");
        map.put(112, "0");

        mapChar.put(97, "@");
        mapChar.put(115, "#");
        mapChar.put(100, "&");
        mapChar.put(102, "*");
        mapChar.put(103, "-");
        mapChar.put(104, "+");
        mapChar.put(106, "=");
        mapChar.put(107, "(");
        mapChar.put(108, ")");
        mapChar.put(122, "_");
        mapChar.put(120, "\"");
        mapChar.put(118, "'");
        // A non-ASCII character, so the source encoding must match the compiler's.
        mapChar.put(98, "ঃ");
        mapChar.put(110, ";");
        mapChar.put(109, "/");
    }

    public String getChar(int code){
        return mapChar.get(code);
    }
    public String getNumber(int code){
        return map.get(code);
    }

    public boolean isContainsChar(int code){
        return mapChar.containsKey(code);
    }
    public boolean isContainsNumber(int code){
        return map.containsKey(code);
    }

}
