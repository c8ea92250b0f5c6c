package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;

public class StringUtil {

	public static Date createdAt = new Date();
	public static Calendar calendar = Calendar.getInstance();

	public static boolean isEmpty(String str) {
		if (str == null || str.length() == 0)
			return true;
		return false;
	}

	/**
	 * @return the bytes of the string, null if it is empty; UTF-8 when no
	 *         charset is given
	 */
	public static byte[] getBytes(String str, String charset)
			throws UnsupportedEncodingException {
		if (charset == null)
			charset = "UTF-8";
		if (isEmpty(str))
			return null;

		return str.getBytes(charset);
	}

	/**
	 * Replaces the occurrences of toFind in order with the entries of toAppend.
	 */
	public static String replaceSequential(String source, String toFind,
			String[] toAppend) {
		int index = 0;
		int found = 0;
		int arrIndex = 0;
		StringBuffer result = new StringBuffer();

		while ((found = source.indexOf(toFind, index)) >= 0) {
			result.append(source.substring(index, found));
			result.append(toAppend[arrIndex++]);
			index = found + toFind.length();
			if (arrIndex >= toAppend.length)
				break;
		}
		result.append(source.substring(index));
		return result.toString();
	}
}
