/*
 * Connects the game's purchase flow to the SkyPay SDK for SMS billing. init() must run first: it
 * builds a Handler that parses the SDK's "key=value&..." result strings and registers it with
 * SkyPayServer. The constructor stores the newest instance in a static field, and the handler
 * reports results back through it with didPaySuccess or didPayFail, while nativeOnCancel tells
 * native code about a cancel. pay() reads price and product data from the native
 * DYPurchaseManager, builds a confirmation text and a signed order string, and then starts the
 * SDK's payment activity.
 */
package com.game.dy.support.purchase;

import android.os.Handler;
import android.os.Message;

import com.game.dy.support.DYLog;
import com.game.dy.support.DYSupportActivity;
import com.mellario.pay.sdk.SkyPayServer;
import com.mellario.pay.sdk.SkyPaySignerInfo;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

public class LangTianPurchaseHandle extends DYPurchaseHandle {
	private static final String APPID           = "YOUR_APP_ID";
	private static final String MERCHANTID      = "YOUR_MERCHANT_ID";
	private static final String MERCHANTSIGN    = "YOUR_MERCHANT_PASSWORD";
	
	private static final String ORDER_INFO_PAY_METHOD              = "payMethod";
	private static final String ORDER_INFO_PAY_METHOD_CONTANT      = "sms";
	private static final String ORDER_INFO_SYSTEM_ID               = "systemId";
	private static final String ORDER_INFO_SYSTEM_ID_CONTANT       = "300024";
	private static final String ORDER_INFO_CHANNEL_ID              = "channelId";
	private static final String ORDER_INFO_CHANNEL_ID_CONTANT      = "daiji_001";
	private static final String ORDER_INFO_PAY_POINT_NUM           = "payPointNum";
	/**
	 * Overwritten by every pay() call with the pay-point id from nativeChangePurchaseIdentify;
	 * being static, it holds whatever the latest call set.
	 */
	private static String ORDER_INFO_PAY_POINT_NUM_CONTANT         = "";
	private static final String ORDER_INFO_GAME_TYPE               = "gameType";
	private static final String ORDER_INFO_GAME_TYPE_CONTANT       = "0";
	private static final String ORDER_INFO_ORDER_DESC              = "orderDesc";
	/**
	 * Also rebuilt in pay(), as the confirmation text sent with the order.
	 */
	private static String ORDER_INFO_ORDER_DESC_CONTANT            = ""; 
	private static final String ORDER_INFO_PRODUCT_NAME            = "productName";
	
	public static final String STRING_MSG_CODE      = "msg_code";           // 请求是否成功，100 为成功
	public static final String STRING_ERROR_CODE    = "error_code";         // 错误码
	public static final String STRING_PAY_STATUS    = "pay_status";         // 支付情况，success (102)、failed (101)
	public static final String STRING_PAY_PRICE     = "pay_price";          // 支付金额，	单位为分
	public static final String STRING_CHARGE_STATUS = "3rdpay_status";      // 第三方计费状态
	
	/**
	 * Latest constructed handle; the result handler calls into it, so a handle must exist before
	 * any result message arrives.
	 */
	private static LangTianPurchaseHandle s_pLangTianPurchaseHandle = null;
	
	private static Handler handler = null;
	
	public LangTianPurchaseHandle(DYPurchaseInfo purchaseInfo) 
	{
		super(purchaseInfo);
		DYLog.e("已经实例化");
		s_pLangTianPurchaseHandle = this;
	}
	
	public static final void init() 
	{
		// The no-argument Handler binds to the calling thread's Looper, so init() must run on a
		// thread that has one, and results are handled on that thread.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) 
			{
				super.handleMessage(msg);
				// Only messages with what equal to 1000 are parsed; all others are ignored.
				if (msg.what == 1000) 
				{
					String payRetResult = (String) msg.obj;
					Map<String, String> retMap = new HashMap<String, String>();
					// Splitting on either '&' or '=' gives alternating keys and values, e.g.
					// "msg_code=100&pay_status=102&pay_price=600" becomes six tokens and three map
					// entries.
					String[] arr = payRetResult.split("&|=");
					for (int i = 0; i < arr.length; i += 2) 
					{
						retMap.put(arr[i], arr[i + 1]);
					}
					int msgCode = Integer.parseInt(retMap.get(STRING_MSG_CODE));
					DYLog.e("msgCode : " + msgCode);// 请求是否成功，100 为成功
					if (msgCode == 100) 
					{
						// With a successful request but no pay_status, no callback is made at all.
						if (retMap.get(STRING_PAY_STATUS) != null) 
						{
							int payStatus = Integer.parseInt(retMap.get(STRING_PAY_STATUS));
							int payPrice = Integer.parseInt(retMap.get(STRING_PAY_PRICE));
							// error_code is optional here and defaults to 0 so the failure log
							// still prints.
							int errorCode = 0;
							if (retMap.get(STRING_ERROR_CODE) != null) 
								errorCode = Integer.parseInt(retMap.get(STRING_ERROR_CODE));
							switch (payStatus) 
							{
							case 101:
								DYLog.e("付费失败！原因1：" + errorCode);
								// A failed payment is reported both to the Java base class and to
								// native code.
								s_pLangTianPurchaseHandle.didPayFail("付费失败");
								LangTianPurchaseHandle.nativeOnCancel();
								break;
							case 102:
								// pay_price is in fen, and integer division drops the remainder,
								// e.g. 650 is logged as 6.
								DYLog.e("付费成功" + (payPrice / 100) + "元");
								s_pLangTianPurchaseHandle.didPaySuccess();
								break;
							default:
								break;
							}
						}
					}
					else 
					{
						// Any msg_code other than 100 counts as a failure; only native code is
						// told, and didPayFail is not called.
						int errorCode = Integer.parseInt(retMap.get(STRING_ERROR_CODE));
						LangTianPurchaseHandle.nativeOnCancel();
						DYLog.e("付费失败！原因2：" + errorCode);
					}
				}
			}
		};
		
		// A return of 0 is treated as successful SDK setup.
		if(SkyPayServer.getInstance().init(handler) == 0)
		{
			DYLog.e("初始化成功！");
		}
		else
		{
			DYLog.e("初始化失败！");
		}
	}

	@Override
	public void pay() 
	{
		DYLog.e("进入支付");
		
		SkyPaySignerInfo skyPaySignerInfo = new SkyPaySignerInfo();
		
		// Converts the total price to fen, e.g. 6.0 becomes 600; the cast drops any fraction.
		long price     = (long)(DYPurchaseManager.nativeGetTotalProductPrice() * 100);
		float priceOfFloat = DYPurchaseManager.nativeGetTotalProductPrice();
		// Two fixed decimals for the text, e.g. 6 becomes "6.00".
		DecimalFormat df = new DecimalFormat("0.00");
		
		ORDER_INFO_PAY_POINT_NUM_CONTANT = DYPurchaseManager.nativeChangePurchaseIdentify(getChannel());
		// compareTo returning 0 acts as string equality; ids without their own text fall through
		// to the generic description built from the product name.
		if (ORDER_INFO_PAY_POINT_NUM_CONTANT.compareTo("3") == 0) {
			ORDER_INFO_ORDER_DESC_CONTANT = "您即将获得女神+贱人曾，金币x5000。仅需花费" + df.format(priceOfFloat) + "元，是否确认购买？" ;
		}
		else if (ORDER_INFO_PAY_POINT_NUM_CONTANT.compareTo("4") == 0) {
			ORDER_INFO_ORDER_DESC_CONTANT = "您即将获得蓝蓝+宝宝，金币x5000。仅需花费" + df.format(priceOfFloat) + "元，是否确认购买？" ;
		}
		else if (ORDER_INFO_PAY_POINT_NUM_CONTANT.compareTo("5") == 0) {
			ORDER_INFO_ORDER_DESC_CONTANT = "您即将获得超儿+晨哥，金币x5000。仅需花费" + df.format(priceOfFloat) + "元，是否确认购买？" ;
		}
		else if (ORDER_INFO_PAY_POINT_NUM_CONTANT.compareTo("7") == 0) {
			ORDER_INFO_ORDER_DESC_CONTANT = "仅花费" + df.format(priceOfFloat) + "元，您就可以复活，继续挑战。是否确认购买？" ;
		}
		else if (ORDER_INFO_PAY_POINT_NUM_CONTANT.compareTo("8") == 0) {
			ORDER_INFO_ORDER_DESC_CONTANT = "马上解锁下一个5关，额外赠送金币x1000。仅需花费" + df.format(priceOfFloat) + "元，是否确认购买？" ;
		}
		else if (ORDER_INFO_PAY_POINT_NUM_CONTANT.compareTo("10") == 0) {
			ORDER_INFO_ORDER_DESC_CONTANT = "您即将获得超儿。仅需花费" + df.format(priceOfFloat) + "元，是否确认购买？" ;
		}
		else if (ORDER_INFO_PAY_POINT_NUM_CONTANT.compareTo("11") == 0) {
			ORDER_INFO_ORDER_DESC_CONTANT = "您即将获得晨哥。仅需花费" + df.format(priceOfFloat) + "元，是否确认购买？" ;
		}
		else if (ORDER_INFO_PAY_POINT_NUM_CONTANT.compareTo("12") == 0) {
			ORDER_INFO_ORDER_DESC_CONTANT = "您即将获得宝宝。仅需花费" + df.format(priceOfFloat) + "元，是否确认购买？" ;
		}
		else if (ORDER_INFO_PAY_POINT_NUM_CONTANT.compareTo("13") == 0) {
			ORDER_INFO_ORDER_DESC_CONTANT = "您即将获得蓝蓝。仅需花费" + df.format(priceOfFloat) + "元，是否确认购买？" ;
		}
		else if (ORDER_INFO_PAY_POINT_NUM_CONTANT.compareTo("14") == 0) {
			ORDER_INFO_ORDER_DESC_CONTANT = "您即将获得贱人曾。仅需花费" + df.format(priceOfFloat) + "元，是否确认购买？" ;
		}
		else if (ORDER_INFO_PAY_POINT_NUM_CONTANT.compareTo("15") == 0) {
			ORDER_INFO_ORDER_DESC_CONTANT = "您即将获得女神。仅需花费" + df.format(priceOfFloat) + "元，是否确认购买？" ;
		}
		else {
			ORDER_INFO_ORDER_DESC_CONTANT = "您即将获得" + DYPurchaseManager.nativeGetProductName() + "。仅需花费" + df.format(priceOfFloat) + "元，是否确认购买？" ;
		}
		
		skyPaySignerInfo.setAppId(APPID);
		skyPaySignerInfo.setMerchantPasswd(MERCHANTSIGN);
		skyPaySignerInfo.setMerchantId(MERCHANTID);
		skyPaySignerInfo.setAppName("跳跃吧兄弟");
		skyPaySignerInfo.setAppVersion("1");
		skyPaySignerInfo.setPayType("3");
		// The SDK receives the price in fen as a decimal string.
		skyPaySignerInfo.setPrice(price + "");
		skyPaySignerInfo.setOrderId(generalOrderNo());
		
		// The signed fields from the signer info are appended last in the order string.
		String signOrderInfo = SkyPayServer.getInstance().getSignOrderString(
				skyPaySignerInfo);
		
		// Joins fixed and per-call fields as key=value pairs separated by '&', the same format the
		// handler parses on return.
		String order = ORDER_INFO_PAY_METHOD + "=" + ORDER_INFO_PAY_METHOD_CONTANT + "&" +
					   ORDER_INFO_SYSTEM_ID + "=" + ORDER_INFO_SYSTEM_ID_CONTANT + "&" +
					   ORDER_INFO_CHANNEL_ID + "=" + ORDER_INFO_CHANNEL_ID_CONTANT + "&" +
					   ORDER_INFO_PAY_POINT_NUM + "=" + ORDER_INFO_PAY_POINT_NUM_CONTANT + "&" +
					   ORDER_INFO_GAME_TYPE + "=" + ORDER_INFO_GAME_TYPE_CONTANT + "&" +
					   ORDER_INFO_ORDER_DESC + "=" + ORDER_INFO_ORDER_DESC_CONTANT + "&" +
					   ORDER_INFO_PRODUCT_NAME + "=" + DYPurchaseManager.nativeGetProductName() + "&" +
					   "useAppUI=true&" + signOrderInfo;
		
		DYLog.e(order);
		int ret = SkyPayServer.getInstance().startActivityAndPay(DYSupportActivity.getInstance(), order);
		// A return of 2 is only logged without cancelling; -1 cancels at once; 0 means the SDK
		// took over and the outcome arrives later through the handler.
		if(ret == 2)
		{
			DYLog.e("SkyPayServer 未初始化");
		}
		else if (ret == -1)
		{
			DYLog.e("传入参数为空");
			nativeOnCancel();
		}
		else if (ret == 0)
		{
			DYLog.e("接口调用成功");
		}
	}
	
	/**
	 * Implemented in the native library; it signals that the purchase did not complete.
	 */
	private static native void nativeOnCancel();
}
