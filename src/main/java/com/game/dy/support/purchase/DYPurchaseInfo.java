/*
 * Holds the name of the payment channel a purchase handle reports.
 */
package com.game.dy.support.purchase;

public class DYPurchaseInfo {
	private String m_strChannel;
	
	public DYPurchaseInfo(String channel) 
	{
		m_strChannel = channel;
	}
	
	public String getChannel() 
	{
		return m_strChannel;
	}
}
