/*
 * Robolectric tests that drive purchasing through a created support activity, with native methods
 * and the billing SDK replaced by shadows and stubs. Each test sets a product or injects a reply,
 * drains the main looper, then checks logs, toasts and counters.
 */
package com.game.dy.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.game.dy.support.purchase.DYPurchaseManager;
import com.game.dy.support.purchase.LangTianPurchaseHandle;
import com.game.stub.ShadowDYPurchaseManager;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DYSupportTest {
	@Before
	public void start() 
	{
		// These counters are static, so they must be reset or they carry over between tests.
		ShadowDYPurchaseManager.s_nSuccess = 0;
		ShadowDYPurchaseManager.s_nCancel = 0;
		// setup() runs onCreate, which installs the channel handle that purchase() needs.
		Robolectric.buildActivity(DYSupportActivity.class).setup();
	}
	
	private static String logged(String text) 
	{
		// Returns the first logged message containing the text, or null.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) 
		{
			if (item.msg.contains(text)) 
				return item.msg;
		}
		return null;
	}
	
	private static String buy(String payPoint, String name, float price) 
	{
		ShadowDYPurchaseManager.s_strPayPoint = payPoint;
		ShadowDYPurchaseManager.s_strProductName = name;
		ShadowDYPurchaseManager.s_fTotalPrice = price;
		DYPurchaseManager.purchase();
		// purchase() only posts pay(), so idling runs it along with any reply the handler queued.
		shadowOf(Looper.getMainLooper()).idle();
		return logged("payMethod=");
	}
	
	private static void answer(String result) throws Exception 
	{
		// Uses reflection to reach the channel's private static handler and feed it SDK-shaped
		// replies.
		Field field = LangTianPurchaseHandle.class.getDeclaredField("handler");
		field.setAccessible(true);
		((Handler) field.get(null)).obtainMessage(1000, result).sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	@Test
	public void startInitialisesPayment() 
	{
		assertNotNull(logged("初始化成功！"));
	}
	
	@Test
	public void buyIsAnsweredUnpaid() 
	{
		// A price of 6f gives price=600 in the order and 6.00 in the description.
		String order = buy("3", "礼包", 6f);
		assertTrue(order.contains("payPointNum=3&"));
		assertTrue(order.contains("orderDesc=您即将获得女神+贱人曾，金币x5000。仅需花费6.00元"));
		assertTrue(order.contains("&price=600&"));
		assertEquals("付费失败", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ShadowDYPurchaseManager.s_nCancel);
		assertEquals(0, ShadowDYPurchaseManager.s_nSuccess);
	}
	
	@Test
	public void orderWithoutOwnDescriptionNamesProduct() 
	{
		assertTrue(buy("20", "金币x100", 1.5f).contains("orderDesc=您即将获得金币x100。仅需花费1.50元"));
	}
	
	@Test
	public void paidAnswerTellsSuccessOtherCodeTellsCancel() throws Exception 
	{
		// A reply with pay_status 102 counts as paid, and one with msg_code 101 counts as
		// cancelled.
		answer("msg_code=100&pay_status=102&pay_price=600");
		assertEquals(1, ShadowDYPurchaseManager.s_nSuccess);
		answer("msg_code=101&error_code=3");
		assertEquals(1, ShadowDYPurchaseManager.s_nCancel);
	}
}
