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
			public final int compare(final Object arg0, final Object arg1) {
				return ((Comparable<Object>) arg0).compareTo(arg1);
			}
		};
	}

	// case- and accent-ignoring comparator, HTML tags are left out
	public final static Comparator<Object> textComparator = new Comparator<>() {
		@Override
		public final int compare(final Object obj1, final Object obj2) {
			// Example: "<B>Über</B>" becomes "uber". NFD splits accents off and removing non-ASCII
			// drops them, along with any other non-ASCII character. ß becomes a single "s".
			final String s1 = Normalizer.normalize(
					obj1.toString().trim().toLowerCase().replace("\u00df", "s").replaceAll("<[^>]*>", ""),
					Normalizer.Form.NFD)
					.replaceAll("[^\\x00-\\x7F]", "");
			final String s2 = Normalizer.normalize(
					obj2.toString().trim().toLowerCase().replace("\u00df", "s").replaceAll("<[^>]*>", ""),
					Normalizer.Form.NFD)
					.replaceAll("[^\\x00-\\x7F]", "");
			return s1.compareTo(s2);
		}
	};

	public final static Comparator<Object> intComparator = new Comparator<>() {
		@Override
		public final int compare(Object arg1, Object arg2) {
			int num1 = 0;
			int num2 = 0;
			// Empty values sort as -1, before 0. Unparsable non-empty values count as 0.
			if (arg1.equals("")) {
				arg1 = "-1";
			}
			if (arg2.equals("")) {
				arg2 = "-1";
			}
			try {
				num1 = Integer.parseInt(arg1.toString());
			} catch (final Exception e) {
			}
			try {
				num2 = Integer.parseInt(arg2.toString());
			} catch (final Exception e) {
			}
			return Integer.compare(num1, num2);
		}
	};

	public final static Comparator<Object> floatComparator = new Comparator<>() {
		@Override
		public final int compare(final Object arg1, final Object arg2) {
			int num1 = 0;
			int num2 = 0;
			try {
				// Comparison is at two truncated decimals, so 7.25 and 7.259 are equal. Unparsable
				// values count as 0.
				num1 = (int) (Float.parseFloat(arg1.toString()) * 100);
			} catch (final Exception e) {
			}
			try {
				num2 = (int) (Float.parseFloat(arg2.toString()) * 100);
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
