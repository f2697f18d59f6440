// Stand-in for the game's native (C++) side of DYPurchaseManager, as a Robolectric shadow:
// it holds the game's current product and counts what the game is told: successes, and cancels (through ShadowLangTianPurchaseHandle).
package com.game.stub;

import com.game.dy.support.purchase.DYPurchaseManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(DYPurchaseManager.class)
public class ShadowDYPurchaseManager {
	public static String s_strPayPoint = "";
	public static String s_strProductName = "";
	public static float s_fTotalPrice = 0;
	public static int s_nSuccess = 0;
	public static int s_nCancel = 0;
	
	@Implementation
	protected static float nativeGetTotalProductPrice() 
	{
		return s_fTotalPrice;
	}
	
	@Implementation
	protected static String nativeGetProductName() 
	{
		return s_strProductName;
	}
	
	@Implementation
	protected static String nativeChangePurchaseIdentify(String channel) 
	{
		return s_strPayPoint;
	}
	
	@Implementation
	protected static void nativeOnSuccess() 
	{
		s_nSuccess++;
	}
}
