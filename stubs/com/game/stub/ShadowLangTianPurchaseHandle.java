// Stand-in for the game's native (C++) side of LangTianPurchaseHandle, as a Robolectric shadow:
// it counts the cancels that the game is told, beside ShadowDYPurchaseManager's product.
package com.game.stub;

import com.game.dy.support.purchase.LangTianPurchaseHandle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(LangTianPurchaseHandle.class)
public class ShadowLangTianPurchaseHandle {
	@Implementation
	protected static void nativeOnCancel() 
	{
		ShadowDYPurchaseManager.s_nCancel++;
	}
}
