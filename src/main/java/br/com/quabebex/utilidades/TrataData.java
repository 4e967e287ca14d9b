/*
 * Converts dd/MM/yyyy dates, optionally followed by HH:mm or HH:mm:ss, into yyyy-MM-dd text and
 * fills in missing time parts with zeros; input that does not match is returned unchanged.
 */
package br.com.quabebex.utilidades;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TrataData {

	private static final Pattern DATA_BR = Pattern
			.compile("(\\d{2})/(\\d{2})/(\\d{4})(?: (\\d{2}):(\\d{2})(?::(\\d{2}))?)?");

	private TrataData() {

	}

	public static String usdata(String data, boolean somenteData) {
		Matcher partes = DATA_BR.matcher(data);
		// Only the number of digits is checked, so 99/99/9999 is still reordered.
		if (!partes.matches()) {
			return data;
		}
		String dataUS = partes.group(3) + "-" + partes.group(2) + "-" + partes.group(1);
		if (somenteData) {
			return dataUS;
		}
		if (partes.group(4) == null) {
			return dataUS + " 00:00:00";
		}
		return dataUS + " " + partes.group(4) + ":" + partes.group(5) + ":"
				+ (partes.group(6) == null ? "00" : partes.group(6));
	}

}
