package com.beltenex.snipe.anzhi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5Test {
	@Test
	public void digestIsLowerCaseHexOfUtf8() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.md5Digest("abc"));
	}
}
