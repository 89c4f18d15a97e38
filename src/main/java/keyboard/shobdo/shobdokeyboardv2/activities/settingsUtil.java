/*
 * Declares an empty class with no fields or methods.
 */
package keyboard.shobdo.shobdokeyboardv2.activities;

public class settingsUtil {
}
