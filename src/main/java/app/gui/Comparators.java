/*
 * Comparators for sorting table cell values as generic Comparables, normalized text, integers,
 * two-decimal numbers or dates. Each one except DEFAULT works on the toString() of its arguments,
 * and the numeric ones map unparsable values to fixed numbers instead of throwing.
 */
package app.gui;

import java.text.Normalizer;
import java.util.Comparator;

public final class Comparators {

	// generic comparator
	public final static Comparator<Object> DEFAULT;

	static {
		DEFAULT = new Comparator<Object>() {
			@SuppressWarnings("unchecked")
			@Override
			public final int compare(final Object first, final Object second) {
				// Casts the first value to Comparable, so a value that is not Comparable throws
				// ClassCastException.
				return ((Comparable<Object>) first).compareTo(second);
			}
		};
	}

	// case- and accent-ignoring comparator, HTML tags are left out
	public final static Comparator<Object> textComparator = new Comparator<>() {
		@Override
		public final int compare(final Object first, final Object second) {
			// Both values are trimmed, lowercased and stripped of tags before NFD splits accented
			// letters into a base letter plus a combining mark. Removing everything outside ASCII
			// then drops those marks, so Élan and elan compare equal, while characters with no
			// ASCII base vanish.
			final String s1 = Normalizer.normalize(
					first.toString().trim().toLowerCase().replace("\u00df", "s").replaceAll("<[^>]*>", ""),
					Normalizer.Form.NFD)
					.replaceAll("[^\\x00-\\x7F]", "");
			final String s2 = Normalizer.normalize(
					second.toString().trim().toLowerCase().replace("\u00df", "s").replaceAll("<[^>]*>", ""),
					Normalizer.Form.NFD)
					.replaceAll("[^\\x00-\\x7F]", "");
			return s1.compareTo(s2);
		}
	};

	public final static Comparator<Object> intComparator = new Comparator<>() {
		@Override
		public final int compare(Object first, Object second) {
			int num1 = 0;
			int num2 = 0;
			// Empty strings become -1 and other unparsable values 0, so "", "abc" and "5" sort as
			// -1, 0 and 5.
			if (first.equals("")) {
				first = "-1";
			}
			if (second.equals("")) {
				second = "-1";
			}
			try {
				num1 = Integer.parseInt(first.toString());
			} catch (final Exception e) {
			}
			try {
				num2 = Integer.parseInt(second.toString());
			} catch (final Exception e) {
			}
			return Integer.compare(num1, num2);
		}
	};

	public final static Comparator<Object> floatComparator = new Comparator<>() {
		@Override
		public final int compare(final Object first, final Object second) {
			int num1 = 0;
			int num2 = 0;
			try {
				// Values are scaled by 100 and truncated, so only two decimals count: "1.234" and
				// "1.239" both become 123 and compare equal, and unparsable text becomes 0.
				num1 = (int) (Float.parseFloat(first.toString()) * 100);
			} catch (final Exception e) {
			}
			try {
				num2 = (int) (Float.parseFloat(second.toString()) * 100);
			} catch (final Exception e) {
			}
			return Integer.compare(num1, num2);
		}
	};

	public final static Comparator<Object> NUMERIC = floatComparator;

	// dates in the program's format dd.MM.yyyy are compared as yyyyMMdd, other values as text
	public final static Comparator<Object> DATE = Comparator
			.comparing((Object date) -> date.toString().trim().replaceAll("^(\\d{2})\\.(\\d{2})\\.(\\d{4})", "$3$2$1"));

}
