/*
 * Publishes the running activity as a static instance when it is created, then sets up purchasing,
 * so getInstance returns null until the first onCreate.
 */
package com.game.dy.support;

import android.app.Activity;
import android.os.Bundle;

import com.game.dy.support.purchase.DYPurchaseManager;

public class DYSupportActivity extends Activity {
	private static DYSupportActivity s_pDYSupportActivity = null;
	
	public static DYSupportActivity getInstance() 
	{
		return s_pDYSupportActivity;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		s_pDYSupportActivity = this;
		DYPurchaseManager.init();
	}
}
