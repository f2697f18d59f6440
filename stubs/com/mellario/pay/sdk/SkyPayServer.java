// Stand-in for the SkyPay billing SDK's server, which no registry serves. It takes no payment:
// every order it starts is answered unpaid (pay_status 101) through the handler given to init().
package com.mellario.pay.sdk;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import java.util.Map;

public class SkyPayServer {
	private static final int ERROR_CODE_UNPAID = 1;
	
	private static SkyPayServer s_pSkyPayServer = new SkyPayServer();
	
	private Handler m_pHandler = null;
	
	public static SkyPayServer getInstance() 
	{
		return s_pSkyPayServer;
	}
	
	public int init(Handler handler) 
	{
		m_pHandler = handler;
		return 0;
	}
	
	public String getSignOrderString(SkyPaySignerInfo info) 
	{
		StringBuilder sign = new StringBuilder();
		for (Map.Entry<String, String> field : info.m_mapFields.entrySet()) 
		{
			sign.append(sign.length() == 0 ? "" : "&").append(field.getKey()).append("=").append(field.getValue());
		}
		return sign.toString();
	}
	
	public int startActivityAndPay(Activity activity, String order) 
	{
		if (m_pHandler == null) 
			return 2;
		if (activity == null || TextUtils.isEmpty(order)) 
			return -1;
		String price = "0";
		for (String field : order.split("&")) 
		{
			if (field.startsWith("price=")) 
				price = field.substring(6);
		}
		m_pHandler.obtainMessage(1000, "msg_code=100&pay_status=101&error_code=" + ERROR_CODE_UNPAID + "&pay_price=" + price).sendToTarget();
		return 0;
	}
}
