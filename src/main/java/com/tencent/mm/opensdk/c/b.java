/*
 * Holds the nested type a. After its superclass reads the Bundle, a reads the string under
 * "_wxapi_choose_card_from_wx_card_list" into field e, and its a() returns 16.
 */
package com.tencent.mm.opensdk.c;

import android.os.Bundle;

public class b {
	public static class a extends com.tencent.mm.opensdk.b.b {
		public String e;

		public a() {
		}

		public a(Bundle paramBundle) {
			a(paramBundle);
		}

		@Override
		public int a() {
			return 16;
		}

		@Override
		public void a(Bundle paramBundle) {
			super.a(paramBundle);
			String str = paramBundle.getString("_wxapi_choose_card_from_wx_card_list");
			// A missing or empty value leaves e as it was.
			if ((str != null) && (str.length() > 0))
				this.e = str;
			else
				com.tencent.mm.opensdk.g.b.b("MicroMsg.ChooseCardFromWXCardPackage", "cardItemList is empty!");
		}
	}
}
