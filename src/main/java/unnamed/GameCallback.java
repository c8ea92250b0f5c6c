/*
 * Marker type for game command callbacks; it adds nothing to CommandListener.
 */
package unnamed;

import com.mg.smsgame.main.CommandListener;

public interface GameCallback extends CommandListener {

}
