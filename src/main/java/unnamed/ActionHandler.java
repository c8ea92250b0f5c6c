/*
 * Declares no members of its own; everything an ActionHandler offers comes from PointTest.
 */
package unnamed;

public interface ActionHandler extends PointTest {
}
