/*
 * Base for a payment channel whose subclasses implement pay() and report back: success goes to the
 * native game side, and failure shows its reason as a short toast.
 */
package com.game.dy.support.purchase;

import android.widget.Toast;

import com.game.dy.support.DYSupportActivity;

public abstract class DYPurchaseHandle {
	private DYPurchaseInfo m_pPurchaseInfo;
	
	public DYPurchaseHandle(DYPurchaseInfo purchaseInfo) 
	{
		m_pPurchaseInfo = purchaseInfo;
	}
	
	public abstract void pay();
	
	public String getChannel() 
	{
		return m_pPurchaseInfo.getChannel();
	}
	
	public String generalOrderNo() 
	{
		// The order number is the current epoch time in milliseconds, so two calls in one
		// millisecond give the same number.
		return String.valueOf(System.currentTimeMillis());
	}
	
	public void didPaySuccess() 
	{
		DYPurchaseManager.nativeOnSuccess();
	}
	
	public void didPayFail(String reason) 
	{
		Toast.makeText(DYSupportActivity.getInstance(), reason, Toast.LENGTH_SHORT).show();
	}
}
