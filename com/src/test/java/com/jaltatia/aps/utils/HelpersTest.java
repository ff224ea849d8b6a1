/*
 * Unit tests for the static prompt helpers: amount formatting, splitting cents into chiao and fen,
 * bill reference check digits, RSA encryption of digits, account type prompt mapping, and date and
 * time stamps. Each test calls the helpers directly with fixed inputs. The last test also calls
 * DateDetail.getDate from two threads at once, so that any state shared between calls shows up as
 * a wrong result.
 */
package com.jaltatia.aps.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaltatia.aps.selfservice.beans.Cents;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;

public class HelpersTest {

	@Test
	public void amountsAreFormattedForPrompts() {
		// The last two digits become the cents: 12345 gives 123.45, and 5 is padded to 0.05.
		assertEquals("123.45", FormatData.format("12345"));
		assertEquals("0.05", FormatData.format("5"));
		// The minus sign is dropped, so -250 reads as 2.50.
		assertEquals("2.50", FormatData.format("-250"));
		assertEquals("12.50", FormatData.appendZero("12.5"));
		assertEquals("", FormatData.appendZero(null));
		assertEquals("12.00", FormatData.formatBalance("12"));
		assertEquals("12.50", FormatData.formatBalance("12.5"));
		// A single digit gets a trailing zero ("5" gives "50"), while two digits pass unchanged.
		assertEquals("50", ConvertCentValue.convertCent("5"));
		assertEquals("25", ConvertCentValue.convertCent("25"));

		// 25 splits into chiao 2 and fen 5; a zero digit leaves its part null, so 20 has no fen
		// and 7 has no chiao.
		Cents both = ConvertCentValue.getFenAndChiaoFromCents(25);
		assertEquals("2", both.getChiao());
		assertEquals("5", both.getFen());
		Cents chiaoOnly = ConvertCentValue.getFenAndChiaoFromCents(20);
		assertEquals("2", chiaoOnly.getChiao());
		assertNull(chiaoOnly.getFen());
		Cents fenOnly = ConvertCentValue.getFenAndChiaoFromCents(7);
		assertNull(fenOnly.getChiao());
		assertEquals("7", fenOnly.getFen());
	}

	@Test
	public void billReferenceCheckDigits() {
		assertTrue(VerifyBillReference.checkERP("3000000000007"));
		assertFalse(VerifyBillReference.checkERP("3000000000006"));
		// Changing only the leading digit makes the same final digit fail.
		assertFalse(VerifyBillReference.checkERP("4000000000007"));
		assertTrue(VerifyBillReference.checkROV("10000007"));
		assertFalse(VerifyBillReference.checkROV("10000006"));
		assertTrue(VerifyBillReference.checkTRA("1000000000000003"));
		assertFalse(VerifyBillReference.checkTRA("1000000000000004"));
		assertEquals("100000000V", VerifyBillReference.checkURA("100000000"));
		// In both cases the result is the first nine digits followed by V, so the extra digits of
		// the longer reference are dropped.
		assertEquals("100000000V", VerifyBillReference.checkURA("1000000001234"));
	}

	@Test
	public void rsaEncryptionGivesBase64OfOneKeyBlock() {
		String encrypted = RSAEncryption.encrypt("12345678");
		assertTrue(Base64.isBase64(encrypted));
		// A 128-byte result is one block of a 1024-bit RSA key, since RSA output is as long as the
		// modulus.
		assertEquals(128, Base64.decodeBase64(encrypted).length);
		// Null and empty input come straight back, with no encryption.
		assertNull(RSAEncryption.encrypt(null));
		assertEquals("", RSAEncryption.encrypt(""));
	}

	@Test
	public void promptAndDateHelpers() {
		assertEquals("5703", AccountTypeWavMapping.getAccountTypeWav("02"));
		assertNull(AccountTypeWavMapping.getAccountTypeWav("99"));
		// A fixed calendar day comes back as eight digits, year then month then day, with no
		// separators.
		assertEquals("20261217", DateDetail.getDate(new GregorianCalendar(2026, Calendar.DECEMBER, 17).getTime()));
		assertTrue(DateDetail.getDate().matches("\\d{8}"));
		assertTrue(DateDetail.getTime().matches("\\d{6}"));
	}

	@Test
	public void dateStampsStayRightUnderConcurrentCalls() throws Exception {
		// Each of the two threads formats its own year 100000 times, and any answer carrying the
		// other thread's year would show state shared between calls.
		ExecutorService pool = Executors.newFixedThreadPool(2);
		List<Future<Boolean>> results = new ArrayList<Future<Boolean>>();
		for (final int year : new int[] { 2001, 2026 }) {
			results.add(pool.submit(() -> {
				Date date = new GregorianCalendar(year, Calendar.JANUARY, 1).getTime();
				for (int i = 0; i < 100000; i++) {
					if (!DateDetail.getDate(date).equals(year + "0101")) {
						return false;
					}
				}
				return true;
			}));
		}
		pool.shutdown();
		for (Future<Boolean> result : results) {
			// get waits for the task and rethrows any failure inside it as an ExecutionException.
			assertTrue(result.get());
		}
	}
}
