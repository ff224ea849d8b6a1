/*
 * Check-digit routines for bill reference numbers in several formats, each reading characters as
 * digits by subtracting '0'. checkERP, checkROV and checkTRA compute a weighted sum and compare it
 * with the final digit, returning a boolean. checkURA instead computes a check letter and returns
 * the number with that letter attached. None checks the length first, so a string that is too
 * short throws ArrayIndexOutOfBoundsException, and non-digit characters are not rejected.
 */
package com.jaltatia.aps.utils;

public class VerifyBillReference {

	public static boolean checkERP(String billNumber) {
		char billNumberDigit[] = billNumber.toCharArray();

		int t = billNumberDigit[0] - '0';

		int y1 = billNumberDigit[1] - '0';
		int y2 = billNumberDigit[2] - '0';
		int y3 = billNumberDigit[3] - '0';
		int y4 = billNumberDigit[4] - '0';
		int n7 = billNumberDigit[5] - '0';

		int n1 = billNumberDigit[6] - '0';
		int n2 = billNumberDigit[7] - '0';
		int n3 = billNumberDigit[8] - '0';
		int n4 = billNumberDigit[9] - '0';
		int n5 = billNumberDigit[10] - '0';
		int n6 = billNumberDigit[11] - '0';

		int n13 = billNumberDigit[12] - '0';

		// ERP numbers must start with 3; thirteen characters are read, and the thirteenth is the
		// check digit.
		if (t != 3)
			return false;

		int total = 7 * t + 6 * y1 + 5 * y2 + 4 * y3 + 3 * y4 + 2 * n7 + 6 * n1
				+ 5 * n2 + 4 * n3 + 3 * n4 + 2 * n5 + n6;

		// The check value runs from 1 to 7: "3000000000007" totals 21, the remainder is 0, so the
		// last digit must be 7.
		int chkdgt = 7 - (total % 7);
		if (chkdgt == n13)
			return true;
		else
			return false;
	}

	public static boolean checkROV(String billNumber) {
		char billNumberDigit[] = billNumber.toCharArray();

		int n1 = billNumberDigit[0] - '0';
		int n2 = billNumberDigit[1] - '0';
		int n3 = billNumberDigit[2] - '0';
		int n4 = billNumberDigit[3] - '0';
		int n5 = billNumberDigit[4] - '0';
		int n6 = billNumberDigit[5] - '0';
		int n7 = billNumberDigit[6] - '0';

		int n8 = billNumberDigit[7] - '0';

		// The first digit must be 1, 2 or 3. For example, "10000007" totals 7, the remainder is 0,
		// and the check digit is 7.
		if (n1 != 1 && n1 != 2 && n1 != 3)
			return false;

		int total = 7 * n1 + 6 * n2 + 5 * n3 + 4 * n4 + 3 * n5 + 2 * n6 + n7;

		int chkdgt = 7 - (total % 7);
		if (chkdgt == n8)
			return true;
		else
			return false;
	}

	// TRA
	public static boolean checkTRA(String billNumber) {

		// Weights for the first fifteen digits; the sixteenth character is the check digit.
		int[] x_const = { 3, 4, 5, 6, 7, 8, 9, 1, 2, 3, 4, 5, 6, 7, 8 };
		int[] n = new int[16];

		char billNumberDigit[] = billNumber.toCharArray();

		for (int i = 0; i < 15; i++) {
			n[i] = billNumberDigit[i] - '0';
		}

		int chkdgt = billNumberDigit[15] - '0';

		int total = 0;

		for (int i = 0; i < 15; i++) {
			total += n[i] * x_const[i];
		}

		int remainder = (total % 11);

		// Remainder 10 maps to 0 so the result fits one digit. For example, "1000000000000003"
		// totals 3, which matches its last digit.
		if (remainder == 10)
			remainder = 0;

		if (remainder == chkdgt)
			return true;
		else
			return false;
	}

	// URA
	public static String checkURA(String billNumber) {

		// The remainder, 0 to 10, picks the letter: "100000000" totals 1, giving V. The letter is
		// appended to the first nine digits.
		char chk_digits[] = { 'X', 'V', 'T', 'M', 'K', 'H', 'G', 'E', 'C', 'B',
				'A' };

		String uraBillNumber = null;

		char billNumberDigit[] = billNumber.toCharArray();

		int n1 = billNumberDigit[0] - '0';
		int n2 = billNumberDigit[1] - '0';
		int n3 = billNumberDigit[2] - '0';
		int n4 = billNumberDigit[3] - '0';
		int n5 = billNumberDigit[4] - '0';
		int n6 = billNumberDigit[5] - '0';
		int n7 = billNumberDigit[6] - '0';
		int n8 = billNumberDigit[7] - '0';
		int n9 = billNumberDigit[8] - '0';

		int total = n1 * 1 + n2 * 2 + n3 * 3 + n4 * 4 + n5 * 5 + n6 * 10
				+ n7 * 9 + n8 * 8 + n9 * 7;

		int rmdr = total % 11;

		// Only the first nine characters are kept, so anything after them is replaced by the
		// computed letter.
		uraBillNumber = billNumber.substring(0, 9);
		uraBillNumber = uraBillNumber.concat(String.valueOf(chk_digits[rmdr]));

		return uraBillNumber;

	}

}
