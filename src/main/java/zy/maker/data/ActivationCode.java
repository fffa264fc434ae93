package zy.maker.data;

/**
 * The three lists of activation codes, filled by BmExchange.init from exchange_code.bin.
 */
public class ActivationCode {
	/**
	 * The sizes fix how many codes each list can hold; slots left unfilled stay null.
	 */
	public static String[] code_0 = new String[2000];
	public static String[] code_1 = new String[600];
	public static String[] code_2 = new String[600];

	public static String[] getActivationCode0() {
		return code_0;
	}

	public static String[] getActivationCode1() {
		return code_1;
	}

	public static String[] getActivationCode2() {
		return code_2;
	}
}
