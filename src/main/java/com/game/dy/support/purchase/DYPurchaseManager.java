/*
 * Static entry point the game calls to buy. init installs the single channel handle, and purchase
 * runs that handle's pay() on the UI thread.
 */
package com.game.dy.support.purchase;

import com.game.dy.support.DYSupportActivity;

public class DYPurchaseManager {
	private static DYPurchaseHandle s_pPurchaseHandle = null;
	
	public static void init() 
	{
		LangTianPurchaseHandle.init();
		s_pPurchaseHandle = new LangTianPurchaseHandle(new DYPurchaseInfo("langtian"));
	}
	
	// 游戏购买当前商品时调用
	public static void purchase() 
	{
		// Calling this before the activity's onCreate has run throws NullPointerException, because
		// there is no instance or handle yet.
		DYSupportActivity.getInstance().runOnUiThread(new Runnable() {
			@Override
			public void run() 
			{
				s_pPurchaseHandle.pay();
			}
		});
	}
	
	public static native float nativeGetTotalProductPrice();
	public static native String nativeGetProductName();
	public static native String nativeChangePurchaseIdentify(String channel);
	public static native void nativeOnSuccess();
}
