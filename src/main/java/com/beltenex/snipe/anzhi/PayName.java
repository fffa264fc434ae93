/*
 * Static int indexes from 0 to 10, one per paid item, used to tell the different payment requests
 * apart.
 */
package com.beltenex.snipe.anzhi;

/**
 * 这里面是配置计费点index的
 * 用来区分不同的计费点请求
 */
public class PayName {
	public static int TwoGold = 0;
	public static int FiveGold = 1;
	public static int TenGold = 2;
	public static int TwentyGold = 3;
	public static int ThirtyGold = 4;
	public static int LanMoBag = 5;
	public static int VIP = 6;
	public static int XinShouBag = 7;
	public static int FuHuo = 8;
	public static int FanPai = 9;
	public static int ChaoZhi = 10;
}
