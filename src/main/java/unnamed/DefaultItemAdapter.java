/*
 * An ItemAdapter whose font is always Fonts.normal.
 */
package unnamed;

public class DefaultItemAdapter extends ItemAdapter {

	public DefaultItemAdapter() {
		super(Fonts.normal);
	}
}
