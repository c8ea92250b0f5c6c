/*
 * Abstract Actor2 subtype for effects; it declares no members of its own.
 */
package unnamed;

public abstract class AbstractEffect extends Actor2 {
}
