// Stand-in for Google Play in-app billing (no registry serves it, and no store is reached here):
// every purchase answers unpaid, unless a test's own call has marked that SKU bought.
package com.android.vending.billing;

import java.util.HashSet;
import java.util.Set;

public class Billing {
	private final Set<String> bought = new HashSet<>();

	/** For tests only: the store now answers that sku is paid for. */
	public void markBought(String sku) { bought.add(sku); }
	/** Asks the store to sell sku; true once it is paid for. */
	public boolean purchase(String sku) { return bought.contains(sku); }
}
