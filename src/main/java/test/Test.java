/*
 * Declares an empty public interface; implementing it requires no methods.
 */
package test;

public interface Test {
}
