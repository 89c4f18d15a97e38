/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package keyboard.shobdo.shobdokeyboardv2.serverSide;

public class sendData {
}
