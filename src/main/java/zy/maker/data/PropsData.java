package zy.maker.data;

/**
 * The weapons' and armours' values. Weapons rank 0 < 2 < 3 < 4 < 5 < 6 < 7 < 8 < 9 < 1; weapon 7
 * is 蓝魔.
 */
public class PropsData {
	/**
	 * Created lazily and not synchronized.
	 */
	private static PropsData pData = null;

	/**
	 * Per weapon id: [0] damage per hit, [1] unused, [2] full durability in shots, [3] gold price
	 * (also the full repair price), [4] gold price of 20 rounds, [5] gold bonus, [6] points bonus.
	 */
	private final float[][] weaponData = {
			{ 30, 3, 100, 2000, 200, 0.00f, 0.00f },
			{ 210, 3, 550, 100000, 1100, 0.27f, 0.18f },
			{ 50, 3, 150, 5000, 300, 0.03f, 0.02f },
			{ 70, 3, 200, 10000, 400, 0.06f, 0.04f },
			{ 90, 3, 250, 15000, 500, 0.09f, 0.06f },
			{ 110, 3, 300, 20000, 600, 0.12f, 0.08f },
			{ 130, 3, 350, 30000, 700, 0.15f, 0.10f },
			{ 150, 3, 400, 40000, 800, 0.18f, 0.12f },
			{ 170, 3, 450, 60000, 900, 0.21f, 0.14f },
			{ 190, 3, 500, 80000, 1000, 0.24f, 0.16f } };
	/**
	 * Indexed by the same weapon id as weaponData.
	 */
	private final String[] weaponName = { "AWM", "AWM-战神", "WA2000", "M700",
			"SOCOM16", "DSR-1", "巴雷特-战龙", "蓝魔", "巴雷特", "幻影-绝杀" };

	/**
	 * Per armour id: [0] damage reduction, [1] full durability in hits, [2] gold price (also the
	 * full repair price).
	 */
	private final float[][] armorData = { { 0.2f, 50, 5000 },
			{ 0.35f, 100, 15000 }, { 0.5f, 150, 30000 }, { 0.65f, 200, 50000 } };
	private final String[] armorName = { "低级防弹衣", "中级防弹衣", "高级防弹衣", "终极防弹衣" };

	public static PropsData getInstance() {
		if (pData == null) {
			pData = new PropsData();
		}
		return pData;
	}

	/**
	 * id has to be 0..9. The row itself is returned, so writing to it changes the value for every
	 * caller.
	 */
	public float[] getWeaponData(int id) {
		return weaponData[id];
	}

	/**
	 * id has to be 0..3; this also returns the row itself.
	 */
	public float[] getArmorData(int id) {
		return armorData[id];
	}

	public String getWeaponName(int id) {
		return weaponName[id];
	}

	public String getArrmorName(int id) {
		return armorName[id];
	}
}
