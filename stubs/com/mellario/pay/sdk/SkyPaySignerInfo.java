// Stand-in for the SkyPay billing SDK's order signer info, which no registry serves: the fields that pay() sets.
package com.mellario.pay.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class SkyPaySignerInfo {
	Map<String, String> m_mapFields = new LinkedHashMap<String, String>();
	
	public void setAppId(String appId) 
	{
		m_mapFields.put("appId", appId);
	}
	
	public void setMerchantId(String merchantId) 
	{
		m_mapFields.put("merchantId", merchantId);
	}
	
	public void setMerchantPasswd(String merchantPasswd) 
	{
		// 商户密码不进入签名串
	}
	
	public void setAppName(String appName) 
	{
		m_mapFields.put("appName", appName);
	}
	
	public void setAppVersion(String appVersion) 
	{
		m_mapFields.put("appVersion", appVersion);
	}
	
	public void setPayType(String payType) 
	{
		m_mapFields.put("payType", payType);
	}
	
	public void setPrice(String price) 
	{
		m_mapFields.put("price", price);
	}
	
	public void setOrderId(String orderId) 
	{
		m_mapFields.put("orderId", orderId);
	}
}
