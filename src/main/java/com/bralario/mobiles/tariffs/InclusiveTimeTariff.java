/*
 * Tariff subtype that adds nothing; StandardTariff extends it.
 */
package com.bralario.mobiles.tariffs;

public class InclusiveTimeTariff extends Tariff {
	public InclusiveTimeTariff() {
	}
}
