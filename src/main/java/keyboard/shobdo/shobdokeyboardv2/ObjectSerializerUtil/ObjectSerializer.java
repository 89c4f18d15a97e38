/*
 * Turns a Serializable object into a printable string by Java-serializing it and writing each byte
 * as two letters, and turns such a string back into an object; decodeBytes exactly reverses
 * encodeBytes.
 */
package keyboard.shobdo.shobdokeyboardv2.ObjectSerializerUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class ObjectSerializer {
    // Each byte is written as two letters 'a'..'p', high nibble first.
    static public String encodeBytes(byte[] bytes) {
        StringBuffer strBuf = new StringBuffer();

        for (int i = 0; i < bytes.length; i++) {
            // Shifting a negative byte right sign-extends it, so & 0xF keeps just the high nibble;
            // 0xAB becomes 'k' then 'l'.
            strBuf.append((char) (((bytes[i] >> 4) & 0xF) + 'a'));
            strBuf.append((char) ((bytes[i] & 0xF) + 'a'));
        }
        return strBuf.toString();
    }

    static public byte[] decodeBytes(String str) {
        // The input must have even length; with an odd length, charAt(i + 1) runs past the end and
        // throws StringIndexOutOfBoundsException.
        byte[] bytes = new byte[str.length() / 2];
        for (int i = 0; i < str.length(); i += 2) {
            char c = str.charAt(i);
            bytes[i / 2] = (byte) ((c - 'a') << 4);
            c = str.charAt(i + 1);
            // "kl" gives (byte)0xA0 = -96, and adding 11 yields -85, which is 0xAB.
            bytes[i / 2] += (c - 'a');
        }
        return bytes;
    }

    static public String serialize(Serializable object) throws IOException {
        // null maps to "", and deserialize maps "" back to null.
        if (object == null) return "";
        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteStream);
        objectOutputStream.writeObject(object);
        // Closing flushes buffered data, so toByteArray returns the complete serialized form.
        objectOutputStream.close();
        return encodeBytes(byteStream.toByteArray());
    }

    static public Object deserialize(String str) throws IOException, ClassNotFoundException {
        if (str == null || str.length() == 0) return null;
        ByteArrayInputStream byteStream = new ByteArrayInputStream(decodeBytes(str));
        ObjectInputStream objectInputStream = new ObjectInputStream(byteStream);
        return objectInputStream.readObject();
    }
}
