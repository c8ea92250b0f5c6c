package unnamed;

public final class KeyMap {

	// The letter a QWERTY key sends, in lower case; 0 for any other key.
	public static char toChar(int keyCode) {
		if (keyCode >= 'A' && keyCode <= 'Z')
			keyCode += 'a' - 'A';
		if (keyCode >= 'a' && keyCode <= 'z')
			return (char) keyCode;
		return 0;
	}
}
