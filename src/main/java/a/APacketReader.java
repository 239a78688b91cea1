/*
 * Declares an empty class with no fields or methods.
 */
package a;

public class APacketReader {
}
