package com.pritalix.tjsb.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Resident ID numbers: 18 characters (17 digits and an ISO 7064 MOD 11-2 check character) or the
 * older 15 digits, both holding a real birth date.
 */
public class IdcardUtils {
	private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
	private static final String CHECK_CHARS = "10X98765432";

	public static boolean validateCard(String idCard) {
		if (idCard.length() == 18) {
			String body = idCard.substring(0, 17);
			if (!body.matches("\\d{17}")) {
				return false;
			}
			int sum = 0;
			for (int i = 0; i < 17; i++) {
				sum += (body.charAt(i) - '0') * WEIGHTS[i];
			}
			if (Character.toUpperCase(idCard.charAt(17)) != CHECK_CHARS.charAt(sum % 11)) {
				return false;
			}
			return isBirthDate(idCard.substring(6, 14));
		} else if (idCard.length() == 15) {
			if (!idCard.matches("\\d{15}")) {
				return false;
			}
			// The old form holds the birth date as yyMMdd in the 20th century.
			return isBirthDate("19" + idCard.substring(6, 12));
		}
		return false;
	}

	/**
	 * A yyyyMMdd date that exists in the calendar and is not after today.
	 */
	private static boolean isBirthDate(String yyyyMMdd) {
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		format.setLenient(false);
		try {
			Date date = format.parse(yyyyMMdd);
			return !date.after(new Date());
		} catch (ParseException e) {
			return false;
		}
	}
}
