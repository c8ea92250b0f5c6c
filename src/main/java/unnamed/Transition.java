/*
 * An abstract type with no members; Page.setTransition accepts it and ignores it.
 */
package unnamed;

public abstract class Transition {
}
